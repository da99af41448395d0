/*
 * Wraps an activity as a function that returns its ViewModelStore, scoping ViewModels to that
 * activity.
 */
package com.vallelix.feature.event.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EventDetailActivityViewModelStore(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
