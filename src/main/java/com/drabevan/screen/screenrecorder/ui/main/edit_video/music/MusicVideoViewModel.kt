/*
 * Loads music entries from the gallery repository off the main thread and publishes them through
 * LiveData; a caller starts a load with getMusic and observers receive the list later.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.music

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.drabevan.screen.screenrecorder.data.model.Music
import com.drabevan.screen.screenrecorder.data.repository.GalleryRepository
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class MusicVideoViewModel @Inject constructor(
    var galleryRepository: GalleryRepository
) : BaseViewModel() {
    /**
     * Holds the latest query result and starts empty until the first load succeeds.
     */
    var liveDataMusic: MutableLiveData<List<Music>> = MutableLiveData()

    fun getMusic(musicSelect: String) {
        // Runs on the IO dispatcher, and the handler logs any query exception, so a failed load
        // posts nothing and observers keep the previous list.
        viewModelScope.launch(
            Dispatchers.IO +
                    CoroutineExceptionHandler { _, exception -> Timber.e(exception) }
        ) {
            // postValue is used because this runs on a background thread.
            liveDataMusic.postValue(galleryRepository.queryMusic(musicSelect))
        }
    }
}
