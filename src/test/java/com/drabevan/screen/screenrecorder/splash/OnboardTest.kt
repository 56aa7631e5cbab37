/*
 * Builds the splash screen from the app's launch intent and reads its onboarding pager's view
 * types, first for an unpaid user and then for a premium one. The @After step puts premium back so
 * tests that run later start unpaid.
 */
package com.drabevan.screen.screenrecorder.splash

import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.biling.PremiumLiveData
import com.drabevan.screen.screenrecorder.ui.adapter.OnBoardAdapter
import com.drabevan.screen.screenrecorder.ui.splash.SplashActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The launcher entry shows OnboardRepository's pages; the ad page only for non-premium users. */
@RunWith(RobolectricTestRunner::class)
class OnboardTest {
    /**
     * The test sets premium to true on PremiumLiveData.get(). Resetting it here means no later
     * test sees a premium user.
     */
    @After
    fun unpaid() {
        PremiumLiveData.get().value = false
    }

    /**
     * Builds a new SplashActivity on each call, so the second call reads the pages made after the
     * premium change. It returns one view type per page, in pager order.
     */
    private fun pageTypes(): List<Int> {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val adapter = splash.findViewById<ViewPager2>(R.id.vpOnboard).adapter!!
        return (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
    }

    @Test
    fun adPageOnlyForNonPremium() {
        // Unpaid, there are four pages with the ad at index 2. Premium drops that page and leaves
        // three onboarding pages.
        val page = OnBoardAdapter.TYPE_ONBOARD
        assertEquals(listOf(page, page, OnBoardAdapter.TYPE_ADS, page), pageTypes())
        PremiumLiveData.get().value = true
        assertEquals(listOf(page, page, page), pageTypes())
    }
}
