/*
 * Loads the business-unit and department groups for one network and emits them, with the previous
 * filter list, as a FiltersLoaded result. Both group flows come from getLocalizedGroupUseCase and
 * are joined with combine. Once each has emitted at least once, a new pair is built whenever
 * either one emits again.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.module.data.model.domain.GroupType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

// Extracted lambda. Usage: flatMapLatest
class SubscribeToFilterFlatMapLatest(
    private val interactor: GlobalSearchResultsInteractor,
    private val action: GlobalSearchResultsAction.Subscribe
) {
    suspend operator fun invoke(
        `$this$flatMapLatest`: FlowCollector<GlobalSearchResultsResult>,
        previous: List<Filter>
    ) {
        val next = interactor.getLocalizedGroupUseCase
            .executeCo(action.networkEid, GroupType.BUSINESS_UNIT.type).combine(
                interactor.getLocalizedGroupUseCase.executeCo(
                    action.networkEid,
                    GroupType.DEPARTMENT.type
                )
            ) { businessUnits, departments ->
                businessUnits to departments
            }.map { (businessUnits, departments) ->
                GlobalSearchResultsResult.FiltersLoaded(
                    previous.toList(),
                    businessUnits,
                    departments
                )
            }
        // emitAll suspends until the combined flow completes or this coroutine is cancelled.
        `$this$flatMapLatest`.emitAll(next)
    }
}
