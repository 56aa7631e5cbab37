/*
 * Holds the shape type, color string and size picked for drawing.
 */
package com.drabevan.screen.screenrecorder.data.model

import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.ShapeType

class Brush(
    var shapeType: ShapeType,
    var color: String,
    var size: Int

)
