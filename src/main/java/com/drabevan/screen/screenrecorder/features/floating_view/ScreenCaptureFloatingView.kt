/*
 * Manages a small draggable floating button that the user taps to trigger a screen capture. Touch
 * handling comes from the features.touch_event OnTouchListener. Its callbacks record which edge
 * the button was last on and schedule a fade/shrink animation 2 seconds after the user lets go.
 * Showing and removing the button also writes its visibility to App.instance.floatingViewsState
 * and to shared preferences under the same key, so both stay in step.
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
import com.drabevan.screen.screenrecorder.databinding.LayoutScreenCaptureFloatingBinding
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.checkTime
import com.drabevan.screen.screenrecorder.utils.show
import com.drabevan.screen.screenrecorder.utils.updateLayout
import timber.log.Timber

@SuppressLint("ViewConstructor")
class ScreenCaptureFloatingView(private val inter: IEventClick) : ShapeableImageView(App.instance.applicationContext) {
    var binding = LayoutScreenCaptureFloatingBinding.inflate(LayoutInflater.from(context))
    private lateinit var param: WindowManager.LayoutParams
    /**
     * The main-looper handler holds at most one pending fade. Every path clears earlier callbacks
     * before posting a new one.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Last edge reported by the touch listener. onUp passes it to the fade animation so the button
     * shrinks toward that side.
     */
    private var viewLocation = "ON_VIEW_LEFT"
    private var viewSize: Int = 0
    private var isMove = false

    init {
        initView()
    }

    private fun initView() {
        // 44 dp, used as both width and height and passed to the touch listener and the animation.
        viewSize = Utils.dpToPx(44f).toInt()
        param = Utils.createLayoutParams().apply {
            gravity = Gravity.TOP or Gravity.START
            // Example: a height of 2000 and a viewSize of 132 give (500 - 132) / 2 = 184.
            // showScreenCaptureView replaces this y before adding the view.
            y = ((FloatingViewHelper.screenHeight * 0.25 - viewSize) / 2).toInt()
            x = 0
            width = viewSize
            height = viewSize
        }

        val touchEvent = object : com.drabevan.screen.screenrecorder.features.touch_event.OnTouchListener.TouchEvent {
            override fun onViewLeft() {
                viewLocation = "ON_VIEW_LEFT"
            }

            override fun onViewRight() {
                viewLocation = "ON_VIEW_RIGHT"
            }

            override fun onViewTop() {
                viewLocation = "ON_VIEW_TOP"
            }

            override fun onViewBottom() {
                viewLocation = "ON_VIEW_BOTTOM"
            }

            // Removing the view here also clears the saved visibility state.
            override fun onIntersect() {
                removeScreenCaptureView()
            }

            // Cancels any pending fade while the button is being dragged.
            override fun onMove() {
                isMove = true
                handler.removeCallbacksAndMessages(null)
            }

            // After release, the fade runs 2 s later toward the last recorded edge.
            override fun onUp() {
                isMove = false
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    Utils.startTranslateFadeOutAndScaleAnimation(false, binding.root, viewSize, viewLocation)
                }, 2000)
            }

        }
        val onTouchListener = com.drabevan.screen.screenrecorder.features.touch_event.OnTouchListener(
            param,
            viewSize,
            R.drawable.ic_screen_capture_floating,
            listener = touchEvent
        )
        binding.root.setOnTouchListener(onTouchListener)
        // A tap is forwarded only when both checkTime and the touch listener's isClickable pass.
        binding.root.setOnClickListener {
            if (it.checkTime() && onTouchListener.isClickable) {
                inter.onViewClicked()
            }
        }
    }

    /**
     * Does nothing if the root is not attached. Otherwise it detaches the root, then sets the map
     * flag and the preference to false. Exceptions are only logged.
     */
    fun removeScreenCaptureView() {
        if (binding.root.windowToken != null) {
            try {
                App.wm?.removeView(binding.root)
                // The map is changed in place and written back to .value. If the value is null,
                // put is skipped and null is written back.
                val floatingViewsState = App.instance.floatingViewsState.value
                floatingViewsState?.put("IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING", false)
                App.instance.floatingViewsState.value = floatingViewsState
                App.instance.sharedPreferenceHelper.storeBoolean("IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING", false)

            } catch (e: Exception) {
                Timber.e("giangld $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface IEventClick {
        fun onViewClicked()
    }

    fun show(isShow: Boolean) {
        binding.root.show(isShow)
    }

    /**
     * Does nothing if already attached. Otherwise it resets the translation, alpha and scale that
     * an earlier fade may have left, and places the button at the left edge at a quarter of the
     * screen height. It then schedules a fade toward the left 2 s later and records the visible
     * state.
     */
    fun showScreenCaptureView() {
        if (binding.root.windowToken == null) {
            try {
                binding.root.x = 0f
                binding.root.y = 0f
                param.x = 0
                param.y = (FloatingViewHelper.screenHeight * 0.25).toInt()
                App.wm?.addView(binding.root, param)
                binding.root.alpha = 1f
                binding.root.scaleX = 1f
                binding.root.scaleY = 1f
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    Utils.startTranslateFadeOutAndScaleAnimation(isMove, binding.root, viewSize, "ON_VIEW_LEFT")
                }, 2000)
                val floatingViewsState = App.instance.floatingViewsState.value
                floatingViewsState?.put("IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING", true)
                App.instance.floatingViewsState.value = floatingViewsState
                App.instance.sharedPreferenceHelper.storeBoolean("IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING", true)
            } catch (e: Exception) {
                Timber.e("giangld $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * Example: a height of 2000 and a viewSize of 132 give y = 500 - 66 = 434. The params are
     * updated even when the view is detached. The window layout, appearance reset and new fade are
     * applied only when attached.
     */
    fun updateParams() {
        param.y = (FloatingViewHelper.screenHeight * 0.25 - viewSize/2).toInt()
        param.x = 0
        try {
            if (binding.root.windowToken != null) {
                binding.root.x = 0f
                binding.root.y = 0f
                binding.root.alpha = 1f
                binding.root.scaleX = 1f
                binding.root.scaleY = 1f
                App.wm?.updateLayout(binding.root, param)
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    Utils.startTranslateFadeOutAndScaleAnimation(isMove, binding.root, viewSize, "ON_VIEW_LEFT")
                }, 2000)
            }
        } catch (e: Exception) {
            // Failures are logged only.
            Timber.e("giangld $e")
        }
    }
}
