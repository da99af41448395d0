/*
 * Journey list view model that turns public calls into actions posted to the CoViewModel base and
 * folds the resulting JourneyListResult values into JourneyListState through stateReducer. Each
 * result updates a single field by copy, so loading, paging and error changes arrive as separate
 * steps.
 */
package com.vallelix.feature.journeys.list

import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class JourneyListViewModel @Inject constructor(
    interactor: JourneyListInteractor
) : CoViewModel<JourneyListAction, JourneyListResult, JourneyListState>(
        interactor = interactor
    ) {

    /**
     * The starting state has no journeys, no further pages, is not loading and holds an empty
     * error.
     */
    override fun getDefaultState(): JourneyListState = JourneyListState(listOf(), false, false, OneShot.empty())

    /**
     * JourneysLoaded replaces the whole list instead of appending, so any merging of pages has to
     * happen before that result reaches this reducer.
     */
    override fun stateReducer(): (JourneyListState, JourneyListResult) -> JourneyListState = { previousState, result ->
        when (result) {
            is JourneyListResult.JourneysLoaded -> previousState.copy(journeys = result.journeys)
            is JourneyListResult.IsLoadingStateUpdated -> previousState.copy(isLoading = result.isLoading)
            is JourneyListResult.HasMore -> previousState.copy(hasMore = result.hasMore)
            is JourneyListResult.Error -> previousState.copy(
                error = OneShot(result.throwable)
            )
        }
    }

    fun subscribeToData(
        status: JourneyStatus?,
        order: JourneysRepository.Order
    ) = postAction(JourneyListAction.SubscribeToData(status, order))

    /**
     * With no arguments, this requests offset 0 with a null status in ascending order.
     */
    fun fetchJourneys(
        offset: Int = 0,
        status: JourneyStatus? = null,
        order: JourneysRepository.Order = JourneysRepository.Order.ASCENDING
    ) = postAction(JourneyListAction.FetchJourneys(offset, status, order))
}
