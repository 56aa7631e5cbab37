/*
 * Chooses between onboarding and going straight on using a stored flag, then walks the pager one
 * page at a time. The flag is written only when the user moves past the last page, so leaving part
 * way shows onboarding again on the next launch. Full-screen pages load a native ad into the
 * adapter's ad view when they are selected.
 */
package com.drabevan.screen.screenrecorder.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.ads.nativetemplates.OnDecorationAds
import com.renmerel.trueads.common.Common
import com.renmerel.trueads.multiads.MultiAdsControl
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.repository.OnboardRepository
import com.drabevan.screen.screenrecorder.databinding.ActivitySplashBinding
import com.drabevan.screen.screenrecorder.ui.adapter.OnBoardAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingActivity
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import com.drabevan.screen.screenrecorder.ui.main.MainActivity

/**
 * Empty; it only fills the base activity's view model type.
 */
class SplashViewModel : BaseViewModel()

/**
 * Launcher entry. On the first open it shows the onboarding pages, then it starts MainActivity
 * with the extras and action it was started with and finishes.
 */
class SplashActivity : BaseBindingActivity<ActivitySplashBinding, SplashViewModel>() {
    private val onBoardAdapter = OnBoardAdapter()

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun getViewModel(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun setupView(savedInstanceState: Bundle?) {
        if (sharedPreferenceHelper.getBoolean("IS_THE_FIRST_TIME_OPEN_ONBOARD", false)) {
            goToMain()
            return
        }
        // The repository adds the ad page only for non-premium users.
        val pages = OnboardRepository().getDataOnboardLocal(true)
        onBoardAdapter.setData(pages)
        onBoardAdapter.setOnClickItem { nextPage() }
        // Keeps the page on each side of the current one created ahead of a swipe.
        binding.vpOnboard.offscreenPageLimit = 1
        binding.vpOnboard.adapter = onBoardAdapter
        binding.vpOnboard.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Posted so the load runs after the pager's current pass, when the selected page's
                // ad view can be bound. loadAdsOnboard returns early if that view is still
                // missing.
                if (pages[position].isFullScreen) binding.vpOnboard.post { loadAdsOnboard() }
            }
        })
        binding.tvContinue.setOnClickListener { nextPage() }
    }

    override fun setupData() {}

    private fun loadAdsOnboard() {
        val templateView = onBoardAdapter.getViewAds() ?: return
        templateView.setTagAds(getString(R.string.tag_native_onboard_2))
        MultiAdsControl.showNativeAdNoMedia(
            this,
            Common.getMapIdAdmobApplovin(this, R.array.admob_id_ads_native_onboard_2, R.array.applovin_id_ads_native_onboard_2),
            templateView,
            null, null, object : OnDecorationAds {
                override fun onDecoration(providerType: String?) {
                    templateView.getNativeAdView(providerType)
                }
            }
        )
    }

    private fun nextPage() {
        val next = binding.vpOnboard.currentItem + 1
        // With three pages, taps on pages 0 and 1 advance. A tap on page 2 gives next = 3, which
        // stores the flag and opens the main screen.
        if (next < onBoardAdapter.itemCount) {
            binding.vpOnboard.currentItem = next
        } else {
            sharedPreferenceHelper.storeBoolean("IS_THE_FIRST_TIME_OPEN_ONBOARD", true)
            goToMain()
        }
    }

    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java).also { main ->
            intent.extras?.let { main.putExtras(it) }
            main.action = intent.action
        })
        // Finishing removes the splash from the back stack.
        finish()
    }
}
