// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (the app used a private fork of
// Android-Image-Cropper that is not served). Shows a bitmap turned by rotatedDegrees (clockwise)
// and fitted in the view, with a crop window that is dragged and resized by touch, free or at a
// fixed ratio. Coordinates: getCropRect and getWholeImageRect are in the unrotated bitmap's pixels;
// setCropRect and getCropRectWithRotate are in the pixels of the bitmap as turned by the rotation;
// get/setCropWindowRect are in view pixels.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private static final int EDGE_LEFT = 1, EDGE_TOP = 2, EDGE_RIGHT = 4, EDGE_BOTTOM = 8, MOVE = 16;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float minSizeView;
    private Bitmap bitmap;
    private int rotation;
    /** The crop window in the rotated bitmap's pixels. */
    private final RectF crop = new RectF();
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean showCropOverlay = true;
    private boolean moveCenterOnly;
    private int dragging;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSizeView = 40 * density;
        shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
    }

    // ---- image and rotation ----

    /** Sets the image; the rotation goes back to 0 and the window to the whole image (or the ratio). */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
        resetWindow();
    }

    public Rect getWholeImageRect() {
        return bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public int getRotatedDegrees() {
        return rotation;
    }

    /** Turns the image; the window keeps covering the same part of the image. */
    public void setRotatedDegrees(int degrees) {
        int normalized = ((degrees % 360) + 360) % 360 / 90 * 90;
        if (normalized == rotation) return;
        Rect origin = getCropRect();
        rotation = normalized;
        if (bitmap != null) crop.set(toRotated(origin, rotation, bitmap.getWidth(), bitmap.getHeight()));
        invalidate();
    }

    private float rotatedWidth() {
        if (bitmap == null) return 0;
        return rotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
    }

    private float rotatedHeight() {
        if (bitmap == null) return 0;
        return rotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
    }

    // ---- ratio ----

    /** Whether resizing keeps the ratio; the window itself is reshaped by setAspectRatio. */
    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) return;
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        fixedAspectRatio = true;
        applyRatio();
    }

    public void clearAspectRatio() {
        fixedAspectRatio = false;
        aspectX = 1;
        aspectY = 1;
        invalidate();
    }

    /** Free ratio again, and the window back over the whole image. */
    public void resetFreeRatio() {
        clearAspectRatio();
        resetWindow();
    }

    /**
     * A window that already has the ratio stays; otherwise it becomes the largest one of the ratio
     * that fits the image, about the old centre as far as the image allows.
     */
    private void applyRatio() {
        if (bitmap == null) return;
        float ratio = (float) aspectX / aspectY;
        if (!crop.isEmpty() && Math.abs(crop.width() - crop.height() * ratio) <= 1.5f) return;
        float w = rotatedWidth();
        float h = rotatedHeight();
        if (w / h > ratio) w = h * ratio; else h = w / ratio;
        float cx = crop.isEmpty() ? rotatedWidth() / 2 : crop.centerX();
        float cy = crop.isEmpty() ? rotatedHeight() / 2 : crop.centerY();
        cx = Math.max(w / 2, Math.min(rotatedWidth() - w / 2, cx));
        cy = Math.max(h / 2, Math.min(rotatedHeight() - h / 2, cy));
        crop.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        invalidate();
    }

    private void resetWindow() {
        crop.set(0, 0, rotatedWidth(), rotatedHeight());
        if (fixedAspectRatio) applyRatio();
        invalidate();
    }

    // ---- crop rectangles ----

    /** The window in the unrotated bitmap's pixels. */
    public Rect getCropRect() {
        if (bitmap == null) return new Rect();
        Rect rotated = new Rect(Math.round(crop.left), Math.round(crop.top), Math.round(crop.right),
                Math.round(crop.bottom));
        return toOrigin(rotated, rotation, bitmap.getWidth(), bitmap.getHeight());
    }

    /** The window in the pixels of the bitmap turned by rotate degrees; originRect gives its unrotated size. */
    public Rect getCropRectWithRotate(int rotate, Rect originRect) {
        Rect whole = originRect != null ? originRect : getWholeImageRect();
        return toRotated(getCropRect(), ((rotate % 360) + 360) % 360, whole.width(), whole.height());
    }

    /** Places the window, given in the pixels of the bitmap as turned by the current rotation. */
    public void setCropRect(Rect rect) {
        if (rect == null || bitmap == null) return;
        crop.set(Math.max(0, rect.left), Math.max(0, rect.top), Math.min(rotatedWidth(), rect.right),
                Math.min(rotatedHeight(), rect.bottom));
        if (crop.isEmpty()) resetWindow();
        invalidate();
    }

    public RectF getCropWindowRect() {
        RectF r = new RectF(crop);
        imageToView().mapRect(r);
        return r;
    }

    public void setCropWindowRect(RectF rect) {
        Matrix inverse = new Matrix();
        imageToView().invert(inverse);
        RectF r = new RectF(rect);
        inverse.mapRect(r);
        crop.set(r);
        if (bitmap != null) crop.intersect(0, 0, rotatedWidth(), rotatedHeight());
        invalidate();
    }

    /** The part of the turned image under the window. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Bitmap turned = bitmap;
        if (rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int width = Math.max(1, Math.min(turned.getWidth() - left, Math.round(crop.width())));
        int height = Math.max(1, Math.min(turned.getHeight() - top, Math.round(crop.height())));
        return Bitmap.createBitmap(turned, left, top, width, height);
    }

    /** Maps a rect from the unrotated w x h frame to the frame turned clockwise by degrees. */
    private static Rect toRotated(Rect r, int degrees, int w, int h) {
        switch (degrees) {
            case 90:
                return new Rect(h - r.bottom, r.left, h - r.top, r.right);
            case 180:
                return new Rect(w - r.right, h - r.bottom, w - r.left, h - r.top);
            case 270:
                return new Rect(r.top, w - r.right, r.bottom, w - r.left);
            default:
                return new Rect(r);
        }
    }

    /** Inverse of toRotated. */
    private static Rect toOrigin(Rect r, int degrees, int w, int h) {
        switch (degrees) {
            case 90:
                return new Rect(r.top, h - r.right, r.bottom, h - r.left);
            case 180:
                return new Rect(w - r.right, h - r.bottom, w - r.left, h - r.top);
            case 270:
                return new Rect(w - r.bottom, r.left, w - r.top, r.right);
            default:
                return new Rect(r);
        }
    }

    // ---- overlay and touch ----

    public void setShowCropOverlay(boolean show) {
        showCropOverlay = show;
        invalidate();
    }

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    /** When set, the window can only be moved, not resized. */
    public void setIsMoveCenterOnly(boolean moveCenterOnly) {
        this.moveCenterOnly = moveCenterOnly;
    }

    /** Rotated-image pixels to view pixels: the turned image fitted and centred (1:1 before layout). */
    private Matrix imageToView() {
        Matrix m = new Matrix();
        float rw = rotatedWidth();
        float rh = rotatedHeight();
        if (getWidth() > 0 && getHeight() > 0 && rw > 0 && rh > 0) {
            float scale = Math.min(getWidth() / rw, getHeight() / rh);
            m.postScale(scale, scale);
            m.postTranslate((getWidth() - rw * scale) / 2f, (getHeight() - rh * scale) / 2f);
        }
        return m;
    }

    private float viewScale() {
        float[] values = new float[9];
        imageToView().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(rotation);
        switch (rotation) {
            case 90: m.postTranslate(bitmap.getHeight(), 0); break;
            case 180: m.postTranslate(bitmap.getWidth(), bitmap.getHeight()); break;
            case 270: m.postTranslate(0, bitmap.getWidth()); break;
            default: break;
        }
        Matrix toView = imageToView();
        m.postConcat(toView);
        canvas.drawBitmap(bitmap, m, bitmapPaint);
        if (!showCropOverlay) return;
        RectF image = new RectF(0, 0, rotatedWidth(), rotatedHeight());
        toView.mapRect(image);
        RectF w = getCropWindowRect();
        canvas.drawRect(image.left, image.top, image.right, w.top, shadePaint);
        canvas.drawRect(image.left, w.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, w.top, w.left, w.bottom, shadePaint);
        canvas.drawRect(w.right, w.top, image.right, w.bottom, shadePaint);
        canvas.drawRect(w, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = hit(x, y);
                lastX = x;
                lastY = y;
                if (dragging != 0 && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return dragging != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) return false;
                float scale = viewScale();
                float dx = (x - lastX) / scale;
                float dy = (y - lastY) / scale;
                lastX = x;
                lastY = y;
                if (dragging == MOVE) move(dx, dy); else resize(dx, dy, minSizeView / scale);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return true;
        }
    }

    private int hit(float x, float y) {
        RectF w = getCropWindowRect();
        int edges = 0;
        if (!moveCenterOnly) {
            boolean inY = y > w.top - touchRadius && y < w.bottom + touchRadius;
            boolean inX = x > w.left - touchRadius && x < w.right + touchRadius;
            if (inY && Math.abs(x - w.left) < touchRadius) edges |= EDGE_LEFT;
            else if (inY && Math.abs(x - w.right) < touchRadius) edges |= EDGE_RIGHT;
            if (inX && Math.abs(y - w.top) < touchRadius) edges |= EDGE_TOP;
            else if (inX && Math.abs(y - w.bottom) < touchRadius) edges |= EDGE_BOTTOM;
        }
        if (edges == 0 && w.contains(x, y)) return MOVE;
        return edges;
    }

    private void move(float dx, float dy) {
        dx = Math.max(-crop.left, Math.min(rotatedWidth() - crop.right, dx));
        dy = Math.max(-crop.top, Math.min(rotatedHeight() - crop.bottom, dy));
        crop.offset(dx, dy);
    }

    private void resize(float dx, float dy, float minSize) {
        RectF r = new RectF(crop);
        if ((dragging & EDGE_LEFT) != 0) r.left += dx;
        if ((dragging & EDGE_RIGHT) != 0) r.right += dx;
        if ((dragging & EDGE_TOP) != 0) r.top += dy;
        if ((dragging & EDGE_BOTTOM) != 0) r.bottom += dy;
        if (fixedAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            boolean horizontal = (dragging & (EDGE_LEFT | EDGE_RIGHT)) != 0;
            if (horizontal) {
                float h = r.width() / ratio;
                if ((dragging & EDGE_TOP) != 0) r.top = r.bottom - h;
                else if ((dragging & EDGE_BOTTOM) != 0) r.bottom = r.top + h;
                else { float cy = r.centerY(); r.top = cy - h / 2; r.bottom = cy + h / 2; }
            } else {
                float w = r.height() * ratio;
                float cx = r.centerX();
                r.left = cx - w / 2;
                r.right = cx + w / 2;
            }
        }
        float min = Math.min(minSize, Math.min(rotatedWidth(), rotatedHeight()));
        boolean inside = r.left >= -0.5f && r.top >= -0.5f && r.right <= rotatedWidth() + 0.5f
                && r.bottom <= rotatedHeight() + 0.5f;
        if (inside && r.width() >= min && r.height() >= min) {
            crop.set(Math.max(0, r.left), Math.max(0, r.top), Math.min(rotatedWidth(), r.right),
                    Math.min(rotatedHeight(), r.bottom));
        }
    }
}
