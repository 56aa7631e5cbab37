/*
 * Loads the font list from EditImageRepository in a coroutine on the IO dispatcher and publishes
 * it through liveDataListFont. Any exception is only logged by the handler, so a failed load
 * leaves the LiveData unchanged and observers receive nothing.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image.text.font

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.screen.screenrecorder.data.model.Font
import com.drabevan.screen.screenrecorder.data.repository.EditImageRepository
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class FontViewModel @Inject constructor(
    private val editImageRepository: EditImageRepository
) : BaseViewModel() {
    var liveDataListFont = MutableLiveData<List<Font>>()

    fun getListFont(context: Context) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }) {
            // postValue is used because this runs off the main thread, where setting value
            // directly is not allowed.
            liveDataListFont.postValue(editImageRepository.getListFont(context))
        }
    }
}
