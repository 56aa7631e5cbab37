// Stand-in for com.trim.video.TrimVideoView (private trim-view module, not served). A bar over the
// video's duration with a start and an end handle (dragged to choose the range, at least one second
// apart where the video allows) and a play cursor that can be dragged and that runs in real time
// between the handles while the draw process is started. Times are in milliseconds.
package com.trim.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TrimVideoView extends View {
    private static final int MIN_RANGE_MS = 1000;
    private static final long FRAME_MS = 30;
    private static final int NONE = 0, START = 1, END = 2, CURSOR = 3;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleWidth;
    private OnTrimVideoListener listener;
    private int duration;
    private int timeStart;
    private int timeEnd;
    private int cursor;
    private boolean cursorShown;
    private boolean running;
    private long runBase;
    private int dragging = NONE;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            cursor = (int) Math.min(timeEnd, SystemClock.uptimeMillis() - runBase);
            invalidate();
            if (listener != null) listener.onTimeRun(cursor);
            if (cursor >= timeEnd) {
                running = false;
            } else if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public TrimVideoView(Context context) {
        this(context, null);
    }

    public TrimVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleWidth = 14 * density;
        barPaint.setColor(Color.rgb(0x4F, 0x4F, 0x4F));
        rangePaint.setColor(Color.argb(0x80, 0xFF, 0xB3, 0x00));
        handlePaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStrokeWidth(2 * density);
    }

    /**
     * The video and its chosen range; the end comes before the start. A duration of 0 or less is
     * read from the file, and an end of 0 or less, or past the duration, means the whole video.
     */
    public void setVideo(String path, int end, int start, int duration) {
        if (duration <= 0) duration = readDuration(path);
        this.duration = Math.max(0, duration);
        timeEnd = end <= 0 || end > this.duration ? this.duration : end;
        timeStart = Math.max(0, Math.min(start, timeEnd));
        cursor = timeStart;
        invalidate();
        post(() -> {
            if (listener != null) listener.onReady();
        });
    }

    private static int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    /** Runs the cursor from the start of the range. */
    public void startDrawProcess() {
        runFrom(timeStart);
    }

    /** Runs the cursor from where it was dragged to. */
    public void startDrawProcessMove() {
        runFrom(cursor);
    }

    /** Runs the cursor on from where it was paused. */
    public void resumeDrawProcess() {
        runFrom(cursor);
    }

    public void pauseDrawProcess() {
        running = false;
        removeCallbacks(tick);
    }

    /** Stops the cursor and hides it. */
    public void disableDrawProcess() {
        pauseDrawProcess();
        cursorShown = false;
        invalidate();
    }

    /** Stops the cursor; with reset it goes back to the start of the range. */
    public void stopTimeAnimation(boolean reset) {
        pauseDrawProcess();
        if (reset) cursor = timeStart;
        invalidate();
    }

    private void runFrom(int time) {
        removeCallbacks(tick);
        cursor = Math.max(timeStart, Math.min(time, timeEnd));
        cursorShown = true;
        running = true;
        runBase = SystemClock.uptimeMillis() - cursor;
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseDrawProcess();
        super.onDetachedFromWindow();
    }

    private float left() {
        return handleWidth;
    }

    private float usable() {
        return Math.max(1, getWidth() - 2 * handleWidth);
    }

    private float xOf(int time) {
        return duration <= 0 ? left() : left() + usable() * time / duration;
    }

    private int timeAt(float x) {
        if (duration <= 0) return 0;
        return Math.round(Math.max(0, Math.min(1, (x - left()) / usable())) * duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        canvas.drawRect(left(), 0, left() + usable(), h, barPaint);
        float xs = xOf(timeStart);
        float xe = xOf(timeEnd);
        canvas.drawRect(xs, 0, xe, h, rangePaint);
        canvas.drawRect(new RectF(xs - handleWidth, 0, xs, h), handlePaint);
        canvas.drawRect(new RectF(xe, 0, xe + handleWidth, h), handlePaint);
        if (cursorShown) {
            float xc = xOf(cursor);
            canvas.drawLine(xc, 0, xc, h, cursorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (duration <= 0) return false;
        float x = event.getX();
        int minRange = Math.min(MIN_RANGE_MS, duration);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float xs = xOf(timeStart);
                float xe = xOf(timeEnd);
                if (x >= xs - handleWidth * 1.5f && x <= xs + handleWidth / 2 && Math.abs(x - xs) <= Math.abs(x - xe)) {
                    dragging = START;
                } else if (x >= xe - handleWidth / 2 && x <= xe + handleWidth * 1.5f) {
                    dragging = END;
                } else if (x > xs && x < xe) {
                    dragging = CURSOR;
                    moveCursor(x);
                } else {
                    dragging = NONE;
                    return false;
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == START) {
                    timeStart = Math.max(0, Math.min(timeAt(x), timeEnd - minRange));
                    cursor = timeStart;
                    if (listener != null) listener.onTimeStartChanged(timeStart);
                } else if (dragging == END) {
                    timeEnd = Math.min(duration, Math.max(timeAt(x), timeStart + minRange));
                    cursor = timeStart;
                    if (listener != null) listener.onTimeEndChanged(timeEnd);
                } else if (dragging == CURSOR) {
                    moveCursor(x);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if ((dragging == START || dragging == END) && listener != null) {
                    listener.onTimeSelected(timeStart, timeEnd);
                }
                dragging = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                return true;
            default:
                return true;
        }
    }

    private void moveCursor(float x) {
        cursor = Math.max(timeStart, Math.min(timeAt(x), timeEnd));
        cursorShown = true;
        invalidate();
        if (listener != null) listener.onMoveTime(cursor);
    }
}
