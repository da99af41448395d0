package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class NewAssigneeSelectionTransformCollector<T>(
    private val collector: FlowCollector<Unit>,
) : FlowCollector<T> {
    // Upstream values are only consumed; nothing is passed on downstream.
    override suspend fun emit(value: T) {}
}
