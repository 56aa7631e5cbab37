/*
 * Groups a list of AdsConfig entries into one configuration object.
 */
package com.drabevan.screen.screenrecorder.data.remoteAds

data class CommonAdsConfig(
    val ads: List<AdsConfig>
)
