/*
 * Reports soft-keyboard height changes to registered listeners. init gives the popup window
 * popupView as content and adds a global-layout listener to it, so each layout pass runs measure.
 * measure compares the popup's visible frame bottom with the display height and notifies every
 * listener only when the value differs from lastHeight. Layout passes only happen while the popup
 * is shown, so onResume must run before any height is reported.
 */
package com.drabevan.screen.screenrecorder.utils.keyboardHelper

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * Measures the soft keyboard with an invisible, zero-width popup that resizes with the input
 * window: the keyboard height is the screen height below the popup's visible frame. Listeners
 * hear each change (0 when it closes). Shown in onResume, dismissed in onPause.
 */
class KeyboardHeightProvider(private val activity: Activity) : PopupWindow(activity) {

    interface KeyboardListener {
        fun onHeightChanged(height: Int)
    }

    private val listeners = mutableListOf<KeyboardListener>()
    private val popupView = FrameLayout(activity)
    private var lastHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measure() }

    init {
        contentView = popupView
        @Suppress("DEPRECATION")
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // INPUT_METHOD_NEEDED together with ADJUST_RESIZE makes the popup window shrink when the
        // keyboard opens, which is what moves frame.bottom.
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width leaves the popup with no area over the activity, while full height lets its
        // frame span the screen.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun addKeyboardListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    fun onResume() {
        val parent: View = activity.findViewById(android.R.id.content) ?: return
        // Posted so that it runs after the content view is attached. The checks are made inside
        // the runnable because the popup may be showing, or the activity finishing, by then.
        parent.post {
            if (!isShowing && parent.windowToken != null && !activity.isFinishing) {
                showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    fun onPause() {
        dismiss()
    }

    private fun measure() {
        val frame = Rect()
        popupView.getWindowVisibleDisplayFrame(frame)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        // Example: heightPixels 2400 and frame.bottom 1600 give 800. With the keyboard closed, the
        // bottom reaches heightPixels or beyond, and the coerce gives 0.
        val keyboardHeight = (screenHeight - frame.bottom).coerceAtLeast(0)
        // Layout passes that don't change the height notify nobody.
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight
            listeners.forEach { it.onHeightChanged(keyboardHeight) }
        }
    }
}
