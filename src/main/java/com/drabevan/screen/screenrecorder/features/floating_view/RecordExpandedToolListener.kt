/*
 * Connects the expanded recording toolbar to FloatingViewHelper. Pause, resume, stop, home,
 * settings and tools map straight to helper calls, and the state queries read the helper's pause
 * flag and the app's recording flag.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.os.Build

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.utils.Utils

class RecordExpandedToolListener : RecordExpandedFloatingView.ICustomRecordToolView {
    override fun onPauseClicked() = FloatingViewHelper.pauseRecord()

    override fun onResumeClicked() = FloatingViewHelper.resumeRecord()

    override fun onStopClicked() = FloatingViewHelper.stopRecord()

    override fun isRecordPause(): Boolean = FloatingViewHelper.isRecordPause

    override fun isRecording(): Boolean = App.instance.isRecordingValue

    override fun onHomeClicked() = FloatingViewHelper.clickActionFloating("ACTION_HOME", Constant.ACTION_HOME)

    override fun onSettingsClicked() = FloatingViewHelper.clickActionFloating("ACTION_SETTINGS", Constant.ACTION_SETTINGS)

    override fun onToolSettingsClicked() = FloatingViewHelper.startServiceActionActivity(action = "ACTION_TOOLS")

    /**
     * The checks run in order. Missing microphone permission sends a permission request, and a
     * missing screen-capture intent sends ACTION_RECORD to the activity. On Android 14 and later
     * the activity is used even when an intent exists, so only older versions with both start
     * recording directly.
     */
    override fun onRecordClicked() {
        if (!Utils.checkPermissionMicro(App.instance)) {
            FloatingViewHelper.startServiceActionActivity(action = "ACTION_REQUEST_MICRO_RECORD")
            return
        }
        if (App.instance.recordScreenIntent == null) {
            FloatingViewHelper.startServiceActionActivity(action = "ACTION_RECORD")
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            FloatingViewHelper.startServiceActionActivity(action = "ACTION_RECORD")
        } else FloatingViewHelper.startRecord()
    }
}
