package com.drabevan.screen.screenrecorder.ui.custom.draw.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

/**
 * Base of the drawn shapes: path holds the outline, left/top the last point (or the start point
 * of the drag for the two-point shapes).
 */
internal abstract class AbstractShape(protected val tag: String) : Shape {
    protected val path = Path()
    protected var left = 0f
    protected var top = 0f

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
    }

    override fun stopShape() {}
}
