/*
 * Data class, so two languages are equal when both code and name match.
 */
package com.drabevan.screen.screenrecorder.data.model

data class Language(
    val languageCode: String, val languageName: String
)
