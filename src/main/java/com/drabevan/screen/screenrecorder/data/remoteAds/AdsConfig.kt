/*
 * Holds one ad entry: its tag, its type and an integer named disable.
 */
package com.drabevan.screen.screenrecorder.data.remoteAds

data class AdsConfig(
    val tag: String,
    val type: String,
    val disable: Int
)
