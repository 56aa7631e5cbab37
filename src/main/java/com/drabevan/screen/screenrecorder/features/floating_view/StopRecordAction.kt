/*
 * Callable that stops the recording through FloatingViewHelper.stopRecord, via one shared
 * instance.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

internal class StopRecordAction : () -> Unit {

    companion object {
        val instance = StopRecordAction()
    }

    override fun invoke() = FloatingViewHelper.stopRecord()
}
