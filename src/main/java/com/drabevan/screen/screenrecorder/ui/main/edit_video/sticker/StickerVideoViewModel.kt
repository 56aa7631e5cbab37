/*
 * Empty Hilt view model that gives StickerVideoFragment the view model type its base class
 * requires.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class StickerVideoViewModel @Inject constructor() : BaseViewModel()
