/*
 * Adapts a one-argument Kotlin function into a LiveData Observer. Two adapters wrapping the same
 * function compare equal and hash alike.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1

internal class FunctionObserver(private val function: Function1<kotlin.Any?, kotlin.Unit>) : androidx.lifecycle.Observer<kotlin.Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Equality depends only on the wrapped function, so an equals-based lookup can find an
     * observer registered earlier through a different adapter around that same function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the same delegate that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: kotlin.Any?) {
        function.invoke(t)
    }
}
