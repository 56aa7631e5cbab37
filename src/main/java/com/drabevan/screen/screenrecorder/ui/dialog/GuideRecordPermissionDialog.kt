/*
 * Explains the screen-record permission with either a first-time message or a second message
 * naming the app. It sizes its card to 85% of the shorter screen side. The boolean argument from
 * newInstance and whether OK was pressed decide what gets published. Pressing OK sends
 * OK_BUTTON_CLICKED to both the app string event and the main view model, and onDismiss then adds
 * nothing. Closing without OK counts as OK on the first showing; otherwise it reports
 * ON_RECORD_PERMISSION_DENIED and asks for the service action activity to finish.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogGuideRecordPermissionBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment

import kotlin.math.min

import timber.log.Timber

class GuideRecordPermissionDialog : BaseBindingDialogFragment<DialogGuideRecordPermissionBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_guide_record_permission
    }

    override fun initView() {
        setUpWidth()
        isFirstTime =
            arguments?.getBoolean(IS_FIRST_TIME, false) // if true -> first time, if false -> not first time
        Timber.e("devlog isFirstTime $isFirstTime")
        if (isFirstTime == true) {
            binding.tvContent.text = getString(R.string.guild_record_permission)
        } else {
            binding.tvContent.text =
                getString(R.string.guild_record_permission2, getString(R.string.app_name))
        }
    }

    /**
     * Re-measures because the screen dimensions can change with the configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpWidth()
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }

    /**
     * Set before dismiss so that onDismiss knows the close came from the OK button.
     */
    private var isBtnOkClicked = false

    /**
     * Stays null if the dialog has no arguments, which both initView and onDismiss treat like
     * false.
     */
    private var isFirstTime: Boolean? = null

    override fun eventClick() {
        binding.tvOk.setOnClickListener {
            isBtnOkClicked = true
            App.instance.appStringEvent.value = OK_BUTTON_CLICKED
            mainViewModel.mainActivityDialogEvent.value = OK_BUTTON_CLICKED
            // Skips dismiss when the fragment is not attached or not shown.
            if (isAdded && isVisible) {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isFirstTime == true && !isBtnOkClicked) {
            App.instance.appStringEvent.value = OK_BUTTON_CLICKED
            mainViewModel.mainActivityDialogEvent.value = OK_BUTTON_CLICKED
        } else if (!isBtnOkClicked) {
            App.instance.appStringEvent.value = "FINISH_SERVICE_ACTON_ACTIVITY"
            mainViewModel.mainActivityDialogEvent.value = ON_RECORD_PERMISSION_DENIED
        }
    }


    companion object {
        private const val IS_FIRST_TIME = "GuideRecordPermissionDialog_IS_FIRST_TIME"
        const val OK_BUTTON_CLICKED = "GuideRecordPermissionDialog_OK_BUTTON_CLICKED"
        const val ON_RECORD_PERMISSION_DENIED =
            "GuideRecordPermissionDialog_ON_RECORD_PERMISSION_DENIED"
        fun newInstance(isFirstTime: Boolean): GuideRecordPermissionDialog {
            val dialogGuideScreenPermission = GuideRecordPermissionDialog()
            val bundle = Bundle()
            bundle.putBoolean(IS_FIRST_TIME, isFirstTime)
            dialogGuideScreenPermission.arguments = bundle
            return dialogGuideScreenPermission
        }
    }

    private fun setUpWidth() {
        // The cast needs the background view's parent to be a FrameLayout; otherwise it throws.
        val layoutParams = binding.viewBackground.layoutParams as FrameLayout.LayoutParams
        val width =
            min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        // On a 1080 x 2340 screen the shorter side is 1080, giving 918 pixels in both portrait and
        // landscape.
        layoutParams.width = (width * 0.85).toInt()
        binding.viewBackground.layoutParams = layoutParams
    }
}
