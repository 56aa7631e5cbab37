// Stand-in for com.daasuu.mp4compose.filter.GlFilter (private MP4Composer fork, not served): the
// base type of the frame filters. No GL renderer runs here.
package com.daasuu.mp4compose.filter;

public class GlFilter {
}
