/*
 * Filters untyped values down to description-changed actions, and lets the interactor turn one
 * such action into results sent to a shared collector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DescriptionChangedCollector(
    private val downstream: FlowCollector<ComposeTaskAction.DescriptionChanged>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only description-changed actions pass; null and other types are dropped.
        if (value is ComposeTaskAction.DescriptionChanged) downstream.emit(value)
    }
}

internal suspend fun ComposeTaskInteractor.collectDescriptionChanged(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.DescriptionChanged
) {
    // Suspends until the interactor's flow completes, forwarding its values in order; any
    // exception it throws reaches the caller.
    collector.emitAll(descriptionChanged(input))
}
