// Stand-in for co.mobiwise.library.MaskProgressView (iammert's MaskProgressView, not on Maven
// Central), the playing-track bar of item_music_video. Only the member the app calls is kept:
// setCurrentProgress(float) over a maximum of 100, drawn as a strip along the bottom edge over
// whatever background the caller sets.
package co.mobiwise.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MaskProgressView extends View {
    private static final float MAX_PROGRESS = 100f;
    private final Paint loadedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float currentProgress;

    public MaskProgressView(Context context) {
        this(context, null);
    }

    public MaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadedPaint.setColor(Color.parseColor("#F88E0E"));
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = Math.max(0f, Math.min(MAX_PROGRESS, currentProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(0, getHeight() - height, getWidth() * currentProgress / MAX_PROGRESS,
                getHeight(), loadedPaint);
    }
}
