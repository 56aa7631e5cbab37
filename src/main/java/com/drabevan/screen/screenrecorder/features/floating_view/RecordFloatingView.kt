/*
 * Draws the small draggable recording bubble as a WindowManager overlay and keeps its look in step
 * with recording state. The window position lives in recordViewParam and the last snapped edge
 * lives in viewLocation. The touch listener updates both and passes each snap to
 * FloatingViewHelper.recordExpandedFloatingView, so the expanded panel knows the bubble's spot.
 * fadeHandler orders the delayed work: each path clears it before posting the fade-out, and the
 * fade-out then queues actionUpdate's swap from time text to recording icon. Showing and removing
 * the bubble write IS_RECORD_FLOATING_VIEW_SHOWING to App's floatingViewsState and to shared
 * preferences.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.LiveEvent
import com.drabevan.screen.screenrecorder.databinding.LayoutRecordFloatingBinding
import com.drabevan.screen.screenrecorder.features.touch_event.OnTouchListener
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.isShow
import com.drabevan.screen.screenrecorder.utils.mHandler
import com.drabevan.screen.screenrecorder.utils.safeDelay
import com.drabevan.screen.screenrecorder.utils.show
import com.drabevan.screen.screenrecorder.utils.updateLayout
import timber.log.Timber

/**
 * Uses the application context, not an Activity; init builds the window params and touch handling,
 * so recordViewParam is set before any public method runs.
 */
