/*
 * Provides the by viewBinding(...) entry point for fragments, wrapping the inflater lambda in a
 * new ViewBindingDelegate.
 */
@file:JvmName("ViewBindingDelegateKt")

package com.vallelix.viewmodel

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

fun <T : ViewBinding> Fragment.viewBinding(
    bindingInflater: (LayoutInflater) -> T
): ReadOnlyProperty<Fragment, T> = ViewBindingDelegate(bindingInflater)
