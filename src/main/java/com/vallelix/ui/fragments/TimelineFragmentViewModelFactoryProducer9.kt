/*
 * Yields the host activity's default ViewModel factory, so ViewModels are built in activity scope.
 */
package com.vallelix.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TimelineFragmentViewModelFactoryProducer9(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
