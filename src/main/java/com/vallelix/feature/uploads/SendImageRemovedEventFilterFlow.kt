/*
 * Exposes only the SendImageRemovedEvent actions of an untyped upstream flow: each collection
 * wraps the caller's collector in a SendImageRemovedEventFilterCollector before collecting
 * upstream.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendImageRemovedEventFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<UploadsAction.SendImageRemovedEvent> {
    override suspend fun collect(collector: FlowCollector<UploadsAction.SendImageRemovedEvent>) {
        upstream.collect(SendImageRemovedEventFilterCollector(collector))
    }
}
