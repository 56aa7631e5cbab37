package com.drabevan.screen.screenrecorder.ui.main.done

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.idle
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.nav
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The done screen shares the export to a named app or through the chooser, and back returns home. */
@RunWith(RobolectricTestRunner::class)
class EditDoneShareTest {
    @Test
    fun theExportIsSharedToInstagramOrThroughTheChooser() {
        // The content is arbitrary. The file must exist under Constant.pathMovie so the
        // FileProvider roots can map it to a URI.
        val export = File(Constant.pathMovie, "RecordScreen_01012025_120000.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        val controller = EditTestSupport.startMain()
        val main = controller.get()
        nav(main).navigate(R.id.fragmentEditDone, bundleOf("OUTPUT_FILE" to export.path))
        idle()
        val done = screen<FragmentEditDone>(main)
        assertEquals(export.name, done.binding.tvTitle.text.toString())

        // Drained so that the next read is what the share button started.
        while (shadowOf(main).nextStartedActivity != null) Unit // what the main screen started on its own
        done.binding.btnShareIns.performClick()
        val toInstagram = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, toInstagram.action)
        assertEquals("com.instagram.android", toInstagram.`package`)
        assertEquals("video/*", toInstagram.type)
        // The stream URI comes from the app's FileProvider authority and ends with the file's
        // name.
        val uri = toInstagram.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.drabevan.screen.screenrecorder.provider", uri.authority)
        assertTrue(uri.path!!.endsWith("/" + export.name))

        // A second of looper time passes before the next button is tapped.
        idle(1000)
        done.binding.btnShareOther.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The chooser wraps the same stream URI as the direct share.
        assertEquals(uri, shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // Back leaves the done screen for home.
        done.binding.imBack.performClick()
        idle()
        assertEquals(R.id.homeFragment, nav(main).currentDestination?.id)
        controller.pause().stop().destroy()
    }
}
