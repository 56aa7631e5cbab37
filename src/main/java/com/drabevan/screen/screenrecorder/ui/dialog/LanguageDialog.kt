/*
 * Shows a list of languages and, when one is picked, stores its code, reapplies the locale through
 * LocaleUtils and sends an ACTION_LANGUAGE_CHANGED intent to RecordService. initView creates the
 * adapter and attaches it to the list, initData marks the stored code as selected, and eventClick
 * installs the click listener. The adapter is a lateinit field assigned only in initView, so
 * initData and eventClick need initView to have run first with a non-null context, or the field
 * access throws.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.Language
import com.drabevan.screen.screenrecorder.databinding.DialogLanguageBinding
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.ui.adapter.LanguageAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import com.drabevan.screen.screenrecorder.utils.LocaleUtils
import com.drabevan.screen.screenrecorder.utils.ServiceUtils

class LanguageDialog : BaseBindingDialogFragment<DialogLanguageBinding>() {
    companion object {
        /**
         * Preference key under which the chosen Language.languageCode is stored and read back.
         */
        const val SELECTED_LANGUAGE_CODE = "SELECTED_LANGUAGE_POSITION"
        /**
         * Fallback returned by getStringWithDefault when no code has been stored yet.
         */
        const val DEFAULT_CODE = "auto"
    }

    private lateinit var adapter: LanguageAdapter

    override fun getLayoutId(): Int {
        return R.layout.dialog_language
    }

    override fun initData() {
        adapter.setSelectedLanguage(
            App.instance.sharedPreferenceHelper.getStringWithDefault(
                SELECTED_LANGUAGE_CODE,
                DEFAULT_CODE
            )
        )
    }

    override fun eventClick() {
        adapter.setOnItemClickListener { langague: Language, position: Int ->
            run {
                // The code is saved before the locale is applied, so it is already persisted when
                // the activity restarts.
                App.instance.sharedPreferenceHelper.storeString(
                    SELECTED_LANGUAGE_CODE,
                    langague.languageCode
                )
                activity?.also { activity ->
                    LocaleUtils.applyLocaleAndRestart(activity)

                    val intent = Intent(context, RecordService::class.java).apply {
                        action = "ACTION_LANGUAGE_CHANGED"
                    }
                    // From Android O the platform limits starting services from the background, so
                    // the intent goes through ServiceUtils there instead of a direct startService
                    // call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ServiceUtils.checkServiceRunning(activity, intent, true)
                    } else {
                        activity.startService(intent)
                    }
                }
            }
        }
    }

    override fun initView() {
        context?.also { context ->
            adapter = LanguageAdapter(context)
            binding.rvLanguage.adapter = adapter
        }
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }
}
