/*
 * Shows an overlay that never takes touches, and its background flickers between fully transparent
 * and almost transparent white while it is attached. showView adds the inflated layout root to the
 * app's window manager with the parameters built at construction, then starts the animator on its
 * background view. hideView cancels that animator and removes the root. Both check the root's
 * window token, so a repeated call does nothing.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.databinding.LayoutSupportRecordBinding
import com.drabevan.screen.screenrecorder.utils.Utils

@SuppressLint("ViewConstructor")
class SupportRecordView : ConstraintLayout(App.instance.applicationContext) {

    private lateinit var params: WindowManager.LayoutParams
    /**
     * It is this binding's root, not the ConstraintLayout itself, that is added to and removed
     * from the window.
     */
    private val binding: LayoutSupportRecordBinding = LayoutSupportRecordBinding.inflate(LayoutInflater.from(context))

    init {
        initParam()
    }

    private var animator: ValueAnimator? = null

    private fun initParam() {
        params = Utils.createLayoutParams().apply {
            // FLAG_NOT_TOUCHABLE lets touches pass through the overlay to whatever lies beneath
            // it.
            flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            gravity = Gravity.TOP or Gravity.START
        }
    }


    private fun startBackgroundAnimation(view: View) {
        try {
            val MIN_OPACITY = 0.0f
            val MAX_OPACITY = 0.01f

            animator = ValueAnimator.ofFloat(MIN_OPACITY, MAX_OPACITY).apply {
                duration = 300
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue as Float
                    // Alpha runs from 0 up to (0.01 * 255).toInt() = 2 and back, each leg taking
                    // 300 ms, until the animator is cancelled.
                    val animatedColor = Color.argb((value * 255).toInt(), 255, 255, 255)
                    view.setBackgroundColor(animatedColor)
                }
            }
            animator?.start()
        } catch (e: Exception) {
        }
    }

    private fun stopBackgroundAnimation() {
        try {
            animator?.cancel()
        } catch (e: Exception) {
        }
    }

    fun hideView() {
        try {
            // A non-null window token means the root is attached, so a second hideView does not
            // try to remove it again.
            if (binding.root.windowToken != null) {
                stopBackgroundAnimation()
                com.drabevan.screen.screenrecorder.App.wm?.removeView(binding.root)
            }
        } catch (e: Exception) {
        }
    }

    fun showView() {
        try {
            if (binding.root.windowToken == null) {
                com.drabevan.screen.screenrecorder.App.wm?.addView(binding.root, params)
                startBackgroundAnimation(binding.viewBg)
            }
        } catch (e: Exception) {
        }
    }


}
