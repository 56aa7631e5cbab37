/*
 * Checks that SplashActivity is the launcher entry. The first open shows the onboarding pager and
 * ends in MainActivity, and a second open goes straight there. A MyFile extra given to the splash
 * travels on to FragmentDetail. finishOnboarding taps continue until the splash queues its next
 * activity and returns that intent, which the second test passes to MainScreens.startMain.
 */
package com.drabevan.screen.screenrecorder.ui.splash

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.MainScreens
import com.drabevan.screen.screenrecorder.ui.main.detail.FragmentDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = MainScreens.closeAll()

    /**
     * The non-null assertion fails if the package has no launcher activity.
     */
    private fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private fun open(intent: Intent = launcherIntent()): SplashActivity =
        MainScreens.start(SplashActivity::class.java, intent)

    /** Taps "next" through the onboarding until the splash starts the next screen. */
    private fun finishOnboarding(splash: Activity): Intent {
        // Before each tap it looks for a started activity, so it returns as soon as one is queued.
        // After 10 taps without one it fails.
        repeat(10) {
            shadowOf(splash).nextStartedActivity?.let { return it }
            splash.findViewById<View>(R.id.tvContinue).performClick()
            MainScreens.settle()
        }
        throw AssertionError("onboarding never ended")
    }

    @Test
    fun firstOpenShowsOnboardingThenMain_secondOpenGoesStraightToMain() {
        assertEquals(SplashActivity::class.java.name, launcherIntent().component!!.className)
        val splash = open()
        val pager = splash.findViewById<ViewPager2>(R.id.vpOnboard)
        // non-premium: the three steps and the ad page
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        // Nothing is started while onboarding is still showing.
        assertNull(shadowOf(splash).nextStartedActivity)
        splash.findViewById<View>(R.id.tvContinue).performClick()
        // One tap moves the pager from page 0 to page 1.
        assertEquals(1, pager.currentItem)

        val next = finishOnboarding(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // Onboarding was completed above, so this open starts MainActivity directly and finishes.
        val second = open()
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        assertTrue(second.isFinishing)
    }

    @Test
    fun fileHandedToSplashReachesDetail() {
        val store = MainScreens.installMediaStore()
        MainScreens.grantStorage()
        val image = store.addImage("RecordScreen_17122026_101010.jpg")
        // as ShowResultActivity sends a screenshot to view when the app is not on screen
        val myFile = MyFile(image.path, image.name, "", "content://media/external/images/media/1")
        val next = finishOnboarding(open(launcherIntent().putExtra("MY_FILE_DETAIL", myFile)))

        // Main is started with the very intent the splash produced, so the file extra arrives
        // through it.
        val main = MainScreens.startMain(next)
        MainScreens.waitUntil("detail screen") { MainScreens.destination(main) == R.id.fragmentDetail }
        val detail = MainScreens.currentFragment(main) as FragmentDetail
        assertEquals(image.path, detail.fileData!!.path)
        // An image opens in the photo view.
        assertEquals(View.VISIBLE, detail.binding.photoView.visibility)
    }
}
