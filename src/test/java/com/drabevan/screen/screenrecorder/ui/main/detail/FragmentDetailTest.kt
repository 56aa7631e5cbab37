package com.drabevan.screen.screenrecorder.ui.main.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.ui.adapter.ImageAdapter
import com.drabevan.screen.screenrecorder.ui.dialog.DialogActionVideo
import com.drabevan.screen.screenrecorder.ui.dialog.DialogDelete
import com.drabevan.screen.screenrecorder.ui.main.MainScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentDetailTest {
    @After
    fun tearDown() = MainScreens.closeAll()

    @Test
    fun detailShowsTheScreenshotAndItsMenuSharesAndDeletes() {
        val store = MainScreens.installMediaStore()
        val shot = store.addImage("RecordScreen_shot.jpg")
        MainScreens.grantStorage()
        val main = MainScreens.startMain()
        MainScreens.home(main).binding.bnvMain.findViewById<View>(R.id.imageFragment).performClick()
        val images = MainScreens.page(main, 1)
        // One image gives two rows, so the screenshot sits at position 1.
        MainScreens.waitUntil("image rows") { (images.binding.rvVideo.adapter?.itemCount ?: 0) == 2 }

        images.binding.rvVideo.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        MainScreens.waitUntil("detail screen") { MainScreens.destination(main) == R.id.fragmentDetail }
        val detail = MainScreens.currentFragment(main) as FragmentDetail
        assertEquals(shot.path, detail.fileData!!.path)
        // An image fills the photo view and hides the video controls.
        assertEquals(View.VISIBLE, detail.binding.photoView.visibility)
        assertEquals(View.GONE, detail.binding.clVideo.visibility)
        assertEquals("RecordScreen_shot.jpg", detail.binding.tvTitle.text.toString())

        fun menu(): DialogActionVideo {
            detail.binding.imMenu.performClick()
            MainScreens.settle()
            return detail.childFragmentManager.fragments.filterIsInstance<DialogActionVideo>().single()
        }
        // lastStartedBy drops anything started earlier, so the intent read here is the one the
        // share entry started.
        val share = MainScreens.lastStartedBy { menu().binding.tvShare.performClick() }!!
        val sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/*", sent.type)

        // Lets 600 ms of looper time pass before the menu is opened a second time.
        MainScreens.settle(600)
        menu().binding.tvDelete.performClick()
        MainScreens.settle()
        detail.childFragmentManager.fragments.filterIsInstance<DialogDelete>().single().binding.tvDelete.performClick()
        MainScreens.settle()
        // the system's delete confirmation, accepted by the user
        shadowOf(main).callOnActivityResult(shadowOf(main).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        MainScreens.waitUntil("back on the list") { MainScreens.destination(main) == R.id.homeFragment }
        // The images page is looked up again after the navigation back to home.
        MainScreens.waitUntil("row removed") {
            (MainScreens.page(main, 1).binding.rvVideo.adapter as ImageAdapter).listImage.none { it.path == shot.path }
        }
    }
}
