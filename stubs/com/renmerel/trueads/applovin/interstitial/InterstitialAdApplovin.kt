// Stand-in for the private ads library com.renmerel.trueads (not rebuilt): AppLovin interstitial.
// No interstitial is ever loaded, so there is no state to reset.
package com.renmerel.trueads.applovin.interstitial

import android.content.Context

object InterstitialAdApplovin {
    fun resetParam(context: Context?) {}
}
