/*
 * Hilt-injectable view model with no members; the crop screen keeps its shared state in
 * mainViewModel.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.crop

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CropVideoViewModel @Inject constructor() : BaseViewModel() {
}
