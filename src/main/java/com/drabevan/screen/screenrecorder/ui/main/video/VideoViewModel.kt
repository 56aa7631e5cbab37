/*
 * Hilt-injected view model that exposes a gallery repository and two empty LiveData holders, one
 * for a MyFile and one Boolean. Nothing in this file sets or reads them.
 */
package com.drabevan.screen.screenrecorder.ui.main.video

import androidx.lifecycle.MutableLiveData
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.data.repository.GalleryRepository
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoViewModel
@Inject constructor(
    var galleryRepository: GalleryRepository,
) : BaseViewModel() {

    val dataDetail = MutableLiveData<MyFile>()
    val nextScreen = MutableLiveData<Boolean>()
}
