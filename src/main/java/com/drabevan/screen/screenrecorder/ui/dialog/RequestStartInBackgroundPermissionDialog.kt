/*
 * Asks the user to allow starting in the background and opens the Xiaomi permission screen through
 * XiaomiUtilities; both buttons are wired in onCreatedView.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.os.Bundle
import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogRequestStartInBackgroundPermissionBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import com.drabevan.screen.screenrecorder.utils.XiaomiUtilities

class RequestStartInBackgroundPermissionDialog :
    BaseBindingDialogFragment<DialogRequestStartInBackgroundPermissionBinding>() {
    override fun getLayoutId(): Int = R.layout.dialog_request_start_in_background_permission
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        binding.tvDeny.setOnClickListener {
            dismiss()
        }

        binding.tvAllow.setOnClickListener {
            context?.also { context ->
                XiaomiUtilities.goToXiaomiPermissions(context)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Allow leaves the dialog open, so this check runs when the user returns and dismisses
        // only once XiaomiUtilities reports the permission granted.
        if (XiaomiUtilities.isCustomPermissionGranted(10021)) dismiss()
    }
}
