/*
 * Provides the by viewLifecycleAware { ... } entry point, creating one ViewLifecycleAwareDelegate
 * per property.
 */
@file:JvmName("ViewLifecycleAwareDelegateKt")

package com.vallelix.viewmodel

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

fun <T> Fragment.viewLifecycleAware(
    initValue: () -> T
): ReadOnlyProperty<Fragment, T> =
    ViewLifecycleAwareDelegate(initValue)
