/*
 * Shows a countdown in an overlay TextView, then starts recording once the timer finishes: the
 * overlay is removed and FloatingViewHelper.recordRunnable is posted to mHandler.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.os.CountDownTimer
import android.view.WindowManager
import android.widget.TextView

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.utils.removeLayout
import com.drabevan.screen.screenrecorder.utils.updateLayout

import kotlin.jvm.internal.Ref

class CountDownBeforeStartTimer(
    private val count: Ref.IntRef,
    private val textView: TextView,
    private val params: WindowManager.LayoutParams,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 500) {


    override fun onTick(millisUntilFinished: Long) {
        // Ticks every 500 ms, so the shown seconds change on every second tick
        if (count.element % 2 == 0) {
            // The text is countDownTime / 1000 minus half the count; with countDownTime 3000 and a
            // count starting at 0, counts 0, 2 and 4 show 3, 2 and 1.
            textView.text =
                (FloatingViewHelper.countDownTime / 1000 - count.element / 2).toString()
            App.wm?.let { it.updateLayout(textView, params) }

        }
        count.element++
    }

    override fun onFinish() {
        App.wm?.let { it.removeLayout(textView) }
        FloatingViewHelper.mHandler.post(FloatingViewHelper.recordRunnable)
    }
}
