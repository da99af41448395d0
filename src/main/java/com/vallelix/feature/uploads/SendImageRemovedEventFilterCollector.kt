/*
 * Keeps only UploadsAction.SendImageRemovedEvent values, emitting them to downstream unchanged,
 * while every other upstream value is ignored, null included.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector

class SendImageRemovedEventFilterCollector<T>(
    private val downstream: FlowCollector<UploadsAction.SendImageRemovedEvent>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is UploadsAction.SendImageRemovedEvent) {
            downstream.emit(value)
        }
    }
}
