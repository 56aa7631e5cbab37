/*
 * Provides an EditText that hands every key event seen before the input method to an optional
 * listener and never consumes it.
 */
package com.drabevan.screen.screenrecorder.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * A null context throws here because of the non-null assertion.
 */
class ListenerEditText(context: Context?, attrs: AttributeSet?) : AppCompatEditText(context!!, attrs) {
    private var keyImeChangeListener: KeyImeChange? = null
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyImeChangeListener != null)
            keyImeChangeListener!!.onKeyIme(keyCode, event)
        // Returning false leaves the event unconsumed, so the input method and normal key handling
        // still receive it.
        return false
    }

    fun setKeyImeChangeListener(listener: KeyImeChange?) {
        keyImeChangeListener = listener
    }

    interface KeyImeChange {
        fun onKeyIme(keyCode: Int, event: KeyEvent?)
    }
}
