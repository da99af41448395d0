/*
 * Narrows a mixed flow to FetchUser values: each collect re-collects the source through
 * FetchUserFilterCollector, which drops every other value.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction.FetchUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchUserFilterFlow(
    private val flow: Flow<*>,
) : Flow<FetchUser> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<FetchUser>) {
        // The cast is unchecked and erased at runtime, so no type check happens here.
        flow.collect(FetchUserFilterCollector(collector as FlowCollector<Any>))
    }
}
