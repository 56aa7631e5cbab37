/*
 * Shows how much of a timed recording is left, as text and as a circular progress, fed by
 * App.instance.recordEvent, and lets the user cancel the timer. initView paints the current value
 * once, observerData keeps it updated and closes the dialog when recording stops, and an
 * ON_ACCEPT_CLICKED string on appStringEvent cancels the timed recording through the service.
 * Every dismissal resets isShowing and posts a string on appStringEvent.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.RecordEvent
import com.drabevan.screen.screenrecorder.databinding.DialogRecordTimeRemainingBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment
import com.drabevan.screen.screenrecorder.utils.ServiceUtils
import com.drabevan.screen.screenrecorder.utils.checkTime

class RecordTimeRemainingDialog : BaseBindingDialogFragment<DialogRecordTimeRemainingBinding>() {
    companion object {
        /**
         * Shared by all instances; this class only ever clears it, in onDismiss.
         */
        var isShowing: Boolean = false
    }

    override fun getLayoutId(): Int = R.layout.dialog_record_time_remaining
    override fun initView() {
        (App.instance.recordEvent.value as? RecordEvent)?.also { recordEvent ->
            binding.tvTime.text = convertTimeRemainingToString(recordEvent.remainingTime)
            // Percentage of time left: remaining 30 and total 120 give 25; toFloat keeps the
            // division from truncating to 0, and a total of 0 yields Infinity or NaN, which toInt
            // turns into Int.MAX_VALUE or 0.
            binding.progressCircular.setProgress(
                (recordEvent.remainingTime.toFloat() / recordEvent.totalRecordingTime * 100).toInt()
            )
        }

    }

    override fun eventClick() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvRemoveRemainTime.setOnClickListener {
            // Acts only when checkTime(800L) returns true, and shows the confirmation as a child
            // dialog only while the activity is not finishing.
            if (it.checkTime(800L)) {
                activity?.also { activity ->
                    if (!activity.isFinishing) {
                        ConfirmRemoveReservationTimeDialog().show(childFragmentManager, null)
                    }

                }
            }
        }
    }

    override fun observerData() {
        App.instance.recordEvent.observe(viewLifecycleOwner, Observer { e ->
            (e as? RecordEvent)?.also { recordEvent ->
                if (recordEvent.isTimedRecording) {
                    binding.tvTime.text = convertTimeRemainingToString(recordEvent.remainingTime)
                    if (recordEvent.typeEvent == "RECORDING") {
                        binding.progressCircular.setProgress(
                            (recordEvent.remainingTime.toFloat() / recordEvent.totalRecordingTime * 100).toInt()
                        )
                    } else if (recordEvent.typeEvent == "RECORD_STOP") {
                        dismiss()
                    }
                }
            }
        })

        App.instance.appStringEvent.observe(viewLifecycleOwner, Observer { event ->
            if (event == "ON_ACCEPT_CLICKED") {
                // Cancels the timed recording in the service before closing.
                ServiceUtils.startRecordService(activity, "ACTION_CANCEL_TIMED_RECORDING")
                dismiss()
            }
        })
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the close button, the RECORD_STOP event or the
        // accept event.
        Companion.isShowing = false
        App.instance.appStringEvent.value = "FINISH_SERVICE_ACTON_ACTIVITY"
    }
}
