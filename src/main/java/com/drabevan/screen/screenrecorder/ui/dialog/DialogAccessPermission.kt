/*
 * Non-cancelable dialog that asks the user to allow an access permission. Allow writes
 * ON_ALLOW_REQUEST_PERMISSION_CLICKED into mainViewModel.mainActivityDialogEvent and then
 * dismisses, leaving the actual request to whoever observes that event. Back finishes the host
 * activity instead of closing the dialog.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogAccessPermissionBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import com.drabevan.screen.screenrecorder.utils.ViewHelper

class DialogAccessPermission : BaseBindingDialogFragment<DialogAccessPermissionBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_access_permission
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        // With cancel off, outside taps and the default back handling cannot close the dialog, so
        // Allow and the key listener are the only ways out.
        isCancelable = false
        binding.tvAllow.setOnClickListener {
            ViewHelper.preventTwoClick(it, 300)
            mainViewModel.mainActivityDialogEvent.value = ON_ALLOW_REQUEST_PERMISSION_CLICKED
            dismiss()
        }
    }

    companion object {
        const val ON_ALLOW_REQUEST_PERMISSION_CLICKED = "ON_ALLOW_REQUEST_PERMISSION_CLICKED"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener returns true for every key, so all key events are consumed; back calls
        // finish on both its down and up events.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.finish()
            }
            return@setOnKeyListener true
        }
        return dialog
    }
}
