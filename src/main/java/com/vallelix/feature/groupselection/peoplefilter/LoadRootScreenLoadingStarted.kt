/*
 * Emits one loading-started result to the collector and returns once that emit completes.
 */
package com.vallelix.feature.groupselection.peoplefilter

import com.vallelix.feature.groupselection.GroupSelectionResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<GroupSelectionResult>.emitLoadingStarted() {
    // Toggle the loading state
    emit(GroupSelectionResult.LoadingStarted)
}
