// Stand-in for the star rating bar of dialog_rate_app (com.willy.ratingbar, not served at a
// version with the two-argument listener). Draws numStars stars, filled up to the rating in half
// steps; a touch sets the rating, and touching the same rating again clears it when
// clearRatingEnabled. Attributes: R.styleable.RatingBarAttributes.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drabevan.screen.screenrecorder.R;

public class BaseRatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int numStars;
    private float rating;
    private int starWidth;
    private int starHeight;
    private int starPadding;
    private boolean touchable;
    private boolean clearRatingEnabled;
    private Drawable drawableEmpty;
    private Drawable drawableFilled;
    private OnRatingChangeListener listener;
    private float ratingAtDown;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBarAttributes);
        numStars = Math.max(1, a.getInt(R.styleable.RatingBarAttributes_numStars, 5));
        rating = a.getFloat(R.styleable.RatingBarAttributes_rating, 0f);
        starWidth = a.getDimensionPixelSize(R.styleable.RatingBarAttributes_starWidth, (int) (32 * density));
        starHeight = a.getDimensionPixelSize(R.styleable.RatingBarAttributes_starHeight, (int) (32 * density));
        starPadding = a.getDimensionPixelSize(R.styleable.RatingBarAttributes_starPadding, (int) (4 * density));
        touchable = a.getBoolean(R.styleable.RatingBarAttributes_touchable, true);
        clearRatingEnabled = a.getBoolean(R.styleable.RatingBarAttributes_clearRatingEnabled, true);
        drawableEmpty = a.getDrawable(R.styleable.RatingBarAttributes_drawableEmpty);
        drawableFilled = a.getDrawable(R.styleable.RatingBarAttributes_drawableFilled);
        a.recycle();
        emptyPaint.setColor(Color.rgb(0xC2, 0xC2, 0xC2));
        filledPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float value) {
        float clamped = Math.max(0, Math.min(numStars, Math.round(value * 2) / 2f));
        if (clamped == rating) return;
        rating = clamped;
        invalidate();
        if (listener != null) listener.onRatingChange(this, rating);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = numStars * (starWidth + 2 * starPadding) + getPaddingLeft() + getPaddingRight();
        int h = starHeight + 2 * starPadding + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < numStars; i++) {
            int left = getPaddingLeft() + i * (starWidth + 2 * starPadding) + starPadding;
            int top = getPaddingTop() + starPadding;
            float fill = Math.max(0, Math.min(1, rating - i));
            drawStar(canvas, left, top, drawableEmpty, emptyPaint, 1f);
            if (fill > 0) drawStar(canvas, left, top, drawableFilled, filledPaint, fill);
        }
    }

    /** One star at (left, top), clipped to the given fraction of its width. */
    private void drawStar(Canvas canvas, int left, int top, Drawable drawable, Paint paint, float fraction) {
        canvas.save();
        canvas.clipRect(left, top, left + starWidth * fraction, top + starHeight);
        if (drawable != null) {
            drawable.setBounds(left, top, left + starWidth, top + starHeight);
            drawable.draw(canvas);
        } else {
            star.reset();
            float cx = left + starWidth / 2f;
            float cy = top + starHeight / 2f;
            float outer = Math.min(starWidth, starHeight) / 2f;
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? outer : outer * 0.45f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            canvas.drawPath(star, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || !isEnabled()) return false;
        int span = starWidth + 2 * starPadding;
        float stars = (event.getX() - getPaddingLeft()) / span;
        float value = Math.max(0.5f, Math.min(numStars, (float) Math.ceil(stars * 2) / 2f));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ratingAtDown = rating;
                return true;
            case MotionEvent.ACTION_MOVE:
                setRating(value);
                return true;
            case MotionEvent.ACTION_UP:
                if (clearRatingEnabled && value == ratingAtDown) {
                    setRating(0);
                } else {
                    setRating(value);
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
