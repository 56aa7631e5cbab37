package com.drabevan.screen.screenrecorder

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.MainScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app under Robolectric, its host here: the manifest's launcher entry with App as the application,
 * through the onboarding to the main screen. Prints the texts the screen shows and writes a PNG of it.
 * Not one of the tests (surefire runs *Test classes only):
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false  (the picture: target/app-screen.png)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = launch(intent)
        // follow the activities each screen starts; the onboarding goes on with its continue button
        repeat(10) {
            if (activity is MainActivity) return@repeat
            shadowOf(activity).nextStartedActivity?.let { activity = launch(it) }
                ?: activity.findViewById<View>(R.id.tvContinue)?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("Screen: " + activity.javaClass.simpleName)
        MainScreens.texts(activity.window.decorView).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            println("Dialog:")
            MainScreens.texts(dialog).forEach { println("  $it") }
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/app-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/app-screen.png")
    }

    private fun launch(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
