/*
 * Runnable-style task that stops any animation on the floating view's time label.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

internal class ClearTimeAnimationTask(private val view: RecordFloatingView) : () -> Unit {
    override fun invoke() {
        view.binding.tvTime.clearAnimation()
    }
}
