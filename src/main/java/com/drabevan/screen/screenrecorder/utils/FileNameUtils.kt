package com.drabevan.screen.screenrecorder.utils

object FileNameUtils {

    private const val MAX_LENGTH = 25

    /**
     * Long names are cut from the start, so the distinctive end (date, time, extension) stays:
     * "RecordScreen_05032024_142501.mp4" gives "...en_05032024_142501.mp4".
     */
    fun cutStringFromStart(name: String): String =
        if (name.length <= MAX_LENGTH) name else "..." + name.takeLast(MAX_LENGTH - 3)
}
