/*
 * Starts the audio-and-video mix for the edit-video screen by running the repository's trimAudio
 * inside viewModelScope on the IO dispatcher. A result callback is handed to the same repository
 * separately through setResultMixAudioVsVideo.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.screen.screenrecorder.data.repository.EditVideoRepository
import com.drabevan.screen.screenrecorder.interface_.ResultMixAudioVsVideo
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class EditVideoViewModel @Inject constructor(private var editVideoRepository: EditVideoRepository):
    BaseViewModel() {
    val nextScreen = MutableLiveData<Boolean>()

    fun mixAudioVsVideo(
        context: Context,
        pathVideo: String,
        pathMusic: String,
    ) {
        Timber.e("hachung : mixAudioVsVideo")
        // The launch context adds an inline CoroutineExceptionHandler to Dispatchers.IO, so an
        // exception thrown by trimAudio is logged instead of crashing the app. The coroutine is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch(
            Dispatchers.IO + object : AbstractCoroutineContextElement(
                CoroutineExceptionHandler.Key
            ), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    Timber.e(exception)
                }
            }) {
            Timber.e("hachung :viewModelScope  mixAudioVsVideo")

            // The arguments go in the order music path, then video path, then false, which is the
            // reverse of this method's own parameter order.
            editVideoRepository.trimAudio(
                context,
                pathMusic,
                pathVideo,
                false
            )
        }
    }

    /**
     * Forwards the callback straight to the repository; this ViewModel keeps no reference to it.
     */
    fun setResultMixAudioVsVideo(resultMixAudioVsVideo: ResultMixAudioVsVideo){
        editVideoRepository.setResultMixAudioVsVideo(resultMixAudioVsVideo)
    }
}
