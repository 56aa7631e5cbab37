package com.drabevan.screen.screenrecorder.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.Base64
import timber.log.Timber
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min

object BitmapUtils {

    /** PNG bytes as Base64 text, the form sticker pack thumbnails are kept in. */
    fun bitMapToString(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    fun stringToBitMap(encoded: String): Bitmap? {
        return try {
            val bytes = Base64.decode(encoded, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Thumbnail of a video (a frame near the start) or, failing that, of an image file. Its longer
     * side is at most 512 px, or 256 px for the small grid (isLarge false). Null when unreadable.
     */
    fun getThumbMedia(path: String, isLarge: Boolean = true): Bitmap? {
        val maxSide = if (isLarge) 512 else 256
        val frame = withRetriever(path, null, log = false) { it.frameAtTime }
        val bitmap = frame ?: decodeImage(path, maxSide) ?: return null
        return fitInside(bitmap, maxSide, maxSide)
    }

    private fun decodeImage(path: String, maxSide: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    private fun fitInside(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val ratio = min(1f, min(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height))
        if (ratio >= 1f) return bitmap
        return Bitmap.createScaledBitmap(
            bitmap,
            max(1, (bitmap.width * ratio).toInt()),
            max(1, (bitmap.height * ratio).toInt()),
            true
        )
    }

    /** The bitmap shrunk to fit the screen, aspect kept; a bitmap that fits is returned as is. */
    fun scaleBitmap(activity: Activity, bitmap: Bitmap): Bitmap? {
        val metrics = activity.resources.displayMetrics
        return try {
            fitInside(bitmap, metrics.widthPixels, metrics.heightPixels)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /** Resized without filtering, so enlarging a small copy gives hard pixel blocks. */
    fun getResizedBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, max(1, newWidth), max(1, newHeight), false)

    /** overlay stretched over the whole of base, as a new bitmap. */
    fun bitmapOverlay(base: Bitmap, overlay: Bitmap): Bitmap =
        bitmapOverlay(base, overlay, null, 0)

    /**
     * Merges a drawing made on the shown image (base cropped to rect, then turned by rotate) into
     * base: the drawing is turned back and laid over rect (the whole image when null). The result
     * carries the rotation, so it is base as shown, uncropped, with the drawing in place.
     */
    fun bitmapOverlay(base: Bitmap, overlay: Bitmap, rect: Rect?, rotate: Int): Bitmap {
        val merged = base.copy(Bitmap.Config.ARGB_8888, true)
        val target = rect ?: Rect(0, 0, base.width, base.height)
        Canvas(merged).drawBitmap(rotated(overlay, -rotate), null, target, Paint(Paint.FILTER_BITMAP_FLAG))
        return rotated(merged, rotate)
    }

    private fun rotated(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
