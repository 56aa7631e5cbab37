/*
 * Shows a finished recording or capture as a full-screen dialog. It has a Glide-loaded preview, a
 * play overlay for videos, a native ad slot, and close, delete, share, edit and preview buttons.
 * It talks to the rest of the app only through the shared App.instance.appStringEvent: button taps
 * write action strings into it, and an incoming ON_CAPTURE_DONE string dismisses the dialog.
 * Create it with newInstance, because initView reads the path and video flag from the arguments
 * stored there. Lifecycle callbacks keep the static needReshowDialog flag current.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.renmerel.trueads.common.Common
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogCompletedRecordBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import com.drabevan.screen.screenrecorder.utils.safeDelayApp
import com.drabevan.screen.screenrecorder.utils.show
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import timber.log.Timber

class CompletedRecordDialog : BaseBindingDialogFragment<DialogCompletedRecordBinding>() {
    private var path = ""
    private var isVideo = true
    /**
     * Set in onPause and cleared in onResume; the delayed check in onResume reads it to tell
     * whether the dialog was paused again during the delay.
     */
    private var isPause = false
    private var isFunctionBtnClicked = false

    override fun eventClick() {
        binding.ivClose.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            // The dialog is dismissed only while attached and showing, but FINISH_RESULT_ACTIVITY
            // is sent on every tap either way.
            if (isAdded && isVisible) dismiss()
            App.instance.appStringEvent.value = "FINISH_RESULT_ACTIVITY"
        }
        binding.ivDelete.setOnClickListener {
            ViewHelper.preventTwoClick(it, 1000)
            onFunctionClicked(ON_DELETE_CLICKED)
        }
        binding.ivShare.setOnClickListener {
            ViewHelper.preventTwoClick(it, 1000)
            onFunctionClicked(ON_SHARE_FILE_CLICKED)
        }
        binding.ivEdit.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            onFunctionClicked(ON_EDIT_CLICKED)
        }
        binding.ivContent.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            onFunctionClicked(ON_CONTENT_CLICKED)
        }
        // The back key consumes both its down and up events, so back never cancels the dialog, and
        // the task is finished once, on ACTION_DOWN; other keys fall through to default handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    activity?.finishAndRemoveTask()
                }
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        App.instance.appStringEvent.observe(viewLifecycleOwner) {
            if (it == "ON_CAPTURE_DONE") {
                try {
                    // dismissAllowingStateLoss lets this run after the host state is saved;
                    // posting an empty string resets the event so a later observer does not see
                    // ON_CAPTURE_DONE again and dismiss a new dialog.
                    if (isAdded) dismissAllowingStateLoss()
                    App.instance.appStringEvent.postValue("")
                } catch (e: Throwable) {
                }
            }
        }
    }

    private fun onFunctionClicked(action: String) {
        // Actions are sent only while attached and before state is saved, so a tap that arrives
        // during teardown is dropped.
        if (!this.isStateSaved && isAdded) {
            isFunctionBtnClicked = true
            App.instance.appStringEvent.value = action
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_completed_record
    }

    override fun initView() {
        arguments?.let {
            // Without arguments the defaults stay: an empty path and video mode.
            path = it.getString(PATH_KEY, "")
            isVideo = it.getBoolean(IS_VIDEO_KEY, true)
        }
        binding.ivPlay.show(isVideo)
        binding.viewBackground.show(isVideo)
        Timber.e("XYZ load Path " + path)
        // The preview load is deferred through safeDelayApp(200) rather than run directly in
        // initView.
        safeDelayApp(200) {
            Timber.e("XYZ load Path2 " + path)
            Glide.with(binding.ivContent).load(path).into(binding.ivContent)
        }
        val mapIdAdmobApplovin = Common.getMapIdAdmobApplovin(
            requireActivity(),
            R.array.admob_id_ads_native_completed_record,
            R.array.applovin_id_ads_native_completed_record
        )
        loadAds(binding.frAds, mapIdAdmobApplovin)
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * Shared by all instances. onResume sets it, and the delayed check clears it unless
         * onPause ran first; onDismiss always clears it. Example: if the dialog resumes and then
         * pauses 100 ms later, isPause is true when the check runs, so the flag stays true.
         */
        var needReshowDialog = false
        fun newInstance(
            path: String,
            isVideo: Boolean
        ): CompletedRecordDialog {
            return CompletedRecordDialog().apply {
                arguments = Bundle().apply {
                    putString(PATH_KEY, path)
                    putBoolean(IS_VIDEO_KEY, isVideo)
                }
            }
        }

        /**
         * The argument keys are private, so only newInstance writes them and only initView reads
         * them.
         */
        private const val PATH_KEY = "CompletedRecordDialog_PATH_KEY"
        private const val IS_VIDEO_KEY = "CompletedRecordDialog_IS_VIDEO_KEY"
        const val ON_DELETE_CLICKED = "CompletedRecordDialog_ON_DELETE_CLICKED"
        const val ON_SHARE_FILE_CLICKED = "CompletedRecordDialog_ON_SHARE_FILE_CLICKED"
        const val ON_EDIT_CLICKED = "CompletedRecordDialog_ON_EDIT_CLICKED"
        const val ON_CONTENT_CLICKED = "CompletedRecordDialog_ON_CONTENT_CLICKED"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Timber.e("XYZ CompletedRecordDialog dismiss")
        needReshowDialog = false
    }

    override fun onPause() {
        super.onPause()
        Timber.e("XYZ CompletedRecordDialog onPause")
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        Timber.e("XYZ CompletedRecordDialog onResume")
        isPause = false
        needReshowDialog = true
        safeDelayApp(200) {
            if (!isPause) {
                needReshowDialog = false
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun setSizeDialog() {
        // A transparent background plus a MATCH_PARENT layout lets the layout fill the screen
        // without the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
