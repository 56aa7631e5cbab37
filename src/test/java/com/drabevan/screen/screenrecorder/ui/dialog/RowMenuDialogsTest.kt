/*
 * Drives the gallery's video page through the real main screen. Recordings go into the in-memory
 * MediaStore, and storage access is granted before start so no permission dialog appears. The
 * row's menu button opens DialogActionVideo. Its delete entry leads to DialogDelete, and only the
 * confirmed path raises the system delete request, whose result the test feeds back. Its edit
 * entry navigates to the video editor with the file's path. Each test starts MainActivity itself,
 * so tearDown destroys what was started.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.ui.adapter.VideoAdapter
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.MainScreens
import com.drabevan.screen.screenrecorder.ui.main.video.VideoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** From a recording's row menu in the gallery (DialogActionVideo, then DialogDelete or the editor). */
@RunWith(RobolectricTestRunner::class)
class RowMenuDialogsTest {
    @After
    fun tearDown() = MainScreens.closeAll()

    /**
     * Display names of the adapter's rows. Two added recordings give three rows and one gives two,
     * so the list holds one entry more than there are files; index 1 is the first recording.
     */
    private fun names(page: VideoFragment) = (page.binding.rvVideo.adapter as VideoAdapter).listVideo.map { it.displayName }

    /**
     * Taps the menu button of the row at that adapter position and returns the one dialog it
     * shows. The row must already be laid out or the !! fails, and single() fails if an earlier
     * menu is still attached.
     */
    private fun menu(page: VideoFragment, row: Int): DialogActionVideo {
        Thread.sleep(550) // the row's menu button takes one tap per half second (wall clock)
        // Also lets looper time pass, so the list has settled before the tap.
        MainScreens.settle(600)
        page.binding.rvVideo.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.imMenu).performClick()
        MainScreens.settle()
        return page.childFragmentManager.fragments.filterIsInstance<DialogActionVideo>().single()
    }

    private fun deleteDialog(page: VideoFragment) = page.childFragmentManager.fragments.filterIsInstance<DialogDelete>().single()

    @Test
    fun rowMenuDeletesOnlyThatRecordingAfterConfirmation() {
        val store = MainScreens.installMediaStore()
        store.addVideo("RecordScreen_a.mp4")
        store.addVideo("RecordScreen_b.mp4")
        // Granted before start, so the activity loads the lists instead of asking for access.
        MainScreens.grantStorage()
        val main = MainScreens.startMain()
        val videos = MainScreens.page(main, 0)
        // Three rows for the two recordings.
        MainScreens.waitUntil("video rows") { names(videos).size == 3 }

        menu(videos, 1).binding.tvDelete.performClick()
        MainScreens.settle()
        val cancelled = deleteDialog(videos)
        assertEquals(main.getString(R.string.delete_videos), cancelled.binding.tvTitleDialog.text.toString())
        assertEquals(main.getString(R.string.are_you_sure_you_want_to_delete_this_videos), cancelled.binding.tvContentDialog.text.toString())
        cancelled.binding.tvCancel.performClick()
        MainScreens.settle()
        // Cancelling must not launch the system's delete confirmation, so no IntentSender request
        // has been made.
        assertNull(shadowOf(main).lastIntentSenderRequest)

        menu(videos, 1).binding.tvDelete.performClick()
        MainScreens.settle()
        // Only this confirmation raises the system request answered below.
        deleteDialog(videos).binding.tvDelete.performClick()
        MainScreens.settle()
        // the system's delete confirmation, accepted by the user
        shadowOf(main).callOnActivityResult(shadowOf(main).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        MainScreens.waitUntil("the row removed") { names(videos).size == 2 }
        // Index 1 now holds b, so the removed row was a, the row whose menu was opened.
        assertEquals("RecordScreen_b.mp4", names(videos)[1])
    }

    @Test
    fun rowMenuEditOpensTheVideoEditorOnThatFile() {
        val store = MainScreens.installMediaStore()
        val video = store.addVideo("RecordScreen_a.mp4")
        // The editor reads the file's size and length through MediaMetadataRetriever, whose shadow
        // answers for the path registered here.
        for ((key, value) in listOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "720",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "1280", MediaMetadataRetriever.METADATA_KEY_DURATION to "5000")) {
            ShadowMediaMetadataRetriever.addMetadata(video.path, key, value)
        }
        MainScreens.grantStorage()
        val main: MainActivity = MainScreens.startMain()
        val videos = MainScreens.page(main, 0)
        // One recording gives two rows, so position 1 is that file.
        MainScreens.waitUntil("video rows") { names(videos).size == 2 }

        menu(videos, 1).binding.tvEdit.performClick()
        // The edit entry navigates rather than opening a dialog, so the wait is on the nav
        // destination.
        MainScreens.waitUntil("the video editor") { MainScreens.destination(main) == R.id.editVideoFragment }
        assertEquals(video.path, MainScreens.currentFragment(main)!!.requireArguments().getString("FILE_PATH_EDIT"))
    }
}
