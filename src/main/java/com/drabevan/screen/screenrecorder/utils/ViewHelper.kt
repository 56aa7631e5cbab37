package com.drabevan.screen.screenrecorder.utils

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object ViewHelper {

    /** Disables the view for delay ms so a second tap in that window does nothing. */
    fun preventTwoClick(view: View, delay: Int) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, delay.toLong())
    }

    fun setTextColor(color: Int, vararg textViews: TextView) {
        textViews.forEach { it.setTextColor(color) }
    }

    /** Opens the sheet fully at its content height, without the collapsed step. */
    fun setUpWrapHeight(dialog: BottomSheetDialog) {
        dialog.behavior.setSkipCollapsed(true)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
