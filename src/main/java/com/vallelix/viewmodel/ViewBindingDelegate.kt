/*
 * Lazily inflates a fragment's ViewBinding on first read and caches it. It then registers itself
 * on the view lifecycle so that ON_DESTROY clears the cache. A read after a new view is created
 * inflates a fresh binding.
 */
package com.vallelix.viewmodel

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> T
) : ReadOnlyProperty<Fragment, T>, LifecycleObserver {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {

        if (binding == null) {
            // Guards against creating a binding while no view lifecycle has been set up.
            if (!thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("Binding was referenced outside view's life cycle!")
            }

            val layoutInflater = thisRef.layoutInflater
            binding = bindingInflater(layoutInflater)
            // Registered only when inflating, so each cached binding has exactly one registration.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }
        return binding!!
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        binding = null
    }
}
