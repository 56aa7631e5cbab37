package com.drabevan.screen.screenrecorder.ui.custom.draw.shape

/**
 * Free-hand stroke; also the eraser stroke (drawn with a clearing paint).
 */
internal class BrushShape : AbstractShape("BrushShape") {

    override fun startShape(x: Float, y: Float) {
        path.moveTo(x, y)
        left = x
        top = y
    }

    override fun moveShape(x: Float, y: Float) {
        // Points closer than 4px on both axes are skipped; the curve ends half way to the new point.
        if (Math.abs(x - left) >= 4 || Math.abs(y - top) >= 4) {
            path.quadTo(left, top, (x + left) / 2, (y + top) / 2)
            left = x
            top = y
        }
    }

    override fun stopShape() {
        path.lineTo(left, top)
    }
}
