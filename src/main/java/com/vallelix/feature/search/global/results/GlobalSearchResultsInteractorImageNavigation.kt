/*
 * Turns a selected image search result into an image navigation event for a flow collector.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.usecase.model.SearchImageModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Builds SearchNavigation.Image from the model's url and name, then forwards all of its toFlow()
 * emissions.
 */
private suspend fun GlobalSearchResultsInteractor.emitImageNavigation(collector: FlowCollector<Any>, model: SearchImageModel) {
    collector.emitAll(SearchNavigation.Image(model.url, model.name).toFlow())
}
