/*
 * Reveals the supplied image only where a freehand path has been stroked. startShape and moveShape
 * build the path from touch points; draw stamps it onto a private off-screen bitmap, keeps the
 * image inside those pixels via SRC_IN, and copies the result to the canvas.
 */
package com.drabevan.screen.screenrecorder.ui.custom.draw.shape

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

internal class BlurShape(imageBitmap: Bitmap) : AbstractShape("BlurShape") {

    private val drawBitmap = Bitmap.createBitmap(imageBitmap.width, imageBitmap.height, Bitmap.Config.ARGB_8888)
    private val drawBitmapCanvas = Canvas(drawBitmap)
    private val imageBitmap: Bitmap = imageBitmap

    override fun draw(canvas: Canvas, paint: Paint) {
        drawBitmapCanvas.drawPath(path, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        drawBitmapCanvas.drawBitmap(imageBitmap, 0f, 0f, paint)
        // Reset so the caller's shared paint is not left in SRC_IN for later shapes.
        paint.setXfermode(null)
        canvas.drawBitmap(drawBitmap, 0f, 0f, null)
    }

    override fun startShape(x: Float, y: Float) {
        path.moveTo(x, y)
        left = x
        top = y
    }

    override fun moveShape(x: Float, y: Float) {
        val dx = Math.abs(x - left)
        val dy = Math.abs(y - top)

        if (dx >= 4 || dy >= 4) {
            path.quadTo(left, top, (x + left) / 2, (y + top) / 2)
            left = x
            top = y
        }
    }

    override fun stopShape() {
    }
}
