package com.vallelix.util

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** [lazy] without synchronisation, for values only touched on the main thread. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * A fragment property kept in the fragment's arguments under the property name, so it survives
 * recreation. Reading it before it was set throws.
 */
fun <T> argument(): ReadWriteProperty<Fragment, T> = FragmentArgument { fragment, property ->
    val arguments = fragment.arguments
    check(arguments != null && arguments.containsKey(property.name)) {
        "Argument ${property.name} of ${fragment.javaClass.simpleName} was not set"
    }
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    arguments.get(property.name) as T
}

/** Like [argument], but null while not set. */
fun <T> argumentOrNull(): ReadWriteProperty<Fragment, T?> = FragmentArgument { fragment, property ->
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fragment.arguments?.get(property.name) as T?
}

/** Like [argument], but [default] while not set. */
fun <T> argumentOrDefault(default: T): ReadWriteProperty<Fragment, T> = FragmentArgument { fragment, property ->
    val arguments = fragment.arguments
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    if (arguments != null && arguments.containsKey(property.name)) arguments.get(property.name) as T else default
}

private class FragmentArgument<T>(
    private val read: (Fragment, KProperty<*>) -> T
) : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = read(thisRef, property)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        arguments.putAll(bundleOf(property.name to value))
    }
}

/** The intent extra [key] of this activity, read on first use; a missing required extra throws. */
inline fun <reified T> Activity.extra(key: String): Lazy<T> = unsafeLazy {
    @Suppress("DEPRECATION")
    intent.extras?.get(key) as T
}

/** The intent extra [key] of this activity as [clazz], or null when it is missing. */
fun <T> Activity.extraInternal(key: String, clazz: Class<T>): T {
    @Suppress("DEPRECATION")
    return (clazz as Class<*>).kotlin.javaObjectType.cast(intent.extras?.get(key)) as T
}
