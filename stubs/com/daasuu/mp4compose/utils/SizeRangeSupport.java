// Stand-in for com.daasuu.mp4compose.utils.SizeRangeSupport (private MP4Composer fork, not
// served): the frame sizes an encoder accepts; 0 means unknown.
package com.daasuu.mp4compose.utils;

public class SizeRangeSupport {
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;

    public SizeRangeSupport() {
    }

    public SizeRangeSupport(int minWidth, int minHeight, int maxWidth, int maxHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
