/*
 * Declares a Hilt-injected view model with no members beyond those inherited from BaseViewModel.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditViewModel@Inject constructor(): BaseViewModel() {
}
