/*
 * Turns a stream of journey-list actions into one stream of results. Subscribe actions follow the
 * repository's journey stream for the requested filter and order. Fetch actions fetch and store
 * one page, and loading-state results surround that work. Each inner flow turns its own exception
 * into an Error result, so the merged stream keeps running after a failure.
 */
package com.vallelix.feature.journeys.list

import com.vallelix.feature.journeys.FetchAndStoreJourneysUseCase
import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class JourneyListInteractor @Inject constructor(
    private val fetchAndStoreJourneysUseCase: FetchAndStoreJourneysUseCase,
    private val journeysRepository: JourneysRepository
) : CoInteractor<JourneyListAction, JourneyListResult> {

    private fun fetchJourneys(
        page: Int = 0,
        filter: JourneyStatus?,
        order: JourneysRepository.Order
    ): Flow<JourneyListResult> =
        flow {
            // Loading is reported before the suspending fetch, so the UI can show progress while
            // it runs.
            emit(JourneyListResult.IsLoadingStateUpdated(true))
            val hasMore = fetchAndStoreJourneysUseCase.execute(page, filter, order)
            emit(JourneyListResult.HasMore(hasMore))
            emit(JourneyListResult.IsLoadingStateUpdated(false))
        }.catch { exception: Throwable ->
            emit(JourneyListResult.IsLoadingStateUpdated(false))
            // Loading is cleared before the error is emitted, so a failed fetch does not leave the
            // loading flag set.
            emit(JourneyListResult.Error(exception))
        }

    internal fun getJourneysFlow(
        filter: JourneyStatus? = null,
        order: JourneysRepository.Order = JourneysRepository.Order.ASCENDING
    ): Flow<JourneyListResult> =
        journeysRepository.getJourneysFlow(filter, order)
            .map<_, JourneyListResult> { journeys -> JourneyListResult.JourneysLoaded(journeys) }
            .catch { exception: Throwable ->
                emit(JourneyListResult.Error(exception))
            }

    /**
     * flatMapLatest cancels the previous subscription when a new SubscribeToData arrives.
     * flatMapMerge runs fetches at the same time, so results from overlapping pages can
     * interleave.
     */
    override fun actionProcessor(action: Flow<JourneyListAction>): Flow<JourneyListResult> =
        merge(
            action.filterIsInstance<JourneyListAction.SubscribeToData>()
                .flatMapLatest { journeys: JourneyListAction.SubscribeToData ->
                    getJourneysFlow(journeys.filter, journeys.order)
                },
            action.filterIsInstance<JourneyListAction.FetchJourneys>()
                .flatMapMerge { journeys: JourneyListAction.FetchJourneys ->
                    fetchJourneys(journeys.offset, journeys.filter, journeys.order)
                }
        )
}
