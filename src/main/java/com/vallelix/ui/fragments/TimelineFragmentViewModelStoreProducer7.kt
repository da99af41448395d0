/*
 * Returns the host activity's ViewModelStore, so ViewModels are shared with that activity's other
 * fragments.
 */
package com.vallelix.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TimelineFragmentViewModelStoreProducer7(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws if the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
