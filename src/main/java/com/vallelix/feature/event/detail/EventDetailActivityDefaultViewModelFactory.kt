/*
 * Wraps an activity as a function that returns its default ViewModelProvider.Factory each time it
 * is invoked.
 */
package com.vallelix.feature.event.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class EventDetailActivityDefaultViewModelFactory(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
