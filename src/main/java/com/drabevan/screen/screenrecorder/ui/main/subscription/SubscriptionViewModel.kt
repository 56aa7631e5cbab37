/*
 * Empty Hilt view model that gives SubscriptionFragment the view model class its base class asks
 * for.
 */
package com.drabevan.screen.screenrecorder.ui.main.subscription

import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SubscriptionViewModel @Inject constructor() : BaseViewModel() {

}
