/*
 * Recording event value whose two durations default to 1 and whose isTimedRecording alone is var.
 */
package com.drabevan.screen.screenrecorder.common.models

data class RecordEvent(
    val typeEvent: String = "",
    val time: String = "",
    val filePath: String = "",
    var isTimedRecording: Boolean = false,
    val totalRecordingTime: Long = 1L,
    val remainingTime: Long = 1L
)
