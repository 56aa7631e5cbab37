/*
 * Data class pairing a Rect with a color int, where isDrew starts false.
 */
package com.drabevan.screen.screenrecorder.data.model

import android.graphics.Rect
import androidx.annotation.ColorInt

data class MyRect(val rect: Rect, @ColorInt val color: Int, var isDrew: Boolean = false)