@SuppressLint("ViewConstructor")
class RecordFloatingView : ConstraintLayout(
    App.instance.applicationContext
) {
    /**
     * Edge the bubble last snapped to: ON_VIEW_LEFT, ON_VIEW_RIGHT, ON_VIEW_TOP or ON_VIEW_BOTTOM.
     * It picks the recording icon's bias, and ON_VIEW_TOP blocks both the swap to the icon and the
     * clearing of the paused blink on release.
     */
    private var viewLocation = "ON_VIEW_RIGHT"

    /**
     * Window params for the bubble; x and y are its top-left corner in pixels because gravity is
     * TOP|START, and every addView and updateLayout passes this same object.
     */
    private lateinit var recordViewParam: WindowManager.LayoutParams
    internal val binding = LayoutRecordFloatingBinding.inflate(LayoutInflater.from(context))

    /**
     * Main-thread queue for the fade-out and icon-swap steps. Each scheduling path first clears
     * all its callbacks, so at most one chain is pending and a later call cancels an earlier one,
     * including the click's 3-second restore.
     */
    val fadeHandler = Handler(Looper.getMainLooper())

    /**
     * True from the first onMove of a drag until onUp; a delayed icon swap that fires while it is
     * true is skipped.
     */
    private var isMove = false

    /**
     * Bubble side length in pixels, 44dp converted at init.
     */
    private var viewSize = 0

    /**
     * Time of the last accepted click in epoch milliseconds; 0 lets the first click through.
     */
    private var lastClickTime: Long = 0

    init {
        initView()
    }

    /**
     * Debounce: a click within timeOut ms of the last accepted one returns false and does not move
     * lastClickTime. With timeOut 200, clicks at 1000, 1150 and 1250 give true, false, true, since
     * 1250 is compared against 1000.
     */
    private fun checkTimeClick(timeOut: Long): Boolean {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime < timeOut) {
            return false
        }
        lastClickTime = currentClickTime
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        recordViewParam = Utils.createLayoutParams()
        recordViewParam.gravity = Gravity.TOP or Gravity.START
        viewSize = Utils.dpToPx(44)
        // Starts docked on the right edge, matching the initial viewLocation.
        recordViewParam.x = FloatingViewHelper.screenWidth - viewSize
        // Vertically centred on half the screen height in portrait or a quarter in landscape.
        // Example: 2340 px tall with a 132 px view gives 1170 - 66 = 1104; viewSize / 2 is integer
        // division.
        recordViewParam.y =
            (FloatingViewHelper.screenHeight * (if (FloatingViewHelper.screenWidth > FloatingViewHelper.screenHeight) 0.25 else 0.5) - viewSize / 2).toInt()
        recordViewParam.width = viewSize
        recordViewParam.height = viewSize

        // Handles dragging, edge snapping and overlap with a drop target, and reports back through
        // these callbacks; the click handler below also reads its isClickable flag.
        val listener = OnTouchListener(
            recordViewParam, viewSize, R.drawable.ic_record_floating,
            listener = object : OnTouchListener.TouchEvent {
                // Each snap callback passes the new window position and edge to the expanded view,
                // then records the edge; the four differ only in the edge names they use.
                override fun onViewLeft() {
                    FloatingViewHelper.recordExpandedFloatingView
                        ?.setTranslate(
                            recordViewParam.x, recordViewParam.y,
                            "TRANSLATE_VIEW_LEFT"
                        )
                    viewLocation = "ON_VIEW_LEFT"
                }

                override fun onViewRight() {
                    FloatingViewHelper.recordExpandedFloatingView
                        ?.setTranslate(
                            recordViewParam.x, recordViewParam.y,
                            "TRANSLATE_VIEW_RIGHT"
                        )
                    viewLocation = "ON_VIEW_RIGHT"
                }

                override fun onViewBottom() {
                    FloatingViewHelper.recordExpandedFloatingView
                        ?.setTranslate(
                            recordViewParam.x, recordViewParam.y,
                            "TRANSLATE_VIEW_BOTTOM"
                        )
                    viewLocation = "ON_VIEW_BOTTOM"
                }

                override fun onViewTop() {
                    FloatingViewHelper.recordExpandedFloatingView
                        ?.setTranslate(
                            recordViewParam.x, recordViewParam.y,
                            "TRANSLATE_VIEW_TOP"
                        )
                    viewLocation = "ON_VIEW_TOP"
                }

                // Dropping the bubble on the intersect target removes it from the window.
                override fun onIntersect() {
                    removeRecordFloatingView()
                }

                // Does its work once per drag thanks to isMove: clears pending fade work and,
                // while recording, switches back to the time text; a paused recording also gets
                // the blink if none is running.
                override fun onMove() {
                    if (!isMove) {
                        isMove = true
                        fadeHandler.removeCallbacksAndMessages(null)
                        // Also clears the shared mHandler queue.
                        mHandler.removeCallbacksAndMessages(null)
                        if (App.instance.isRecordingValue) {
                            if (!binding.tvTime.isShow()) {
                                binding.tvTime.show()
                                binding.ivRecording.gone()
                                binding.ivMain.gone()
                            }
                            if (FloatingViewHelper.isRecordPause && binding.tvTime.animation == null) {
                                Utils.startBlinkingAnimation(binding.tvTime)
                            }
                        }
                    }
                }

                override fun onUp() {
                    // Clears the coordinates the expanded view stored, so the next click restore
                    // uses the bubble's own params instead of a stale position.
                    FloatingViewHelper.recordExpandedFloatingView
                        ?.recordFloatingViewX = 0
                    FloatingViewHelper.recordExpandedFloatingView
                        ?.recordFloatingViewY = 0

                    isMove = false
                    fadeHandler.removeCallbacksAndMessages(null)
                    if (App.instance.isRecordingValue) {
                        // While paused, the blink is cleared 4 seconds after release, except on
                        // the top edge, where it keeps running.
                        if (FloatingViewHelper.isRecordPause && viewLocation != "ON_VIEW_TOP") {
                            safeDelay(4000L, ClearTimeAnimationTask(this@RecordFloatingView))
                        }
                    }
                    // Two seconds after release, runs the translate, fade-out and scale animation
                    // for the current edge; actionUpdate then queues the switch to the recording
                    // icon.
                    fadeHandler.postDelayed({
                        Utils.startTranslateFadeOutAndScaleAnimation(
                            false, binding.root, viewSize, viewLocation,
                            actionUpdate()
                        )
                    }, 2000L)
                }
            })
        binding.root.setOnTouchListener(listener)
        // Tap hides the bubble and opens the expanded panel, then after 3 seconds closes the panel
        // and brings the bubble back. If the panel stored a non-zero x, only x is applied;
        // otherwise a stored y is applied; if both are 0 the old params are reused. The used
        // coordinate is then reset to 0.
        binding.root.setOnClickListener {
            // Needs both the 200 ms debounce and the touch listener's isClickable flag.
            if (checkTimeClick(200L) && listener.isClickable) {
                Timber.e("recdbg setOnClickListener 1");
                Timber.e("floatdbg ${recordViewParam.x} / ${recordViewParam.y}")
                removeRecordFloatingView()
                FloatingViewHelper.recordExpandedFloatingView?.showRecordExpandedFloatingView()
                fadeHandler.removeCallbacksAndMessages(null)
                fadeHandler.postDelayed({
                    FloatingViewHelper.recordExpandedFloatingView?.removeRecordExpandedFloatingView()
                    if ((FloatingViewHelper.recordExpandedFloatingView?.recordFloatingViewX == 0) &&
                        (FloatingViewHelper.recordExpandedFloatingView?.recordFloatingViewY == 0)
                    ) {
                        showRecordFloatingView()
                    } else if (FloatingViewHelper.recordExpandedFloatingView?.recordFloatingViewX != 0) {
                        showRecordFloatingView(x = FloatingViewHelper.recordExpandedFloatingView?.recordFloatingViewX)
                        FloatingViewHelper.recordExpandedFloatingView?.recordFloatingViewX = 0
                    } else {
                        showRecordFloatingView(y = FloatingViewHelper.recordExpandedFloatingView?.recordFloatingViewY)
                        FloatingViewHelper.recordExpandedFloatingView?.recordFloatingViewY = 0
                    }
                }, 3000L)
            }
        }
    }

    // After the fade-out, swaps the time text for the recording icon unless the view is moving or docked at the top
    private fun actionUpdate(): () -> Unit = {
        if (App.instance.isRecordingValue) {
            // Clears the finished fade chain so only this swap is pending; it fires 4 seconds
            // later and is skipped if a drag has started or the bubble is on the top edge.
            fadeHandler.removeCallbacksAndMessages(null)
            fadeHandler.postDelayed({
                if (!isMove && viewLocation != "ON_VIEW_TOP") {
                    updateTvTimeAndIvRecordingState()
                }
            }, 4000L)
        }
    }

    /**
     * Shows only the recording icon and shifts it away from the docked edge: bias 0.35 moves it up
     * for bottom and left for right, while 0.65 moves it right for left. On the top edge the
     * previous bias stays as it was.
     */
    private fun updateTvTimeAndIvRecordingState() {
        binding.tvTime.gone()
        binding.ivMain.gone()
        binding.ivRecording.show()
        val params = binding.ivRecording.layoutParams as LayoutParams
        when (viewLocation) {
            "ON_VIEW_BOTTOM" -> {
                params.horizontalBias = 0.5f
                params.verticalBias = 0.35f
            }

            "ON_VIEW_RIGHT" -> {
                params.horizontalBias = 0.35f
                params.verticalBias = 0.5f
            }

            "ON_VIEW_LEFT" -> {
                params.horizontalBias = 0.65f
                params.verticalBias = 0.5f
            }

            else -> {

            }
        }
        // Reassigning layoutParams requests a new layout, so the bias change takes effect.
        binding.ivRecording.layoutParams = params
    }

    fun clearBlinkingAnimation() {
        if (binding.tvTime.animation != null) {
            binding.tvTime.clearAnimation()
        }
    }

    /**
     * Resets the bubble to show 00:00 in place of the main icon; any failure is swallowed by
     * runCatching.
     */
    fun hideIcCamera() {
        kotlin.runCatching {
            binding.ivMain.gone()
            binding.tvTime.show()
            binding.tvTime.text = "00:00"
        }
    }

    /**
     * Detaches and re-attaches the bubble with the current params. If removeView throws, for
     * example because the view was not attached, the exception is logged and addView is skipped.
     */
    fun removeAndAddView() {
        try {
            if (App.wm != null) {
                App.wm!!.removeView(binding.root)
            }
            App.wm?.addView(binding.root, recordViewParam)
        } catch (ex: java.lang.Exception) {
            Timber.e("floatdbg ${ex.message}")
        }
    }

    fun removeRecordFloatingView() {
        // Acts only while attached; windowToken is null when the view is not in a window.
        if (binding.root.windowToken != null) {
            try {
                if (App.wm != null) {
                    App.wm!!.removeView(binding.root)
                }
                // The hidden state is published only when the expanded view exists and is not
                // showing; with no expanded view the comparison is null == false, so the state is
                // left alone.
                if (FloatingViewHelper.recordExpandedFloatingView
                        ?.isRecordExpandedViewShowed == false
                ) {
                    val floatingViewsState =
                        App.instance.floatingViewsState.value as ArrayMap<String, Any>?
                    floatingViewsState?.put(
                        "IS_RECORD_FLOATING_VIEW_SHOWING",
                        false
                    ) // false means floating icon is removed
                    (App.instance.floatingViewsState as LiveEvent<ArrayMap<String, Any>>).setValue(floatingViewsState)
                    App.instance.sharedPreferenceHelper.storeBoolean(
                        "IS_RECORD_FLOATING_VIEW_SHOWING",
                        false
                    )
                }
            } catch (ex: java.lang.Exception) {
                Timber.e("floatdbg removeRecordFloatingView failed ${ex.message}")
            }
        }
    }

    fun show(isShow: Boolean) {
        binding.root.show(isShow)
    }

    /**
     * Attaches the bubble only if it is not attached yet. x or y override the stored position, and
     * isForeShow makes it visible even when the hide-during-record setting is on. Resets the
     * fade's transforms, restarts the 2-second fade and publishes the shown state as true.
     */
    fun showRecordFloatingView(x: Int? = null, y: Int? = null, isForeShow: Boolean = false) {
        if (binding.root.windowToken == null) {
            try {
                // Visibility is set only if hidden; the hide-during-record setting keeps it hidden
                // unless isForeShow.
                if (!binding.root.isShow() && (!App.instance.isHideFloatingDuringRecord || isForeShow)) {
                    binding.root.show()
                }
                // Undoes the translation left by an earlier fade animation so the bubble sits
                // exactly at its params position.
                binding.root.x = 0f
                binding.root.y = 0f
                if (x != null) {
                    recordViewParam.x = x
                }
                if (y != null) {
                    recordViewParam.y = y
                }
                // While recording, starts on the time text; the icon swap comes later from the
                // fade chain, showTimeRecorded or the blink.
                if (App.instance.isRecordingValue) {
                    binding.tvTime.show()
                    binding.ivRecording.gone()
                }
                if (App.wm != null) {
                    App.wm!!.addView(binding.root, recordViewParam)
                }

                if (App.instance.isRecordingValue) {
                    // A paused recording blinks and then switches to the icon after 3 seconds.
                    if (FloatingViewHelper.isRecordPause) {
                        startBlinkingAnimation()
                    }
                }
                // Restores full opacity and size after an earlier fade-out and scale.
                binding.root.alpha = 1f
                binding.root.scaleX = 1f
                binding.root.scaleY = 1f
                fadeHandler.removeCallbacksAndMessages(null)
                fadeHandler.postDelayed({
                    Utils.startTranslateFadeOutAndScaleAnimation(
                        false, binding.root, viewSize, viewLocation,
                        actionUpdate()
                    )
                }, 2000L)
                val floatingViewsState =
                    App.instance.floatingViewsState.value as ArrayMap<String, Any>?
                floatingViewsState?.put(
                    "IS_RECORD_FLOATING_VIEW_SHOWING",
                    true
                ) // true means floating icon is shown
                (App.instance.floatingViewsState as LiveEvent<ArrayMap<String, Any>>).setValue(floatingViewsState)
                App.instance.sharedPreferenceHelper.storeBoolean(
                    "IS_RECORD_FLOATING_VIEW_SHOWING",
                    true
                )
            } catch (ex: Exception) {
                Timber.e("floatdbg showRecordFloatingView failed ${ex.message}")
            }
        } else {
            Timber.e("recdbg windowToken  null ++++");
        }
    }

    /**
     * Called with each elapsed-time string. The text is always set, but views switch only while
     * the bubble is visible and the recording icon is hidden, so once the icon is up later ticks
     * change only the hidden text. At exactly 00:03, off the top edge, it switches to the icon.
     */
    fun showTimeRecorded(time: String) {
        binding.tvTime.text = time
        if (binding.root.isShow()) {
            if (binding.ivRecording.isShow() == false) {
                binding.ivMain.gone()
                binding.tvTime.show()
                if (viewLocation != "ON_VIEW_TOP") {
                    if (time == "00:03") {
                        updateTvTimeAndIvRecordingState()
                    }
                }
            }
        }
    }

    /**
     * Shows the time text blinking, then after 3 seconds via safeDelay stops the blink and
     * switches to the recording icon; errors are swallowed by runCatching.
     */
    fun startBlinkingAnimation() {
        runCatching {
            binding.ivMain.gone()
            binding.tvTime.show()
            binding.ivRecording.gone()

            Utils.startBlinkingAnimation(binding.tvTime)
            safeDelay(3000L) {
                binding.tvTime.clearAnimation()
                updateTvTimeAndIvRecordingState()
            }
        }
    }

    /**
     * Moves the bubble back to the default right-edge slot, using endWidth rather than screenWidth
     * for x, and forgets the expanded view's stored coordinates. If attached, it resets
     * transforms, applies the params, updates the expanded view and restarts the fade with the
     * current isMove flag.
     */
    fun updateParams() {
        viewLocation = "ON_VIEW_RIGHT"
        recordViewParam.x = FloatingViewHelper.endWidth - viewSize
        recordViewParam.y =
            (FloatingViewHelper.screenHeight * (if (FloatingViewHelper.screenWidth > FloatingViewHelper.screenHeight) 0.25 else 0.5) - viewSize / 2).toInt()
        FloatingViewHelper.recordExpandedFloatingView?.recordFloatingViewX = 0
        FloatingViewHelper.recordExpandedFloatingView?.recordFloatingViewY = 0
        if (binding.root.windowToken != null) {
            binding.root.x = 0f
            binding.root.y = 0f
            binding.root.alpha = 1f
            binding.root.scaleX = 1f
            binding.root.scaleY = 1f
            App.wm?.updateLayout(binding.root, recordViewParam)
            if (App.instance.isRecordingValue) {
                if (FloatingViewHelper.isRecordPause) {
                    startBlinkingAnimation()
                }
            }
            FloatingViewHelper.recordExpandedFloatingView?.setTranslate(
                recordViewParam.x, recordViewParam.y,
                "TRANSLATE_VIEW_RIGHT"
            )

            fadeHandler.removeCallbacksAndMessages(null)
            fadeHandler.postDelayed({
                Utils.startTranslateFadeOutAndScaleAnimation(
                    isMove, binding.root, viewSize, viewLocation, actionUpdate()
                )
            }, 2000L)
        }
    }

    /**
     * Returns the bubble to its idle look after recording ends: cancels pending fade and mHandler
     * work, shows the main icon in place of the time text and recording icon, and clears any
     * blink.
     */
    fun updateRecordFloatingViewEnded() {
        fadeHandler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
        // A fade is scheduled only when the bubble is not translated. It has no actionUpdate
        // callback, so no icon swap follows.
        if (binding.root.x == 0f && binding.root.y == 0f) {
            fadeHandler.postDelayed({
                Utils.startTranslateFadeOutAndScaleAnimation(
                    false, binding.root, viewSize, viewLocation
                )
            }, 2000L)
        }
        binding.ivMain.show()
        binding.tvTime.gone()
        binding.ivRecording.gone()
        if (binding.tvTime.animation != null) {
            binding.tvTime.clearAnimation()
        }
    }
}
