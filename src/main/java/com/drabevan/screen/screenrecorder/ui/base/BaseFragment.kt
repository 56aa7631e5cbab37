/*
 * A Hilt-injected fragment base that provides sharedPreferenceHelper and runs
 * LocaleUtils.applyLocale on its context as each fragment is created.
 */
package com.drabevan.screen.screenrecorder.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drabevan.screen.screenrecorder.data.local.SharedPreferenceHelper
import com.drabevan.screen.screenrecorder.utils.LocaleUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
abstract class BaseFragment : Hilt_BaseFragment() {

    @Inject
    lateinit var sharedPreferenceHelper: SharedPreferenceHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the locale is applied before any subclass onCreate code
        // that follows its super call.
        LocaleUtils.applyLocale(requireContext())
        super.onCreate(savedInstanceState)
    }
}
