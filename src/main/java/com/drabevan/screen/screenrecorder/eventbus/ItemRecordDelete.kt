/*
 * Immutable event value pairing a file with a flag marking it video.
 */
package com.drabevan.screen.screenrecorder.eventbus

import com.drabevan.screen.screenrecorder.data.model.MyFile

data class ItemRecordDelete(
    val isVideo: Boolean,
    val file: MyFile
)
