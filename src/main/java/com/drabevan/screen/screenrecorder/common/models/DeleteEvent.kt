/*
 * Immutable value pairing a delete flag with a type string.
 */
package com.drabevan.screen.screenrecorder.common.models

data class DeleteEvent(val isDelete: Boolean, val type: String)
