/*
 * Narrows a mixed flow to FetchCurrentUser values: each collect re-collects the source through
 * FetchCurrentUserFilterCollector, which drops every other value.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction.FetchCurrentUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchCurrentUserFilterFlow(
    private val flow: Flow<*>,
) : Flow<FetchCurrentUser> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<FetchCurrentUser>) {
        // The cast is unchecked and erased at runtime, so no type check happens here.
        flow.collect(FetchCurrentUserFilterCollector(collector as FlowCollector<Any>))
    }
}
