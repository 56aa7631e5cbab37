/*
 * Holds UI state as LiveData and LiveEvent fields, and runs loaders that fill the gallery,
 * sticker, color, ratio and storage data. Each loader launches on viewModelScope with
 * Dispatchers.IO, calls one repository method and posts the result. A CoroutineExceptionHandler
 * logs any failure through Timber, so the field keeps its old value. The recorded video and image
 * lists are grouped: a header entry whose time equals the today string comes before that day's
 * files. getNewVideoFromPath and getNewImageFromPath add a fresh file under that header on the
 * main thread, and the remove methods drop entries by path. These edits change the cached lists in
 * place, so the recorded list must already be loaded for an add to take effect.
 */
package com.drabevan.screen.screenrecorder.ui.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.LiveEvent
import com.drabevan.screen.screenrecorder.common.models.DeleteEvent
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.data.model.Brush
import com.drabevan.screen.screenrecorder.data.model.Color
import com.drabevan.screen.screenrecorder.data.model.Font
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.data.model.RatioCrop
import com.drabevan.screen.screenrecorder.data.model.Storage
import com.drabevan.screen.screenrecorder.data.repository.EditImageRepository
import com.drabevan.screen.screenrecorder.data.repository.GalleryRepository
import com.drabevan.screen.screenrecorder.data.repository.StickerRepository
import com.drabevan.screen.screenrecorder.data.repository.StorageRepository
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import com.drabevan.screen.screenrecorder.utils.FileUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Hilt builds this with four repositories. Gallery queries, saving and deletion go through
 * galleryRepository, colors and crop ratios through editImageRepository, and stickers and storage
 * info through the other two.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    var galleryRepository: GalleryRepository,
    var editImageRepository: EditImageRepository,
    var stickerRepository: StickerRepository,
    var storageRepository: StorageRepository
) : BaseViewModel() {

    /**
     * Only the list, storage, save-result and delete-result fields are written by methods in this
     * class; no method here reads or writes the rest.
     */
    var liveDataSelectVideo: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives the Boolean that galleryRepository.deleteFiles returns for a batch delete.
     */
    var liveDataDeleteFileDone: LiveEvent<Boolean> = LiveEvent()
    var myFileDelete: MutableLiveData<MyFile> = MutableLiveData()
    var showDialogDelete: LiveEvent<MessageEvent> = LiveEvent()
    var navigationEdit: LiveEvent<MessageEvent> = LiveEvent()
    var liveEventTextChange: LiveEvent<String> = LiveEvent()
    var changeTextSticker: MutableLiveData<MessageEvent> = MutableLiveData()
    var isShowCameraView: MutableLiveData<Boolean> = MutableLiveData()
    var showBrushFragment: MutableLiveData<Boolean> = MutableLiveData()
    var changeTextColor: LiveEvent<Color> = LiveEvent()
    var changeTextFont: LiveEvent<Font> = LiveEvent()
    var changeTextAlign: LiveEvent<Paint.Align> = LiveEvent()
    /**
     * Receives whatever String galleryRepository.saveImage returns for the saved bitmap.
     */
    var liveSaveImage: MutableLiveData<String> = MutableLiveData()
    val directionSelected: LiveEvent<String> = LiveEvent()
    var liveEventDelete: LiveEvent<DeleteEvent> = LiveEvent()
    val isRatedApp: LiveEvent<Unit> = LiveEvent()
    val countDownTimeSelected: LiveEvent<String> = LiveEvent()
    val addStickerVideo: LiveEvent<String> = LiveEvent()
    val liveEventDrawView: LiveEvent<Brush> = LiveEvent()
    val liveEventBackEditText: LiveEvent<Boolean> = LiveEvent()
    var liveDataListColor: MutableLiveData<List<Color>> = MutableLiveData()

    val mainActivityDialogEvent = LiveEvent<String>()
    val mainActivityCameraEvent = LiveEvent<Boolean>()
    val liveDataPathMusic = MutableLiveData<String>()
    /**
     * Flat list of gallery images with new additions at index 0; addItemImage and removeItemImage
     * edit this same instance.
     */
    var liveDataImage: MutableLiveData<MutableList<MyFile>> = MutableLiveData()
    var liveDataCropVideo: MutableLiveData<Rect> = MutableLiveData()
    /**
     * Grouped list in which a header entry, such as one whose time equals the today string, sits
     * before its files; addItemVideo inserts at index 1 so the new file lands directly under that
     * header.
     */
    var liveDataListVideoRecord: MutableLiveData<MutableList<MyFile>> = MutableLiveData()
    var liveDataListImageRecord: MutableLiveData<MutableList<MyFile>> = MutableLiveData()
    var liveEventTrimVideo: MutableLiveData<MessageEvent> = MutableLiveData()
    val backAfterSave: MutableLiveData<MessageEvent> = MutableLiveData()
    val navigationSettings: LiveEvent<Boolean> = LiveEvent()
    val typeCropVideo: MutableLiveData<List<String>> = MutableLiveData()
    val liveDataInfoStorage: MutableLiveData<Storage> = MutableLiveData()
    var clickViewOpenFragment: LiveEvent<EventOpen> = LiveEvent()
    var reloadUIHome: LiveEvent<Boolean> = LiveEvent()
    var liveEventBackClickBuy: LiveEvent<Boolean> = LiveEvent()
    val clickBackPressToPage: LiveEvent<String> = LiveEvent()
    val clickResultBackPressToHome: LiveEvent<Boolean> = LiveEvent()
    var liveDataStickerLocal: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Flat list of videos; addItemVideo prepends to it and removeItemVideo deletes from it by
     * path.
     */
    var liveDataVideo: MutableLiveData<MutableList<MyFile>> = MutableLiveData()
    var liveDataListRatioCrop: MutableLiveData<List<RatioCrop>> = MutableLiveData()

    fun getAllImage(context: Context) {
        // If the repository call throws, the handler logs it and no value is posted, so observers
        // keep the previous list. The loaders below follow the same pattern.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            // toMutableList gives a list that the add and remove methods can change in place.
            liveDataImage.postValue(
                galleryRepository.getAllImage(context).toMutableList()
            )
        }
    }

    fun getAllVideo(context: Context) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            liveDataVideo.postValue(
                galleryRepository.getAllVideo(context).toMutableList()
            )
        }
    }

    /**
     * Also serves as the fallback in getNewVideoFromPath, reloading the whole grouped list when a
     * single-file lookup finds nothing.
     */
    fun getVideoRecord(context: Context) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            liveDataListVideoRecord.postValue(
                galleryRepository.getListVideoRecord(context).toMutableList()
            )
        }

    }

    fun getImageRecord(context: Context) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            liveDataListImageRecord.postValue(
                galleryRepository.getListImageRecord(context).toMutableList()
            )
        }
    }

    fun getInfoItemStorage(context: Context) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            liveDataInfoStorage.postValue(
                storageRepository.getInfoItemStorage(context)
            )
        }

    }

    fun getListColor() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            liveDataListColor.postValue(
                editImageRepository.getListColor()
            )
        }

    }

    fun getListRatio() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            liveDataListRatioCrop.postValue(
                editImageRepository.getListRatio()
            )
        }

    }



    fun getListStickerLocal(context: Context) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            liveDataStickerLocal.postValue(
                stickerRepository.getListStickerLocal(context)
            )
        }

    }

    /**
     * Looks up one recorded video by path, name and size. It then either inserts the video into
     * the cached lists or, when the lookup returns null, reloads the whole recorded list.
     */
    fun getNewVideoFromPath(context: Context, path: String, fileName: String, width: Int, height: Int) {

        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            Timber.e("JRT path: $path /fileName: $fileName")
            val itemFile = galleryRepository.queryVideoFromPath(context, path, fileName,  width, height)
            Timber.e("samlee file: $itemFile")
            if (itemFile != null){
                // The insert runs on the main thread, and this coroutine suspends until
                // addItemVideo finishes.
                withContext(Dispatchers.Main) { addItemVideo(context, itemFile) }
            } else {
                // getVideoRecord starts its own coroutine, so this one ends without waiting for
                // the reload.
                getVideoRecord(context)
            }
        }

    }

    /**
     * Unlike the video version, a null lookup result is dropped with no reload.
     */
    fun getNewImageFromPath(context: Context, path: String, fileName: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            val file = galleryRepository.queryImageFromPath(context, path, fileName)
            if (file != null) withContext(Dispatchers.Main) { addItemImage(context, file) }
        }
    }

    // Inserts the file under the "today" header unless its path is already listed
    private fun addItemVideo(context: Context, itemFile: MyFile) {
        // This runs on the main thread when called from getNewVideoFromPath. It mutates the list
        // held by liveDataListVideoRecord in place and then posts that same instance.
        val itemList = liveDataListVideoRecord.value
        // This is null when the list was never loaded, which makes the check below fail and skips
        // the insert entirely.
        val condition = itemList?.any { it.path == itemFile.path }

        Timber.e("alexk condition $condition")
        if (itemList != null && condition == false) {
            // With [today header, a, b], the new file goes to index 1, giving [header, new, a, b].
            // With an empty list, or one starting with an older header, a today header is inserted
            // at 0 first, so [older, c] becomes [today, new, older, c].
            if (itemList.size > 0 && itemList[0].time == context.getString(R.string.today)) {
                itemList.add(1, itemFile)
            } else {
                itemList.add(0, MyFile(context.getString(R.string.today), 0))
                itemList.add(1, itemFile)
            }
            Timber.e("samlee : postValue")
            liveDataListVideoRecord.postValue(itemList)
            // The flat list is changed in place, with no post of its own.
            liveDataVideo.value?.add(0, itemFile)
        }
    }

    /**
     * Uses the same header logic as addItemVideo but with no duplicate-path check. liveDataImage
     * receives the file even when the recorded image list is null.
     */
    fun addItemImage(context: Context, itemFile: MyFile) {
        val itemList = liveDataListImageRecord.value
        if (itemList != null) {
            if (itemList.size > 0 && itemList[0].time == context.getString(R.string.today)) {
                itemList.add(1, itemFile)
            } else {
                itemList.add(0, MyFile(context.getString(R.string.today), 0))
                itemList.add(1, itemFile)
            }
            liveDataListImageRecord.postValue(itemList)
        }
        liveDataImage.value?.add(0, itemFile)
    }

    /**
     * For each file to drop, removes at most the first image with the same path. When nothing
     * matches, the list is unchanged but is still posted.
     */
    fun removeItemImage(listVideoDelete: List<MyFile>) {
        for (delete in listVideoDelete) {
            val listCurrent = liveDataImage.value
            listCurrent?.let {
                for (item in listCurrent) {
                    if (item.path == delete.path) {
                        // Removing from the list while the for-loop iterates it would throw
                        // ConcurrentModificationException on the next step, so the loop breaks
                        // right after the removal.
                        listCurrent.remove(item)
                        break
                    }
                }
                // Posts once per input entry, and postValue may merge these into a single
                // delivery. An empty input or a null list posts nothing.
                liveDataImage.postValue(listCurrent)
            }
        }
    }

    /**
     * Applies the same algorithm as removeItemImage to liveDataVideo.
     */
    fun removeItemVideo(listImageDelete: List<MyFile>) {
        for (delete in listImageDelete) {
            val listCurrent = liveDataVideo.value
            listCurrent?.let {
                for (item in listCurrent) {
                    if (item.path == delete.path) {
                        listCurrent.remove(item)
                        break
                    }
                }
                liveDataVideo.postValue(listCurrent)
            }
        }
    }

    fun saveImage(bitmap: Bitmap, context: Context) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            liveSaveImage.postValue(
                galleryRepository.saveImage(context, bitmap)
            )
        }

    }

    /**
     * The result of deleting the whole batch goes to liveDataDeleteFileDone; the cached lists are
     * not changed here.
     */
    fun deleteFile(context: Context, listDelete: List<MyFile>) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        }) {
            Timber.e("samlee 1: ")

            liveDataDeleteFileDone.postValue(
                galleryRepository.deleteFiles(context, listDelete)
            )
            Timber.e("samlee 2: ")
        }
    }

    /**
     * Deletes one file through FileUtils and publishes no result; a failure is only logged.
     */
    fun deleteFile(context: Context, uri: Uri, filePath: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e("alexk $exception")

        }) {
            FileUtils.deleteFile(context, uri, filePath)
        }
    }

}
