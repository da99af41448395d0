/*
 * Lazily creates a value on first read from a fragment and caches it until the view lifecycle
 * reports ON_DESTROY. The next read after that creates it again. A null from initValue is not
 * cached, and the read then throws at the non-null assertion.
 */
package com.vallelix.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewLifecycleAwareDelegate<T>(
    private val initValue: () -> T
) : ReadOnlyProperty<Fragment, T>, LifecycleObserver {

    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {

        if (value == null) {
            if (!thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("Value was referenced outside view's life cycle!")
            }

            value = initValue.invoke()
            // Registered only on creation, so each cached value has one registration.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }
        return value!!
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        value = null
    }
}
