// Stand-in for the private ads library com.renmerel.trueads (not rebuilt): interstitial callbacks.
package com.renmerel.trueads.multiads

interface InterstitialAdsLiteListener {
    fun onInterstitialAdsNextScreen(adsType: Int)
    fun onInterstitialAdsShowFully(adsType: Int)
    fun onPrepareShowInterstitialAds(adsType: Int)
}
