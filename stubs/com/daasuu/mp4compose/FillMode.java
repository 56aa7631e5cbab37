// Stand-in for com.daasuu.mp4compose.FillMode (private MP4Composer fork, not served): how the
// source is fitted into the output; the app only uses a custom fill.
package com.daasuu.mp4compose;

public enum FillMode {
    CUSTOM
}
