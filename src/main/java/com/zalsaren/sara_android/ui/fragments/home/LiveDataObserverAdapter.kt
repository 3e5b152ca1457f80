package com.zalsaren.sara_android.ui.fragments.home

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a function as a LiveData observer; two adapters are equal when they wrap the same function. */
internal class LiveDataObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) = function(t)

    /**
     * Equal whenever the wrapped functions are equal, so a second adapter around the same function
     * matches the registered one.
     */
    override fun equals(other: Any?) =
        other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    /**
     * Uses the delegate's hash to stay consistent with equals.
     */
    override fun hashCode() = functionDelegate.hashCode()
}
