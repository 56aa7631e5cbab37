/*
 * Pairs a font path with whether that font is currently selected.
 */
package com.drabevan.screen.screenrecorder.data.model

class Font(
    var path: String,
    var isSelect: Boolean
)
