package com.drabevan.screen.screenrecorder.utils

import android.graphics.Rect
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.data.model.RatioCrop

object CropUtils {

    /** The crop ratios offered by the image and video editors, "Free" first and selected. */
    fun listCropEdit(): List<RatioCrop> = listOf(
        RatioCrop(Constant.RATIO_FREE, true, R.drawable.ic_free),
        RatioCrop(Constant.RATIO_11, false, R.drawable.ic_11),
        RatioCrop(Constant.RATIO_169, false, R.drawable.ic_169),
        RatioCrop(Constant.RATIO_916, false, R.drawable.ic_916),
        RatioCrop(Constant.RATIO_32, false, R.drawable.ic_32),
        RatioCrop(Constant.RATIO_34, false, R.drawable.ic_34)
    )

    /**
     * Maps a rect given on the frame turned clockwise by rotate degrees back onto the unturned
     * frame of width x height. With a 1920x1080 frame turned 90, the rotated rect (0, 0, 100, 50)
     * becomes (0, 980, 50, 1080).
     */
    fun getCropRectWithRotate(rotate: Int, rect: Rect, width: Int, height: Int): Rect {
        return when ((rotate % 360 + 360) % 360) {
            90 -> Rect(rect.top, height - rect.right, rect.bottom, height - rect.left)
            180 -> Rect(width - rect.right, height - rect.bottom, width - rect.left, height - rect.top)
            270 -> Rect(width - rect.bottom, rect.left, width - rect.top, rect.right)
            else -> Rect(rect)
        }
    }
}
