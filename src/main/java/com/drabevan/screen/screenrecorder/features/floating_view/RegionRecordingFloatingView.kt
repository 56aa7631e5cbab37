/*
 * Shows a full-screen overlay with a crop view so the user can pick a rectangular region of the
 * screen. Confirming reports that region as fractions of the screen size through IRegionRecording.
 * The overlay is added to and removed from App.wm by hand. The rect is reset to a default each
 * time addView attaches it.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.LayoutRegionRecordingBinding
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.removeLayout
import timber.log.Timber

@SuppressLint("ViewConstructor")
class RegionRecordingFloatingView(private val inter: IRegionRecording) : ConstraintLayout(App.appContext) {
    private val binding = LayoutRegionRecordingBinding.inflate(LayoutInflater.from(context))
    private lateinit var params: WindowManager.LayoutParams

    init {
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // The window covers the full screen size from FloatingViewHelper, anchored top-left.
        params = Utils.createLayoutParams(true).apply {
            width = FloatingViewHelper.screenWidth
            height = FloatingViewHelper.screenHeight
            Timber.e("giangld $width / $height")
            gravity = Gravity.TOP or Gravity.START
        }
        // Create a default Bitmap
        val defaultBitmap = Bitmap.createBitmap(FloatingViewHelper.screenWidth, FloatingViewHelper.screenHeight, Bitmap.Config.ARGB_8888)

        // Set the default Bitmap to ImageView
        binding.cropImageView.setImageBitmap(defaultBitmap)

        binding.ivClose.setOnClickListener {
            removeView()
        }

        // The region is reported only while no recording is running; otherwise a toast is shown.
        // In both cases the overlay is then removed.
        binding.ivCheck.setOnClickListener {
            if(!App.instance.isRecordingValue) {
                val cropRect = binding.cropImageView.cropWindowRect
                // Left and right are fractions of the width. Top and bottom are flipped so that 0
                // is the bottom edge. Example: with a height of 2000, top 431 gives 1 - 0.2155 =
                // 0.7845 and bottom 1400 gives 0.30.
                inter.onRecordClicked(
                    leftCropped = cropRect.left/FloatingViewHelper.screenWidth,
                    topCropped = 1f - cropRect.top/FloatingViewHelper.screenHeight,
                    rightCropped = cropRect.right/FloatingViewHelper.screenWidth,
                    bottomCropped = 1f - cropRect.bottom/FloatingViewHelper.screenHeight,
                )
            } else {
                Utils.showToast(context, context.getString(R.string.you_can_only_edit_it_while_not_recording))
            }
            removeView()
        }
    }

    fun addView() {
        // A null window token means the root is not attached, so a second call does nothing.
        if (binding.root.windowToken == null) {
            try {
                binding.cropImageView.setIsMoveCenterOnly(true)

                // Default crop box: about 8.5% in from each side, from 21.55% to 70% of the
                // height. Example: a width of 1080 gives left 92.1 and right 987.9.
                binding.cropImageView.cropWindowRect = RectF(FloatingViewHelper.screenWidth * 0.0853f, FloatingViewHelper.screenHeight * 0.2155f,
                    FloatingViewHelper.screenWidth * 0.9147f, FloatingViewHelper.screenHeight * 0.70f)
                Timber.e("giangld ${params.width} / ${params.height}")
                App.wm?.addView(binding.root, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isShowing(): Boolean {
        return binding.root.windowToken != null
    }

    /**
     * Reverses the move-center-only setting from addView before detaching. Any failure is only
     * printed.
     */
    fun removeView() {
        try {
            binding.cropImageView.setIsMoveCenterOnly(false)
            App.wm?.removeLayout(binding.root)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Fractions are in the 0..1 range of the screen size, with the vertical axis measured from the
     * bottom.
     */
    interface IRegionRecording {
        fun onRecordClicked(leftCropped: Float, topCropped: Float, rightCropped: Float, bottomCropped: Float)
    }
}
