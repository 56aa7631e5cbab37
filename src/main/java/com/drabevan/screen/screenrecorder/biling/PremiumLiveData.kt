package com.drabevan.screen.screenrecorder.biling

import androidx.lifecycle.MutableLiveData

/**
 * The app-wide premium flag; BillingManager writes it and reads it back in isPremium().
 */
class PremiumLiveData private constructor() : MutableLiveData<Boolean>() {
    companion object {
        private val instance = PremiumLiveData()

        fun get(): PremiumLiveData = instance
    }
}
