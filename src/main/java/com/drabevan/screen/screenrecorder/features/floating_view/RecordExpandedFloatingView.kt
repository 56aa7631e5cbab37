/*
 * Shows a full-screen overlay panel with four action buttons (tool settings, home, setting or
 * pause/resume, and start/stop) next to the collapsed floating record button, on whichever screen
 * edge that button sits. setTranslate picks one of four edge containers, places it so it is
 * centred on the button and stays inside the screen, and records any corrected button position.
 * showRecordExpandedFloatingView adds the root to App.wm and plays that edge's open animation.
 * Each button reports to the ICustomRecordToolView host, then actionClose brings back the
 * collapsed button, after a delay when a countdown runs, and removes this panel once the close
 * animation ends. The mAnimation field links each started animation to that removal.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.LayoutRecordExpandedFloatingBinding
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.checkTime
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.inv
import com.drabevan.screen.screenrecorder.utils.isShow
import com.drabevan.screen.screenrecorder.utils.safeDelay
import com.drabevan.screen.screenrecorder.utils.show

import timber.log.Timber

/**
 * A custom view without the standard (Context, AttributeSet) constructor, so the lint warning
 * about view constructors is suppressed. It always inflates with the application context from App
 * and sends every user action to the supplied callback object.
 */
@SuppressLint("ViewConstructor")
class RecordExpandedFloatingView(private val inter: ICustomRecordToolView) :
    RelativeLayout(App.instance.applicationContext) {
    /**
     * The host that owns the recording state: the panel asks it whether recording is running or
     * paused, and calls back into it for each button.
     */
    interface ICustomRecordToolView {
        fun isRecording(): Boolean
        fun isRecordPause(): Boolean
        fun onStopClicked()
        fun onSettingsClicked()
        fun onRecordClicked()
        fun onToolSettingsClicked()
        fun onHomeClicked()
        fun onPauseClicked()
        fun onResumeClicked()
    }

    /**
     * Size in dp of the collapsed floating button. Half of it (44 / 2 = 22, integer division) is
     * added to a button coordinate to find the button's centre when centring the panel on it.
     */
    private val viewSizeInDp = 44
    /**
     * Margin in dp kept between the panel and the screen edges along its length. Left and right
     * panels use only half of it at the bottom.
     */
    private val paddingInDp = 12f
    /**
     * Inflated once at construction. The same views are reused each time the panel is added to or
     * removed from the window.
     */
    var binding: LayoutRecordExpandedFloatingBinding =
        LayoutRecordExpandedFloatingBinding.inflate(LayoutInflater.from(context))
    /**
     * Assigned in initData, which runs from init, so it is set before any other method can use it.
     */
    private lateinit var params: WindowManager.LayoutParams
    /**
     * Cleared by actionClose. Set through FloatingViewHelper in showRecordExpandedFloatingView.
     */
    var isRecordExpandedViewShowed: Boolean = false
    /**
     * panelDepth is the panel depth across the screen edge, and panelLength is its length along the edge.
     */
    private var panelDepth = Utils.dpToPx(98f)
    /**
     * panelDepth and panelLength are converted to pixels once at construction, so a later change
     * in screen density is not picked up.
     */
    private var panelLength = Utils.dpToPx(184f)
    /**
     * Holds the most recently started AnimatorSet. Every open and close method replaces it, and
     * removeRecordExpandedFloatingView reverses it or attaches the window-removal listener to it.
     */
    private lateinit var mAnimation: AnimatorSet
    /**
     * Corrected button position produced by the top and bottom clamping in translateViewTop and
     * translateViewBottom (recordFloatingViewY comes from the left and right clamping). Zero means
     * no correction, so a corrected coordinate of exactly 0 cannot be told apart from no
     * correction. showRecordFloatingView reads these and resets them.
     */
    var recordFloatingViewX = 0
    var recordFloatingViewY = 0
    /**
     * Timestamp of the last close click that checkTimeClick accepted. It is shared by all four
     * close buttons, so one debounce window covers them all.
     */
    private var lastClickCloseTime : Long = 0

    /**
     * initData must run first because it creates params and places the panel on the right edge
     * before any listener can fire.
     */
    init {
        initData()
        eventClick()
    }

    /**
     * Each action exists in four copies, one per edge container, and all four copies are wired the
     * same way, so the action works whichever edge is visible.
     */
    private fun eventClick() {
        // Close buttons use the local 300 ms checkTimeClick debounce. The other buttons use the
        // View.checkTime extension.
        binding.ivCloseLeft.setOnClickListener {
            if (checkTimeClick(300)) {
                Timber.e("RPK setOnClickListener 3")
                actionClose()
            }
        }
        binding.ivCloseRight.setOnClickListener {
            if (checkTimeClick(300)) {
                Timber.e("RPK setOnClickListener 2")
                actionClose()
            }
        }
        binding.ivCloseTop.setOnClickListener {
            if (checkTimeClick(300)) {
                actionClose()
            }
        }
        binding.ivCloseBottom.setOnClickListener {
            if (checkTimeClick(300)) {
                actionClose()
            }
        }
        // rllRoot covers the whole overlay, so a tap that no button consumes closes the panel.
        binding.rllRoot.setOnClickListener {
            if (it.checkTime()) {
                actionClose()
            }
        }
        // The host callback runs before actionClose, so the host acts while the panel is still
        // attached.
        binding.ivToolSettingLeft.setOnClickListener {
            if (it.checkTime()) {
                inter.onToolSettingsClicked()
                actionClose()
            }
        }
        binding.ivToolSettingRight.setOnClickListener {
            if (it.checkTime()) {
                inter.onToolSettingsClicked()
                actionClose()
            }
        }
        binding.ivToolSettingBottom.setOnClickListener {
            if (it.checkTime()) {
                inter.onToolSettingsClicked()
                actionClose()
            }
        }
        binding.ivToolSettingTop.setOnClickListener {
            if (it.checkTime()) {
                inter.onToolSettingsClicked()
                actionClose()
            }
        }
        binding.ivHomeLeft.setOnClickListener {
            if (it.checkTime()) {
                inter.onHomeClicked()
                actionClose()
            }
        }
        binding.ivHomeRight.setOnClickListener {
            if (it.checkTime()) {
                inter.onHomeClicked()
                actionClose()
            }
        }
        binding.ivHomeBottom.setOnClickListener {
            if (it.checkTime()) {
                inter.onHomeClicked()
                actionClose()
            }
        }
        binding.ivHomeTop.setOnClickListener {
            if (it.checkTime()) {
                inter.onHomeClicked()
                actionClose()
            }
        }
        // eventIvSettingClick decides between pause, resume and opening settings. The panel closes
        // in every case.
        binding.ivSettingTop.setOnClickListener {
            if (it.checkTime()) {
                eventIvSettingClick()
                actionClose()
            }
        }
        binding.ivSettingLeft.setOnClickListener {
            if (it.checkTime()) {
                eventIvSettingClick()
                actionClose()
            }
        }
        binding.ivSettingBottom.setOnClickListener {
            if (it.checkTime()) {
                eventIvSettingClick()
                actionClose()
            }
        }
        binding.ivSettingRight.setOnClickListener {
            if (it.checkTime()) {
                eventIvSettingClick()
                actionClose()
            }
        }
        // No actionClose here, because eventStartOrStopRecord closes the panel itself with a
        // countdown-dependent delay.
        binding.ivStartTop.setOnClickListener {
            if (it.checkTime()) {
                eventStartOrStopRecord()
            }
        }
        binding.ivStartRight.setOnClickListener {
            if (it.checkTime()) {
                eventStartOrStopRecord()
            }
        }
        binding.ivStartBottom.setOnClickListener {
            if (it.checkTime()) {
                eventStartOrStopRecord()
            }
        }
        binding.ivStartLeft.setOnClickListener {
            if (it.checkTime()) {
                eventStartOrStopRecord()
            }
        }
    }

    /**
     * A click passes only if at least time ms have passed since the last accepted one. Rejected
     * clicks do not move the timestamp. With time = 300: a click at 1000 is accepted, a click at
     * 1200 is rejected (200 < 300), and a click at 1300 is accepted.
     */
    private fun checkTimeClick(time : Long) : Boolean {
        val now =System.currentTimeMillis()
        if (now - lastClickCloseTime < time) {
           return false
        }
        else lastClickCloseTime = now
        return true
    }
    /**
     * While recording on API 24 (N) or later this button toggles pause and resume, based on the
     * host's pause state. Otherwise it opens settings. updateStartOrStopUI and
     * updatePauseOrResumeUI use the same API gate, so the icon matches the action.
     */
    private fun eventIvSettingClick() {
        if (inter.isRecording() && VERSION.SDK_INT >= VERSION_CODES.N) {
            if (inter.isRecordPause()) {
                inter.onResumeClicked()
            } else {
                inter.onPauseClicked()
            }
        } else {
            inter.onSettingsClicked()
        }
    }

    /**
     * When not recording, this starts recording and keeps the collapsed button hidden for the
     * countdown. When recording, it stops and restores the button at once.
     */
    private fun eventStartOrStopRecord() {
        var delayMs: Long = 0
        if (!inter.isRecording()) {
            inter.onRecordClicked()
            // Delay re-showing the floating button by the saved countdown time
            if (!Utils.checkShareScreenOneApp()) {
                // The saved countdown choice sets the delay. A missing key falls back to "3s",
                // giving 3000 ms. "5s" gives 5000 ms, "COUNT_DOWN_OFF" leaves 0, and any other
                // stored string gives 10000 ms. When Utils.checkShareScreenOneApp() is true this
                // is skipped and the delay stays 0.
                when (App.instance.sharedPreferenceHelper.getStringWithDefault(
                    "COUNT_DOWN_TIME_SAVED",
                    "3s"
                )) {
                    "COUNT_DOWN_OFF" -> {}
                    "3s" -> delayMs = 3 * 1000
                    "5s" -> delayMs = 5 * 1000
                    else -> {
                        delayMs = 10 * 1000
                    }
                }
            }
            // onRecordClicked has already been called, so the host is told to start before the
            // panel closes.
            actionClose(delayMs)
        } else {
            inter.onStopClicked()
            actionClose()
        }
    }

    /**
     * Cancels whatever the collapsed button's fadeHandler has queued, marks the panel hidden,
     * brings back the collapsed button (immediately or after timeDelay ms via safeDelay), then
     * starts removing this panel.
     */
    private fun actionClose(timeDelay: Long = 0) {
        // removeCallbacksAndMessages(null) drops every pending callback and message on that
        // handler.
        FloatingViewHelper.recordFloatingView?.fadeHandler?.removeCallbacksAndMessages(null)
        isRecordExpandedViewShowed = false
        // Only a delay of exactly 0 shows the button synchronously. Any other value goes through
        // safeDelay.
        if (timeDelay!=0L) {
            safeDelay(timeDelay) {
                showRecordFloatingView()
            }
        } else showRecordFloatingView()
        // Runs without waiting for the delay, so during a countdown the panel is gone, after its
        // close animation, and the collapsed button is not yet shown.
        removeRecordExpandedFloatingView()
    }

    /**
     * Vertical limit used by the left, right and bottom placement. It is
     * FloatingViewHelper.endHeight, not screenHeight.
     */
    private fun getRealScreenHeight(): Int {
        return FloatingViewHelper.endHeight
    }

    /**
     * Window params are sized to the full screen, so the overlay catches taps anywhere and each
     * edge container is placed with absolute x/y inside it.
     */
    private fun initData() {
        // The argument true is passed through to Utils.createLayoutParams unchanged.
        params = Utils.createLayoutParams(true)
        params.width = FloatingViewHelper.screenWidth
        params.height = FloatingViewHelper.screenHeight
        // Top-start gravity makes the container x/y values measured from the window's top-left
        // corner.
        params.gravity = Gravity.TOP or Gravity.START

        // Default placement is the right edge with the button vertically centred. If dpToPx(44) is
        // 132 and screenHeight is 2400, the y passed is (2400 - 132) / 2 = 1134.
        setTranslate(
            FloatingViewHelper.screenWidth-Utils.dpToPx(viewSizeInDp),
            (FloatingViewHelper.screenHeight-Utils.dpToPx(viewSizeInDp))/2,
            TRANSLATE_VIEW_RIGHT
        )
    }

    /**
     * Acts only while the host reports a pause. It clears the animation on the first visible time
     * label, checked in the order bottom, left, top, right.
     */
    private fun clearBlinkingAnimation() {
        if (inter.isRecordPause()) {
            if (binding.tvTimeBottom.isShow()) binding.tvTimeBottom.clearAnimation()
            else if (binding.tvTimeLeft.isShow()) binding.tvTimeLeft.clearAnimation()
            else if (binding.tvTimeTop.isShow()) binding.tvTimeTop.clearAnimation()
            else if (binding.tvTimeRight.isShow()) binding.tvTimeRight.clearAnimation()
        }
    }

    /**
     * Does nothing unless the root is attached, which is when windowToken is non-null. The window
     * view is removed only when the animator set held by mAnimation after animCloseViewBottom
     * ends.
     */
    fun removeRecordExpandedFloatingView() {
        if (binding.root.windowToken != null) {
            try {
                // On API 26 (O) and later the running set is reversed. Before that, the visible
                // edge's own close animation is built.
                if (VERSION.SDK_INT >= VERSION_CODES.O) {
                    mAnimation.reverse()
                    clearBlinkingAnimation()
                } else {
                    showCloseAnim()
                }
                // This call replaces mAnimation again, so the listener below is attached to this
                // bottom-edge close set whichever branch ran.
                animCloseViewBottom()
                // Any exception in these steps, including from mAnimation, is printed, no listener
                // is added, and the root stays in the window.
                mAnimation.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Removal waits for the end of the animation so the buttons can slide and fade
                    // out first. removeView throws if the root is no longer attached, which is
                    // logged here.
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            App.wm?.removeView(binding.root)
                        } catch (e: Exception) {
                            Timber.e("tomw windowManager.removeView " + e.message)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Shows one edge container and hides the other three. Views that are already hidden are left
     * alone.
     */
    private fun setShowOrGoneView(showView: View, goneView1: View, goneView2: View, goneView3: View) {
        showView.show()
        if (goneView1.isShow()) goneView1.gone()
        if (goneView2.isShow()) goneView2.gone()
        if (goneView3.isShow()) goneView3.gone()
    }

    /**
     * Used before API 26 (O). It builds the close set for the one visible edge container, checked
     * in the order bottom, left, top, right, then stops any blinking.
     */
    private fun showCloseAnim() {
        if (binding.ctlRootBottom.isShow()) {
            animCloseViewBottom()
        } else if (binding.ctlRootLeft.isShow()) {
            animCloseViewLeft()
        } else if (binding.ctlRootTop.isShow()) {
            animCloseViewTop()
        } else if (binding.ctlRootRight.isShow()) {
            animCloseViewRight()
        }
        clearBlinkingAnimation()
    }

    /**
     * Starts the open animation for the visible edge. While recording is paused, the time label on
     * that edge also blinks.
     */
    private fun showOpenAnim() {
        if (binding.ctlRootBottom.isShow()) {
            // The recording flag comes from App.instance, not from inter.isRecording(), while the
            // pause state comes from the host.
            if (App.instance.isRecordingValue && inter.isRecordPause()) {
                Utils.startBlinkingAnimation(binding.tvTimeBottom)
            }
            animOpenViewBottom()
        } else if (binding.ctlRootLeft.isShow()) {
            if (App.instance.isRecordingValue && inter.isRecordPause()) {
                Utils.startBlinkingAnimation(binding.tvTimeLeft)
            }
            animOpenViewLeft()
        } else if (binding.ctlRootTop.isShow()) {
            if (App.instance.isRecordingValue && inter.isRecordPause()) {
                Utils.startBlinkingAnimation(binding.tvTimeTop)
            }
            animOpenViewTop()
        } else if (binding.ctlRootRight.isShow()) {
            if (App.instance.isRecordingValue && inter.isRecordPause()) {
               Utils.startBlinkingAnimation(binding.tvTimeRight)
            }
            animOpenViewRight()
        }
    }

    /**
     * Call after setTranslate so the right edge container is visible and positioned. If addView
     * throws, for example when the root is already attached, the user sees a toast instead.
     */
    fun showRecordExpandedFloatingView() {
        try {
            // App.wm is nullable. If it is null nothing is added, but the lines below still run.
            App.wm?.addView(binding.root, params)
            // The flag is set on the instance held by FloatingViewHelper, so it reaches this
            // object only when that reference is this view.
            FloatingViewHelper.recordExpandedFloatingView?.isRecordExpandedViewShowed = true
            // The open animation runs only while the window token is still null straight after
            // addView. If the root is already attached, this only logs.
            if (binding.root.windowToken == null) {
                Timber.e("RPK windowManager.addView 1++++++++")
                showOpenAnim()
            } else {
                Timber.e("RPK windowManager.addView 2------------")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("RPK windowManager.addView " + e.message);
            // The toast text asks the user to slow down.
            FloatingViewHelper.showToast(
                App.instance.getString(R.string.you_are_acting_too_fast_please_slow_down)
            )
        }

    }

    /**
     * Restores the collapsed button, passing the corrected coordinate from the last clamping if
     * there was one. X wins over Y, and with neither the button uses its own default position.
     */
    private fun showRecordFloatingView() {
        if (recordFloatingViewX != 0) {
            FloatingViewHelper.recordFloatingView?.showRecordFloatingView(
                recordFloatingViewX
            )
            // Reset after use so a later close without clamping does not move the button again.
            recordFloatingViewX = 0
        } else if (recordFloatingViewY != 0) {
            Timber.e("tomw realY $recordFloatingViewY")
            FloatingViewHelper.recordFloatingView?.showRecordFloatingView(
                null,
                recordFloatingViewY
            )

            recordFloatingViewY = 0
        } else {
            FloatingViewHelper.recordFloatingView?.showRecordFloatingView()
        }
    }

    // Opening slides from the offset back to rest; closing slides from rest out to the offset
    private fun createTranslateXAnim(
        view: View,
        translateValue: Float,
        isReverse: Boolean = false
    ): ObjectAnimator {
        // With isReverse false the view animates from translateValue to 0 (opening). With true it
        // animates from 0 to translateValue (closing). For example, a value of 25 dp slides in
        // from 25 dp away, or slides out to 25 dp away.
        var valueFrom = 0f
        var valueTo = 0f
        if (!isReverse) {
            valueFrom = translateValue
            valueTo = 0f
        } else {
            valueFrom = 0f
            valueTo = translateValue
        }

        // Snapping to 0 before a close makes it start from rest, even if an open animation was
        // stopped midway.
        if (isReverse) {
            view.translationX = valueFrom
        }
        val translationX = ObjectAnimator.ofFloat(view, "translationX", valueFrom, valueTo)
        translationX.duration = ANIM_DURATION
        return translationX
    }

    /**
     * Same rule as the X version but on translationY. Positive values mean below the resting
     * place, negative values mean above it.
     */
    private fun createTranslateYAnim(
        view: View,
        translateValue: Float,
        isReverse: Boolean = false
    ): ObjectAnimator {
        var valueFrom = 0f
        var valueTo = 0f
        if (!isReverse) {
            valueFrom = translateValue
            valueTo = 0f
        } else {
            valueFrom = 0f
            valueTo = translateValue
        }

        if (isReverse) {
            view.translationY = valueFrom
        }
        val translationX = ObjectAnimator.ofFloat(view, "translationY", valueFrom, valueTo)
        translationX.duration = ANIM_DURATION
        return translationX
    }


    /**
     * For the bottom edge, the buttons start pulled toward the middle (+25, +10, −10, −25 dp in X)
     * and lower (8 or 12 dp), then spread to rest while fading in.
     */
    private fun animOpenViewBottom() {
        mAnimation = AnimatorSet()
        // The outer buttons get the larger 25 dp X offset and the inner ones 10 dp, so they spread
        // out in a fan.
        val translateXToolSetting = createTranslateXAnim(binding.ivToolSettingBottom, Utils.dpToPx(25f))
        val translateXHome = createTranslateXAnim(binding.ivHomeBottom, Utils.dpToPx(10f))
        val translateXSetting = createTranslateXAnim(binding.ivSettingBottom, -Utils.dpToPx(10f))
        val translateXStart = createTranslateXAnim(binding.ivStartBottom, -Utils.dpToPx(25f))

        // The inner buttons drop the further 12 dp and the outer ones 8 dp, which matches a fan
        // curving away from the edge.
        val translateYToolSetting = createTranslateYAnim(binding.ivToolSettingBottom, Utils.dpToPx(8f))
        val translateYHome = createTranslateYAnim(binding.ivHomeBottom, Utils.dpToPx(12f))
        val translateYSetting = createTranslateYAnim(binding.ivSettingBottom, Utils.dpToPx(12f))
        val translateYStart = createTranslateYAnim(binding.ivStartBottom, Utils.dpToPx(8f))

        // Alpha runs 0 to 1 over the same ANIM_DURATION, so the fade and the movement finish
        // together.
        val alphaToolSetting = createFadeInAnim(binding.ivToolSettingBottom)
        val alphaHome = createFadeInAnim(binding.ivHomeBottom)
        val alphaSetting = createFadeInAnim(binding.ivSettingBottom)
        val alphaStart = createFadeInAnim(binding.ivStartBottom)

        // All twelve animators run in parallel. The order of arguments has no effect on timing.
        mAnimation.playTogether(
            translateXToolSetting,
            translateXHome,
            translateXStart,
            translateXSetting,

            translateYToolSetting,
            translateYHome,
            translateYStart,
            translateYSetting,

            alphaToolSetting,
            alphaHome,
            alphaSetting,
            alphaStart
        )
        // Stored in mAnimation before it starts, so a later reverse or end listener acts on this
        // set.
        mAnimation.start()
    }

    /**
     * For the left edge, the X and Y roles are swapped compared with the bottom edge: negative X
     * pulls the buttons toward the left edge, and the Y offsets make the fan.
     */
    private fun animOpenViewLeft() {
        mAnimation = AnimatorSet()
        // The inner buttons start the further 12 dp left and the outer ones 8 dp left.
        val translateXToolSetting = createTranslateXAnim(binding.ivToolSettingLeft, -Utils.dpToPx(8f))
        val translateXHome = createTranslateXAnim(binding.ivHomeLeft, -Utils.dpToPx(12f))
        val translateXSetting = createTranslateXAnim(binding.ivSettingLeft, -Utils.dpToPx(12f))
        val translateXStart = createTranslateXAnim(binding.ivStartLeft, -Utils.dpToPx(8f))

        // The Y offsets run +25, +10, −10, −25 dp, so the buttons spread up and down from the
        // middle.
        val translateYToolSetting = createTranslateYAnim(binding.ivToolSettingLeft, Utils.dpToPx(25f))
        val translateYHome = createTranslateYAnim(binding.ivHomeLeft, Utils.dpToPx(10f))
        val translateYSetting = createTranslateYAnim(binding.ivSettingLeft, -Utils.dpToPx(10f))
        val translateYStart = createTranslateYAnim(binding.ivStartLeft, -Utils.dpToPx(25f))

        val alphaToolSetting = createFadeInAnim(binding.ivToolSettingLeft)
        val alphaHome = createFadeInAnim(binding.ivHomeLeft)
        val alphaSetting = createFadeInAnim(binding.ivSettingLeft)
        val alphaStart = createFadeInAnim(binding.ivStartLeft)

        mAnimation.playTogether(
            translateXToolSetting,
            translateXHome,
            translateXStart,
            translateXSetting,

            translateYToolSetting,
            translateYHome,
            translateYStart,
            translateYSetting,

            alphaToolSetting,
            alphaHome,
            alphaSetting,
            alphaStart
        )
        mAnimation.start()
    }

    /**
     * For the top edge, the X fan is the same as for the bottom edge, but the Y offsets are
     * negative, so the buttons start above their resting places toward the top edge.
     */
    private fun animOpenViewTop() {
        mAnimation = AnimatorSet()
        val translateXToolSetting = createTranslateXAnim(binding.ivToolSettingTop, Utils.dpToPx(25f))
        val translateXHome = createTranslateXAnim(binding.ivHomeTop, Utils.dpToPx(10f))
        val translateXSetting = createTranslateXAnim(binding.ivSettingTop, -Utils.dpToPx(10f))
        val translateXStart = createTranslateXAnim(binding.ivStartTop, -Utils.dpToPx(25f))

        // The outer buttons start 8 dp up and the inner ones 12 dp up.
        val translateYToolSetting = createTranslateYAnim(binding.ivToolSettingTop, -Utils.dpToPx(8f))
        val translateYHome = createTranslateYAnim(binding.ivHomeTop, -Utils.dpToPx(12f))
        val translateYSetting = createTranslateYAnim(binding.ivSettingTop, -Utils.dpToPx(12f))
        val translateYStart = createTranslateYAnim(binding.ivStartTop, -Utils.dpToPx(8f))

        val alphaToolSetting = createFadeInAnim(binding.ivToolSettingTop)
        val alphaHome = createFadeInAnim(binding.ivHomeTop)
        val alphaSetting = createFadeInAnim(binding.ivSettingTop)
        val alphaStart = createFadeInAnim(binding.ivStartTop)

        mAnimation.playTogether(
            translateXToolSetting,
            translateXHome,
            translateXStart,
            translateXSetting,

            translateYToolSetting,
            translateYHome,
            translateYStart,
            translateYSetting,

            alphaToolSetting,
            alphaHome,
            alphaSetting,
            alphaStart
        )
        mAnimation.start()
    }

    /**
     * For the right edge, this mirrors the left edge with positive X, so the buttons start toward
     * the right edge and fan out vertically.
     */
    private fun animOpenViewRight() {
        mAnimation = AnimatorSet()
        // The inner buttons start the further 12 dp right and the outer ones 8 dp right.
        val translateXToolSetting = createTranslateXAnim(binding.ivToolSettingRight, Utils.dpToPx(8f))
        val translateXHome = createTranslateXAnim(binding.ivHomeRight, Utils.dpToPx(12f))
        val translateXSetting = createTranslateXAnim(binding.ivSettingRight, Utils.dpToPx(12f))
        val translateXStart = createTranslateXAnim(binding.ivStartRight, Utils.dpToPx(8f))

        val translateYToolSetting = createTranslateYAnim(binding.ivToolSettingRight, Utils.dpToPx(25f))
        val translateYHome = createTranslateYAnim(binding.ivHomeRight, Utils.dpToPx(10f))
        val translateYSetting = createTranslateYAnim(binding.ivSettingRight, -Utils.dpToPx(10f))
        val translateYStart = createTranslateYAnim(binding.ivStartRight, -Utils.dpToPx(25f))

        val alphaToolSetting = createFadeInAnim(binding.ivToolSettingRight)
        val alphaHome = createFadeInAnim(binding.ivHomeRight)
        val alphaSetting = createFadeInAnim(binding.ivSettingRight)
        val alphaStart = createFadeInAnim(binding.ivStartRight)

        mAnimation.playTogether(
            translateXToolSetting,
            translateXHome,
            translateXStart,
            translateXSetting,

            translateYToolSetting,
            translateYHome,
            translateYStart,
            translateYSetting,

            alphaToolSetting,
            alphaHome,
            alphaSetting,
            alphaStart
        )
        mAnimation.start()
    }

    /**
     * Uses exactly the same offsets as animOpenViewBottom with isReverse set, so the buttons
     * return to where they came from and fade to 0.
     */
    private fun animCloseViewBottom() {
        mAnimation = AnimatorSet()
        // Each reverse animator first snaps its view's translation to 0 before the set starts.
        val translateXToolSetting = createTranslateXAnim(binding.ivToolSettingBottom, Utils.dpToPx(25f), true)
        val translateXHome = createTranslateXAnim(binding.ivHomeBottom, Utils.dpToPx(10f), true)
        val translateXSetting = createTranslateXAnim(binding.ivSettingBottom, -Utils.dpToPx(10f), true)
        val translateXStart = createTranslateXAnim(binding.ivStartBottom, -Utils.dpToPx(25f), true)

        val translateYToolSetting = createTranslateYAnim(binding.ivToolSettingBottom, Utils.dpToPx(8f), true)
        val translateYHome = createTranslateYAnim(binding.ivHomeBottom, Utils.dpToPx(12f), true)
        val translateYSetting = createTranslateYAnim(binding.ivSettingBottom, Utils.dpToPx(12f), true)
        val translateYStart = createTranslateYAnim(binding.ivStartBottom, Utils.dpToPx(8f), true)

        // Alpha runs 1 to 0, so the buttons are invisible by the time the end listener removes the
        // window.
        val alphaToolSetting = createFadeInAnim(binding.ivToolSettingBottom, true)
        val alphaHome = createFadeInAnim(binding.ivHomeBottom, true)
        val alphaSetting = createFadeInAnim(binding.ivSettingBottom, true)
        val alphaStart = createFadeInAnim(binding.ivStartBottom, true)

        mAnimation.playTogether(
            translateXToolSetting,
            translateXHome,
            translateXStart,
            translateXSetting,

            translateYToolSetting,
            translateYHome,
            translateYStart,
            translateYSetting,

            alphaToolSetting,
            alphaHome,
            alphaSetting,
            alphaStart
        )
        mAnimation.start()
    }

    /**
     * Closing mirror of animOpenViewLeft, using the same offsets with isReverse.
     */
    private fun animCloseViewLeft() {
        mAnimation = AnimatorSet()
        val translateXToolSetting = createTranslateXAnim(binding.ivToolSettingLeft, -Utils.dpToPx(8f), true)
        val translateXHome = createTranslateXAnim(binding.ivHomeLeft, -Utils.dpToPx(12f), true)
        val translateXSetting = createTranslateXAnim(binding.ivSettingLeft, -Utils.dpToPx(12f), true)
        val translateXStart = createTranslateXAnim(binding.ivStartLeft, -Utils.dpToPx(8f), true)

        val translateYToolSetting = createTranslateYAnim(binding.ivToolSettingLeft, Utils.dpToPx(25f), true)
        val translateYHome = createTranslateYAnim(binding.ivHomeLeft, Utils.dpToPx(10f), true)
        val translateYSetting = createTranslateYAnim(binding.ivSettingLeft, -Utils.dpToPx(10f), true)
        val translateYStart = createTranslateYAnim(binding.ivStartLeft, -Utils.dpToPx(25f), true)

        val alphaToolSetting = createFadeInAnim(binding.ivToolSettingLeft, true)
        val alphaHome = createFadeInAnim(binding.ivHomeLeft, true)
        val alphaSetting = createFadeInAnim(binding.ivSettingLeft, true)
        val alphaStart = createFadeInAnim(binding.ivStartLeft, true)

        mAnimation.playTogether(
            translateXToolSetting,
            translateXHome,
            translateXStart,
            translateXSetting,

            translateYToolSetting,
            translateYHome,
            translateYStart,
            translateYSetting,

            alphaToolSetting,
            alphaHome,
            alphaSetting,
            alphaStart
        )
        mAnimation.start()
    }

    /**
     * Closing mirror of animOpenViewTop, using the same offsets with isReverse.
     */
    private fun animCloseViewTop() {
        mAnimation = AnimatorSet()
        val translateXToolSetting = createTranslateXAnim(binding.ivToolSettingTop, Utils.dpToPx(25f), true)
        val translateXHome = createTranslateXAnim(binding.ivHomeTop, Utils.dpToPx(10f), true)
        val translateXSetting = createTranslateXAnim(binding.ivSettingTop, -Utils.dpToPx(10f), true)
        val translateXStart = createTranslateXAnim(binding.ivStartTop, -Utils.dpToPx(25f), true)

        val translateYToolSetting = createTranslateYAnim(binding.ivToolSettingTop, -Utils.dpToPx(8f), true)
        val translateYHome = createTranslateYAnim(binding.ivHomeTop, -Utils.dpToPx(12f), true)
        val translateYSetting = createTranslateYAnim(binding.ivSettingTop, -Utils.dpToPx(12f), true)
        val translateYStart = createTranslateYAnim(binding.ivStartTop, -Utils.dpToPx(8f), true)

        val alphaToolSetting = createFadeInAnim(binding.ivToolSettingTop, true)
        val alphaHome = createFadeInAnim(binding.ivHomeTop, true)
        val alphaSetting = createFadeInAnim(binding.ivSettingTop, true)
        val alphaStart = createFadeInAnim(binding.ivStartTop, true)

        mAnimation.playTogether(
            translateXToolSetting,
            translateXHome,
            translateXStart,
            translateXSetting,

            translateYToolSetting,
            translateYHome,
            translateYStart,
            translateYSetting,

            alphaToolSetting,
            alphaHome,
            alphaSetting,
            alphaStart
        )
        mAnimation.start()
    }

    /**
     * Closing mirror of animOpenViewRight, using the same offsets with isReverse.
     */
    private fun animCloseViewRight() {
        mAnimation = AnimatorSet()
        val translateXToolSetting = createTranslateXAnim(binding.ivToolSettingRight, Utils.dpToPx(8f), true)
        val translateXHome = createTranslateXAnim(binding.ivHomeRight, Utils.dpToPx(12f), true)
        val translateXSetting = createTranslateXAnim(binding.ivSettingRight, Utils.dpToPx(12f), true)
        val translateXStart = createTranslateXAnim(binding.ivStartRight, Utils.dpToPx(8f), true)

        val translateYToolSetting = createTranslateYAnim(binding.ivToolSettingRight, Utils.dpToPx(25f), true)
        val translateYHome = createTranslateYAnim(binding.ivHomeRight, Utils.dpToPx(10f), true)
        val translateYSetting = createTranslateYAnim(binding.ivSettingRight, -Utils.dpToPx(10f), true)
        val translateYStart = createTranslateYAnim(binding.ivStartRight, -Utils.dpToPx(25f), true)

        val alphaToolSetting = createFadeInAnim(binding.ivToolSettingRight, true)
        val alphaHome = createFadeInAnim(binding.ivHomeRight, true)
        val alphaSetting = createFadeInAnim(binding.ivSettingRight, true)
        val alphaStart = createFadeInAnim(binding.ivStartRight, true)

        mAnimation.playTogether(
            translateXToolSetting,
            translateXHome,
            translateXStart,
            translateXSetting,

            translateYToolSetting,
            translateYHome,
            translateYStart,
            translateYSetting,

            alphaToolSetting,
            alphaHome,
            alphaSetting,
            alphaStart
        )
        mAnimation.start()
    }

    /**
     * Fades from 0 to 1 to open, or from 1 to 0 when isReverse is true. The duration is
     * ANIM_DURATION.
     */
    private fun createFadeInAnim(view: View, isReverse: Boolean = false): ObjectAnimator {
        val alpha = if (!isReverse) ObjectAnimator.ofFloat(
            view,
            "alpha",
            0f,
            1f
        ) else ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        alpha.duration = ANIM_DURATION
        return alpha
    }

    /**
     * y is the collapsed button's top coordinate. realX is used here as the panel's vertical
     * position. The panel stays flush with the left edge, between the status bar and endHeight
     * minus half the padding.
     */
    private fun translateViewLeft(y: Int, padding: Float) {
        Timber.e("tomw translateViewLeft")
        // Centres the panel on the button. If dpToPx(184f) is 552 and dpToPx(22) is 66, then y =
        // 1000 gives 1000 − 276 + 66 = 790.
        var realX = y - panelLength / 2 + Utils.dpToPx(viewSizeInDp/2)
        binding.ctlRootLeft.x = 0f
        val topBorder = FloatingViewHelper.statusBarHeight.toFloat()
        // With a status bar of 72 px, y = 100 gives −110, which is clamped to 72. The button is
        // then moved to y = 72 + 276 − 66 = 282, so it stays centred on the panel.
        if (realX < topBorder) {
            realX = topBorder
            recordFloatingViewX = 0
            recordFloatingViewY =
                (FloatingViewHelper.statusBarHeight + panelLength / 2 - Utils.dpToPx(viewSizeInDp/2)).toInt()
        } else if (realX + panelLength > getRealScreenHeight() - padding / 2) {
            // If endHeight is 2340 and padding is 36, the panel's top is clamped to 2340 − 552 −
            // 18 = 1770. The button y becomes 1770 + 276 − 66 = 1980.
            realX = getRealScreenHeight() - panelLength - padding / 2
            recordFloatingViewX = 0
            recordFloatingViewY =
                (realX + panelLength / 2 - Utils.dpToPx(viewSizeInDp/2)).toInt()
        }
        // Only a vertical position is set. recordFloatingViewY changes only when one of the clamps
        // above applies.
        binding.ctlRootLeft.y = realX
    }

    /**
     * x is the collapsed button's left coordinate. The panel sits just below the status bar and is
     * centred horizontally on the button, kept at least padding away from each side of endWidth.
     */
    private fun translateViewTop(x: Int, padding: Float) {
        Timber.e("tomw translateViewTop")
        var realX = x - panelLength / 2 + Utils.dpToPx(viewSizeInDp/2)
        // Like the left-edge case, but with the full padding as the limit. Clamping records a
        // corrected button X so it lines up with the panel's centre.
        if (realX < padding) {
            realX = padding
            recordFloatingViewY = 0
            recordFloatingViewX =
                (realX + panelLength / 2 - Utils.dpToPx(viewSizeInDp/2)).toInt()
        } else if (realX + panelLength > FloatingViewHelper.endWidth - padding) {
            // If endWidth is 1080, panelLength is 552 and padding is 36, the panel's left is
            // clamped to 492. The button x becomes 492 + 276 − 66 = 702.
            realX = FloatingViewHelper.endWidth - panelLength - padding
            recordFloatingViewY = 0
            recordFloatingViewX =
                (realX + panelLength / 2 - Utils.dpToPx(viewSizeInDp/2)).toInt()
        }
        binding.ctlRootTop.x = realX
        // The top edge is placed below the status bar, not at 0, so the panel does not sit under
        // it.
        binding.ctlRootTop.y = FloatingViewHelper.statusBarHeight.toFloat()
    }

    /**
     * Same vertical centring and clamping as translateViewLeft, but with a fixed x measured from
     * endWidth.
     */
    private fun translateViewRight(y: Int, padding: Float) {
        // The panel sits panelDepth (98 dp) in from the right edge, so its depth across the edge is
        // panelDepth and its length along it is panelLength.
        binding.ctlRootRight.x = FloatingViewHelper.endWidth - panelDepth
        // The same centring formula as translateViewLeft: the button's centre (y plus half its
        // size) minus half the panel length.
        var realX = y - panelLength / 2 + Utils.dpToPx(viewSizeInDp/2)
        val topBorder = FloatingViewHelper.statusBarHeight.toFloat()
        // A panel that would rise above the status bar is pinned to it, and the button's new y is
        // stored so the button lines up with the panel's centre.
        if (realX < topBorder) {
            realX = topBorder
            recordFloatingViewY =
                (FloatingViewHelper.statusBarHeight + panelLength / 2 - Utils.dpToPx(viewSizeInDp/2)).toInt()
            recordFloatingViewX = 0
        } else if (realX + panelLength > getRealScreenHeight() - padding / 2) {
            // The bottom limit is endHeight minus half the padding, matching the left edge.
            realX = getRealScreenHeight() - panelLength - padding / 2
            recordFloatingViewY =
                (realX + panelLength / 2 - Utils.dpToPx(viewSizeInDp/2)).toInt()
            recordFloatingViewX = 0
        }
        binding.ctlRootRight.y = realX
    }

    /**
     * Same horizontal centring and clamping as translateViewTop. The vertical position always
     * comes from endHeight.
     */
    private fun translateViewBottom(x: Int, padding: Float) {
        Timber.e("tomw translateViewBottom")
        var realX = x - panelLength / 2 + Utils.dpToPx(viewSizeInDp/2)
        // The same depth rule applies at the bottom: the panel's top is panelDepth above endHeight.
        val realY = getRealScreenHeight() - panelDepth
        // Clamping at either side records a corrected button X and clears Y, so
        // showRecordFloatingView uses the X.
        if (realX < padding) {
            realX = padding
            recordFloatingViewX =
                (realX + panelLength / 2 - Utils.dpToPx(viewSizeInDp/2)).toInt()
            recordFloatingViewY = 0
        } else if (realX + panelLength > FloatingViewHelper.endWidth - padding) {
            realX = FloatingViewHelper.endWidth - panelLength - padding
            recordFloatingViewX =
                (realX + panelLength / 2 - Utils.dpToPx(viewSizeInDp/2)).toInt()
            recordFloatingViewY = 0
        }
        // The panel's left is set to the clamped value and its top is always endHeight −
        // panelDepth.
        binding.ctlRootBottom.x = realX
        binding.ctlRootBottom.y = realY
    }

    /**
     * x is used only for the top and bottom edges, and y only for the left and right. A string
     * that matches none of the four constants changes nothing, and the current container stays
     * visible.
     */
    fun setTranslate(x: Int, y: Int, translateView: String) {
        val padding = Utils.dpToPx(paddingInDp)

        // Visibility is switched before positioning, so the translate helpers and the open or
        // close animations see the right container as visible.
        when (translateView) {
            TRANSLATE_VIEW_RIGHT -> {
                setShowOrGoneView(
                    binding.ctlRootRight,
                    binding.ctlRootLeft,
                    binding.ctlRootBottom,
                    binding.ctlRootTop
                )
                translateViewRight(y, padding)
            }
            TRANSLATE_VIEW_LEFT -> {
                setShowOrGoneView(
                    binding.ctlRootLeft,
                    binding.ctlRootTop,
                    binding.ctlRootBottom,
                    binding.ctlRootRight
                )
                translateViewLeft(y, padding)
            }
            TRANSLATE_VIEW_TOP -> {
                setShowOrGoneView(
                    binding.ctlRootTop,
                    binding.ctlRootLeft,
                    binding.ctlRootBottom,
                    binding.ctlRootRight
                )
                translateViewTop(x, padding)
            }
            TRANSLATE_VIEW_BOTTOM -> {
                setShowOrGoneView(
                    binding.ctlRootBottom,
                    binding.ctlRootLeft,
                    binding.ctlRootTop,
                    binding.ctlRootRight
                )
                translateViewBottom(x, padding)
            }
        }
    }


    /**
     * Refreshes the window size from FloatingViewHelper. If the panel is attached, it is taken
     * down at once without animation, the collapsed button is restored at its default position,
     * and the panel is moved back to the right edge. The new size is used only by the next
     * addView, since the root is removed here.
     */
    fun updateParams() {
        params.width = FloatingViewHelper.screenWidth
        params.height = FloatingViewHelper.screenHeight
        try {
            // When the panel is not attached, only params change.
            if (binding.root.windowToken != null) {
                // Removed directly instead of through removeRecordExpandedFloatingView, so no
                // close animation runs and isRecordExpandedViewShowed is left as it is.
                App.wm?.removeView(binding.root)
                FloatingViewHelper.recordFloatingView?.fadeHandler?.removeCallbacksAndMessages(null)
                FloatingViewHelper.recordFloatingView?.showRecordFloatingView()
                // Uses endWidth for x, while initData uses screenWidth.
                setTranslate(
                    FloatingViewHelper.endWidth-Utils.dpToPx(viewSizeInDp),
                    (FloatingViewHelper.screenHeight-Utils.dpToPx(viewSizeInDp))/2,
                    TRANSLATE_VIEW_RIGHT
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Timber.e("tomw $e")
        }
    }

    /**
     * Swaps the setting icon on all four edges between resume (when paused) and pause. Any
     * Throwable is swallowed.
     */
    fun updatePauseOrResumeUI(isRecordPause: Boolean) {
        try {
            // Below API 24 (N) the icons stay unchanged, matching eventIvSettingClick, which never
            // pauses there.
            if (VERSION.SDK_INT >= VERSION_CODES.N) {
                if (isRecordPause) {
                    binding.ivSettingBottom.setImageResource(R.drawable.ic_resume_floating)
                    binding.ivSettingLeft.setImageResource(R.drawable.ic_resume_floating)
                    binding.ivSettingTop.setImageResource(R.drawable.ic_resume_floating)
                    binding.ivSettingRight.setImageResource(R.drawable.ic_resume_floating)
                } else {
                    binding.ivSettingBottom.setImageResource(R.drawable.ic_pause_floating)
                    binding.ivSettingLeft.setImageResource(R.drawable.ic_pause_floating)
                    binding.ivSettingTop.setImageResource(R.drawable.ic_pause_floating)
                    binding.ivSettingRight.setImageResource(R.drawable.ic_pause_floating)
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Sets the start icon on all four edges to stop while recording and to start otherwise. From
     * API 24 the setting icon becomes pause while recording and settings when not.
     */
    fun updateStartOrStopUI(isRecording: Boolean) {
        if (isRecording) {
            binding.ivStartBottom.setImageResource(R.drawable.ic_stop_floating)
            binding.ivStartLeft.setImageResource(R.drawable.ic_stop_floating)
            binding.ivStartTop.setImageResource(R.drawable.ic_stop_floating)
            binding.ivStartRight.setImageResource(R.drawable.ic_stop_floating)
            // Resets the setting icon to pause, so a pause state shown earlier is cleared whenever
            // this is called with true.
            if (VERSION.SDK_INT >= VERSION_CODES.N) {
                binding.ivSettingBottom.setImageResource(R.drawable.ic_pause_floating)
                binding.ivSettingLeft.setImageResource(R.drawable.ic_pause_floating)
                binding.ivSettingTop.setImageResource(R.drawable.ic_pause_floating)
                binding.ivSettingRight.setImageResource(R.drawable.ic_pause_floating)
            }
        } else {
            binding.ivStartBottom.setImageResource(R.drawable.ic_start_floating)
            binding.ivStartLeft.setImageResource(R.drawable.ic_start_floating)
            binding.ivStartTop.setImageResource(R.drawable.ic_start_floating)
            binding.ivStartRight.setImageResource(R.drawable.ic_start_floating)
            if (VERSION.SDK_INT >= VERSION_CODES.N) {
                binding.ivSettingBottom.setImageResource(R.drawable.ic_setting_floating)
                binding.ivSettingLeft.setImageResource(R.drawable.ic_setting_floating)
                binding.ivSettingTop.setImageResource(R.drawable.ic_setting_floating)
                binding.ivSettingRight.setImageResource(R.drawable.ic_setting_floating)
            }
        }
    }

    /**
     * The first call for an edge hides the close icon with inv and shows the time label and its
     * background. Later calls only update the text.
     */
    private fun showTime(iv: ImageView, tv: TextView, viewBg: View, time: String) {
        // Visibility of the label decides whether this is the first call, so the swap happens once
        // per recording.
        if (!tv.isShow()) {
            iv.inv()
            tv.show()
            viewBg.show()
        }
        tv.text = time
    }

    /**
     * Updates all four edges, so whichever edge setTranslate shows next already has the current
     * time.
     */
    fun showTimeRecorded(time: String) {

        showTime(binding.ivCloseTop, binding.tvTimeTop, binding.viewTimeTop,time)
        showTime(binding.ivCloseBottom, binding.tvTimeBottom, binding.viewTimeBottom, time)
        showTime(binding.ivCloseLeft, binding.tvTimeLeft, binding.viewTimeLeft, time)
        showTime(binding.ivCloseRight, binding.tvTimeRight, binding.viewTimeRight, time)

    }

    /**
     * Undoes showTime on every edge that shows a time: it hides the label and its background,
     * shows the close icon again, and stops any pause blinking.
     */
    fun updateEndedRecord() {
        if (binding.tvTimeTop.isShow()) {
            binding.tvTimeTop.gone()
            binding.viewTimeTop.gone()
            binding.ivCloseTop.show()
            // Only label views that still carry an animation are cleared.
            if (binding.tvTimeTop.animation != null) {
                binding.tvTimeTop.clearAnimation()
            }
        }
        if (binding.tvTimeRight.isShow()) {
            binding.tvTimeRight.gone()
            binding.viewTimeRight.gone()
            binding.ivCloseRight.show()
            if (binding.tvTimeRight.animation != null) {
                binding.tvTimeRight.clearAnimation()
            }
        }
        if (binding.tvTimeBottom.isShow()) {
            binding.tvTimeBottom.gone()
            binding.viewTimeBottom.gone()
            binding.ivCloseBottom.show()
            if (binding.tvTimeBottom.animation != null) {
                binding.tvTimeBottom.clearAnimation()
            }
        }
        if (binding.tvTimeLeft.isShow()) {
            binding.tvTimeLeft.gone()
            binding.viewTimeLeft.gone()
            binding.ivCloseLeft.show()
            if (binding.tvTimeLeft.animation != null) {
                binding.tvTimeLeft.clearAnimation()
            }
        }
    }

    /**
     * The four TRANSLATE_VIEW strings are the only values setTranslate acts on.
     */
    companion object {

        /**
         * Passed by callers to setTranslate to choose the edge container. Compared with a plain
         * string match.
         */
        const val TRANSLATE_VIEW_BOTTOM = "TRANSLATE_VIEW_BOTTOM"
        const val TRANSLATE_VIEW_TOP = "TRANSLATE_VIEW_TOP"
        const val TRANSLATE_VIEW_RIGHT = "TRANSLATE_VIEW_RIGHT"
        const val TRANSLATE_VIEW_LEFT = "TRANSLATE_VIEW_LEFT"
        /**
         * Shared length in milliseconds of every translate and fade animator, so all parts of an
         * open or close finish together.
         */
        const val ANIM_DURATION: Long = 200
    }
}
