/*
 * Exercises MainActivity from launch. Without media access it shows DialogAccessPermission and
 * loads nothing. The lists in its view model fill only after access is granted, either in the
 * system prompt or, after a refusal, on return from the app's settings page. The bottom navigation
 * maps each item to a page of the home pager. While the image editor is open, a settings action
 * from the floating panel and a file-open event on EventBus both wait for DialogConfirm before
 * leaving it.
 */
package com.drabevan.screen.screenrecorder.ui.main

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import com.drabevan.screen.screenrecorder.ui.dialog.DialogAccessPermission
import com.drabevan.screen.screenrecorder.ui.dialog.DialogConfirm
import com.drabevan.screen.screenrecorder.ui.main.detail.FragmentDetail
import com.drabevan.screen.screenrecorder.ui.main.setting.SettingFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = MainScreens.closeAll()

    /**
     * Day entries (type 0) are named by their time, here "Today", and files by display name. A
     * null list maps to null, so a list not yet loaded can still be compared.
     */
    private fun names(list: List<MyFile>?) = list?.map { if (it.type == 0) it.time else it.displayName }

    @Test
    fun grantingAccessLoadsTheLists() {
        val store = MainScreens.installMediaStore()
        store.addVideo("RecordScreen_a.mp4")
        store.addImage("RecordScreen_b.jpg")
        // Storage is not granted before start, so the activity shows its permission dialog instead
        // of loading.
        val main = MainScreens.startMain()
        val viewModel = main.viewModel!!
        // Nothing is loaded while access is missing.
        assertNull(viewModel.liveDataListVideoRecord.value)

        val dialog = main.supportFragmentManager.fragments.filterIsInstance<DialogAccessPermission>().single()
        dialog.binding.tvAllow.performClick()
        MainScreens.settle()
        // The Allow button makes the activity request runtime permissions. The shadow records that
        // request, which carries READ_MEDIA_VIDEO among others.
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(Manifest.permission.READ_MEDIA_VIDEO in request.requestedPermissions)

        // Granted in the shadow as well, so the app's own permission state agrees with the result
        // array delivered below.
        MainScreens.grantStorage()
        // Robolectric does not answer the recorded request by itself, so the test calls the
        // callback with the same code and permissions, all granted.
        main.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        MainScreens.waitUntil("the lists") {
            viewModel.liveDataListVideoRecord.value != null && viewModel.liveDataListImageRecord.value != null
        }
        // Both files were added zero days ago, so each list is one day entry, "Today", followed by
        // its file.
        assertEquals(listOf("Today", "RecordScreen_a.mp4"), names(viewModel.liveDataListVideoRecord.value))
        assertEquals(listOf("Today", "RecordScreen_b.jpg"), names(viewModel.liveDataListImageRecord.value))
        // The full media lists arrive separately from the grouped ones, so they get their own
        // wait.
        MainScreens.waitUntil("all media") { viewModel.liveDataVideo.value != null && viewModel.liveDataImage.value != null }
        // The permission dialog is removed once access is granted.
        assertFalse(dialog.isAdded)
    }

    /** Refused with "don't ask again": only the app settings are left; access granted there loads the lists. */
    @Test
    fun refusedAccessLeadsToTheAppSettings() {
        MainScreens.installMediaStore().addVideo("RecordScreen_a.mp4")
        val main = MainScreens.startMain()
        main.supportFragmentManager.fragments.filterIsInstance<DialogAccessPermission>().single().binding.tvAllow.performClick()
        MainScreens.settle()
        val request = shadowOf(main).lastRequestedPermission
        // Every permission denied, which makes the activity show an AlertDialog saying access is
        // required.
        main.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        MainScreens.settle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.permissions_is_required), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button starts the app's details page in the system settings for a result.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        MainScreens.settle()
        // Drains the started activities up to the settings one. generateSequence stops at the
        // first null, and first() throws if none matches.
        val settings = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        // Still nothing loaded while the user is on the settings page.
        assertNull(main.viewModel!!.liveDataListVideoRecord.value)

        MainScreens.grantStorage()
        // The settings page returns RESULT_CANCELED, so the lists loading afterwards follows from
        // access now being granted, not from the result code.
        shadowOf(main).callOnActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null)
        MainScreens.waitUntil("the lists") { main.viewModel!!.liveDataListVideoRecord.value != null }
        assertEquals(listOf("Today", "RecordScreen_a.mp4"), names(main.viewModel!!.liveDataListVideoRecord.value))
    }

    @Test
    fun bottomNavigationSwitchesTabs() {
        MainScreens.installMediaStore()
        MainScreens.grantStorage()
        val main = MainScreens.startMain()
        val home = MainScreens.home(main)
        // Item to expected pager position: images 1, edit 2, settings 3, videos 0. Videos comes
        // last, so the loop also checks moving back from another tab.
        for ((item, page) in listOf(R.id.imageFragment to 1, R.id.editFragment to 2, R.id.settingFragment to 3, R.id.videoFragment to 0)) {
            home.binding.bnvMain.findViewById<View>(item).performClick()
            MainScreens.settle()
            assertEquals(page, home.binding.viewPager.currentItem)
            assertEquals(item, home.binding.bnvMain.selectedItemId)
        }
        // The pager tags its page fragments "f" plus the page position, the same tag
        // MainScreens.page looks up; settings sits at 3.
        assertTrue(home.childFragmentManager.findFragmentByTag("f3") is SettingFragment)
    }

    /** The floating panel's settings button while the image editor is open. */
    @Test
    fun settingsOpenedFromOutsideAsksBeforeLeavingTheEditor() {
        val store = MainScreens.installMediaStore()
        MainScreens.grantStorage()
        val image = store.addImage("RecordScreen_edit.jpg")
        // FILE_PATH_EDIT with IS_VIDEO false opens the activity straight on the image editor.
        val main = MainScreens.startMain(
            Intent(app, MainActivity::class.java).putExtra("FILE_PATH_EDIT", image.path).putExtra("IS_VIDEO", false)
        )
        MainScreens.waitUntil("the image editor") { MainScreens.destination(main) == R.id.editImageFragment }

        FloatingViewHelper.clickActionFloating("ACTION_SETTINGS", 16)
        MainScreens.settle()
        val editor = MainScreens.currentFragment(main)!!
        // The confirm dialog lives in the editor's child fragment manager, and the destination
        // stays on the editor until it is answered.
        val confirm = editor.childFragmentManager.fragments.filterIsInstance<DialogConfirm>().single()
        assertEquals(main.getString(R.string.edit_image_back_to_settings), confirm.binding.tvContentDialog.text.toString())
        assertEquals(R.id.editImageFragment, MainScreens.destination(main))

        // tvDelete is the dialog's confirming button. After it the app returns to home with the
        // settings page, pager position 3, selected.
        confirm.binding.tvDelete.performClick()
        MainScreens.waitUntil("settings tab") {
            MainScreens.destination(main) == R.id.homeFragment && MainScreens.home(main).binding.viewPager.currentItem == 3
        }
    }

    /** A screenshot opened from the result popup (ShowResultActivity posts EventOpen 11) while the image editor is open. */
    @Test
    fun fileOpenedFromOutsideAsksBeforeLeavingTheEditor() {
        val store = MainScreens.installMediaStore()
        MainScreens.grantStorage()
        val image = store.addImage("RecordScreen_edit.jpg")
        val shot = store.addImage("RecordScreen_new.jpg")
        val main = MainScreens.startMain(
            Intent(app, MainActivity::class.java).putExtra("FILE_PATH_EDIT", image.path).putExtra("IS_VIDEO", false)
        )
        MainScreens.waitUntil("the image editor") { MainScreens.destination(main) == R.id.editImageFragment }

        // The editor answers this event with DialogConfirm instead of leaving at once.
        EventBus.getDefault().post(EventOpen(11, MyFile(shot.path, shot.name, "", ""), false))
        MainScreens.settle()
        val confirm = MainScreens.currentFragment(main)!!.childFragmentManager.fragments.filterIsInstance<DialogConfirm>().single()
        confirm.binding.tvDelete.performClick()
        MainScreens.waitUntil("detail screen") { MainScreens.destination(main) == R.id.fragmentDetail }
        // The detail screen holds the file carried by the event, not the one being edited.
        assertEquals(shot.path, (MainScreens.currentFragment(main) as FragmentDetail).fileData!!.path)
    }
}
