/*
 * Launches MainActivity through MainScreens with a chosen set of permissions. It finds the
 * DialogBottomRequestPermission fragment by its class's simple name as the tag and reads each
 * step's state from the drawable resource of that step's icon. One test dismisses the first sheet
 * and then asks for the camera from the video page. The other asks for media and backs out of the
 * app. tearDown closes everything MainScreens opened.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.MainScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings

/** The permission sheet MainActivity opens (DialogBottomRequestPermission): storage and camera steps. */
@RunWith(RobolectricTestRunner::class)
class PermissionSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        MainScreens.closeAll()
    }

    /**
     * Grants the permissions before launch, so the activity sees them from its first frame.
     */
    private fun start(vararg granted: String): MainActivity {
        MainScreens.installMediaStore()
        shadowOf(app).grantPermissions(*granted)
        controller = MainScreens.launch(MainActivity::class.java)
        return controller.get()
    }

    private fun sheet(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag(DialogBottomRequestPermission::class.java.simpleName) as DialogBottomRequestPermission

    /**
     * Returns the drawable resource id the icon was created from, e.g. ic_tick for a step already
     * done.
     */
    private fun step(sheet: DialogBottomRequestPermission, icon: Int) =
        shadowOf((sheet.binding.root.findViewById<ImageView>(icon)).drawable).createdFromResId

    @Test
    fun cameraStepGrantedFromTheVideoPageOpensTheCameraView() {
        ShadowSettings.setCanDrawOverlays(true)
        val main = start(*MainScreens.storagePermissions)
        // the first sheet, from Home: storage already done, the camera still to ask
        val first = sheet(main)
        // Ids are as the layout has them: imAccessibility shows the storage step and im_permission
        // the camera step.
        assertEquals(R.drawable.ic_tick, step(first, R.id.imAccessibility))
        assertEquals(R.drawable.ic_accessibility, step(first, R.id.im_permission))
        first.requireDialog().onBackPressed()
        // With storage granted, backing out of the sheet dismisses it but keeps the activity
        // running.
        MainScreens.settle(1600)
        assertFalse(first.isAdded)
        assertFalse(main.isFinishing)

        // the camera toggle of the video page asks through the sheet, which then opens the camera view
        Thread.sleep(1500) // past MainActivity's debounce of the sheet, which runs on the real clock
        // Page 0 is the video page, and imVideo is its camera toggle.
        MainScreens.page(main, 0).binding.viewAction.binding.imVideo.performClick()
        MainScreens.settle()
        val sheet = sheet(main)
        assertTrue(sheet.isAdded)
        sheet.binding.root.findViewById<View>(R.id.btnRequestCameraVideo).performClick()
        MainScreens.settle()
        val request = shadowOf(main).lastRequestedPermission
        // The camera button asks for CAMERA alone.
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        val shadowApp = shadowOf(app)
        // Drains the services started so far, so the list taken below holds only what the grant
        // triggers.
        while (shadowApp.nextStartedService != null) continue
        // Pauses before granting and resumes after, as when a system permission dialog covers the
        // activity. The result is then delivered by calling onRequestPermissionsResult directly.
        controller.pause()
        shadowApp.grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        controller.resume()
        MainScreens.settle()
        assertFalse(sheet.isAdded)
        val started = generateSequence { shadowApp.nextStartedService }.toList()
        // The grant should start RecordService with ACTION_SHOW_CAMERA_VIEW.
        assertTrue(started.any { it.component?.className == RecordService::class.java.name && it.action == "ACTION_SHOW_CAMERA_VIEW" })
    }

    @Test
    fun firstSheetWithoutStorageAsksForMediaAndBackLeavesTheApp() {
        val main = start()
        val sheet = sheet(main)
        assertEquals(R.drawable.ic_accessibility, step(sheet, R.id.imAccessibility))
        // The storage button asks for the media permissions, READ_MEDIA_VIDEO among them.
        sheet.binding.root.findViewById<View>(R.id.btnRequestStorage).performClick()
        MainScreens.settle()
        assertTrue(Manifest.permission.READ_MEDIA_VIDEO in shadowOf(main).lastRequestedPermission.requestedPermissions)

        // Without storage, backing out of the sheet finishes the activity.
        sheet.requireDialog().onBackPressed()
        MainScreens.settle()
        assertTrue(main.isFinishing)
    }
}
