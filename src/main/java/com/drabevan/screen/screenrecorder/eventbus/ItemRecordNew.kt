/*
 * Immutable event value describing a file by name, path, width, height and video flag.
 */
package com.drabevan.screen.screenrecorder.eventbus

data class ItemRecordNew(val isVideo: Boolean, val fileName: String, val width: Int, val height: Int, val path: String)
