/*
 * Bottom sheet where the user picks a video segment size with a seek bar and the choice is saved
 * under "VIDEO_SEGMENT_SIZE". initData loads the saved step into both the seek bar and
 * currentProgress. While the user drags, a floating label above the thumb shows the size. Once the
 * app reports that recording is active, each move snaps back to currentProgress, so the saved step
 * cannot change until recording stops.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.BottomSheetVideoSegmentSizeBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingBottomSheetDialogFragment
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.isGone
import com.drabevan.screen.screenrecorder.utils.safeDelay
import com.drabevan.screen.screenrecorder.utils.show

class VideoSegmentSizeBottomSheet : BaseBindingBottomSheetDialogFragment<BottomSheetVideoSegmentSizeBinding>() {
    /**
     * Last saved seek bar step, used as the value to snap back to while recording is active.
     */
    private var currentProgress: Int = 0
    override fun getLayoutId(): Int = R.layout.bottom_sheet_video_segment_size

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }

    @SuppressLint("SetTextI18n")
    override fun eventClick() {
        binding.seekbarSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!App.instance.isRecordingValue) {
                    seekBar?.let {
                        // Posted to the label's queue so it runs after the current callback,
                        // reading the label's width and the thumb's bounds then.
                        binding.tvCurrentSize.post {
                            if (binding.tvCurrentSize.isGone) binding.tvCurrentSize.show()
                            // Centres the label over the thumb, shifted right by 20 px; with
                            // progress 5 the text becomes "2.5GB".
                            binding.tvCurrentSize.x =
                                seekBar.x + seekBar.thumb.bounds.centerX() + 20 - binding.tvCurrentSize.width / 2
                            // Each seekbar step adds 0.1 GB on top of a 2 GB minimum
                            binding.tvCurrentSize.text = "%.1f".format(2.0 + seekBar.progress * 0.1 ) + "GB"
                        }
                    }
                } else {
                    // Restores the last saved step so any move made during recording is undone.
                    binding.seekbarSize.progress = currentProgress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.tvCurrentSize.show()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Saves even while recording, but the progress has already been reset to
                // currentProgress by then, so the stored value stays the same.
                App.instance.sharedPreferenceHelper.storeInt("VIDEO_SEGMENT_SIZE", binding.seekbarSize.progress)
                currentProgress = binding.seekbarSize.progress
                // Hides the label once the 800 delay passed to safeDelay has elapsed.
                safeDelay(800) {
                    binding.tvCurrentSize.gone()
                }
                if (App.instance.isRecordingValue) showToast(getString(R.string.you_can_only_edit_it_while_not_recording))
            }
        })
        binding.ivDone.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
        // With no saved value the step is 0, which the label shows as 2.0GB.
        currentProgress =  App.instance.sharedPreferenceHelper.getIntWithDefault("VIDEO_SEGMENT_SIZE", 0)
        binding.seekbarSize.progress = currentProgress
    }
}
