package com.drabevan.screen.screenrecorder.ui.custom.draw

import android.graphics.Color
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.ShapeType

/**
 * Settings for the next shape DrawingView draws; a change applies from the next touch on.
 */
class ShapeBuilder {
    var shapeType: ShapeType = ShapeType.Brush
        private set
    var shapeSize = 25f
        private set
    var shapeColor = Color.BLACK
        private set

    fun withShapeType(shapeType: ShapeType): ShapeBuilder = apply { this.shapeType = shapeType }

    fun withShapeSize(size: Float): ShapeBuilder = apply { shapeSize = size }

    fun withShapeSize(size: Int): ShapeBuilder = withShapeSize(size.toFloat())

    fun withShapeColor(color: Int): ShapeBuilder = apply { shapeColor = color }
}
