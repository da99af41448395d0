/*
 * Maps any failure in the root screen stream to an Error result, so collectors receive it instead
 * of an exception.
 */
package com.vallelix.feature.groupselection.peoplefilter

import com.vallelix.feature.groupselection.GroupSelectionResult
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToRootScreenErrorHandler : suspend (FlowCollector<GroupSelectionResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GroupSelectionResult>, e: Throwable) {
        collector.emit(GroupSelectionResult.Error(e))
    }
}
