/*
 * Holds available and total storage as two Long values.
 */
package com.drabevan.screen.screenrecorder.data.model

class Storage(
    var availableStorage: Long,
    var totalStorage: Long
)
