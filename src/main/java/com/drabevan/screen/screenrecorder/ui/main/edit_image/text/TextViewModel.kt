/*
 * Empty Hilt-injected view model that supplies TextFragment's required view-model class.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image.text

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class TextViewModel @Inject constructor() : BaseViewModel()
