/*
 * ViewModel for the completion screen. It posts a subscribe action for a journey and folds
 * interactor results into the state, starting from a state with no quiz.
 */
package com.vallelix.feature.journeys.page.completion

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class JourneyCompletionViewModel @Inject constructor(
    interactor: JourneyCompletionInteractor
) : CoViewModel<Action, Result, JourneyCompletionState>(
    interactor = interactor
) {
    override fun getDefaultState(): JourneyCompletionState = JourneyCompletionState(quiz = null)
    /**
     * QuizDataLoaded replaces the quiz, even when the new value is null. Any other result returns
     * the previous state unchanged.
     */
    override fun stateReducer(): (prevState: JourneyCompletionState, result: Result) -> JourneyCompletionState =
        { prevState, result ->
            when (result) {
                is JourneyCompletionResult.QuizDataLoaded -> prevState.copy(quiz = result.quiz)
                else -> prevState
            }
        }

    /**
     * Calling this again with another ID switches the subscription to that journey.
     */
    fun subscribe(journeyEid: String) {
        postAction(JourneyCompletionAction.SubscribeToData(journeyEid))
    }
}
