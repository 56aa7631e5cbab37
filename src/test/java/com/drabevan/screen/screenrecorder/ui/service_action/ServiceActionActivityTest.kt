/*
 * Starts ServiceActionActivity with ACTION_TOOLS and checks its tools panel. Each settings button
 * replaces the panel with its dialog, the region button sends an intent to RecordService, and
 * sound settings are refused while recording. setUp takes the app from prepareRecorder and clears
 * static shown-flags. openTools builds and sets up the activity and then idles. click finds the
 * one added ToolsSettingDialog, clicks a view inside it and idles again, so the effects are
 * visible to the assertions that follow.
 */
package com.drabevan.screen.screenrecorder.ui.service_action

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.service.idle
import com.drabevan.screen.screenrecorder.service.prepareRecorder
import com.drabevan.screen.screenrecorder.ui.dialog.DirectionRecordDialog
import com.drabevan.screen.screenrecorder.ui.dialog.RecordTimeRemainingDialog
import com.drabevan.screen.screenrecorder.ui.dialog.SoundSettingBottomSheet
import com.drabevan.screen.screenrecorder.ui.dialog.TimedRecordingBottomSheet
import com.drabevan.screen.screenrecorder.ui.dialog.ToolsSettingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServiceActionActivityTest {
    private lateinit var app: App

    @Before
    fun setUp() {
        app = prepareRecorder()
        // shown-flags of the dialogs outlive a test
        ToolsSettingDialog.setShowing(false)
        DirectionRecordDialog.isShowing = false
        RecordTimeRemainingDialog.isShowing = false
    }

    /** The tools button of the notification or the floating panel. */
    private fun openTools(): ActivityController<ServiceActionActivity> {
        // setup drives the activity through create, start and resume. idle then runs the posted
        // work so the tools dialog is added.
        val controller = Robolectric.buildActivity(
            ServiceActionActivity::class.java, Intent(app, ServiceActionActivity::class.java).setAction("ACTION_TOOLS")
        ).setup()
        idle()
        return controller
    }

    private fun ServiceActionActivity.tools() =
        supportFragmentManager.fragments.filterIsInstance<ToolsSettingDialog>().single { it.isAdded }

    private fun ServiceActionActivity.click(id: Int) {
        tools().requireView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun toolsPanel_opensTheSettingDialogs() {
        // Each button gets a fresh activity that is destroyed at the end of its turn, so one
        // dialog cannot affect the next.
        for ((button, dialog) in listOf(
            R.id.view_click_sound_settings to SoundSettingBottomSheet::class.java,
            R.id.view_click_direction to DirectionRecordDialog::class.java,
            R.id.tv_timed_recording to TimedRecordingBottomSheet::class.java
        )) {
            val controller = openTools()
            val activity = controller.get()
            activity.click(button)
            val opened = activity.supportFragmentManager.fragments.filterIsInstance(dialog).single()
            assertTrue(dialog.simpleName, opened.isAdded && !activity.isFinishing)
            // While a setting dialog is open, the tools panel is no longer added.
            assertTrue(activity.supportFragmentManager.fragments.none { it is ToolsSettingDialog && it.isAdded })
            // closing the setting brings the tools panel back
            (opened as DialogFragment).dismiss()
            idle()
            // For TimedRecordingBottomSheet the panel's return is not asserted.
            if (dialog != TimedRecordingBottomSheet::class.java) assertTrue(activity.tools().isAdded)
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun toolsPanel_regionButtonShowsTheRegionOverlay() {
        openTools().get().click(R.id.tv_region_recording)
        // nextStartedService takes the next queued service intent from the app.
        val sent = shadowOf(app).nextStartedService
        assertEquals(RecordService::class.java.name, sent.component!!.className)
        assertEquals(RecordService.ACTION_SHOW_REGION_RECORDING_FLOATING_VIEW, sent.action)
    }

    @Test
    fun toolsPanel_refusesSoundSettingsWhileRecording() {
        val activity = openTools().get()
        // Recording is switched on after the panel opens, so the refusal is decided at the moment
        // of the click.
        app.isRecordingValue = true
        activity.click(R.id.view_click_sound_settings)
        assertEquals(app.getString(R.string.you_can_only_edit_it_while_not_recording), ShadowToast.getTextOfLatestToast())
        // The refusal shows a toast, finishes the activity and opens no sound sheet.
        assertTrue(activity.isFinishing)
        assertFalse(activity.supportFragmentManager.fragments.any { it is SoundSettingBottomSheet })
    }
}
