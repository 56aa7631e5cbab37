package com.drabevan.screen.screenrecorder.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob keeps a failing child coroutine from cancelling its siblings or the parent.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * The parent job of this ViewModel, cancelled when the ViewModel is cleared.
     */
    private val parentJob: CompletableJob = SupervisorJob()

    override fun onCleared() {
        // Cancel the parent job when the ViewModel is cleared, which in turn cancels all
        // its children coroutines.
        parentJob.cancel()
        super.onCleared()
    }
}
