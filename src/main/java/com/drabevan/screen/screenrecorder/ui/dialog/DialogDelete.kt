/*
 * Asks the user to confirm deleting one video or image, or all of them. newInstance stores a type
 * string and a sizeMax flag in arguments, and onCreatedView uses them to choose the title and
 * message. Confirming posts a DeleteEvent to mainViewModel and sets a marker string on App's
 * appStringEvent. The card width is set at startup and again on every configuration change, so it
 * stays tied to the screen's shorter side.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.DeleteEvent
import com.drabevan.screen.screenrecorder.databinding.DialogDeleteBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import kotlin.math.min

class DialogDelete : BaseBindingDialogFragment<DialogDeleteBinding>() {

    private var type = ""
    /**
     * When true, the message asks about deleting all items instead of a single one.
     */
    private var sizeMax = false

    override fun getLayoutId() = R.layout.dialog_delete

    override fun initView() {
        setUpWidth()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpWidth()
    }

    /**
     * The cast expects cvRoot's layout params to be FrameLayout params. Example: on a 1080x2340
     * display the shorter side is 1080, so the width becomes (1080 * 0.85).toInt() = 918 px, both
     * upright and rotated.
     */
    private fun setUpWidth() {
        val params = binding.cvRoot.layoutParams as FrameLayout.LayoutParams
        val width = resources.displayMetrics
        val minDimension = min(width.widthPixels, width.heightPixels)
        params.width = (minDimension * 0.85).toInt()
        binding.cvRoot.layoutParams = params
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        // Arguments are read only while type is still empty. If the bundle has no type string,
        // type stays empty and the dialog shows the video wording.
        if (type.isEmpty()) {
            arguments?.let {
                it.getString(DELETE_DIALOG_TYPE)?.let { videoType ->
                    type = videoType
                }
                sizeMax = it.getBoolean(SIZE_MAX)
            }
        }

        // Only the exact string "TYPE_IMAGE" selects the image texts; any other type, including
        // the empty string, uses the video texts.
        if (type == "TYPE_IMAGE") {
            binding.tvTitleDialog.text = getText(R.string.delete_image)
            binding.tvContentDialog.text = if (sizeMax) {
                getText(R.string.are_you_sure_you_want_to_delete_all_image)
            } else {
                getText(R.string.are_you_sure_you_want_to_delete_this_image)
            }
        } else {
            binding.tvTitleDialog.text = getText(R.string.delete_videos)
            binding.tvContentDialog.text = if (sizeMax) {
                getText(R.string.are_you_sure_you_want_to_delete_all_videos)
            } else {
                getText(R.string.are_you_sure_you_want_to_delete_this_videos)
            }
        }
        binding.tvDelete.setOnClickListener {
            dismiss()
            mainViewModel.liveEventDelete.postValue(
                DeleteEvent(true,type)
            )
            // Observers of the app-wide string event can match this constant to learn that
            // deletion was confirmed.
            App.instance.appStringEvent.value = ON_DELETE_CLICKED
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {

        /**
         * These are the argument keys written by newInstance and read back in onCreatedView.
         */
        const val DELETE_DIALOG_TYPE = "DELETE_DIALOG_TYPE"
        const val SIZE_MAX = "SIZE_MAX"
        const val ON_DELETE_CLICKED = "DialogDelete_ON_DELETE_CLICKED"

        fun newInstance(
            type: String = "TYPE_VIDEO", sizeMax: Boolean = false
        ): DialogDelete {
            val dialog = DialogDelete()
            val bundle = Bundle()
            bundle.putString(DELETE_DIALOG_TYPE, type)
            bundle.putBoolean(SIZE_MAX, sizeMax)
            dialog.arguments = bundle
            return dialog
        }
    }
}
