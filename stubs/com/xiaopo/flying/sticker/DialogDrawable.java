// Stand-in for com.xiaopo.flying.sticker.DialogDrawable (private StickerView fork, not served): a
// Drawable that draws editable text lines with a colour, typeface and alignment; its intrinsic
// size follows the text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

public class DialogDrawable extends Drawable {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;
    private String text = "";
    private String colorText = "#ffffff";
    private String font = "";
    private Paint.Align align = Paint.Align.CENTER;

    public DialogDrawable(Context context) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28,
                context.getResources().getDisplayMetrics()));
        padding = paint.getTextSize() / 3;
        paint.setColor(Color.WHITE);
    }

    /** A copy with the same text, colour, typeface and alignment (used to duplicate a sticker). */
    DialogDrawable(DialogDrawable other) {
        paint.set(other.paint);
        padding = other.padding;
        text = other.text;
        colorText = other.colorText;
        font = other.font;
        align = other.align;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public String getColorText() {
        return colorText;
    }

    /** A colour code such as "#ffffff"; one that does not parse leaves the colour as it was. */
    public void setColorText(String colorText) {
        try {
            paint.setColor(Color.parseColor(colorText));
            this.colorText = colorText;
        } catch (IllegalArgumentException | NullPointerException e) {
            // keep the previous colour
        }
        invalidateSelf();
    }

    public String getFont() {
        return font;
    }

    /** The font's path, kept so the font list can show the selection. */
    public void setFont(String font) {
        this.font = font == null ? "" : font;
    }

    public void setFontText(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidateSelf();
    }

    public Paint.Align getAlign() {
        return align;
    }

    public void setAlign(Paint.Align align) {
        this.align = align == null ? Paint.Align.CENTER : align;
        invalidateSelf();
    }

    private String[] lines() {
        return text.split("\n", -1);
    }

    private float lineHeight() {
        return paint.getFontSpacing();
    }

    @Override
    public int getIntrinsicWidth() {
        float max = paint.getTextSize();
        for (String line : lines()) max = Math.max(max, paint.measureText(line));
        return (int) Math.ceil(max + 2 * padding);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) Math.ceil(lines().length * lineHeight() + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setTextAlign(align);
        float x;
        if (align == Paint.Align.LEFT) {
            x = bounds.left + padding;
        } else if (align == Paint.Align.RIGHT) {
            x = bounds.right - padding;
        } else {
            x = bounds.exactCenterX();
        }
        float y = bounds.top + padding - paint.ascent();
        for (String line : lines()) {
            canvas.drawText(line, x, y, paint);
            y += lineHeight();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
