/*
 * Runs sticker repository work off the main thread and hands results to the UI through LiveData.
 * The usual flow is loading the sticker list, downloading one sticker's archive, then unzipping
 * it. The listener passed to setResultDownload is shared with the repository, so it should be set
 * before a download or unzip starts.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.emoji.dowloadSticker

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.screen.screenrecorder.common.LiveEvent
import com.drabevan.screen.screenrecorder.data.model.sticker.Sticker
import com.drabevan.screen.screenrecorder.data.repository.StickerRepository
import com.drabevan.screen.screenrecorder.interface_.ResultDownloadSticker
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DownloadStickerViewModel @Inject constructor(
    private val stickerRepository: StickerRepository
) : BaseViewModel() {
    /**
     * Fires once for each finished unzip. It is posted from the IO thread, so observers get it on
     * the main thread.
     */
    var loadUnzip = LiveEvent<Unit>()
    /**
     * Holds the latest sticker list from the repository, replaced on each successful load.
     */
    var liveDataSticker = MutableLiveData<List<Sticker>>()

    fun getStickersCategoryByAPI(context: Context) {
        // On failure the error is only logged, so liveDataSticker keeps its previous value.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            liveDataSticker.postValue(stickerRepository.loadSticker(context))
        }
    }

    fun downloadSticker(context: Context, sticker: Sticker, file: File) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            stickerRepository.download(context, sticker, file)
        }
    }

    /**
     * If this is still null when an unzip fails, the error is dropped silently.
     */
    private var resultDownload: ResultDownloadSticker? = null

    /**
     * Stored here for unzip errors and also passed to the repository.
     */
    fun setResultDownload(resultDownload: ResultDownloadSticker){
        this.resultDownload = resultDownload
        stickerRepository.setResultDownload(resultDownload)
    }

    fun unzipSticker(zipFile: File, targetDirectory: File) {
        // A failed unzip is logged, its half-filled folder removed, and it is reported like a
        // failed download, on the main thread
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
            targetDirectory.deleteRecursively()
            viewModelScope.launch { resultDownload?.error() }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            loadUnzip.postValue(stickerRepository.unzipSticker(zipFile, targetDirectory))
        }
    }
}
