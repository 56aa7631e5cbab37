/*
 * Hilt-injectable view model with no members of its own; it adds nothing beyond what BaseViewModel
 * provides.
 */
package com.drabevan.screen.screenrecorder.ui.service_action

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class ServiceActionViewModel @Inject constructor() : BaseViewModel() {
}
