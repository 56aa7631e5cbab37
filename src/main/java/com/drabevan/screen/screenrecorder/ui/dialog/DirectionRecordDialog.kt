/*
 * Lets the user pick one of three direction values (auto, landscape, portrait) as radio options,
 * saved in shared preferences under DIRECTION_SAVED. initView loads the saved value, defaulting to
 * DIRECTION_AUTO, and checks the matching radio. eventClick wires each row to clickValue, which
 * saves and publishes the choice only while App reports no recording in progress. Every dismissal,
 * after a choice or a cancel, sets UPDATE_DIRECTION_VALUE on the app string event, posts
 * OPEN_TOOLS_SETTINGS on EventBus and clears the shared isShowing flag.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogDirectionToolsSettingBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment

import org.greenrobot.eventbus.EventBus

class DirectionRecordDialog : BaseBindingDialogFragment<DialogDirectionToolsSettingBinding>() {

    /**
     * Holds the last accepted direction; clickValue restores the radios from it when a change is
     * refused.
     */
    private var currentDirection = ""
    override fun getLayoutId(): Int {
        return R.layout.dialog_direction_tools_setting
    }

    override fun initView() {
        currentDirection =
            App.instance.sharedPreferenceHelper.getStringWithDefault(
                "DIRECTION_SAVED",
                "DIRECTION_AUTO"
            )
        setChecked(currentDirection)
    }

    override fun eventClick() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.vAuto.setOnClickListener {
            clickValue("DIRECTION_AUTO")
        }
        binding.vHorizontal.setOnClickListener {
            clickValue("DIRECTION_LANDSCAPE")
        }
        binding.vVertical.setOnClickListener {
            clickValue("DIRECTION_PORTRAIT")
        }
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }

    /**
     * Writes the preference before setting directionSelected, then closes the dialog. While
     * recording, nothing is stored or published; a toast explains why and the dialog stays open.
     */
    private fun clickValue(type: String) {
        if (!App.instance.isRecordingValue) {
            currentDirection = type
            setChecked(type)
            App.instance.sharedPreferenceHelper.storeString(
                "DIRECTION_SAVED",
                currentDirection
            )
            mainViewModel.directionSelected.value = currentDirection
            dismiss()
        } else {
            val message = getString(R.string.you_can_only_edit_it_while_not_recording)
            showToast(message)
            // Re-checks the radio for the kept direction; the other radios are not cleared here.
            when (currentDirection) {
                "DIRECTION_AUTO" -> {
                    binding.rbAuto.isChecked = true
                }

                "DIRECTION_PORTRAIT" -> {
                    binding.rbVertical.isChecked = true
                }

                "DIRECTION_LANDSCAPE" -> {
                    binding.rbHorizontal.isChecked = true
                }
            }

        }
    }

    /**
     * Checks exactly one of the three radios; an unknown value leaves all three as they were.
     */
    private fun setChecked(type: String) {
        when (type) {
            "DIRECTION_AUTO" -> {
                binding.rbAuto.isChecked = true
                binding.rbVertical.isChecked = false
                binding.rbHorizontal.isChecked = false
            }

            "DIRECTION_PORTRAIT" -> {
                binding.rbAuto.isChecked = false
                binding.rbVertical.isChecked = true
                binding.rbHorizontal.isChecked = false
            }

            "DIRECTION_LANDSCAPE" -> {
                binding.rbAuto.isChecked = false
                binding.rbVertical.isChecked = false
                binding.rbHorizontal.isChecked = true
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        App.instance.appStringEvent.value = UPDATE_DIRECTION_VALUE
        EventBus.getDefault().post("OPEN_TOOLS_SETTINGS")
        Companion.isShowing = false
    }

    companion object {
        const val UPDATE_DIRECTION_VALUE = "UPDATE_DIRECTION_VALUE"
        /**
         * Shared by all instances; nothing in this class sets it to true, and onDismiss only
         * resets it.
         */
        var isShowing = false
    }
}
