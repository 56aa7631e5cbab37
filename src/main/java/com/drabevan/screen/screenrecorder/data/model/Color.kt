/*
 * Pairs a color code string with whether that color is currently selected.
 */
package com.drabevan.screen.screenrecorder.data.model

class Color(
    var code: String,
    var isSelect: Boolean
)
