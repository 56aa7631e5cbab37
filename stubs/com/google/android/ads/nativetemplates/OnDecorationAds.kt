// Stand-in for the native-ad template callbacks of com.google.android.ads.nativetemplates (the
// private multi-network fork is not rebuilt).
package com.google.android.ads.nativetemplates

interface OnDecorationAds {
    fun onDecoration(key: String?)
}
