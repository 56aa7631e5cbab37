/*
 * Reacts to PlaybackRecorder events for internal-sound recording. It keeps the capture flags and
 * the callback so it can start a follow-on recording when a file fills up.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.features.internal_sound.PlaybackRecorder
import com.drabevan.screen.screenrecorder.utils.FileUtils

import java.io.File

import timber.log.Timber

class InternalSoundRecordingListener(
    private val isRecordInternalSound: Boolean,
    private val isRecordMic: Boolean,
    private val isRegionRecording: Boolean,
    private val callback: PlaybackRecorder.Callback?
) : PlaybackRecorder.IPlaybackRecorder() {
    override fun onCreateGLError() {
        Timber.e("jdoe onCreateGLError")
    }

    /**
     * Rolls over to a new file. It quits the current recorder and scans the finished file into
     * media, using nextOutputFilePath or savedVideoFilePathCurrent when that path is empty. It
     * then restarts with the same flags, and callback must be non-null here.
     */
    override fun onMaxFileSizeReached() {
        FloatingViewHelper.recorderPlayback?.quit()
        val nextOutputFilePath = FloatingViewHelper.nextOutputFilePath
        FileUtils.scanFileMedia(
            App.instance,
            if (nextOutputFilePath.isEmpty()) App.savedVideoFilePathCurrent else nextOutputFilePath
        )
        FloatingViewHelper.recordWithInternalSound(
            isRecordInternalSound, isRecordMic, isRegionRecording, File(
                FloatingViewHelper.getNextOutputFilePathFun()
            ), callback!!
        )
    }
}
