/*
 * Tool kinds as nested types: objects for tools without settings, classes where Arrow needs
 * pointer placement and Blur a bitmap.
 */
package com.drabevan.screen.screenrecorder.ui.custom.draw.shape

import android.graphics.Bitmap

interface ShapeType {

    class Arrow(
        val pointerLocation: ArrowPointerLocation = ArrowPointerLocation.END,
    ) : ShapeType

    object Rectangle : ShapeType

    object Line : ShapeType

    object Oval : ShapeType

    class Blur(val bitmap: Bitmap) : ShapeType

    object Brush: ShapeType
    object Png: ShapeType
}
