/*
 * Turns a subscribe action's query data and feature-toggle model into a stream of results.
 * Business-unit and department lookups for the action's network are combined, and each pair is
 * mapped to Loaded or SuggestionsLoaded according to the query type. Upstream failures become an
 * Error result, and all values go to the given collector.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

@Suppress("UNCHECKED_CAST")
private class SubscribeFlatMapLatest(
    private val interactor: GlobalSearchResultsInteractor,
    private val action: GlobalSearchResultsAction.Subscribe,
) {
    suspend operator fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        pair: Pair<Triple<Query, List<Message>?, List<Recommendation>?>, FeatureToggleModel>,
    ) {
        val data = pair.first
        val model = pair.second
        // combine waits for a first value from both lookups, then emits again whenever either one
        // emits, so each group update yields a new result.
        interactor.getLocalizedGroupUseCase.executeCo(
            action.networkEid,
            GroupType.BUSINESS_UNIT.type,
        ).combine(
            interactor.getLocalizedGroupUseCase.executeCo(
                action.networkEid,
                GroupType.DEPARTMENT.type,
            ),
        ) { businessUnit, department -> businessUnit to department }
            .map { pairs ->
                val (businessUnit, department) = pairs
                // The triple is query, messages, recommendations; RESULT reads only messages and
                // SUGGESTION only recommendations, with a null list treated as empty.
                when (data.first.type) {
                    Query.Type.RESULT -> {
                        // Business unit goes to mostRelevantSource and department to
                        // mostRelevantNetwork.
                        GlobalSearchResultsResult.Loaded(
                            messageModels = data.second.orEmpty(),
                            query = data.first.query,
                            enableSearchFeedback = model.searchFeedback,
                            mostRelevantSource = businessUnit,
                            mostRelevantNetwork = department,
                            3,
                        )
                    }

                    Query.Type.SUGGESTION -> {
                        GlobalSearchResultsResult.SuggestionsLoaded(
                            query = data.first.query,
                            recommendations = data.third.orEmpty(),
                        )
                    }
                }
            }
            .catch { e ->
                emit(
                    GlobalSearchResultsResult.Error(
                        exception = e,
                    ),
                )
            }
            .also {
                collector.emitAll(it)
            }
    }
}
