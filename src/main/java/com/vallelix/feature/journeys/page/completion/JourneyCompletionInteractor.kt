/*
 * Turns subscribe actions into a stream of quiz results for one journey, read from the
 * repository's journey flow. Each new SubscribeToData action cancels the previous repository
 * subscription through flatMapLatest, so only the most recent journey ID keeps emitting.
 */
package com.vallelix.feature.journeys.page.completion

import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.feature.journeys.asUiModel
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class JourneyCompletionInteractor @Inject constructor(
    private val journeysRepository: JourneysRepository
) : CoInteractor<Action, Result> {
    /**
     * Null journey emissions are dropped, so nothing is emitted until the repository has the
     * journey. The mapped quiz itself may still be null.
     */
    private fun getJourneyQuizzesFlow(data: JourneyCompletionAction.SubscribeToData): Flow<JourneyCompletionResult.QuizDataLoaded> {
        return journeysRepository
            .getJourneyFlow(data.journeyEid)
            .filterNotNull()
            .map { JourneyCompletionResult.QuizDataLoaded(quiz = it.asUiModel().quiz) }
    }

    override fun actionProcessor(action: Flow<Action>): Flow<Result> {
        return merge(
            action.filterIsInstance<JourneyCompletionAction.SubscribeToData>().flatMapLatest(::getJourneyQuizzesFlow)
        )
    }
}
