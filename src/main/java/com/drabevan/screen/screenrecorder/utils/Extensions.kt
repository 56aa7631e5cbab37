package com.drabevan.screen.screenrecorder.utils

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import timber.log.Timber
import java.util.WeakHashMap

/**
 * Main-thread handler behind safeDelay. Clearing it (removeCallbacksAndMessages(null)) drops every
 * pending safeDelay action; safeDelayApp uses its own handler and is not affected.
 */
val mHandler = Handler(Looper.getMainLooper())

private val appHandler = Handler(Looper.getMainLooper())

/** Visible when isShow is true, otherwise hiddenState (GONE unless told INVISIBLE). */
fun View.show(isShow: Boolean = true, hiddenState: Int = View.GONE) {
    visibility = if (isShow) View.VISIBLE else hiddenState
}

fun View.gone() {
    visibility = View.GONE
}

fun View.inv() {
    visibility = View.INVISIBLE
}

fun View.isShow(): Boolean = visibility == View.VISIBLE

val View.isGone: Boolean
    get() = visibility == View.GONE

private val lastClickTimes = WeakHashMap<View, Long>()
private var lastGlobalTime = 0L

/**
 * Per-view double-tap gate: true when at least time ms passed since this view's last accepted
 * tap. A rejected tap does not move the timestamp.
 */
fun View.checkTime(time: Long = 500L): Boolean {
    val now = System.currentTimeMillis()
    val last = lastClickTimes[this] ?: 0L
    if (now - last < time) return false
    lastClickTimes[this] = now
    return true
}

/** Same gate shared by all callers that have no view (service and helper actions). */
fun checkTime(time: Long): Boolean {
    val now = System.currentTimeMillis()
    if (now - lastGlobalTime < time) return false
    lastGlobalTime = now
    return true
}

/** Runs action on the main thread after ms; an exception it throws is logged, not raised. */
fun safeDelay(ms: Long, action: () -> Unit) {
    mHandler.postDelayed({ runSafe(action) }, ms)
}

/** As safeDelay, on a handler nobody clears, for app-level work that must still run. */
fun safeDelayApp(ms: Long, action: () -> Unit) {
    appHandler.postDelayed({ runSafe(action) }, ms)
}

private fun runSafe(action: () -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/** Adds the view unless it is already attached; window errors are logged. */
fun WindowManager.addLayout(view: View, params: ViewGroup.LayoutParams) {
    if (view.windowToken != null || view.parent != null) return
    try {
        addView(view, params)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/** Updates only an attached view; a detached one keeps the params for its next add. */
fun WindowManager.updateLayout(view: View, params: ViewGroup.LayoutParams) {
    if (view.windowToken == null) return
    try {
        updateViewLayout(view, params)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun WindowManager.removeLayout(view: View) {
    if (view.windowToken == null) return
    try {
        removeView(view)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/** read on a retriever opened on path, released after; fallback (logged when log) if it can't be read. */
inline fun <T> withRetriever(path: String, fallback: T, log: Boolean = true, read: (MediaMetadataRetriever) -> T): T {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(path)
        read(retriever)
    } catch (e: Exception) {
        if (log) Timber.e(e)
        fallback
    } finally {
        try {
            retriever.release()
        } catch (_: Exception) {
        }
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideKeyboard() {
    (currentFocus ?: window.decorView).hideKeyboard()
}

fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.showKeyboard() {
    (currentFocus ?: window.decorView).showKeyboard()
}
