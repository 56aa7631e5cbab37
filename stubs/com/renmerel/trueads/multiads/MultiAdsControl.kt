// Stand-in for the private ads library com.renmerel.trueads (not rebuilt). No ad network is
// reached: nothing loads or shows, and a call that waits on an ad is answered at once, so the
// calling screen goes on.
package com.renmerel.trueads.multiads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.renmerel.trueads.admob.ControlAds
import com.renmerel.trueads.applovin.ControlAdsMAX
import com.google.android.ads.nativetemplates.OnDecorationAds
import com.google.android.ads.nativetemplates.TemplateViewMultiAds
import java.util.HashMap

object MultiAdsControl {
    /** Ad type reported when no interstitial was shown. */
    const val ADS_TYPE_NONE = 0

    /**
     * There is no ad network to start: both sides count as initialized and the listener hears at
     * once that all are done (tag 0: no init time; nothing to configure from remote).
     */
    fun initMultiAds(activity: Activity?, listener: InitMultiAdsListener?) {
        ControlAds.admobInitialized = true
        ControlAdsMAX.adsInitialized = true
        listener?.onInitAllAdsCompleted(0L, false)
    }

    fun loadAdsInterstitialManual(context: Context?) {}

    fun loadAdsInterstitialDetectInternet(application: Application?, activity: Activity?) {}

    fun loadAdsNativeDetectInternet(activity: Activity?, tags: List<String>, mapId: HashMap<String, String>) {}

    fun configDelayInterstitial(context: Context?, isDelay: Boolean) {}

    fun enableShowAdsOpenForeground(context: Context?, enable: Boolean) {}

    /** No banner is loaded: the container stays empty and takes no space. */
    fun setupAdsBanner(
        activity: Activity?, container: ViewGroup?, mapIdAd: HashMap<String, String>,
        mapIdCollapsible: HashMap<String, String>, isTop: Boolean, isCollapsible: Boolean
    ) {
        container?.removeAllViews()
        container?.visibility = View.GONE
    }

    /** No interstitial is shown: the listener is told at once to go to the next screen. */
    fun showInterstitialLite(
        activity: Activity?, tag: String, isForce: Boolean, listener: InterstitialAdsLiteListener?
    ) {
        listener?.onInterstitialAdsNextScreen(ADS_TYPE_NONE)
    }

    /** No native ad is loaded, so the template is hidden and onDecoration is never called. */
    fun showNativeAdNoMedia(
        activity: AppCompatActivity?, mapId: HashMap<String, String>, templateView: TemplateViewMultiAds?,
        loading: View?, other: View?, onDecorationAds: OnDecorationAds?
    ) {
        templateView?.visibility = View.GONE
    }
}
