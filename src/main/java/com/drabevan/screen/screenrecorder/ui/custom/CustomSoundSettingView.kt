/*
 * Lets the user pick one audio source out of four checkboxes (mute, microphone, internal sound,
 * internal sound plus microphone) and set microphone and internal-sound volumes with sliders that
 * snap to steps of 20. Construction reads the stored choice and volumes from the app's shared
 * preferences and applies them to the views. Only after that are the listeners attached, so these
 * first checks run no handler. Each checkbox and reset handler first checks
 * App.instance.isRecordingValue and refuses changes with a toast while recording. When microphone
 * or internal sound is chosen without record-audio permission, the host is notified through
 * OnCheckChangeListener and reports back through updateUiAfterRequestPermission; onDestroy ends
 * the private lifecycle that drives the recording observer.
 */
package com.drabevan.screen.screenrecorder.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.LayoutCustomSoundSettingBinding
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.show
import timber.log.Timber

class CustomSoundSettingView(
    private val mContext: Context,
    private val attrs: AttributeSet?
) : ConstraintLayout(mContext, attrs) {

    /**
     * Host callback set through setListener; while it is null, the permission-missing branches
     * only update the checkboxes.
     */
    private var inter: OnCheckChangeListener? = null
    /**
     * Read once from the isShowDetail attribute. When true, the secondary labels stay visible
     * whatever is selected, and initSeekbar applies the detail backgrounds.
     */
    private var isShowDetail = false

    /**
     * Last toast shown, kept so that showToast can cancel it before showing the next one.
     */
    private var toast: Toast? = null

    /**
     * Current selection, set by the checkbox handlers and by initCheckedVolumeType. It can differ
     * from the stored CHECKED_VOLUME_TYPE while permission is missing, because the handlers
     * persist a microphone or internal choice only when permission is granted.
     */
    var checkedVolumeType: String = "TYPE_MUTE"
        private set

    var binding: LayoutCustomSoundSettingBinding

    /**
     * Private lifecycle owner that exists only to scope the isRecording observer in eventClick.
     */
    private var myLifecycleOwner: MyLifecycleOwner2

    /**
     * Order matters here. The volumes read first become the reset targets for every reset button
     * and seekbar listener, even after the user changes them. initData checks the saved checkbox
     * before eventClick attaches any listener. The lifecycle owner is started before eventClick
     * observes with it.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutCustomSoundSettingBinding.inflate(inflater, this, true)
        // A missing preference defaults to 100, so on a first run both reset targets are 100.
        val volumeMicValue = App.instance.sharedPreferenceHelper.getIntWithDefault("VOLUME_MIC", 100)
        val volumeInternalSoundValue =
            App.instance.sharedPreferenceHelper.getIntWithDefault("VOLUME_INTERNAL_SOUND", 100)
        initData()
        myLifecycleOwner = MyLifecycleOwner2()
        myLifecycleOwner.start()
        eventClick(volumeMicValue, volumeInternalSoundValue)
    }

    /**
     * Loads the stored volume for the preference key type (100 if absent) and puts it on two
     * mirrored sliders and their percent labels. No listener is attached yet, so the value is
     * shown exactly as stored, without snapping.
     */
    @SuppressLint("SetTextI18n")
    private fun getSeekbarProgress(
        type: String,
        seekbarMic: SeekBar,
        tvSeekbarValue1: TextView,
        seekbarMic2: SeekBar,
        tvSeekbarValue2: TextView
    ) {
        val progress = App.instance.sharedPreferenceHelper.getIntWithDefault(type, 100)
        seekbarMic.progress = progress
        tvSeekbarValue1.text = "$progress%"
        seekbarMic2.progress = progress
        tvSeekbarValue2.text = "$progress%"
    }

    /**
     * Applies the current selection, then reads the view's styled attributes. The TypedArray is
     * recycled in finally even if a read throws; a failed read is only printed, and isShowDetail
     * stays false. Without detail mode the three secondary labels start hidden here, and the
     * checkbox handlers later show the one that matches a newly checked source.
     */
    private fun initData() {
        initCheckedVolumeType()
        val typedArray: TypedArray = mContext.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomSoundSettingView, 0, 0
        )
        try {
            val background =
                typedArray.getDrawable(R.styleable.CustomSoundSettingView_background)
            isShowDetail =
                typedArray.getBoolean(R.styleable.CustomSoundSettingView_isShowDetail, false)
            binding.ctlRoot.background = background
            binding.tvMic2.show(isShowDetail)
            binding.tvInternalSound2.show(isShowDetail)
            binding.tvInternalSoundAndMic2.show(isShowDetail)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }

        initSeekbar()
    }

    /**
     * Pairs each volume with its two sliders and labels: microphone with
     * seekbarMic/tvSeekbarValue1 and seekbarMic2/tvSeekbarValue4, internal sound with
     * seekbarInternalSound/tvSeekbarValue2 and seekbarInternalSound2/tvSeekbarValue3. The seekbar
     * listener and the reset buttons keep the same pairing.
     */
    private fun initSeekbar() {
        getSeekbarProgress(
            "VOLUME_MIC",
            binding.seekbarMic,
            binding.tvSeekbarValue1,
            binding.seekbarMic2,
            binding.tvSeekbarValue4
        )
        getSeekbarProgress(
            "VOLUME_INTERNAL_SOUND",
            binding.seekbarInternalSound,
            binding.tvSeekbarValue2,
            binding.seekbarInternalSound2,
            binding.tvSeekbarValue3
        )
        // Detail mode replaces the card backgrounds; otherwise the layout's own backgrounds stay.
        if (isShowDetail) {
            binding.viewMic.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.bg_solid_color_white_radius_16
            )
            binding.viewSetVolumeMic.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.bg_solid_color_fef7ef_radius_16
            )

            binding.viewInternalSound.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.bg_solid_color_white_radius_16
            )

            binding.viewSetVolumeInternalSound.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.bg_solid_color_fef7ef_radius_16
            )

            binding.viewInternalSoundAndMic.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.bg_solid_color_white_radius_16
            )
            binding.viewSetVolumeInternalSound2.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.bg_solid_color_fef7ef_radius_16
            )
            binding.viewSetVolumeMic2.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.bg_solid_color_fef7ef_radius_16
            )
        }
    }

    /**
     * mic and internalSound are the construction-time volumes, and every reset comparison and
     * target below uses them. The four checkbox handlers share one pattern. While recording, they
     * show a toast and undo a new check. Otherwise, a new check records the type and calls
     * uncheckCheckBoxes, whose unchecking re-enters the other handlers with isChecked false, so
     * each hides its own group and label.
     */
    private fun eventClick(mic: Int, internalSound: Int) {

        // Mute needs no permission check, so a mute check is stored at once; unchecking mute
        // changes nothing in this handler.
        binding.cbMute.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!App.instance.isRecordingValue) {
                if (isChecked) {
                    checkedVolumeType = "TYPE_MUTE"
                    uncheckCheckBoxes(
                        binding.cbMute,
                        binding.vInterruptCbMute,
                        binding.cbMic,
                        binding.vInterruptCbMic,
                        binding.cbInternalAndMic,
                        binding.vInterruptCbInternalMic,
                        binding.cbInternalAudio,
                        binding.vInterruptCbInternalAudio,
                    )
                    App.instance.sharedPreferenceHelper.storeString(
                        "CHECKED_VOLUME_TYPE",
                        "TYPE_MUTE"
                    )
                }

            } else {
                val message =
                    context.getString(R.string.you_can_only_edit_it_while_not_recording)
                showToast(message)
                if (isChecked) {
                    // Undoing the check fires this handler again with isChecked false, which lands
                    // in this same recording branch.
                    buttonView.isChecked = false
                }

            }
        }

        binding.cbMic.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!App.instance.isRecordingValue) {
                if (isChecked) {
                    checkedVolumeType = "TYPE_MIC"
                    uncheckCheckBoxes(
                        binding.cbMic,
                        binding.vInterruptCbMic,
                        binding.cbMute,
                        binding.vInterruptCbMute,
                        binding.cbInternalAndMic,
                        binding.vInterruptCbInternalMic,
                        binding.cbInternalAudio,
                        binding.vInterruptCbInternalAudio,
                    )

                    // Without record-audio permission the choice lives only in checkedVolumeType
                    // and the host is notified. It is stored later by
                    // updateUiAfterRequestPermission if the permission is granted.
                    if (!App.instance.isRecordAudioPermissionGranted) {
                        inter?.onMicChecked()
                    } else {
                        App.instance.sharedPreferenceHelper.storeString(
                            "CHECKED_VOLUME_TYPE",
                            "TYPE_MIC"
                        )
                    }
                }

                // The microphone slider group appears only when the box is checked, permission is
                // granted and the device runs Android 10 (API 29) or later; an uncheck hides it.
                // Example: checked and granted on API 28 keeps group1 hidden.
                binding.group1.show(isChecked && App.instance.isRecordAudioPermissionGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // Outside detail mode the secondary label follows the checkbox; in detail mode it
                // is left as it is.
                if (!isShowDetail) binding.tvMic2.show(isChecked)

            } else {
                val message =
                    context.getString(R.string.you_can_only_edit_it_while_not_recording)
                showToast(message)
                if (isChecked) {
                    buttonView.isChecked = false
                }

            }
        }

        binding.cbInternalAudio.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!App.instance.isRecordingValue) {
                if (isChecked) {
                    checkedVolumeType = "TYPE_INTERNAL_SOUND"
                    uncheckCheckBoxes(
                        binding.cbInternalAudio,
                        binding.vInterruptCbInternalAudio,
                        binding.cbMic,
                        binding.vInterruptCbMic,
                        binding.cbInternalAndMic,
                        binding.vInterruptCbInternalMic,
                        binding.cbMute,
                        binding.vInterruptCbMute,
                    )

                    // Same as the microphone case with the two branches in the opposite order.
                    // group2 has no API check here, but initCheckedVolumeType hides this
                    // checkbox's row below Android 10.
                    if (App.instance.isRecordAudioPermissionGranted) {
                        App.instance.sharedPreferenceHelper.storeString(
                            "CHECKED_VOLUME_TYPE",
                            "TYPE_INTERNAL_SOUND"
                        )
                    } else {
                        inter?.onInternalSoundChecked()
                    }
                }

                binding.group2.show(isChecked && App.instance.isRecordAudioPermissionGranted)
                if (!isShowDetail) binding.tvInternalSound2.show(isChecked)

            } else {
                val message =
                    context.getString(R.string.you_can_only_edit_it_while_not_recording)
                showToast(message)
                if (isChecked) {
                    buttonView.isChecked = false
                }

            }
        }

        binding.cbInternalAndMic.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!App.instance.isRecordingValue) {
                if (isChecked) {
                    checkedVolumeType = "TYPE_INTERNAL_SOUND_AND_MIC"
                    uncheckCheckBoxes(
                        binding.cbInternalAndMic,
                        binding.vInterruptCbInternalMic,
                        binding.cbMic,
                        binding.vInterruptCbMic,
                        binding.cbMute,
                        binding.vInterruptCbMute,
                        binding.cbInternalAudio,
                        binding.vInterruptCbInternalAudio,
                    )
                    if (App.instance.isRecordAudioPermissionGranted) {
                        App.instance.sharedPreferenceHelper.storeString(
                            "CHECKED_VOLUME_TYPE",
                            "TYPE_INTERNAL_SOUND_AND_MIC"
                        )
                    } else {
                        inter?.onInternalSoundAndMicChecked()
                    }
                }

                // While the combined group is shown, tvReset3 is enabled only if either combined
                // slider differs from its construction-time value. Example: mic 60 and internal
                // 100 against saved values of 100/100 enables it; 100/100 disables it.
                val isShowGroup = isChecked && App.instance.isRecordAudioPermissionGranted
                binding.group3.show(isShowGroup)
                if (isShowGroup) {
                    if (binding.seekbarMic2.progress != mic || binding.seekbarInternalSound2.progress != internalSound) {
                        binding.tvReset3.setTextColor(
                            ContextCompat.getColor(context, R.color.color_F88E0E)
                        )
                        binding.tvReset3.isEnabled = true
                    } else {
                        binding.tvReset3.setTextColor(
                            ContextCompat.getColor(context, R.color.color_979797)
                        )
                        binding.tvReset3.isEnabled = false
                    }
                }
                if (!isShowDetail) binding.tvInternalSoundAndMic2.show(isChecked)

            } else {
                val message =
                    context.getString(R.string.you_can_only_edit_it_while_not_recording)
                showToast(message)
                if (isChecked) {
                    buttonView.isChecked = false
                }
            }
        }

        // Each slider gets its own listener. The first two pass one reference value, so the other
        // defaults to 0. The combined-panel sliders pass both values, which onStopTrackingTouch
        // uses to judge tvReset3.
        binding.seekbarMic.setOnSeekBarChangeListener(
            onSeekbarChangeListener(
                "VOLUME_MIC",
                micValue = mic
            )
        )
        binding.seekbarInternalSound.setOnSeekBarChangeListener(
            onSeekbarChangeListener(
                "VOLUME_INTERNAL_SOUND",
                internalValue = internalSound
            )
        )
        binding.seekbarInternalSound2.setOnSeekBarChangeListener(
            onSeekbarChangeListener(
                "VOLUME_INTERNAL_SOUND",
                internalValue = internalSound,
                micValue = mic
            )
        )
        binding.seekbarMic2.setOnSeekBarChangeListener(
            onSeekbarChangeListener(
                "VOLUME_MIC",
                micValue = mic,
                internalValue = internalSound
            )
        )

        // Restores the microphone volume to its construction-time value on both sliders and stores
        // it. Setting progress runs onProgressChanged, which updates the labels and disables
        // tvReset1. onStopTrackingTouch does not run for this change, hence the explicit storeInt.
        binding.tvReset1.setOnClickListener {
            if (!App.instance.isRecordingValue) {
                if (binding.seekbarMic.progress != mic) {
                    binding.seekbarMic.progress = mic
                    binding.seekbarMic2.progress = mic
                    App.instance.sharedPreferenceHelper.storeInt("VOLUME_MIC", mic)
                }
            } else {
                val message =
                    context.getString(R.string.you_can_only_edit_it_while_not_recording)
                showToast(message)
            }
        }

        // Same as tvReset1, for the internal-sound volume and tvReset2.
        binding.tvReset2.setOnClickListener {
            if (!App.instance.isRecordingValue) {
                if (binding.seekbarInternalSound.progress != internalSound) {
                    binding.seekbarInternalSound.progress = internalSound
                    binding.seekbarInternalSound2.progress = internalSound
                    App.instance.sharedPreferenceHelper.storeInt("VOLUME_INTERNAL_SOUND", internalSound)
                }
            } else {
                val message =
                    context.getString(R.string.you_can_only_edit_it_while_not_recording)
                showToast(message)
            }
        }

        // Resets both volumes in the combined panel and their mirrors, storing each one that
        // changed, then disables itself whether or not anything changed.
        binding.tvReset3.setOnClickListener {
            if (!App.instance.isRecordingValue) {
                if (binding.seekbarInternalSound2.progress != internalSound) {
                    binding.seekbarInternalSound2.progress = internalSound
                    binding.seekbarInternalSound.progress = internalSound
                    App.instance.sharedPreferenceHelper.storeInt("VOLUME_INTERNAL_SOUND", internalSound)
                }

                if (binding.seekbarMic2.progress != mic) {
                    binding.seekbarMic2.progress = mic
                    binding.seekbarMic.progress = mic
                    App.instance.sharedPreferenceHelper.storeInt("VOLUME_MIC", mic)
                }
                binding.tvReset3.setTextColor(
                    ContextCompat.getColor(context, R.color.color_979797)
                )
                binding.tvReset3.isEnabled = false
            } else {
                val message =
                    context.getString(R.string.you_can_only_edit_it_while_not_recording)
                showToast(message)
            }
        }

        // Locks all four sliders while recording and unlocks them afterwards. The checkboxes stay
        // enabled; their handlers refuse changes instead.
        App.instance.isRecording.observe(myLifecycleOwner) {
            binding.seekbarInternalSound.isEnabled = !it
            binding.seekbarMic.isEnabled = !it
            binding.seekbarMic2.isEnabled = !it
            binding.seekbarInternalSound2.isEnabled = !it
        }
    }

    /**
     * Builds the listener for the volume stored under the preference key volumeType; any key other
     * than VOLUME_MIC is treated as internal sound. micValue and internalValue are the reset
     * references.
     */
    private fun onSeekbarChangeListener(
        volumeType: String,
        micValue: Int = 0,
        internalValue: Int = 0
    ) = object : SeekBar.OnSeekBarChangeListener {

        @SuppressLint("SetTextI18n")
        override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Snap the volume to steps of 20
            val mProgress = (progress / 20) * 20
            // mProgress rounds down: 59 becomes 40, 99 becomes 80, 100 stays 100. Writing it back
            // to both sliders re-enters this listener for each slider whose value changes. The
            // snapped value is already a multiple of 20, so each re-entry computes the same number
            // and the chain stops.
            if (volumeType == "VOLUME_MIC") {

                if (mProgress != micValue) {
                    // The color test skips re-applying the same state on every progress tick.
                    // Color and enabled state move together: color_F88E0E goes with enabled and
                    // color_979797 with disabled.
                    if (binding.tvReset1.currentTextColor != ContextCompat.getColor(context, R.color.color_F88E0E)) {
                        binding.tvReset1.setTextColor(ContextCompat.getColor(context, R.color.color_F88E0E))
                        binding.tvReset1.isEnabled = true
                    }
                } else {
                    if (binding.tvReset1.currentTextColor != ContextCompat.getColor(context, R.color.color_979797)) {
                        binding.tvReset1.setTextColor(ContextCompat.getColor(context, R.color.color_979797))
                        binding.tvReset1.isEnabled = false
                    }
                }

                // Both sliders and both labels are kept identical, so either panel shows the same
                // volume.
                binding.seekbarMic.progress = mProgress
                binding.seekbarMic2.progress = mProgress
                binding.tvSeekbarValue1.text = "$mProgress%"
                binding.tvSeekbarValue4.text = "$mProgress%"
            } else {

                // Same reset-button logic as the microphone branch, against internalValue and
                // tvReset2.
                if (mProgress != internalValue) {
                    if (binding.tvReset2.currentTextColor != ContextCompat.getColor(context, R.color.color_F88E0E)) {
                        binding.tvReset2.setTextColor(ContextCompat.getColor(context, R.color.color_F88E0E))
                        binding.tvReset2.isEnabled = true
                    }
                } else {
                    if (binding.tvReset2.currentTextColor != ContextCompat.getColor(context, R.color.color_979797)) {
                        binding.tvReset2.setTextColor(ContextCompat.getColor(context, R.color.color_979797))
                        binding.tvReset2.isEnabled = false
                    }
                }

                binding.seekbarInternalSound.progress = mProgress
                binding.seekbarInternalSound2.progress = mProgress
                binding.tvSeekbarValue2.text = "$mProgress%"
                binding.tvSeekbarValue3.text = "$mProgress%"
            }
        }

        override fun onStartTrackingTouch(seekbar: SeekBar?) {
        }

        // Runs when a touch drag ends, so this is where a dragged volume is persisted. tvReset3 is
        // judged from the combined-panel sliders against this listener's reference values,
        // whichever slider was dragged.
        override fun onStopTrackingTouch(seekbar: SeekBar) {
            Timber.e("jdoe onStopTrackingTouch ${binding.seekbarMic2.progress}")
            if (binding.seekbarMic2.progress != micValue || binding.seekbarInternalSound2.progress != internalValue) {
                binding.tvReset3.setTextColor(ContextCompat.getColor(context, R.color.color_F88E0E))
                binding.tvReset3.isEnabled = true
            } else {
                binding.tvReset3.setTextColor(ContextCompat.getColor(context, R.color.color_979797))
                binding.tvReset3.isEnabled = false
            }
            // Snaps the same way as onProgressChanged before storing, so stored volumes stay
            // multiples of 20.
            val mProgress = (seekbar.progress / 20) * 20
            App.instance.sharedPreferenceHelper.storeInt(volumeType, mProgress)
        }

    }

    /**
     * Moves the private lifecycle to destroyed, which ends the lifecycle-bound isRecording
     * observer; after this the sliders no longer follow the recording state.
     */
    fun onDestroy() {
        myLifecycleOwner.stop()
    }

    /**
     * Cancels the previous toast before showing a new one, so repeated refused taps replace the
     * message instead of queueing it. The first call only creates and shows.
     */
    private fun showToast(message: String) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast?.show()
        } else {
            toast?.cancel()
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    /**
     * cb1 is the box just checked, and its cover view vInterrupt1 is shown. Each other box that is
     * checked is unchecked, re-enabled and has its cover view removed. Unchecking runs that box's
     * own listener with isChecked false. cb1's enabled state is not touched.
     */
    private fun uncheckCheckBoxes(
        cb1: CheckBox,
        vInterrupt1: View,
        cb2: CheckBox,
        vInterrupt2: View,
        cb3: CheckBox,
        vInterrupt3: View,
        cb4: CheckBox,
        vInterrupt4: View
    ) {
        vInterrupt1.show()
        if (cb2.isChecked) {
            cb2.isChecked = false
            cb2.isEnabled = true
            vInterrupt2.gone()
        }
        if (cb3.isChecked) {
            cb3.isChecked = false
            cb3.isEnabled = true
            vInterrupt3.gone()
        }
        if (cb4.isChecked) {
            cb4.isChecked = false
            cb4.isEnabled = true
            vInterrupt4.gone()
        }
    }

    /**
     * Applies a selection to the UI: checkedType if given, else the stored CHECKED_VOLUME_TYPE,
     * else TYPE_MUTE. The two internal-sound rows show only on Android 10 or later. This method
     * checks one box but unchecks none. After construction, checking an unchecked box runs its
     * handler, which unchecks the rest. A box that is already checked fires nothing, and an
     * unknown type changes nothing.
     */
    fun initCheckedVolumeType(checkedType: String = "") {
        val isShowInternalVolumeType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        binding.groupInternal.show(isShowInternalVolumeType)
        binding.groupInternalAndMic.show(isShowInternalVolumeType)

        val type = checkedType.ifEmpty {
            App.instance.sharedPreferenceHelper.getStringWithDefault(
                "CHECKED_VOLUME_TYPE", "TYPE_MUTE"
            )
        }
        when (type) {
            "TYPE_MUTE" -> {
                binding.vInterruptCbMute.show()
                binding.cbMute.isChecked = true
                checkedVolumeType = "TYPE_MUTE"
            }

            "TYPE_MIC" -> {
                binding.vInterruptCbMic.show()
                // Here group1 follows only the API level, not the permission state, unlike the
                // checkbox handler.
                binding.group1.show(isShowInternalVolumeType)
                binding.cbMic.isChecked = true
                checkedVolumeType = "TYPE_MIC"
            }

            "TYPE_INTERNAL_SOUND" -> {
                binding.vInterruptCbInternalAudio.show()
                binding.cbInternalAudio.isChecked = true
                checkedVolumeType = "TYPE_INTERNAL_SOUND"
                binding.group2.show()
            }

            "TYPE_INTERNAL_SOUND_AND_MIC" -> {
                binding.vInterruptCbInternalMic.show()
                binding.cbInternalAndMic.isChecked = true
                checkedVolumeType = "TYPE_INTERNAL_SOUND_AND_MIC"
                binding.group3.show()
            }

            else -> {}

        }
    }

    /**
     * Replaces any earlier listener; only one host is notified.
     */
    fun setListener(listener: OnCheckChangeListener) {
        this.inter = listener
    }

    /**
     * Callbacks fired when microphone, internal sound or both are checked while
     * App.instance.isRecordAudioPermissionGranted is false. The host can report the outcome
     * through updateUiAfterRequestPermission.
     */
    interface OnCheckChangeListener {
        fun onMicChecked()
        fun onInternalSoundChecked()
        fun onInternalSoundAndMicChecked()
    }

    /**
     * Reports a permission result. A non-empty checkedType that differs from the current selection
     * is applied first. If the permission is denied, checking mute runs the mute handler, which
     * unchecks the rest and stores TYPE_MUTE. If it is granted, the group for the current type is
     * shown and the type is stored, completing the save that the checkbox handler skipped.
     * Example: TYPE_MIC chosen without permission and then granted on API 29 shows group1 and
     * stores TYPE_MIC.
     */
    fun updateUiAfterRequestPermission(
        isGranted: Boolean,
        checkedType: String = ""
    ) {
        if (checkedType.isNotEmpty() && checkedVolumeType != checkedType) {
            initCheckedVolumeType(checkedType = checkedType)
        }
        if (!isGranted) {
            binding.cbMute.isChecked = true
        } else {
            when (checkedVolumeType) {
                "TYPE_MIC" -> {
                    binding.group1.show(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                }

                "TYPE_INTERNAL_SOUND" -> {
                    binding.group2.show()
                }

                "TYPE_INTERNAL_SOUND_AND_MIC" -> {
                    binding.group3.show()
                }
            }
            App.instance.sharedPreferenceHelper.storeString(
                "CHECKED_VOLUME_TYPE",
                checkedVolumeType
            )
        }
    }

    /**
     * Manual lifecycle: created on construction, started by start, destroyed by stop. The lazy
     * registry is first built by the ON_CREATE dispatch in init.
     */
    class MyLifecycleOwner2 : LifecycleOwner {
        private val mLifecycleRegistry: LifecycleRegistry by lazy {
            LifecycleRegistry(this)
        }

        init {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }

        override val lifecycle: Lifecycle get() {
            return mLifecycleRegistry
        }

        fun start() {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }

        /**
         * Jumps from started to destroyed; the registry moves its observers down through the
         * states in between.
         */
        fun stop() {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }
}
