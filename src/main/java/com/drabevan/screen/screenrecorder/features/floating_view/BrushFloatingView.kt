/*
 * Shows a small draggable brush button as a window overlay through App.wm, and records whether it
 * is showing in both App.instance.floatingViewsState and shared preferences. initView builds
 * square layout params and wires an OnTouchListener whose callbacks track the last reported edge
 * and, on release, schedule a fade-out two seconds later on a main-thread handler. A tap the
 * listener counts as a click asks FloatingViewHelper.drawFloatingView to show its drawing view and
 * removes the button. Show and remove check the root's windowToken to know whether it is attached,
 * so repeated calls do nothing, while updateParams recomputes the position from
 * FloatingViewHelper's screen size.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.google.android.material.imageview.ShapeableImageView
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.LayoutBrushFloatingBinding
import com.drabevan.screen.screenrecorder.features.touch_event.OnTouchListener
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.show
import com.drabevan.screen.screenrecorder.utils.updateLayout
import timber.log.Timber

@SuppressLint("ViewConstructor")
class BrushFloatingView : ShapeableImageView(App.instance.applicationContext) {
    /**
     * The binding root, not this image view itself, is what gets added to and removed from the
     * window manager.
     */
    var binding = LayoutBrushFloatingBinding.inflate(LayoutInflater.from(context))
    private lateinit var brushViewParam: WindowManager.LayoutParams
    /**
     * Set in initView to 44dp in pixels; used as both width and height.
     */
    private var viewSize = 0
    /**
     * Every scheduling first clears all callbacks, so at most one fade-out is pending.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Used only by the release fade; show and updateParams always pass "ON_VIEW_LEFT".
     */
    private var viewLocation = "ON_VIEW_LEFT"
    private var isMove = false

    init {
        initView()
    }

    private fun initView() {
        viewSize = Utils.dpToPx(44f).toInt()
        brushViewParam = Utils.createLayoutParams().apply {
            // TOP or START makes the params' x and y offsets from the top-left corner.
            this.gravity = Gravity.TOP or Gravity.START
            this.width = viewSize
            this.height = viewSize
        }

        val toolTipText = R.drawable.ic_brush_draw
        val touchListener = OnTouchListener(brushViewParam, viewSize, toolTipText, false,
        object : OnTouchListener.TouchEvent {
            override fun onIntersect() {
                removeBrushFloatingView()
            }

            override fun onMove() {
                isMove = true
                // Cancels any pending fade so the button stays fully visible while dragged.
                handler.removeCallbacksAndMessages(null)
            }

            override fun onUp() {
                isMove = false
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    Utils.startTranslateFadeOutAndScaleAnimation(false, binding.root, viewSize, viewLocation)
                }, 2000L)
            }

            override fun onViewTop() {
                viewLocation = "ON_VIEW_TOP"
            }

            override fun onViewBottom() {
                viewLocation = "ON_VIEW_BOTTOM"
            }

            override fun onViewLeft() {
                viewLocation = "ON_VIEW_LEFT"
            }

            override fun onViewRight() {
                viewLocation = "ON_VIEW_RIGHT"
            }
        })

        binding.root.setOnTouchListener(touchListener)
        binding.root.setOnClickListener {
            // A drag also ends in a click event, so only touches the listener marks clickable open
            // the draw view.
            if (touchListener.isClickable) {
                FloatingViewHelper.drawFloatingView?.showDrawView()
                removeBrushFloatingView()
            }
        }
    }

    fun removeBrushFloatingView() {
        // A null windowToken means the view is not attached, so repeated removals are no-ops.
        if (binding.root.windowToken != null) {
            try {
                App.wm?.removeView(binding.root)
                // The map is changed in place and then written back so the value setter runs; a
                // null map stays null.
                val state = App.instance.floatingViewsState.value
                state?.put("IS_BRUSH_FLOATING_VIEW_SHOWING", false)
                App.instance.floatingViewsState.value = state
                App.instance.sharedPreferenceHelper.storeBoolean(
                    "IS_BRUSH_FLOATING_VIEW_SHOWING",
                    false
                )
            } catch (e: Exception) {
                Timber.e("giangld $e")
                e.printStackTrace()
            }
        }
    }

    fun show(isShow: Boolean) {
        binding.root.show(isShow)
    }

    fun showBrushFloatingView() {
        if (binding.root.windowToken == null) {
            try {
                // Clears view translation so only the window params place the button.
                binding.root.x = 0f
                binding.root.y = 0f
                brushViewParam.x = 0
                // Centered vertically in portrait, lower on the screen in landscape
                brushViewParam.y = ((FloatingViewHelper.screenHeight * if (FloatingViewHelper.screenWidth > FloatingViewHelper.screenHeight) 0.75 else 0.5) - viewSize / 2).toInt()
                App.wm?.addView(binding.root, brushViewParam)
                // Restores full opacity and size, which the fade animation may have changed before
                // removal.
                binding.root.alpha = 1f
                binding.root.scaleX = 1f
                binding.root.scaleY = 1f

                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    Utils.startTranslateFadeOutAndScaleAnimation(isMove, binding.root, viewSize, "ON_VIEW_LEFT")
                }, 2000L)
                val state = App.instance.floatingViewsState.value
                state?.put("IS_BRUSH_FLOATING_VIEW_SHOWING", true)
                App.instance.floatingViewsState.value = state
                App.instance.sharedPreferenceHelper.storeBoolean(
                    "IS_BRUSH_FLOATING_VIEW_SHOWING",
                    true
                )
            } catch (e: Exception) {
                Timber.e("giangld $e")
                e.printStackTrace()
            }
        }
    }

    fun updateParams() {
        try {
            brushViewParam.x = 0
            // Same formula as in showBrushFloatingView: with viewSize 132, portrait 1080x2400
            // gives 2400*0.5-66 = 1134, landscape 2400x1080 gives 1080*0.75-66 = 744.
            brushViewParam.y = ((FloatingViewHelper.screenHeight * if (FloatingViewHelper.screenWidth > FloatingViewHelper.screenHeight) 0.75 else 0.5) - viewSize / 2).toInt()

            // When detached only the stored params change, and showBrushFloatingView recomputes y
            // anyway.
            if (binding.root.windowToken != null) {
                binding.root.x = 0f
                binding.root.y = 0f
                binding.root.alpha = 1f
                binding.root.scaleX = 1f
                binding.root.scaleY = 1f
                App.wm?.updateLayout(binding.root, brushViewParam)
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    Utils.startTranslateFadeOutAndScaleAnimation(isMove, binding.root, viewSize, "ON_VIEW_LEFT")
                }, 2000L)
            }
        } catch (e: Exception) {
            // Failures are only logged; the view keeps its previous layout.
            Timber.e("giangld $e")
        }
    }
}
