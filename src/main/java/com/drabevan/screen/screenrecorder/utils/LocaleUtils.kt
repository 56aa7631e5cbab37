package com.drabevan.screen.screenrecorder.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.ui.dialog.LanguageDialog
import java.util.Locale

object LocaleUtils {

    /** The chosen language; "auto" (or nothing stored) follows the system language. */
    private fun getLocale(code: String): Locale {
        if (code == LanguageDialog.DEFAULT_CODE || code.isEmpty()) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                Resources.getSystem().configuration.locale
            }
        }
        return Locale(code)
    }

    private fun savedCode(): String =
        App.instance.sharedPreferenceHelper.getStringWithDefault(
            LanguageDialog.SELECTED_LANGUAGE_CODE,
            LanguageDialog.DEFAULT_CODE
        )

    /** Puts the saved language on context's resources (and as the default locale). */
    fun applyLocale(context: Context) {
        val locale = getLocale(savedCode())
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Applies the saved language app-wide and recreates the activity so its texts follow, with its
     * dialogs closed first so that the recreated screen does not bring them back.
     */
    fun applyLocaleAndRestart(activity: Activity) {
        applyLocale(activity.applicationContext)
        applyLocale(activity)
        (activity as? FragmentActivity)?.supportFragmentManager?.let(::dismissDialogs)
        // posted after the dismissals, which commit on the main thread
        activity.window.decorView.post { activity.recreate() }
    }

    private fun dismissDialogs(manager: FragmentManager) {
        manager.fragments.forEach {
            (it as? DialogFragment)?.dismissAllowingStateLoss()
            dismissDialogs(it.childFragmentManager)
        }
    }
}
