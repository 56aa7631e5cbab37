/*
 * Fills a media store through MainScreens and checks the main screen's video and image pages. The
 * checks cover day headers, rows whose file is gone, the storage text, multi-select share and
 * delete, and opening a recording into the detail screen. rows flattens whichever adapter the page
 * holds into one string list, so each expected screen reads as a plain list. The delete flow runs
 * through DialogDelete and then the system's delete request, whose result the test feeds back by
 * hand.
 */
package com.drabevan.screen.screenrecorder.ui.main.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.view.View
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.ui.adapter.ImageAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.VideoAdapter
import com.drabevan.screen.screenrecorder.ui.dialog.DialogDelete
import com.drabevan.screen.screenrecorder.ui.main.MainScreens
import com.drabevan.screen.screenrecorder.ui.main.detail.FragmentDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.StorageVolumeBuilder
import android.media.MediaMetadataRetriever as Meta
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest {
    @After
    fun tearDown() = MainScreens.closeAll()

    /**
     * This is the header text expected for rows older than yesterday. 86,400,000 ms is one day, so
     * daysAgo 3 subtracts 259,200,000 ms. The Long literal keeps the product from overflowing Int.
     */
    private fun day(daysAgo: Int) =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis() - daysAgo * 86_400_000L))

    /**
     * Items of type 0 are day headers and show their time; every other item shows its display
     * name. A missing or other adapter gives an empty list, so the waitUntil checks keep polling
     * instead of failing.
     */
    private fun rows(page: VideoFragment): List<String> = when (val adapter = page.binding.rvVideo.adapter) {
        is VideoAdapter -> adapter.listVideo.map { if (it.type == 0) it.time else it.displayName }
        is ImageAdapter -> adapter.listImage.map { if (it.type == 0) it.time else it.displayName }
        else -> emptyList()
    }

    @Test
    fun listsLoadGroupedByDay() {
        val store = MainScreens.installMediaStore()
        store.addVideo("RecordScreen_old.mp4", daysAgo = 3)
        store.addVideo("RecordScreen_new.mp4")
        store.addVideo("RecordScreen_noon.mp4", daysAgo = 1)
        // The returned file is deleted at once, so the store still lists it but the disk no longer
        // has it.
        store.addVideo("RecordScreen_gone.mp4").delete()
        store.addImage("RecordScreen_shot.jpg", daysAgo = 1)
        // the device's primary storage: 8 GB, 4 GB free (Robolectric's defaults for it)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), "mounted")
                .setFsUuid(null).build()
        )
        MainScreens.grantStorage()
        val main = MainScreens.startMain()

        val videos = MainScreens.page(main, 0)
        // The wait lets loading finish before the exact list is compared.
        MainScreens.waitUntil("video rows") { rows(videos).isNotEmpty() }
        // a row whose file is gone from the disk is left out
        assertEquals(
            listOf("Today", "RecordScreen_new.mp4", "Yesterday", "RecordScreen_noon.mp4", day(3), "RecordScreen_old.mp4"),
            rows(videos)
        )
        // texts reads the bound views, so this checks that the rows were drawn and not only held
        // by the adapter.
        assertTrue(MainScreens.texts(videos.binding.rvVideo).containsAll(listOf("Today", "RecordScreen_new.mp4")))
        // The expected text comes from the primary volume added above.
        MainScreens.waitUntil("storage info") { videos.binding.viewAction.binding.tvNumberStorage.text.toString() == "4 GB/8 GB" }

        // A tap on the bottom navigation's image item switches the pager to page 1.
        MainScreens.home(main).binding.bnvMain.findViewById<View>(R.id.imageFragment).performClick()
        val images = MainScreens.page(main, 1)
        MainScreens.waitUntil("image rows") { rows(images).isNotEmpty() }
        assertEquals(listOf("Yesterday", "RecordScreen_shot.jpg"), rows(images))
    }

    @Test
    fun selectSeveralThenShareAndDelete() {
        val store = MainScreens.installMediaStore()
        store.addVideo("RecordScreen_a.mp4")
        store.addVideo("RecordScreen_b.mp4")
        store.addVideo("RecordScreen_c.mp4")
        MainScreens.grantStorage()
        val main = MainScreens.startMain()
        val videos = MainScreens.page(main, 0)
        // Three videos from today give one header plus three rows, which is 4.
        MainScreens.waitUntil("video rows") { rows(videos).size == 4 }
        val list = videos.binding.rvVideo

        // Position 0 is the header. A long click on the first video starts selection, and a plain
        // click on the next one adds it.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        MainScreens.settle()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        MainScreens.settle()
        val bar = videos.binding.layoutSelected
        assertEquals(View.VISIBLE, bar.clRoot.visibility)
        // Two selected out of three videos.
        assertEquals(" (2/3) ", bar.tvCount.text.toString())

        // The share may be wrapped in a chooser, so the inner EXTRA_INTENT is used when present
        // and the started intent otherwise.
        val chooser = MainScreens.lastStartedBy { bar.imShare.performClick() }!!
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: chooser
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // There is one stream URI for each selected video.
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)

        bar.imDelete.performClick()
        MainScreens.settle()
        // single fails if the delete tap opened no dialog or more than one.
        val dialog = videos.childFragmentManager.fragments.filterIsInstance<DialogDelete>().single()
        dialog.binding.tvDelete.performClick()
        MainScreens.settle()
        // the system's delete confirmation (MediaStore.createDeleteRequest), accepted by the user
        val request = shadowOf(main).lastIntentSenderRequest
        // The request code must be the one from the last intent-sender request, so that the result
        // reaches the waiting delete.
        shadowOf(main).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        // What remains is one header plus RecordScreen_c.mp4.
        MainScreens.waitUntil("rows removed") { rows(videos).size == 2 }
        assertEquals(listOf("Today", "RecordScreen_c.mp4"), rows(videos))
        // The selection bar hides once the deletion ends.
        assertEquals(View.GONE, bar.clRoot.visibility)
    }

    /** Opening a recording shows an interstitial first; the ads stand-in lets the screen go on. */
    @Test
    fun screenWaitingOnInterstitialGoesOn() {
        val store = MainScreens.installMediaStore()
        val video = store.addVideo("RecordScreen_a.mp4")
        // Width and height are registered for the file's path so the detail screen can read the
        // video's size.
        ShadowMediaMetadataRetriever.addMetadata(video.path, Meta.METADATA_KEY_VIDEO_WIDTH, "720")
        ShadowMediaMetadataRetriever.addMetadata(video.path, Meta.METADATA_KEY_VIDEO_HEIGHT, "1280")
        MainScreens.grantStorage()
        val main = MainScreens.startMain()
        // The app must not be premium for the interstitial path to be taken.
        assertFalse(App.isPremiums())
        val videos = MainScreens.page(main, 0)
        // Header plus one video gives 2 items.
        MainScreens.waitUntil("video rows") { (videos.binding.rvVideo.adapter?.itemCount ?: 0) == 2 }

        // Position 1 is the video row; position 0 is its day header.
        videos.binding.rvVideo.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        MainScreens.waitUntil("detail screen") { MainScreens.destination(main) == R.id.fragmentDetail }
        val detail = MainScreens.currentFragment(main) as FragmentDetail
        assertEquals(video.path, detail.fileData!!.path)
        assertEquals(View.VISIBLE, detail.binding.clVideo.visibility)
    }
}
