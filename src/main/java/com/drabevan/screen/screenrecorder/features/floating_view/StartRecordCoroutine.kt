/*
 * Begins a recording in one of two ways and then runs the shared start-up steps. On Android Q and
 * later, or for region recording, it drops the MediaRecorder and records through PlaybackRecorder,
 * taking the audio flags from savedVolumeType; otherwise it calls initRecorder and then
 * shareScreen. Both paths then run the deferred block, which updates the timer view, registers the
 * projection callback and marks recording as started.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.os.Build

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.features.internal_sound.PlaybackRecorder
import com.drabevan.screen.screenrecorder.utils.safeDelayApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

internal suspend fun startRecordCoroutine() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || FloatingViewHelper.isRegionRecording) {
        FloatingViewHelper.mMediaRecorder = null
        val callback = object : PlaybackRecorder.Callback {
            override fun onStart() {
            }

            override fun onRecording(presentationTimeUs: Long) {}
            override fun onStop(error: Throwable?) {
                Timber.e("DEV onStop+++")
            }

            override fun onNeedStop() {
                Timber.e("DEV onNeedStop")
                // A stop request from the recorder is handed to the Main dispatcher rather than
                // run inside the callback.
                CoroutineScope(Dispatchers.Main).launch {
                    FloatingViewHelper.stopRecord()
                }
            }
        }
        // Unknown or unset volume types fall to else, which passes neither audio flag and leaves
        // both at their defaults.
        when (FloatingViewHelper.savedVolumeType) {
            "TYPE_INTERNAL_SOUND_AND_MIC" -> FloatingViewHelper.recordWithInternalSound(
                true,
                true,
                FloatingViewHelper.isRegionRecording,
                callback = callback
            )

            "TYPE_MIC" -> FloatingViewHelper.recordWithInternalSound(
                isRecordMic = true,
                isRegionRecording = FloatingViewHelper.isRegionRecording,
                callback = callback
            )
            "TYPE_INTERNAL_SOUND" -> FloatingViewHelper.recordWithInternalSound(
                isRecordInternalSound = true,
                isRegionRecording = FloatingViewHelper.isRegionRecording,
                callback = callback
            )

            else -> FloatingViewHelper.recordWithInternalSound(
                isRegionRecording = FloatingViewHelper.isRegionRecording,
                callback = callback
            )
        }
    } else {
        FloatingViewHelper.initRecorder()
        FloatingViewHelper.shareScreen()
    }
    safeDelayApp(75) {
        FloatingViewHelper.updateTimerAndExpandedFloatingView()
        val mediaProjection = App.instance.mMediaProjection

        // A null handler makes MediaProjection deliver callbacks on the calling thread's looper;
        // when there is no projection, no callback is registered.
        mediaProjection?.registerCallback(FloatingViewHelper.mediaProjectionCallback, null)
        App.instance.isRecordStarted = true
        FloatingViewHelper.supportRecordView?.showView()
    }
}
