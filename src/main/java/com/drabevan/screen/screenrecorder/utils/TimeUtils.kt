package com.drabevan.screen.screenrecorder.utils

import android.media.MediaMetadataRetriever
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    /** "mm:ss", or "HH:mm:ss" from one hour; whole seconds, rounded down. 61500 gives "01:01". */
    fun formatDuration(ms: Long): String {
        val totalSeconds = (ms / 1000).coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    fun formatDuration(ms: Int): String = formatDuration(ms.toLong())

    /** Calendar day of a timestamp, as the gallery's day headers show it. */
    fun getDay(ms: Long): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(ms))

    val timeToday: String
        get() = getDay(System.currentTimeMillis())

    val timeYesterday: String
        get() = getDay(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.timeInMillis)

    /** Length of a media file in ms, 0 when it can't be read. */
    fun getDuration(path: String): Long {
        return withRetriever(path, 0L) {
            it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        }
    }

    fun getDurationVideo(path: String): String = formatDuration(getDuration(path))
}
