/*
 * Exposes an upstream flow filtered to author-filter open actions by wrapping each collector
 * passed to collect.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OpenAuthorFilterFlow(private val flow: Flow<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(OpenAuthorFilterCollector(collector))
    }
}
