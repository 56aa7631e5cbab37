/*
 * Declares an empty Hilt-injectable view model; all of its behavior comes from BaseViewModel.
 */
package com.drabevan.screen.screenrecorder.ui.main.home

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeViewModel  @Inject constructor(

): BaseViewModel() {
}
