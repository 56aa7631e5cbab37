/*
 * Asks the user to confirm an action on an edited video or image. newInstance stores the media
 * kind and an action code in arguments, onCreatedView reads them back, and updateTextContent picks
 * the message from that pair. Confirming dismisses the dialog and then calls iClickDialogConfirm,
 * which the caller sets directly because it is not kept in arguments. Cancel only dismisses.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.os.Bundle
import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.databinding.DialogSaveBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import com.drabevan.screen.screenrecorder.utils.gone

class DialogConfirm : BaseBindingDialogFragment<DialogSaveBinding>() {

    /**
     * When this is null, the confirm button only dismisses the dialog.
     */
    var iClickDialogConfirm: IClickDialogConfirm? = null
    private var isVideo: Boolean = false
    private var action : Int = 0

    companion object{
        const val DIALOG_TYPE_CONFIRM = "DIALOG_TYPE_COMFIRM"
        const val DIALOG_TYPE_ACTION = "DIALOG_TYPE_ACTION"
        /**
         * isVideo has a default and action does not, so a caller that leaves out isVideo must pass
         * action by name.
         */
        fun newInstance(isVideo: Boolean = true, action : Int) : DialogConfirm {
            val dialog = DialogConfirm()
            val bundle = Bundle()
            bundle.putBoolean(DIALOG_TYPE_CONFIRM, isVideo)
            bundle.putInt(DIALOG_TYPE_ACTION, action)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId() = R.layout.dialog_save

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        // Without arguments, isVideo stays false and action stays 0, and the message is chosen
        // from those values.
        arguments?.let {
            isVideo = it.getBoolean(DIALOG_TYPE_CONFIRM)
            action = it.getInt(DIALOG_TYPE_ACTION)
        }

        binding.tvTitleDialog.gone()
        updateTextContent(isVideo, action)

        binding.tvDelete.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback can open another
            // screen or dialog without this one still showing.
            dismiss()
            iClickDialogConfirm?.onConfirm()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

    }

    interface IClickDialogConfirm {
        fun onConfirm()
    }

    /**
     * This writes to binding, so it can only be called once the view exists. The home and settings
     * codes each get their own wording, and any other code falls back to the "old" message for the
     * chosen media kind.
     */
    fun updateTextContent(
        isVideo: Boolean,
        action: Int
    ) {
        if (isVideo) {
            when (action) {
                Constant.ACTION_HOME -> {
                    binding.tvContentDialog.text = getString(R.string.edit_video_back_to_home)
                }
                Constant.ACTION_SETTINGS -> {
                    binding.tvContentDialog.text =
                        getString(R.string.edit_video_back_to_settings)
                }
                else -> {
                    binding.tvContentDialog.text =
                        getString(R.string.edit_video_old)
                }
            }
        } else {
            when (action) {
                Constant.ACTION_HOME -> {
                    binding.tvContentDialog.text = getString(R.string.edit_image_back_to_home)
                }
                Constant.ACTION_SETTINGS -> {
                    binding.tvContentDialog.text = getString(R.string.edit_image_back_to_settings)
                }
                else -> {
                    binding.tvContentDialog.text = getString(R.string.edit_image_old)
                }
            }
        }
    }


}
