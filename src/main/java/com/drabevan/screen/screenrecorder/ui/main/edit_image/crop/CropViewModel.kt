/*
 * Hilt-injected view model for the crop screen that only holds an EditImageRepository and adds no
 * state or methods beyond BaseViewModel.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image.crop

import com.drabevan.screen.screenrecorder.data.repository.EditImageRepository
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CropViewModel @Inject constructor(
    var editImageRepository: EditImageRepository
) :
    BaseViewModel() {
}
