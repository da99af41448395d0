/*
 * Turns a selected video search result into a video navigation event for a flow collector.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.usecase.model.SearchVideoModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Builds SearchNavigation.Video from hls, url and name, then forwards all of its toFlow()
 * emissions.
 */
private suspend fun GlobalSearchResultsInteractor.emitVideoNavigation(collector: FlowCollector<Any>, model: SearchVideoModel) {
    collector.emitAll(SearchNavigation.Video(model.hls, model.url, model.name).toFlow())
}
