/*
 * Returns ViewModel creation extras from the given producer when it exists and yields non-null,
 * otherwise the activity's default extras.
 */
package com.vallelix.feature.event.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class EventDetailActivityCreationExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
