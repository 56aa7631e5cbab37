/*
 * Shows a bottom sheet where the user picks an hours, minutes and seconds duration for a timed
 * recording and then starts it. initView reads the last saved "h-m-s" string from shared
 * preferences and seeds both the LiveEvent and the three number pickers. The picker listeners then
 * write into that LiveEvent, and observerData watches it to swap the OK button between its enabled
 * and disabled backgrounds. Pressing OK while not recording saves the choice, converts it to
 * milliseconds, and either opens ServiceActionActivity or starts the record service directly.
 * onCreateDialog captures the internal sheet view so its width can be recomputed on rotation
 * events.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.LiveEvent
import com.drabevan.screen.screenrecorder.data.model.TimedRecording
import com.drabevan.screen.screenrecorder.databinding.BottomSheetTimedRecordingBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingBottomSheetDialogFragment
import com.drabevan.screen.screenrecorder.ui.service_action.ServiceActionActivity
import com.drabevan.screen.screenrecorder.utils.ServiceUtils
import timber.log.Timber

class TimedRecordingBottomSheet : BaseBindingBottomSheetDialogFragment<BottomSheetTimedRecordingBinding>() {

    /**
     * Holds the current selection, which is compared with a default-constructed TimedRecording to
     * decide how the OK button looks and whether pressing it does anything.
     */
    private var timedRecording = LiveEvent<TimedRecording>()
    /**
     * Assigned only in the show listener set up in onCreateDialog, so it stays uninitialized until
     * the dialog is shown; the rotation handler checks isInitialized before using it.
     */
    lateinit var sheet: FrameLayout
    /**
     * Set to true only when OK hands off to ServiceActionActivity, in which case onDismiss skips
     * posting the finish event.
     */
    private var isFunctionClicked = false

    companion object {
        const val TIMED_RECORD = "TIMED_RECORD"
        const val ACTION_TIMED_RECORD = "ACTION_TIMED_RECORD"
        private const val TIMED_RECORDING_SAVED = "TIMED_RECORDING_SAVED"
    }

    override fun getLayoutId(): Int = R.layout.bottom_sheet_timed_recording

    override fun initView() {
        val timedRecordingSavedString = App.instance.sharedPreferenceHelper.getString(TIMED_RECORDING_SAVED)
        var hours = 0
        var minutes = 0
        var seconds = 0

        // Saved value has the form "hours-minutes-seconds"
        val timedRecordingStringList = timedRecordingSavedString?.split("-")
        // Only a string that splits into exactly three parts is parsed; otherwise hours, minutes
        // and seconds all stay 0. For example, "1-30-0" gives hours 1, minutes 30 and seconds 0.
        if (timedRecordingStringList != null &&
            timedRecordingStringList.isNotEmpty() &&
            timedRecordingStringList.size == 3
        ) {
            hours = timedRecordingStringList[0].toInt()
            minutes = timedRecordingStringList[1].toInt()
            seconds = timedRecordingStringList[2].toInt()
        }

        timedRecording.value = TimedRecording(hours, minutes, seconds)
        // Applies the enabled background right away when the restored value differs from the
        // default, without waiting for the observer.
        if (timedRecording.value != TimedRecording()) {
            context?.let {
                binding.tvOk.background = ContextCompat.getDrawable(
                    it, R.drawable.bg_ripple_solid_color_f88e0e_radius_16
                )
            }
        }
        initTimePicker(hours, minutes, seconds)
    }

    private fun initTimePicker(hoursSaved: Int, minutesSaved: Int, secondsSaved: Int) {
        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values change by scrolling rather than by typing.
        binding.numberPicker1.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.numberPicker2.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.numberPicker3.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        // Hours range from 0 to 23, while minutes and seconds range from 0 to 59; the formatter
        // pads to two digits, so 5 shows as "05".
        binding.numberPicker1.minValue = 0
        binding.numberPicker1.maxValue = 23
        binding.numberPicker1.setFormatter { i -> String.format("%02d", i) }
        binding.numberPicker1.value = hoursSaved

        binding.numberPicker2.minValue = 0
        binding.numberPicker2.maxValue = 59
        binding.numberPicker2.setFormatter { i -> String.format("%02d", i) }
        binding.numberPicker2.value = minutesSaved

        binding.numberPicker3.minValue = 0
        binding.numberPicker3.maxValue = 59
        binding.numberPicker3.setFormatter { i -> String.format("%02d", i) }
        binding.numberPicker3.value = secondsSaved
    }

    override fun observerData() {
        context?.let {
            val enable = ContextCompat.getDrawable(
                it,
                R.drawable.bg_ripple_solid_color_f88e0e_radius_16
            )
            val disable = ContextCompat.getDrawable(
                it,
                R.drawable.bg_solid_color_fef7ef_radius_16
            )
            // Fires on every reassignment of timedRecording, including the ones from the picker
            // listeners in eventClick, and switches to the disabled background whenever the value
            // equals the default.
            timedRecording.observe(viewLifecycleOwner) {
                if (it != TimedRecording()) {
                    if (binding.tvOk.background != enable) {
                        binding.tvOk.background = enable
                    }
                } else {
                    if (binding.tvOk.background != disable) {
                        binding.tvOk.background = disable
                    }
                }
            }
        }
    }

    private fun observeRotateScreen() {
        // Only the "ON_SCREEN_ROTATE" string triggers a relayout; any other string posted to this
        // app-wide event is ignored here.
        App.instance.appStringEvent.observe(viewLifecycleOwner) {
            Timber.e("ABC onScreenRotate")
            if (it == "ON_SCREEN_ROTATE") {
                if (::sheet.isInitialized) {
                    setLayoutBottomSheet(sheet)
                }
            }
        }
    }

    /**
     * In landscape the sheet is 500dp wide and centred with equal side margins. For example, at a
     * width of 2400px and a density of 2.75, the width is 1375px and each margin is (2400 - 1375)
     * / 2 = 512px after integer division. In portrait it fills the width with no margins.
     */
    private fun setLayoutBottomSheet(bottomSheetInternal: FrameLayout) {
        val layoutParams = bottomSheetInternal.layoutParams as ViewGroup.MarginLayoutParams
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val screenWidthInPx = displayMetrics.widthPixels
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = (500 * displayMetrics.density).toInt()
            layoutParams.leftMargin = (screenWidthInPx - layoutParams.width) / 2
            layoutParams.rightMargin = (screenWidthInPx - layoutParams.width) / 2
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
        }
        // The params object is reassigned so the view picks up the changed width and margins.
        bottomSheetInternal.layoutParams = layoutParams

        val behavior = BottomSheetBehavior.from(bottomSheetInternal)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The internal design_bottom_sheet view is looked up only once the dialog is shown, and it
        // is stored in sheet so later rotation events can resize it.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
            if (bottomSheetInternal != null) {
                BottomSheetBehavior
                    .from(bottomSheetInternal)
                    .state = BottomSheetBehavior.STATE_EXPANDED
                setLayoutBottomSheet(bottomSheetInternal)
                sheet = bottomSheetInternal
            }
        }
        return dialog
    }

    /**
     * Any dismissal that did not launch ServiceActionActivity, including the direct service start
     * from OK, posts a finish string to the app-wide event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isFunctionClicked) {
            App.instance.appStringEvent.value = "FINISH_SERVICE_ACTON_ACTIVITY"
        }
    }

    /**
     * The launched activity receives ACTION_TIMED_RECORD as its action and the duration in
     * milliseconds under TIMED_RECORD; nothing starts if the fragment has no context.
     */
    private fun startServiceActionActivity(timedRecord: Long) {
        val intent = Intent(context, ServiceActionActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            action = ACTION_TIMED_RECORD
            putExtra(TIMED_RECORD, timedRecord)
        }
        context?.let {
            it.startActivity(intent)
        }
    }

    override fun eventClick() {
        // Each listener edits the same TimedRecording object and reassigns it so observers run.
        // The !! relies on initView having set a value before these listeners fire.
        binding.numberPicker1.setOnValueChangedListener { _, _, newVal ->
            val recording = timedRecording.value!!
            recording.hour = newVal
            timedRecording.value = recording
        }

        binding.numberPicker2.setOnValueChangedListener { _, _, newVal ->
            val recording = timedRecording.value!!
            recording.minute = newVal
            timedRecording.value = recording
        }

        binding.numberPicker3.setOnValueChangedListener { _, _, newVal ->
            val recording = timedRecording.value!!
            recording.second = newVal
            timedRecording.value = recording
        }

        binding.tvOk.setOnClickListener {
            // OK does nothing while the selection equals the default.
            if (timedRecording.value != TimedRecording()) {
                val app = App.instance
                // While a recording is in progress, the choice is not saved, a toast is shown
                // instead, and the sheet stays open.
                if (app.isRecordingValue == false) {
                    val hours = binding.numberPicker1.value
                    val minutes = binding.numberPicker2.value
                    val seconds = binding.numberPicker3.value

                    // Saved in the same "h-m-s" form that initView parses, so the next opening
                    // restores these picker values.
                    app.sharedPreferenceHelper.storeString(
                        TIMED_RECORDING_SAVED,
                        "$hours-$minutes-$seconds",
                    )
                    // For example, 1 hour, 2 minutes and 3 seconds gives 3,600,000 + 120,000 +
                    // 3,000 = 3,723,000 ms.
                    val timedRecordValue: Long =
                        hours * 3600000L + minutes * 60000L + seconds * 1000L

                    // When the app holds no recordScreenIntent, or on API level 34 and above, the
                    // start goes through ServiceActionActivity; otherwise the record service is
                    // started directly from this activity.
                    if (app.recordScreenIntent == null
                        || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    ) {
                        isFunctionClicked = true
                        startServiceActionActivity(timedRecordValue)
                    } else {
                        isFunctionClicked = false
                        ServiceUtils.startRecordService(
                            activity, ACTION_TIMED_RECORD, timedRecord = timedRecordValue
                        )
                    }
                    dismiss()
                } else {
                    showToast(
                        getString(
                            R.string.you_can_only_edit_it_while_not_recording
                        )
                    )
                }
            }
        }
    }

    /**
     * The rotation observer is registered here because it uses viewLifecycleOwner, which exists
     * only once the view has been created.
     */
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        observeRotateScreen()
    }
}
