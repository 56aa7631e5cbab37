// Stand-in for com.daasuu.mp4compose.FillModeCustomItem (private MP4Composer fork, not served): the
// values of a custom fill (scale, turn, shift in output half-sizes, source frame size). Only the
// scale is read back, since no frame is redrawn here.
package com.daasuu.mp4compose;

public class FillModeCustomItem {
    private final float scale;

    public FillModeCustomItem(float scale, float rotate, float translateX, float translateY, float videoWidth,
                              float videoHeight) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
