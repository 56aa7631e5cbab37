// Stand-in for the private ads library com.renmerel.trueads (not rebuilt): AdMob state. No ad SDK
// runs here, so AdMob is never initialized.
package com.renmerel.trueads.admob

object ControlAds {
    var admobInitialized: Boolean = false
}
