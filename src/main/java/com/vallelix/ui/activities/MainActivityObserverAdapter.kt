/*
 * Turns a Kotlin function into a LiveData Observer. Equality and hashing use the wrapped function,
 * so two adapters around the same function compare equal and hash alike.
 */
package com.vallelix.ui.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MainActivityObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equal only to another Observer that is also a FunctionAdapter with an equal delegate.
        // Any other object gives false.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        return function(value)
    }
}
