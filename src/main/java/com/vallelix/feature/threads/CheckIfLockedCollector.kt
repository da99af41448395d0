/*
 * Wraps a collector of thread results so each restrictable model it receives, or null, is emitted
 * as a ParentLoaded result.
 */
package com.vallelix.feature.threads

import com.vallelix.module.data.model.domain.RestrictableModel

import kotlinx.coroutines.flow.FlowCollector

internal class CheckIfLockedCollector(
    private val collector: FlowCollector<CommentThreadResult>
) : FlowCollector<RestrictableModel?> {

    override suspend fun emit(value: RestrictableModel?) {
        collector.emit(CommentThreadResult.ParentLoaded(value))
    }

}
