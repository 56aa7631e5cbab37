/*
 * Shows and hides a 72dp delete target as its own overlay window, sliding it between the bottom
 * edge of the screen and 65% of screen height. The constructor builds the window params and a
 * fixed hit rectangle that callers read through deleteViewBounds. showDeleteFloatingView adds the
 * inflated layout to the window manager and slides it up, and removeDeleteFloatingView slides it
 * down and removes it. The window shown is the binding's root, not this View, and windowToken
 * checks keep it from being added or removed twice.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.LayoutDeleteFloatingBinding
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.updateLayout

@SuppressLint("ViewConstructor")
class DeleteFloatingView : View(App.instance.applicationContext) {
    /**
     * Matches the raised resting spot, not the current y, so hit tests target where the view ends
     * up after the show animation.
     */
    var deleteViewBounds = Rect()
        private set
    private val binding: LayoutDeleteFloatingBinding =
        LayoutDeleteFloatingBinding.inflate(LayoutInflater.from(context))

    private lateinit var deleteFloatingParams: WindowManager.LayoutParams

    init {
        initDeleteFloatingView()
    }

    fun initDeleteFloatingView() {
        deleteFloatingParams = Utils.createLayoutParams().apply {
            gravity = Gravity.TOP or Gravity.START
        }
        val size = Utils.dpToPx(72)

        deleteFloatingParams.apply {
            // Centres the target horizontally: with a width of 1080 px and a size of 180 px, x =
            // 450.
            x = (FloatingViewHelper.screenWidth - size) / 2
            // Only the starting value; both animations overwrite y on every frame.
            y = FloatingViewHelper.screenHeight - size
            width = size
            height = size
        }

        // Bounds of the delete target at its shown position (65% of screen height)
        deleteViewBounds = Rect(
            deleteFloatingParams.x,
            (FloatingViewHelper.screenHeight * 0.65).toInt(),
            deleteFloatingParams.x + size,
            (FloatingViewHelper.screenHeight * 0.65).toInt() + size
        )
    }

    fun removeDeleteFloatingView() {
        try {
            val deleteParams: ValueAnimator =
                ValueAnimator.ofInt((FloatingViewHelper.screenHeight * 0.65).toInt(), FloatingViewHelper.screenHeight)
            deleteParams.addUpdateListener { animation ->
                val offset = animation.animatedValue as Int
                deleteFloatingParams.y = offset

                if (binding.root.windowToken != null) {
                    // With screenHeight 2000 the slide runs from 1300 to 2000, and the window is
                    // removed once y reaches 1800. Later frames then find no token and do nothing.
                    if (offset < FloatingViewHelper.screenHeight * 0.9) {
                        App.wm?.updateLayout(binding.root, deleteFloatingParams)
                    } else {
                        App.wm?.removeView(binding.root)
                    }
                }
            }
            deleteParams.setDuration(500)
            deleteParams.setInterpolator(DecelerateInterpolator())
            deleteParams.start()
            // Attached after start(), but the end callback still runs because the animation
            // finishes on later frames. It removes the window only if the update listener hasn't
            // already.
            deleteParams.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (binding.root.windowToken != null) {
                        App.wm?.removeView(binding.root)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets callers swap the icon; each show resets it to ic_x_floating.
     */
    fun setImageResource(img: Int) {
        binding.ivDelete.setImageResource(img)
    }

    fun showDeleteFloatingView() {
        // A null token means the window isn't attached, so a repeated call won't add it twice.
        if (binding.root.windowToken == null) {
            try {
                binding.ivDelete.setImageResource(R.drawable.ic_x_floating)

                App.wm?.addView(binding.root, deleteFloatingParams)

                val deleteParams = ValueAnimator.ofInt(
                    FloatingViewHelper.screenHeight, (FloatingViewHelper.screenHeight * 0.65).toInt()
                )
                deleteParams.addUpdateListener { animation ->
                    val offset = animation.animatedValue as Int
                    deleteFloatingParams.y = offset
                    if (binding.root.windowToken != null) {
                        App.wm?.updateLayout(binding.root, deleteFloatingParams)
                    }
                }
                deleteParams.setDuration(300)
                deleteParams.setInterpolator(DecelerateInterpolator())
                deleteParams.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
