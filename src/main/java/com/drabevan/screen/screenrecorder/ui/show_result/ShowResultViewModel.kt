/*
 * Runs file work for the result screen on the IO dispatcher in viewModelScope: deletes a saved
 * file, or looks up a just-saved photo or video through GalleryRepository and posts it to a
 * LiveEvent. A null lookup result and a thrown exception both post a MyFile built from the
 * caller's own path, name and duration.
 */
package com.drabevan.screen.screenrecorder.ui.show_result

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.drabevan.screen.screenrecorder.common.LiveEvent
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.data.repository.GalleryRepository
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import com.drabevan.screen.screenrecorder.utils.FileUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ShowResultViewModel @Inject constructor(
    private val galleryRepository: GalleryRepository
) : BaseViewModel() {

    /**
     * Videos and photos go to separate events, so observers of one are not triggered by the other.
     */
    val recordedVideo = LiveEvent<MyFile>()
    val capturedPhoto = LiveEvent<MyFile>()
    fun deleteFile(context: Context, uri: Uri, filePath: String) {
        // Deletion failures are only logged and nothing is posted, so the caller gets no result
        // either way.
        val handler = CoroutineExceptionHandler { _, exception ->
            Timber.e("devlog $exception")
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            FileUtils.deleteFile(context, uri, filePath)
        }
    }

    fun getSavedPhoto(context: Context, pathSaved: String, displayName: String) {
        val handler = CoroutineExceptionHandler { _, exception ->
            Timber.e("devlog $exception")
            // On an exception this posts the same fallback as the null case, so the screen can
            // still show the file from its path.
            val data = MyFile(pathSaved, displayName, "", "")
            capturedPhoto.postValue(data)
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            capturedPhoto.postValue(
                galleryRepository.getCapturedPhoto(
                    context, pathSaved, displayName
                ) ?: MyFile(pathSaved, displayName, "", "")
            )
        }
    }

    fun getSavedVideo(context: Context, pathSaved: String, displayName: String, duration: String) {
        val handler = CoroutineExceptionHandler { _, exception ->
            Timber.e("XYZ $exception")
            val data = MyFile(pathSaved, displayName, duration, "")
            recordedVideo.postValue(data)
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            recordedVideo.postValue(
                galleryRepository.getRecordedVideo(
                    context, pathSaved, duration, displayName
                ) ?: MyFile(pathSaved, displayName, duration, "")
            )
        }
    }


}
