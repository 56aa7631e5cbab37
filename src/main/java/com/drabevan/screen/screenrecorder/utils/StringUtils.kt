package com.drabevan.screen.screenrecorder.utils

object StringUtils {

    /** True for empty or whitespace-only text. */
    fun isEmptyString(text: String): Boolean = text.isBlank()
}
