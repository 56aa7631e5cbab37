package com.drabevan.screen.screenrecorder.utils

import android.content.Context

object ScreenUtils {

    /** Smallest width of 600 dp or more. */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
