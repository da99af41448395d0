package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.FilterModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private class SelectFilterMap(
    private val upstream: Flow<FilterModel?>,
) : Flow<GlobalSearchResultsResult> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsResult>) {
        // Every upstream value becomes one FilterSelected; FilterSelected takes no null, so a null
        // value throws.
        upstream.collect { value ->
            collector.emit(
                GlobalSearchResultsResult.FilterSelected(
                    filterModel = value!!,
                ),
            )
        }
    }
}
