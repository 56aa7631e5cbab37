/*
 * Builds the list of onboarding pages from drawables: step1, step2, an optional second step2 page
 * flagged true, and then step3. The flagged page is added only when isShowAds is true and
 * App.isPremiums() returns false, so the list has three or four entries.
 */
package com.drabevan.screen.screenrecorder.data.repository

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.OnboardModel

import javax.inject.Inject

class OnboardRepository @Inject constructor() {
    fun getDataOnboardLocal(isShowAds: Boolean): List<OnboardModel> {
        return arrayListOf<OnboardModel>().apply {
            add(OnboardModel(R.drawable.onboard_step1, false))
            add(OnboardModel(R.drawable.onboard_step2, false))
            if (isShowAds && !App.isPremiums()) {
                add(OnboardModel(R.drawable.onboard_step2, true))
            }
            add(OnboardModel(R.drawable.onboard_step3, false))
        }
    }
}
