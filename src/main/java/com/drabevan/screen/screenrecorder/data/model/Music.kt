/*
 * Describes one audio file by path, title, size and duration, plus selection and playback flags.
 */
package com.drabevan.screen.screenrecorder.data.model

class Music(
    var path: String,
    var title: String,
    var size: Long,
    var duration: Long,
    var isSelect: Boolean,
    var isPlay: Boolean
)
