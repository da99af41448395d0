/*
 * Narrows an untyped action stream to LoadData actions, keeping their order.
 */
package com.vallelix.feature.threads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadDataActionFlow(private val upstream: Flow<*>) : Flow<CommentThreadAction.LoadData> {
    override suspend fun collect(collector: FlowCollector<CommentThreadAction.LoadData>) {
        // Every other item is dropped without error or emission.
        upstream.collect { if (it is CommentThreadAction.LoadData) collector.emit(it) }
    }
}
