/*
 * Both shapes keep the drag start in left/top and rebuild the path on each move, so only the
 * latest box is drawn. OvalShape only swaps the rectangle for an oval.
 */
package com.drabevan.screen.screenrecorder.ui.custom.draw.shape

import android.graphics.Path
import android.graphics.RectF

/**
 * Rectangle (or oval) spanned by the drag start and the finger.
 */
internal open class RectangleShape(tag: String = "RectangleShape") : AbstractShape(tag) {

    override fun startShape(x: Float, y: Float) {
        left = x
        top = y
    }

    override fun moveShape(x: Float, y: Float) {
        path.reset()
        // min/max order the corners so any drag direction works: start (100, 100) and finger (40,
        // 150) give (40, 100, 150, 150).
        addBounds(RectF(minOf(left, x), minOf(top, y), maxOf(left, x), maxOf(top, y)))
    }

    protected open fun addBounds(bounds: RectF) {
        path.addRect(bounds, Path.Direction.CW)
    }
}

internal class OvalShape : RectangleShape("OvalShape") {
    override fun addBounds(bounds: RectF) {
        path.addOval(bounds, Path.Direction.CW)
    }
}
