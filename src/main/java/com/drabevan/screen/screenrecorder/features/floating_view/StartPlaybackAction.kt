/*
 * Callable that logs and then starts FloatingViewHelper.recorderPlayback; it does nothing beyond
 * logging when recorderPlayback is null.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import timber.log.Timber

internal class StartPlaybackAction : () -> Unit {

    companion object {
        val instance = StartPlaybackAction()
    }

    override fun invoke() {
        Timber.e("DEV recorderPlayback start+++")
        FloatingViewHelper.recorderPlayback?.start()
    }
}
