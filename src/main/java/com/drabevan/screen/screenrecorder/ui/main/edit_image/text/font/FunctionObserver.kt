/*
 * Wraps a plain function as a LiveData Observer, passing each emitted value straight through.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image.text.font

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
