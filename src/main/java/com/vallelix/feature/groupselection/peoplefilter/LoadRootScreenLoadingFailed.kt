/*
 * Reports a failed load to the collector as two results in order: the loading-failed state first,
 * then an error carrying the exception.
 */
package com.vallelix.feature.groupselection.peoplefilter

import com.vallelix.feature.groupselection.GroupSelectionResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<GroupSelectionResult>.emitLoadingFailed(exception: Throwable) {
    // Toggle the loading state
    emit(GroupSelectionResult.LoadingFailed)

    // Report the error
    emit(GroupSelectionResult.Error(exception))
}
