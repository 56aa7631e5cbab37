// Stand-in for the private ads library com.renmerel.trueads (not rebuilt): AppLovin MAX state. No
// ad SDK runs here, so MAX is never initialized.
package com.renmerel.trueads.applovin

object ControlAdsMAX {
    var adsInitialized: Boolean = false
}
