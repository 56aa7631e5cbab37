package com.drabevan.screen.screenrecorder.utils

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.max
import kotlin.math.min

/**
 * Full screen size in pixels. Given an orientation (Configuration.ORIENTATION_*), the sides are
 * laid out for it: landscape puts the long side in w. Null keeps the display's current layout.
 */
class WidthHeightScreen(context: Context, orientation: Int?) {
    val w: Int
    val h: Int

    init {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (wm != null) {
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealMetrics(metrics)
        } else {
            metrics.setTo(context.resources.displayMetrics)
        }
        val long = max(metrics.widthPixels, metrics.heightPixels)
        val short = min(metrics.widthPixels, metrics.heightPixels)
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                w = long
                h = short
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                w = short
                h = long
            }
            else -> {
                w = metrics.widthPixels
                h = metrics.heightPixels
            }
        }
    }
}
