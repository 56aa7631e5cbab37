// Stand-in for com.daasuu.mp4compose.filter.GlWatermarkFilter (private MP4Composer fork, not
// served): a bitmap to lay over each frame at a corner. It only holds the bitmap, since no frame
// is redrawn here.
package com.daasuu.mp4compose.filter;

import android.graphics.Bitmap;

public class GlWatermarkFilter extends GlFilter {
    public enum Position {
        LEFT_TOP
    }

    private final Bitmap bitmap;

    public GlWatermarkFilter(Bitmap bitmap, Position position) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
