/*
 * Starts a region recording from the crop chosen in the region overlay, using the same permission,
 * capture-intent and Android-version checks as the toolbar record button.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.os.Build

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.utils.Utils

class RegionRecordingListener : RegionRecordingFloatingView.IRegionRecording {
    override fun onRecordClicked(
        leftCropped: Float,
        topCropped: Float,
        rightCropped: Float,
        bottomCropped: Float
    ) {
        // The crop edges and the region flag are stored before any early return, so they stay set
        // when recording begins later; startRecordCoroutine reads isRegionRecording to choose the
        // PlaybackRecorder path.
        FloatingViewHelper.mTopCropped = topCropped
        FloatingViewHelper.mBottomCropped = bottomCropped
        FloatingViewHelper.mLeftCropped = leftCropped
        FloatingViewHelper.mRightCropped = rightCropped
        FloatingViewHelper.isRegionRecording = true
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
        } else {
            FloatingViewHelper.startRecord()
        }
    }
}
