package com.drabevan.screen.screenrecorder.utils

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import com.daasuu.mp4compose.FillMode
import com.daasuu.mp4compose.FillModeCustomItem
import com.daasuu.mp4compose.Rotation
import com.daasuu.mp4compose.composer.Mp4Composer
import com.daasuu.mp4compose.filter.GlWatermarkFilter
import kotlin.math.max
import kotlin.math.min

/**
 * Exports an edited video from inPath to outPath through Mp4Composer: the trimmed span, turned by
 * the editor's rotation, cut to the crop rect, with the sticker layer drawn over every frame.
 */
class RenderVideo(private val inPath: String, private val outPath: String) {

    interface ExportCallback {
        fun onExportProgress(progress: Double)
        fun onExportCancel()
        fun onExportCompleted(outputFilePath: String)
        fun onExportFailed(errorMessage: Exception?)
    }

    private var composer: Mp4Composer? = null

    /**
     * startMs/endMs: trim span (no trim when end is not after start). stickers: the layer drawn on
     * the shown (turned and cropped) video. rotate: clockwise degrees. sizeOrigin: the frame as it
     * plays. crop: the kept part of that frame, in its pixels (the whole frame when empty).
     * hasMusic: the own audio is dropped, since added music replaces it.
     */
    fun exportVideoWithStickers(
        startMs: Int,
        endMs: Int,
        stickers: Bitmap,
        rotate: Int,
        sizeOrigin: Size,
        crop: Rect,
        hasMusic: Boolean,
        callback: ExportCallback
    ) {
        val videoWidth = max(1, sizeOrigin.width)
        val videoHeight = max(1, sizeOrigin.height)
        val cropRect = if (crop.isEmpty) Rect(0, 0, videoWidth, videoHeight) else crop
        val degrees = (rotate % 360 + 360) % 360
        val sideways = degrees == 90 || degrees == 270
        val outWidth = even(if (sideways) cropRect.height() else cropRect.width())
        val outHeight = even(if (sideways) cropRect.width() else cropRect.height())

        val layer = Bitmap.createScaledBitmap(stickers, outWidth, outHeight, true)
        val builder = Mp4Composer(inPath, outPath)
            .rotation(Rotation.fromInt(degrees))
            .size(outWidth, outHeight)
            .fillMode(FillMode.CUSTOM)
            .customFillMode(cropFill(cropRect, videoWidth, videoHeight, degrees))
            .filter(GlWatermarkFilter(layer, GlWatermarkFilter.Position.LEFT_TOP))
            .mute(hasMusic)
            .listener(object : Mp4Composer.Listener {
                override fun onProgress(progress: Double) {
                    callback.onExportProgress(progress)
                }

                override fun onCompleted() {
                    callback.onExportCompleted(outPath)
                }

                override fun onCanceled() {
                    callback.onExportCancel()
                }

                override fun onFailed(exception: Exception?) {
                    callback.onExportFailed(exception)
                }
            })
        if (endMs > startMs) builder.trim(startMs.toLong(), endMs.toLong())
        composer = builder
        builder.start()
    }

    fun cancelRenderVideo() {
        composer?.cancel()
    }

    private fun even(value: Int): Int = max(2, value / 2 * 2)

    /**
     * Fill that makes the crop rect fill the output: scale over the centre-crop fit, and the shift
     * (in output halves, y down, after the turn) that brings the crop centre to the output centre.
     */
    private fun cropFill(crop: Rect, videoWidth: Int, videoHeight: Int, degrees: Int): FillModeCustomItem {
        val scale = min(videoWidth.toFloat() / crop.width(), videoHeight.toFloat() / crop.height())
        val dx = crop.exactCenterX() - videoWidth / 2f
        val dy = crop.exactCenterY() - videoHeight / 2f
        val (tx, ty) = when (degrees) {
            90 -> Pair(-dy, dx)
            180 -> Pair(-dx, -dy)
            270 -> Pair(dy, -dx)
            else -> Pair(dx, dy)
        }
        val sideways = degrees == 90 || degrees == 270
        val outCropWidth = (if (sideways) crop.height() else crop.width()).toFloat()
        val outCropHeight = (if (sideways) crop.width() else crop.height()).toFloat()
        return FillModeCustomItem(
            scale,
            0f,
            -2f * tx / outCropWidth,
            -2f * ty / outCropHeight,
            videoWidth.toFloat(),
            videoHeight.toFloat()
        )
    }
}
