/*
 * Narrows a mixed flow to UploadsAction values: each collect re-collects the source through
 * UploadsActionFilterCollector, which drops every other value.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.uploads.UploadsAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadsActionFilterFlow(
    private val flow: Flow<*>,
) : Flow<UploadsAction> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<UploadsAction>) {
        // The cast is unchecked and erased at runtime, so no type check happens here.
        flow.collect(UploadsActionFilterCollector(collector as FlowCollector<Any>))
    }
}
