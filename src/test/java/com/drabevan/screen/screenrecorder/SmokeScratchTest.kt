package com.drabevan.screen.screenrecorder

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// lead's scratch smoke run (not committed)
@RunWith(RobolectricTestRunner::class)
class SmokeScratchTest {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        println("APP " + app.javaClass)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("SPLASH ok")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("MAIN ok " + main)
    }
}
