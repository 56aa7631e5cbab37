/*
 * Empty view model for the photo sticker screen, created by Hilt through its constructor.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.photo

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PhotoViewModel @Inject constructor() : BaseViewModel() {
}
