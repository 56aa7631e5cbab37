/*
 * Hilt-injectable view model for the trim screen that takes no dependencies and adds nothing to
 * BaseViewModel.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.trim

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TrimVideoViewModel @Inject constructor(

) : BaseViewModel() {
}
