/*
 * Holds an hour, minute and second count, each mutable and starting at zero.
 */
package com.drabevan.screen.screenrecorder.data.model

data class TimedRecording(
    var hour: Int = 0,
    var minute: Int = 0,
    var second: Int = 0,
)
