/*
 * Empty Hilt view model that gives the base fragment a concrete ChoseFileViewModel type.
 */
package com.drabevan.screen.screenrecorder.ui.main.chose_file

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChoseFileViewModel @Inject constructor() : BaseViewModel() {
}
