/*
 * Lists the sticker file paths of one directory off the main thread. getPathFromDir runs the
 * repository lookup on Dispatchers.IO in viewModelScope and posts the result to
 * liveDataListSticker. If the lookup fails, Timber logs the error and nothing is posted.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.emoji

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.screen.screenrecorder.data.repository.StickerRepository
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class EmojiViewModel @Inject constructor(private val stickerRepository: StickerRepository) : BaseViewModel(){
    var liveDataListSticker = MutableLiveData<List<String>>()
    fun getPathFromDir(dir : String){
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception -> Timber.e(exception) }){
            // Each call runs in its own coroutine, so overlapping calls post their results in the
            // order they finish.
            liveDataListSticker.postValue(stickerRepository.getPathFromDir(dir))
        }
    }

}
