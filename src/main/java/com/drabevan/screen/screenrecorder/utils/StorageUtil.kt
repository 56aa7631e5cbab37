package com.drabevan.screen.screenrecorder.utils

import android.os.Environment
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

object StorageUtil {

    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    fun externalMemoryAvailable(): Boolean =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** Used share of total in whole percent: total 64 GB with 16 GB free gives 75. */
    fun getPercentUsage(availableSize: Long, totalSize: Long): Int {
        if (totalSize <= 0) return 0
        return ((totalSize - availableSize) * 100 / totalSize).toInt().coerceIn(0, 100)
    }

    /** Size with up to two decimals and a 1024-based unit: 1536 gives "1.5 KB". */
    fun readableFileSize(size: Long): String = format(size, "#,##0.##")

    /** Size rounded to a whole number of its unit: 48.3 GB gives "48 GB". */
    fun readableFile(size: Long): String = format(size, "#,##0")

    private fun format(size: Long, pattern: String): String {
        if (size <= 0) return "0 B"
        val group = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        val value = size / 1024.0.pow(group)
        return DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).format(value) + " " + units[group]
    }
}
