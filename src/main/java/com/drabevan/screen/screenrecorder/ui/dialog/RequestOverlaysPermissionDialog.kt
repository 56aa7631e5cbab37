/*
 * Asks for permission to show the floating icon: declining just closes, accepting posts
 * ON_ACCEPT_CLICKED to mainViewModel.mainActivityDialogEvent and then closes. The dialog itself
 * requests no permission.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.os.Bundle
import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogRequestOverlaysPermissionBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment

class RequestOverlaysPermissionDialog : BaseBindingDialogFragment<DialogRequestOverlaysPermissionBinding>() {
    companion object {
        /**
         * Value posted on mainActivityDialogEvent; its class-name prefix makes it differ from the
         * bare "ON_ACCEPT_CLICKED" string used on appStringEvent.
         */
        const val ON_ACCEPT_CLICKED = "RequestOverlaysPermissionDialog_ON_ACCEPT_CLICKED"
    }

    override fun getLayoutId(): Int = R.layout.dialog_request_overlays_permission
    override fun initView() {
        binding.tvTitle.text =
            getString(R.string.allow_record_screen_to_turn_on_floating_icon, getString(R.string.app_name))
    }

    override fun eventClick() {
        binding.tvDecline.setOnClickListener {
            dismiss()
        }

        binding.tvAccept.setOnClickListener {
            mainViewModel.mainActivityDialogEvent.value = ON_ACCEPT_CLICKED
            dismiss()
        }
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }
}
