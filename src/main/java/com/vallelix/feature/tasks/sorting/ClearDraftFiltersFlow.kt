/*
 * Relays the interactor's clear-draft-filters results, one by one, into the calling collector
 * until that flow completes.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<TaskSortAndFilterResult>.clearDraftFiltersFlow(
    interactor: TaskSortAndFilterInteractor,
    action: TaskSortAndFilterAction.ClearDraftFilters
) = emitAll(interactor.clearDraftFilters())
