/*
 * Asks the user to open system settings. It closes itself once they return with notifications
 * enabled, or on any return on systems older than Android 7.0. The type argument, read in
 * initView, decides which EventBus event onDismiss posts, so the home fragment or the service
 * action activity can request the screen-capture permission again. Instances must be created with
 * newInstance, because initView fails without the type argument.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogGoToSettingsBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import com.drabevan.screen.screenrecorder.ui.service_action.ServiceActionActivity
import com.drabevan.screen.screenrecorder.utils.Utils

import org.greenrobot.eventbus.EventBus

class GoToSettingsDialog : BaseBindingDialogFragment<DialogGoToSettingsBinding>() {
    private var type: String = ""
    /**
     * Registered as a field initializer, which meets the AndroidX rule that result launchers be
     * registered before the fragment is created.
     */
    private val settingsResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // NotificationManager.areNotificationsEnabled exists only from API 24, so earlier
            // versions skip the check and always dismiss.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (App.instance.notificationManager.areNotificationsEnabled()) {
                    dismiss()
                }
            } else {
                dismiss()
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.dialog_go_to_settings
    }

    override fun initView() {
        // Throws if the arguments bundle or its type entry is missing.
        type = requireArguments().getString(DIALOG_TYPE)!!

    }

    override fun eventClick() {
        binding.tvOpen.setOnClickListener {
            // When the host is ServiceActionActivity, the event is set before settings opens.
            if (activity is ServiceActionActivity) App.instance.appStringEvent.value =
                "ON_OPEN_SETTINGS"
            Utils.openSettings(context, settingsResultLauncher)
        }
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any other type posts nothing on dismissal.
        when (type) {
            TYPE_REQUEST_IN_HOME_FRAGMENT -> EventBus.getDefault()
                .post(EVENT_REQUEST_CAPTURE_SCREEN_PERMISSION_IN_HOME_FRAGMENT)

            TYPE_REQUEST_IN_SERVICE_ACTION_ACTIVITY -> EventBus.getDefault()
                .post(EVENT_REQUEST_CAPTURE_SCREEN_PERMISSION_IN_SERVICE_ACTION_ACTIVITY)
        }
    }

    companion object {
        const val TYPE_REQUEST_IN_HOME_FRAGMENT = "GoToSettingsDialog_TYPE_REQUEST_IN_HOME_FRAGMENT"
        const val EVENT_REQUEST_CAPTURE_SCREEN_PERMISSION_IN_HOME_FRAGMENT =
            "GoToSettingsDialog_EVENT_REQUEST_CAPTURE_SCREEN_PERMISSION_IN_HOME_FRAGMENT"
        const val TYPE_REQUEST_IN_SERVICE_ACTION_ACTIVITY =
            "GoToSettingsDialog_TYPE_REQUEST_IN_SERVICE_ACTION_ACTIVITY"
        const val EVENT_REQUEST_CAPTURE_SCREEN_PERMISSION_IN_SERVICE_ACTION_ACTIVITY =
            "GoToSettingsDialog_EVENT_REQUEST_CAPTURE_SCREEN_PERMISSION_IN_SERVICE_ACTION_ACTIVITY"
        private const val DIALOG_TYPE = "GoToSettingsDialog_DIALOG_TYPE"
        fun newInstance(type: String): GoToSettingsDialog {
            val dialogGoToSettings = GoToSettingsDialog()
            val bundle = Bundle()
            bundle.putString(DIALOG_TYPE, type)
            dialogGoToSettings.arguments = bundle
            return dialogGoToSettings
        }
    }
}
