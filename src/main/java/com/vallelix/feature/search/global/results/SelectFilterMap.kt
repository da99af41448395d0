package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.FilterModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private class SelectFilterMap(
    private val upstream: Flow<FilterModel?>,
) : Flow<GlobalSearchResultsResult> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsResult>) {
        // Every upstream value becomes one FilterSelected, including null, which is forwarded as
        // is so clearing a filter also reaches the collector.
        upstream.collect { value ->
            collector.emit(
                GlobalSearchResultsResult.FilterSelected(
                    filter = value,
                ),
            )
        }
    }
}
