/*
 * Provides a view that tells an optional listener whether it is currently shown whenever its own
 * or an ancestor's visibility changes.
 */
package com.drabevan.screen.screenrecorder.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

class VisibleChangeView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private var listener: IVisibleChange? = null
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (listener != null)
            // isShown is passed instead of visibility because changedView may be an ancestor
            // rather than this view.
            listener!!.onVisibleChange(isShown)
    }

    fun setListener(listener: IVisibleChange) {
        this.listener = listener
    }

    interface IVisibleChange {
        fun onVisibleChange(visible: Boolean)
    }
}
