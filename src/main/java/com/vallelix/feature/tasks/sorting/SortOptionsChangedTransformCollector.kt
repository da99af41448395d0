package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecting through this drains the upstream flow so its side effects run.
 */
class SortOptionsChangedTransformCollector<T>(private val flow: FlowCollector<Unit>) : FlowCollector<T> {
    // Values are consumed without being forwarded downstream.
    override suspend fun emit(value: T) {}
}
