/*
 * Exposes FragmentTaskCreateBinding.inflate as a single-argument function object, delegating each
 * call to that method reference.
 */
package com.vallelix.feature.tasks.compose

import android.view.LayoutInflater
import nl.vallelix.vallelix.databinding.FragmentTaskCreateBinding

@Suppress("FunctionNaming")
internal object InflateTaskCreateBinding : (LayoutInflater) -> FragmentTaskCreateBinding by FragmentTaskCreateBinding::inflate
