// Stand-in for com.xiaopo.flying.sticker.StickerView (the app used a private fork of the StickerView
// library that is not served). Stickers are added, selected by a tap, moved by a drag, scaled and
// turned with two fingers or the corner handle, deleted, duplicated and drawn; createBitmap draws
// them without the selection frame. Icons on the selected sticker: delete (top left), edit (top
// right, text mode only), scale/rotate (bottom right).
package com.xiaopo.flying.sticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    public interface ClickEdit {
        void edit(Sticker sticker);

        void delete();

        void clickOutside();
    }

    public interface OnStickerClickListener {
        void onStickerClick(Sticker sticker);
    }

    public interface ClickOutSite {
        void onClickOutSite();
    }

    public interface ClickDown {
        void onClickDown();
    }

    private enum Mode {NONE, DRAG, ZOOM, ICON_SCALE, ICON_DELETE, ICON_EDIT}

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;
    private final Matrix downMatrix = new Matrix();
    private Sticker handlingSticker;
    private boolean typeText;
    private boolean showIcons = true;
    private Mode mode = Mode.NONE;
    private float downX, downY, downDistance, downAngle;
    private boolean moved;
    private ClickEdit clickEdit;
    private OnStickerClickListener onStickerClickListener;
    private ClickOutSite clickOutSite;
    private ClickDown clickDown;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        borderPaint.setColor(Color.WHITE);
        glyphPaint.setStyle(Paint.Style.STROKE);
        glyphPaint.setStrokeWidth(2 * density);
        glyphPaint.setColor(Color.WHITE);
    }

    public void setClickEdit(ClickEdit clickEdit) {
        this.clickEdit = clickEdit;
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        this.onStickerClickListener = listener;
    }

    public void setClickOutSite(ClickOutSite clickOutSite) {
        this.clickOutSite = clickOutSite;
    }

    public void setClickDown(ClickDown clickDown) {
        this.clickDown = clickDown;
    }

    /** Text mode: the selected sticker gets the edit icon. */
    public void setTypeText() {
        typeText = true;
        invalidate();
    }

    /** Sticker mode: no edit icon. */
    public void setTypeSticker() {
        typeText = false;
        invalidate();
    }

    public void setShowHideIconEditSticker(boolean show) {
        showIcons = show;
        invalidate();
    }

    /** Clears the selection. */
    public void removeHandling() {
        handlingSticker = null;
        invalidate();
    }

    /** A copy of the stickers, bottom first. */
    public List<Sticker> getListSticker() {
        return new ArrayList<>(stickers);
    }

    public void addSticker(Drawable drawable) {
        if (drawable != null) addSticker(new DrawableSticker(drawable));
    }

    public void addSticker(Bitmap bitmap, Activity activity) {
        if (bitmap != null) addSticker(new BitmapDrawable(activity.getResources(), bitmap));
    }

    /** Adds the sticker centred in the view, shrunk to fit it if larger, and selects it. */
    private void addSticker(Sticker sticker) {
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        if (getWidth() > 0 && getHeight() > 0 && w > 0 && h > 0) {
            float scale = Math.min(1f, Math.min(getWidth() * 0.8f / w, getHeight() * 0.8f / h));
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    /** Removes the selected sticker. */
    public void deleteSticker() {
        if (handlingSticker != null) {
            stickers.remove(handlingSticker);
            handlingSticker = null;
            invalidate();
        }
    }

    /** Removes the sticker, or the one on the view showing the same drawable. */
    public void removeSticker(Sticker sticker) {
        Sticker onView = findOnView(sticker);
        if (onView != null) {
            stickers.remove(onView);
            if (handlingSticker == onView) handlingSticker = null;
            invalidate();
        }
    }

    /** Adds a copy of the sticker (its text drawable copied) a little below and right, and selects it. */
    public void dupSticker(DrawableSticker sticker) {
        Sticker onView = findOnView(sticker);
        Drawable drawable = sticker.getDrawable();
        if (drawable instanceof DialogDrawable) {
            drawable = new DialogDrawable((DialogDrawable) drawable);
        } else if (drawable != null && drawable.getConstantState() != null) {
            drawable = drawable.getConstantState().newDrawable().mutate();
        }
        DrawableSticker copy = new DrawableSticker(drawable);
        copy.getMatrix().set((onView != null ? onView : sticker).getMatrix());
        copy.getMatrix().postTranslate(iconRadius * 2, iconRadius * 2);
        stickers.add(copy);
        handlingSticker = copy;
        invalidate();
    }

    /** The stickers drawn on a transparent bitmap of the view's size, without the selection frame. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        return bitmap;
    }

    private Sticker findOnView(Sticker sticker) {
        if (sticker == null) return null;
        if (stickers.contains(sticker)) return sticker;
        if (sticker instanceof DrawableSticker && ((DrawableSticker) sticker).getDrawable() != null) {
            for (Sticker s : stickers) {
                if (s instanceof DrawableSticker
                        && ((DrawableSticker) s).getDrawable() == ((DrawableSticker) sticker).getDrawable()) {
                    return s;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (handlingSticker == null) return;
        float[] c = handlingSticker.getMappedCorners();
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
        }
        if (!showIcons) return;
        float r = iconRadius / 2;
        drawIcon(canvas, c[0], c[1], Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawLine(c[0] - r, c[1] - r, c[0] + r, c[1] + r, glyphPaint);
        canvas.drawLine(c[0] - r, c[1] + r, c[0] + r, c[1] - r, glyphPaint);
        drawIcon(canvas, c[4], c[5], Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawLine(c[4] - r, c[5] - r, c[4] + r, c[5] + r, glyphPaint);
        if (typeText) {
            drawIcon(canvas, c[2], c[3], Color.rgb(0x43, 0xA0, 0x47));
            canvas.drawLine(c[2] - r, c[3] - r, c[2] + r, c[3] - r, glyphPaint);
            canvas.drawLine(c[2], c[3] - r, c[2], c[3] + r, glyphPaint);
        }
    }

    private void drawIcon(Canvas canvas, float x, float y, int color) {
        iconPaint.setColor(color);
        canvas.drawCircle(x, y, iconRadius, iconPaint);
    }

    private boolean near(float x, float y, float px, float py) {
        float dx = x - px;
        float dy = y - py;
        return dx * dx + dy * dy <= iconRadius * iconRadius * 2.25f;
    }

    private Mode iconAt(float x, float y) {
        if (handlingSticker == null || !showIcons) return Mode.NONE;
        float[] c = handlingSticker.getMappedCorners();
        if (near(x, y, c[0], c[1])) return Mode.ICON_DELETE;
        if (near(x, y, c[4], c[5])) return Mode.ICON_SCALE;
        if (typeText && near(x, y, c[2], c[3])) return Mode.ICON_EDIT;
        return Mode.NONE;
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (clickDown != null) clickDown.onClickDown();
                downX = event.getX();
                downY = event.getY();
                moved = false;
                mode = iconAt(downX, downY);
                if (mode == Mode.NONE) {
                    Sticker touched = stickerAt(downX, downY);
                    if (touched != null) {
                        handlingSticker = touched;
                        mode = Mode.DRAG;
                    }
                }
                if (handlingSticker != null) {
                    downMatrix.set(handlingSticker.getMatrix());
                    PointF center = handlingSticker.getMappedCenter();
                    downDistance = distance(center.x, center.y, downX, downY);
                    downAngle = angle(center.x, center.y, downX, downY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    mode = Mode.ZOOM;
                    downMatrix.set(handlingSticker.getMatrix());
                    downDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    moved = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                onMove(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == Mode.ZOOM) mode = Mode.NONE;
                return true;
            case MotionEvent.ACTION_UP:
                onUp(event.getX(), event.getY());
                mode = Mode.NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = Mode.NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onMove(MotionEvent event) {
        if (handlingSticker == null) return;
        Matrix matrix = handlingSticker.getMatrix();
        if (mode == Mode.DRAG && moved) {
            matrix.set(downMatrix);
            matrix.postTranslate(event.getX() - downX, event.getY() - downY);
        } else if (mode == Mode.ICON_SCALE || (mode == Mode.ZOOM && event.getPointerCount() >= 2)) {
            // Scale by the change of distance and turn by the change of angle, about the centre
            // the sticker had at the touch down.
            matrix.set(downMatrix);
            PointF center = handlingSticker.getMappedCenter();
            float distance;
            float angle;
            if (mode == Mode.ZOOM) {
                distance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                angle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            } else {
                distance = distance(center.x, center.y, event.getX(), event.getY());
                angle = angle(center.x, center.y, event.getX(), event.getY());
            }
            if (downDistance <= 0 || distance <= 0) return;
            float scale = distance / downDistance;
            matrix.postScale(scale, scale, center.x, center.y);
            matrix.postRotate(angle - downAngle, center.x, center.y);
        } else {
            return;
        }
        invalidate();
    }

    private void onUp(float x, float y) {
        switch (mode) {
            case ICON_DELETE:
                if (!moved && iconAt(x, y) == Mode.ICON_DELETE) {
                    deleteSticker();
                    if (clickEdit != null) clickEdit.delete();
                }
                break;
            case ICON_EDIT:
                if (!moved && iconAt(x, y) == Mode.ICON_EDIT && clickEdit != null) {
                    clickEdit.edit(handlingSticker);
                }
                break;
            case DRAG:
                if (!moved && onStickerClickListener != null) {
                    onStickerClickListener.onStickerClick(handlingSticker);
                }
                break;
            case NONE:
                if (!moved) {
                    if (clickOutSite != null) clickOutSite.onClickOutSite();
                    if (clickEdit != null) clickEdit.clickOutside();
                }
                break;
            default:
                break;
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
