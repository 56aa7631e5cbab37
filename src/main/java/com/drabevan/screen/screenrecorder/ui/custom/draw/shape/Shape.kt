/*
 * Drawing contract: startShape begins a gesture, moveShape extends it, stopShape ends it, draw
 * renders.
 */
package com.drabevan.screen.screenrecorder.ui.custom.draw.shape

import android.graphics.Canvas
import android.graphics.Paint

internal interface Shape {

    fun draw(canvas: Canvas, paint: Paint)

    fun startShape(x: Float, y: Float)

    fun moveShape(x: Float, y: Float)

    fun stopShape()
}
