// Stand-in for com.daasuu.mp4compose.filter.GlWatermarkFilter (private MP4Composer fork, not
// served): a bitmap to lay over each frame at a corner. It only holds its inputs, since no frame
// is redrawn here.
package com.daasuu.mp4compose.filter;

import android.graphics.Bitmap;

public class GlWatermarkFilter extends GlFilter {
    public enum Position {
        LEFT_TOP
    }

    private final Bitmap bitmap;
    private final Position position;

    public GlWatermarkFilter(Bitmap bitmap, Position position) {
        this.bitmap = bitmap;
        this.position = position;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Position getPosition() {
        return position;
    }
}
