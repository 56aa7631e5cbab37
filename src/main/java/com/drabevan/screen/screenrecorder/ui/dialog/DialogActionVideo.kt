/*
 * Shows a small action menu for one MyFile at a touch position, offering edit, share and delete.
 * The caller must call setPos before the dialog is shown, because onCreatedView and the click
 * listeners read the stored position, file and delete type. Placement waits for a post on the
 * window's decor view, so the menu is moved only once its size is known. Edit and delete do not
 * act directly: they post MessageEvent objects to mainViewModel for another screen to handle,
 * while share starts the platform share flow itself.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.os.Bundle
import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.DialogActionVideoBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import com.drabevan.screen.screenrecorder.utils.FileUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.show
import com.drabevan.screen.screenrecorder.utils.inv

class DialogActionVideo : BaseBindingDialogFragment<DialogActionVideoBinding>() {
    private var posX = 0f
    private var posY = 0f
    /**
     * Null until setPos runs; while it is null, the edit, share and delete buttons only dismiss
     * the dialog.
     */
    private var myFile: MyFile? = null
    /**
     * Copied into the delete MessageEvent; it stays "TYPE_VIDEO" unless setPos passes another
     * value.
     */
    private var typeDelete : String = "TYPE_VIDEO"

    override fun getLayoutId(): Int = R.layout.dialog_action_video

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        binding.clDialog.inv()
        // Posting delays placement until the menu has been laid out, so clDialog.height and width
        // hold measured sizes instead of 0.
        dialog!!.window!!.decorView.post {
            // The fragment may be detached before the post runs, and requireActivity would then
            // throw.
            if (!isAdded) return@post
            // Show the menu below the touch point if it fits on screen, otherwise above it
            if (Utils.getScreenHeight(requireActivity()) >
                posY + Utils.getNavigationBarSize(requireContext()) + binding.clDialog.height + Utils.dpToPx(16f)
            ) {
                binding.clDialog.y = posY
            } else {
                // Example with a 2000 px screen, a 100 px navigation bar, a 400 px menu and 48 px
                // for 16 dp: posY 1500 gives 2048, which is not below 2000, so y becomes 1100.
                binding.clDialog.y = posY - binding.clDialog.height
            }
            if (posX + binding.clDialog.width > Utils.getScreenWith(requireActivity())) {
                // Example with a 1080 px screen width, a 300 px menu and posX 900: 1200 exceeds
                // 1080, so x becomes 900 - 300 + 48 = 648.
                binding.clDialog.x = posX - binding.clDialog.width + Utils.dpToPx(16f)
            } else {
                binding.clDialog.x = posX
            }
            // The right-edge shift can push a wide menu past the left edge, so x is clamped at 0.
            if (binding.clDialog.x < 0f) {
                binding.clDialog.x = 0f
            }
            binding.clDialog.show()
        }
        initListener()
    }

    private fun initListener() {
        binding.view.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            if (!isAdded || !isVisible) return@setOnClickListener
            dismiss()
        }
        binding.tvEdit.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            dismiss()
            myFile?.apply {
                // The crop type is cleared before the navigation event is posted, so the edit
                // screen does not pick up a crop type left from earlier.
                mainViewModel.typeCropVideo.value = null
                mainViewModel.navigationEdit.postValue(MessageEvent(Constant.EVENT_NAVIGATION_EDIT, this))
            }
        }
        binding.tvShare.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            val imports = ArrayList<MyFile>()
            context?.let { context ->
                myFile?.let {
                    imports.add(it)
                    // A non-empty duration marks the file as a video; an empty duration sends it
                    // with an image MIME type.
                    if(it.duration.isNotEmpty()){
                        FileUtils.shareList(context, imports, "video/*")
                    }else{
                        FileUtils.shareList(context, imports, "image/*")
                    }
                }
            }
            dismiss()
        }
        binding.tvDelete.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            dismiss()
            myFile?.apply {
                val messageEvent = MessageEvent(Constant.SHOW_DIALOG_DELETE, this)
                messageEvent.typeDelete = this@DialogActionVideo.typeDelete
                mainViewModel.showDialogDelete.postValue(
                    messageEvent)
            }
        }
    }

    /**
     * The values live only in plain fields, not in arguments, so a fragment the system recreates
     * starts again from the defaults.
     */
    fun setPos(posX: Float, posY: Float, myFile: MyFile, typeDelete: String = "TYPE_VIDEO") {
        this.posX = posX
        this.posY = posY
        this.myFile = myFile
        this.typeDelete = typeDelete
    }
}
