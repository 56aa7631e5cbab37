/*
 * Base activity for the app's screens that applies the app locale and, for users who are not
 * premium, requests native and interstitial ad slots through MultiAdsControl. The locale is
 * applied in attachBaseContext and again in onCreate, each time before the superclass call.
 * onCreate checks the billing manager's premium state and then either passes false to
 * enableShowAdsOpenForeground or calls autoLoadsAds. autoLoadsAds adds slots chosen by the
 * concrete activity type, then requests the slots every caller gets.
 */
package com.drabevan.screen.screenrecorder.ui.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renmerel.trueads.admob.ControlAds
import com.renmerel.trueads.common.Common
import com.renmerel.trueads.multiads.MultiAdsControl
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.local.SharedPreferenceHelper
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.splash.SplashActivity
import com.drabevan.screen.screenrecorder.utils.LocaleUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
abstract class BaseActivity : Hilt_BaseActivity() {

    /**
     * Hilt sets this during super.onCreate, so reading it earlier, for example in
     * attachBaseContext, would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPreferenceHelper: SharedPreferenceHelper

    /**
     * Order matters: the locale is applied to newBase before super attaches it as this activity's
     * base context.
     */
    override fun attachBaseContext(newBase: Context) {
        LocaleUtils.applyLocale(newBase)
        super.attachBaseContext(newBase)
    }

    /**
     * Every slot below goes through here: the two array resource ids are turned into an
     * AdMob/AppLovin id map, which is handed to MultiAdsControl together with the tags.
     */
    fun autoLoadAdsInternal(tags: List<String>, idAdmob: Int, idApplovin: Int) {
        val mapIdAdmobApplovin =
            Common.getMapIdAdmobApplovin(this, idAdmob = idAdmob, idApplovin = idApplovin)
        MultiAdsControl.loadAdsNativeDetectInternet(
            this,
            tags,
            mapIdAdmobApplovin
        )
    }

    fun autoLoadsAds() {
        // Nothing is requested unless ControlAds reports AdMob initialized and App.isPremiums() is
        // false; if either check fails, the method returns without doing anything.
        if (ControlAds.admobInitialized && App.isPremiums().not()) {
            // onCreate never calls this for MainActivity, so the MainActivity branch runs only
            // when autoLoadsAds is called from somewhere else; other activity types add nothing
            // here and go straight to the shared slots.
            when (this) {
                is MainActivity -> {
                    autoLoadAdsInternal(
                        listOf(getString(R.string.tag_native_popup_video)),
                        R.array.admob_id_ads_native_completed_record,
                        R.array.applovin_id_ads_native_completed_record
                    )
                    autoLoadAdsInternal(
                        listOf(getString(R.string.tag_native_edit)),
                        R.array.admob_id_ads_native_edit,
                        R.array.applovin_id_ads_native_edit
                    )
                }

                is SplashActivity -> {
                    // Because the default is false, the two onboarding slots are requested while
                    // this flag is false or has never been stored.
                    val isTheFirstTime =
                        sharedPreferenceHelper.getBoolean("IS_THE_FIRST_TIME_OPEN_ONBOARD", false)
                    if (isTheFirstTime.not()) {
                        autoLoadAdsInternal(
                            listOf(getString(R.string.tag_native_onboard_1)),
                            R.array.admob_id_ads_native_onboard,
                            R.array.applovin_id_ads_native_onboard
                        )
                        autoLoadAdsInternal(
                            listOf(getString(R.string.tag_native_onboard_2)),
                            R.array.admob_id_ads_native_onboard_2,
                            R.array.applovin_id_ads_native_onboard_2
                        )
                    }
                    // This slot's tag list holds the same string twice, as does the permission
                    // slot further down.
                    autoLoadAdsInternal(
                        listOf(
                            getString(R.string.tag_native_permission_overlay),
                            getString(R.string.tag_native_permission_overlay)
                        ),
                        R.array.admob_id_ads_native_permission_overlay,
                        R.array.applovin_id_ads_native_permission_overlay
                    )
                }
            }
            // The image, video and permission slots and the interstitial request run for every
            // activity that passes the check above, after any type-specific slots.
            autoLoadAdsInternal(
                listOf(getString(R.string.tag_native_image)),
                R.array.admob_id_ads_native_image,
                R.array.applovin_id_ads_native_image
            )

            autoLoadAdsInternal(
                listOf(getString(R.string.tag_native_video)),
                R.array.admob_id_ads_native_video,
                R.array.applovin_id_ads_native_video
            )
            autoLoadAdsInternal(
                listOf(getString(R.string.tag_native_permission), getString(R.string.tag_native_permission)),
                R.array.admob_id_ads_native_permission,
                R.array.applovin_id_ads_native_permission
            )

            MultiAdsControl.loadAdsInterstitialDetectInternet(application, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleUtils.applyLocale(this)
        super.onCreate(savedInstanceState)

        // App.instance and its billingManager must already be set, since the !! operators throw
        // NullPointerException otherwise; for premium users only the open-foreground setting is
        // changed here.
        if (App.instance!!.billingManager!!.isPremium()) {
            MultiAdsControl.enableShowAdsOpenForeground(App.instance, false)
        } else {
            // MainActivity is skipped, so its slots are requested only if something calls
            // autoLoadsAds later.
            if (!(this is MainActivity)) {
                autoLoadsAds()
            }
        }
    }
}
