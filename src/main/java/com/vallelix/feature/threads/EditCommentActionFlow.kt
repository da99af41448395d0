/*
 * Filters a mixed action stream down to its EditComment actions, dropping every other item.
 */
package com.vallelix.feature.threads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EditCommentActionFlow(private val upstream: Flow<*>) : Flow<CommentThreadAction.EditComment> {
    override suspend fun collect(collector: FlowCollector<CommentThreadAction.EditComment>) {
        // Each collect call collects upstream again, so the filter does no buffering of its own.
        upstream.collect { if (it is CommentThreadAction.EditComment) collector.emit(it) }
    }
}
