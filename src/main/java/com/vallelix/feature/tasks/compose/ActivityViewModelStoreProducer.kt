/*
 * Returns the host activity's view-model store, looked up through requireActivity on each call.
 */
package com.vallelix.feature.tasks.compose

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
