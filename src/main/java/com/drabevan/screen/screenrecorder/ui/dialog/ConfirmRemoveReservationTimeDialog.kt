/*
 * Asks the user to confirm removing a reservation time. Decline only dismisses the dialog. Accept
 * only writes ON_ACCEPT_CLICKED into the shared App.instance.appStringEvent and leaves the dialog
 * open, so whoever observes that event has to act on it and close the dialog.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.os.Bundle
import android.view.View
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogConfirmRemoveReservationTimeBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment

class ConfirmRemoveReservationTimeDialog : BaseBindingDialogFragment<DialogConfirmRemoveReservationTimeBinding>() {
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }

    override fun eventClick() {
        binding.tvDecline.setOnClickListener {
            dismiss()
        }

        binding.tvAccept.setOnClickListener {
            App.instance.appStringEvent.value = ON_ACCEPT_CLICKED
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm_remove_reservation_time
    }

    companion object {
        const val ON_ACCEPT_CLICKED = "ON_ACCEPT_CLICKED"
    }
}
