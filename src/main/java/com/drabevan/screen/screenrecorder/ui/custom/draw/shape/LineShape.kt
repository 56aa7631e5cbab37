package com.drabevan.screen.screenrecorder.ui.custom.draw.shape

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Straight line from the drag start to the finger; with a pointer location it gets arrow heads.
 */
internal class LineShape(
    private val pointerLocation: ArrowPointerLocation? = null,
    private val headLength: Float = 40f
) : AbstractShape("LineShape") {

    override fun startShape(x: Float, y: Float) {
        left = x
        top = y
    }

    override fun moveShape(x: Float, y: Float) {
        path.reset()
        path.moveTo(left, top)
        path.lineTo(x, y)
        when (pointerLocation) {
            ArrowPointerLocation.START -> addHead(x, y, left, top)
            ArrowPointerLocation.END -> addHead(left, top, x, y)
            ArrowPointerLocation.BOTH -> {
                addHead(x, y, left, top)
                addHead(left, top, x, y)
            }
            null -> {}
        }
    }

    /** Two strokes at ±30° back from the tip (toX, toY) along the line. */
    private fun addHead(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val angle = atan2(toY - fromY, toX - fromX)
        for (side in arrayOf(Math.PI / 6, -Math.PI / 6)) {
            path.moveTo(toX, toY)
            path.lineTo(
                toX - headLength * cos(angle + side).toFloat(),
                toY - headLength * sin(angle + side).toFloat()
            )
        }
    }
}
