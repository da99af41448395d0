/*
 * Turns a stream of journey-detail actions into a stream of results. The shared action flow is
 * split by action type, each type is handled by its own repository call, and the three result
 * flows are merged into one. Fetching reports loading state around a network request. Subscribing
 * relays stored journey data. Marking as viewed emits nothing unless it fails.
 */
package com.vallelix.feature.journeys.detail

import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class JourneyDetailInteractor @Inject constructor(
    private val journeysRepository: JourneysRepository
) : CoInteractor<JourneyDetailAction, JourneyDetailResult> {

    override fun actionProcessor(action: Flow<JourneyDetailAction>): Flow<JourneyDetailResult> {
        // Because of flatMapLatest, a new action of one type cancels only the unfinished work of
        // that same type; the other two branches keep running.
        return merge(
            action.filterIsInstance<JourneyDetailAction.FetchSteps>().flatMapLatest { fetchJourneySteps(it) },
            action.filterIsInstance<JourneyDetailAction.SubscribeToData>().flatMapLatest { getJourneyFlow(it) },
            action.filterIsInstance<JourneyDetailAction.MarkJourneyAsViewed>().flatMapLatest { markJourneyAsViewed(it) }
        )
    }

    private fun fetchJourneySteps(steps: JourneyDetailAction.FetchSteps): Flow<JourneyDetailResult> {
        return flow<JourneyDetailResult> {
            emit(JourneyDetailResult.LoadingStateUpdated(isLoading = true))
            journeysRepository.fetchJourneyDetails(steps.journeyEid)
            emit(JourneyDetailResult.LoadingStateUpdated(isLoading = false))
        }.catch {
            emit(JourneyDetailResult.LoadingStateUpdated(isLoading = false))
            if (it is ApiError && it.code == ApiError.Code.NOT_FOUND) {
                emit(JourneyDetailResult.NotFoundError)
            } else {
                emit(JourneyDetailResult.Error(it))
            }
        }
    }

    private fun getJourneyFlow(data: JourneyDetailAction.SubscribeToData): Flow<JourneyDetailResult> {
        return journeysRepository
            .getJourneyFlow(data.journeyEid)
            .map<_, JourneyDetailResult> {
                JourneyDetailResult.StepsLoaded(it)
            }
            .catch {
                emit(JourneyDetailResult.Error(it))
            }

    }

    private fun markJourneyAsViewed(viewed: JourneyDetailAction.MarkJourneyAsViewed): Flow<JourneyDetailResult> {
        return flow<JourneyDetailResult> {
            journeysRepository.markJourneyAsViewed(viewed.journeyEid)
        }.catch {
            emit(JourneyDetailResult.Error(it))
        }
    }
}
