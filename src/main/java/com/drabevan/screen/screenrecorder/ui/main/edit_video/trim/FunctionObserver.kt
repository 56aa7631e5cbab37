/*
 * Lets a plain (T) -> Unit lambda act as an androidx Observer, passing each onChanged value
 * straight to that lambda.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.trim

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; two wrappers of the same function compare equal.
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Accepts any Observer that is also a FunctionAdapter, not only this class, and hashCode uses
     * the same delegate so that equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
