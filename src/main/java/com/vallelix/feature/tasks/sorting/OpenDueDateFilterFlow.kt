/*
 * Exposes an upstream flow filtered to due-date filter open actions by wrapping each collector
 * passed to collect.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OpenDueDateFilterFlow(private val flow: Flow<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(OpenDueDateFilterCollector(collector))
    }
}
