/*
 * Returns the host activity's default view-model factory, read through requireActivity, which
 * throws if the fragment is not attached.
 */
package com.vallelix.feature.tasks.compose

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
