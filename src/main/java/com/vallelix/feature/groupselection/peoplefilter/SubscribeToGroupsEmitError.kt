/*
 * Emits the given exception wrapped in an error result, without changing the loading state.
 */
package com.vallelix.feature.groupselection.peoplefilter

import com.vallelix.feature.groupselection.GroupSelectionResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<GroupSelectionResult>.emitError(exception: Throwable) =
    emit(GroupSelectionResult.Error(exception))
