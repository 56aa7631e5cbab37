/*
 * Crop ratio option with its icon resource id and a selection flag.
 */
package com.drabevan.screen.screenrecorder.data.model

class RatioCrop(
    val ratio: String,
    var isSelect: Boolean,
    val resourceIcon: Int
)
