/*
 * Reveals a checkerboard or saved PNG pattern through a user-drawn path. The constructor loads the
 * pattern from app storage, drawing and saving a checkerboard the first time; startShape and
 * moveShape grow the path; draw stamps it on an off-screen bitmap and masks the pattern to it with
 * SRC_IN.
 */
package com.drabevan.screen.screenrecorder.ui.custom.draw.shape

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.Log
import com.drabevan.screen.screenrecorder.App
import java.io.File
import timber.log.Timber

internal class PngShape(private val width: Int, private val height: Int) :
    AbstractShape("PngShape") {
    private val drawBitmap: Bitmap
    private var pngBitmap: Bitmap
    private val drawBitmapCanvas: Canvas
    private val paint: Paint
    // Must be initialized before the init block, which uses it for the checkerboard
    private val blockSize = 20

    init {
        drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawBitmapCanvas = Canvas(drawBitmap)
        paint = Paint()
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))

        // A saved PNG is reused as is; a checkerboard is drawn and saved only when it is missing or unreadable.
        val file = File(App.instance.filesDir, "my_bitmap.png")
        val saved = if (file.exists()) BitmapFactory.decodeFile(file.path) else null
        if (saved != null) {
            pngBitmap = saved
            Timber.e("devuser my_bitmap")
        } else {
            val paint = Paint()
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Rounded up so partial blocks cover the edges: height 1925 gives 97 rows, the last
            // one clipped at the bitmap bottom.
            for (i in 0 until (this.width + blockSize - 1) / blockSize) {
                for (j in 0 until (this.height + blockSize - 1) / blockSize) {
                    // Alternates by parity: block (0,0) is white, while (1,0) and (0,1) are black.
                    val color = if ((i + j) % 2 == 0) Color.WHITE else Color.BLACK
                    paint.color = color
                    canvas.drawRect(
                        Rect(
                            i * blockSize,
                            j * blockSize,
                            (i + 1) * blockSize,
                            (j + 1) * blockSize
                        ), paint
                    )
                }
            }

            // openFileOutput writes into filesDir, the same place the check above reads, so later
            // instances load this file instead of redrawing.
            val fos = App.instance.openFileOutput("my_bitmap.png", Context.MODE_PRIVATE)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            pngBitmap = bitmap
            Timber.e("devuser my_bitmap")
            fos.close()
        }
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        // drawBitmap is never cleared, so each call adds to the mask left by earlier calls.
        drawBitmapCanvas.drawPath(path, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        // The pattern is scaled into width by height, so a saved PNG of another size is stretched
        // to fit.
        drawBitmapCanvas.drawBitmap(
            pngBitmap,
            null,
            Rect(0, 0, width, height),
            paint
        )
        paint.setXfermode(null)
        canvas.drawBitmap(drawBitmap, 0f, 0f, null)
    }

    override fun startShape(x: Float, y: Float) {
        path.moveTo(x, y)
        left = x
        top = y
    }

    /**
     * Points closer than 4 px on both axes are skipped; from (10,10) a move to (20,10) adds a
     * curve controlled at (10,10) ending at (15,10).
     */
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
        Log.d(tag, "stopShape")
    }
}
