/*
 * Preview view that strokes a fixed wavy line through its centre using the saved brush color and
 * width. init reads the stored brush settings from the app's SharedPreferenceHelper. onDraw builds
 * the wave path once and strokes it, and setSize and setColor update the fields and request a
 * redraw.
 */
package com.drabevan.screen.screenrecorder.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.screen.screenrecorder.App;

public class LinePathView extends View {
  private Paint mPaint;
  private Path mPath;
  public int mColor;
  public int mStroke;

  public LinePathView(Context context) {
    super(context);
    init();

  }

  public LinePathView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LinePathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Uses the system display density and truncates the result; for example, 160 dp at density 2.75
   * gives 440.
   */
  private int dpToPx(int dp) {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    return (int) (dp * displayMetrics.density);
  }

  private void init() {
    mPath = new Path();
    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    // Defaults apply when nothing is saved: stroke 25 and color #FFFFFF. A saved string that
    // Color.parseColor cannot read throws IllegalArgumentException here.
    mStroke = App.instance.sharedPreferenceHelper.getIntWithDefault("BRUSH_SIZE_SAVED", 25);
    mColor = Color.parseColor(App.instance.sharedPreferenceHelper.getStringWithDefault("BRUSH_COLOR_SAVED", "#FFFFFF"));
  }

  /**
   * Draws repeated up-and-down quadratic arcs starting at x = -mDistance/2.5. Example at density 2
   * with width 1080: mWidth is 320 and mCenter is 40, so the start is x -432. The loop runs for i
   * = 0, 320 and 640 (all below 720), giving three 320 px waves that end at x 528.
   */
  private void initPath(Path path, int mWidth, int mCenter, int mDistance) {
    path.moveTo((float) (-mDistance / 2.5), 0);
    for (int i = 0; i < mDistance * 2 / 3; i += mWidth) {
      path.rQuadTo(mWidth / 4, -mCenter, mWidth / 2, 0);
      path.rQuadTo(mWidth / 4, mCenter, mWidth / 2, 0);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int mWaveLength = dpToPx(160);
    int mHalfWaveLength = dpToPx(20);
    canvas.translate(getWidth() / 2, getHeight() / 2);
    // The path is built only while empty, so it keeps the width from the first draw even if the
    // view is later resized.
    if (mPath.isEmpty()) {
      initPath(mPath, mWaveLength, mHalfWaveLength, getWidth());
    }
    // Color and stroke are reapplied from the fields on every draw, so direct changes to mColor or
    // mStroke show up on the next redraw.
    mPaint.setColor(mColor);
    mPaint.setStrokeWidth((float) mStroke);
    mPaint.setStyle(Paint.Style.STROKE);
    canvas.drawPath(mPath, mPaint);
  }

  public void setSize(int stroke) {
    this.mStroke = stroke;
    mPaint.setStrokeWidth((float) stroke);
    invalidate();
  }

  public void setColor(int color) {
    this.mColor = color;
    mPaint.setColor(color);
    invalidate();
  }
}
