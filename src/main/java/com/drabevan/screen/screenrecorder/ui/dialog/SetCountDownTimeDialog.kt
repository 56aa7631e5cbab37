/*
 * Lets the user choose how long a countdown lasts, or turn it off, and keeps the choice under the
 * preference key "COUNT_DOWN_TIME_SAVED". initView loads the saved string (default "3s") into
 * selectedItem and checks the matching radio button. Checking any button saves the new string and
 * closes the dialog at once. onDismiss then publishes selectedItem to
 * mainViewModel.countDownTimeSelected, so observers receive a value on every close, including
 * cancel.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogSetCountDownTimeBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingDialogFragment

class SetCountDownTimeDialog :
    BaseBindingDialogFragment<DialogSetCountDownTimeBinding>() {
    /**
     * Starts at "3s"; initView copies the saved value here and a radio button click changes it.
     */
    private var selectedItem = "3s"
    override fun getLayoutId(): Int {
        return R.layout.dialog_set_count_down_time
    }

    override fun initView() {
        val countDownTime = App.instance.sharedPreferenceHelper.getStringWithDefault("COUNT_DOWN_TIME_SAVED",
            "3s")
        selectedItem = countDownTime
        // A saved string outside these four cases leaves every button unchecked, while
        // selectedItem still holds that string.
        when(countDownTime){
            "3s" -> {
                binding.rb3s.isChecked = true
            }
            "5s" -> {
                binding.rb5s.isChecked = true
            }
            "10s" -> {
                binding.rb10s.isChecked = true
            }
            "COUNT_DOWN_OFF" -> {
                binding.rbOff.isChecked = true
            }
        }
    }

    override fun eventClick() {
        // There is no confirm step: each check saves and closes at once. The saved strings are the
        // same ones initView matches, so the choice shows as checked next time.
        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_off -> {
                    selectedItem = "COUNT_DOWN_OFF"
                }
                R.id.rb_3s -> {

                    selectedItem = "3s"
                }
                R.id.rb_5s -> {
                    selectedItem = "5s"
                }
                R.id.rb_10s -> {
                    selectedItem = "10s"
                }
            }
            App.instance.sharedPreferenceHelper.storeString("COUNT_DOWN_TIME_SAVED", selectedItem)
            dismiss()
        }
        // Cancel saves nothing, so onDismiss publishes the value that initView loaded.
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal, whether from a radio button, cancel or the system.
        mainViewModel.countDownTimeSelected.value = selectedItem
    }

}
