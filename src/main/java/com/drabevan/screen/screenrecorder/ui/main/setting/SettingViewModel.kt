/*
 * Declares an empty Hilt-injectable view model whose only behavior is inherited from
 * BaseViewModel.
 */
package com.drabevan.screen.screenrecorder.ui.main.setting

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingViewModel @Inject constructor() : BaseViewModel() {
}
