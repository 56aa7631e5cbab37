/*
 * Empty Hilt-injectable view model that SoundSettingFragment binds to; all behavior comes from
 * BaseViewModel.
 */
package com.drabevan.screen.screenrecorder.ui.main.sound_setting

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SoundSettingViewModel  @Inject constructor(

) : BaseViewModel() {

}
