/*
 * Narrows a wrapped flow to NewAuthorsFilterSelection actions, so downstream sees nothing else.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NewAuthorsFilterSelectionFilter<T>(
    private val flow: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect call collects the upstream flow exactly once.
        flow.collect(NewAuthorsFilterSelectionFilterCollector(collector))
    }
}
