/*
 * Contract for view models that let a lifecycle owner observe UI state of type T.
 */
package com.vallelix.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface ViewModelUiState<T> {
    fun observeUiState(lifecycleOwner: LifecycleOwner, observer: Observer<T>)
}
