/*
 * Confirmation dialog whose title and message are chosen from a type string passed in the fragment
 * arguments. Its two buttons close the dialog and then report the choice through an optional
 * listener. newInstance stores the type under DELETE_DIALOG_TYPE, and onCreatedView reads it back
 * before picking the texts. An instance built without newInstance has no type, so it shows the
 * fallback warning texts.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.os.Bundle
import android.view.View

import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogSaveBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment

class DialogSave : BaseBindingDialogFragment<DialogSaveBinding>() {
    var iClickDialogSave: IClickDialogSave? = null
    private var type = ""
    override fun getLayoutId(): Int {
        return R.layout.dialog_save;
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        // Reads the argument only while the field is still empty; a missing argument leaves it
        // empty, which falls through to the else branch.
        if (type?.isEmpty() == true) arguments?.getString(DELETE_DIALOG_TYPE)?.let { type = it }
        when (type) {
            "TYPE_VIDEO" -> {
                binding.tvTitleDialog.text = getText(R.string.save_videos)
                binding.tvContentDialog.text = getText(R.string.are_you_sure_you_want_to_save_this_videos)
            }

            "TYPE_IMAGE" -> {
                binding.tvTitleDialog.text = getText(R.string.save_image)
                binding.tvContentDialog.text = getText(R.string.are_you_sure_you_want_to_save_this_image)
            }
            "TYPE_RENDER_VIDEO" -> {
                binding.tvTitleDialog.text = getString(R.string.warning)
                binding.tvContentDialog.text = getString(R.string.do_you_want_to_cancel_saved)
            }
            else -> {
                binding.tvTitleDialog.text = getString(R.string.warning)
                binding.tvContentDialog.text = getString(R.string.cancel_sticker_download)
            }
        }
        // Both buttons dismiss first and then call the listener; with no listener set, a click
        // only closes the dialog.
        binding.tvDelete.setOnClickListener {
            dismiss()
            iClickDialogSave?.onSave()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            iClickDialogSave?.onCancel()
        }
    }

    interface IClickDialogSave {
        fun onSave()
        fun onCancel()
    }

    companion object {
        const val DELETE_DIALOG_TYPE = "DELETE_DIALOG_TYPE"
        const val ON_DELETE_CLICKED = "DialogDelete_ON_DELETE_CLICKED"
        /**
         * With no type given, the dialog shows the video texts.
         */
        fun newInstance(type: String = "TYPE_VIDEO"): DialogSave {
            val dialogDeleteFragment = DialogSave()
            val args = Bundle().apply {
                putString(DELETE_DIALOG_TYPE, type)
            }
            dialogDeleteFragment.arguments = args
            return dialogDeleteFragment
        }
    }
}
