/*
 * Turns a stream of quiz actions into quiz results backed by the journeys repository. Fetch and
 * submit actions wrap repository calls in loading results, while the question itself arrives only
 * through the subscription flow. Errors in any branch become Error results instead of failing the
 * merged stream.
 */
package com.vallelix.feature.journeys.quiz

import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.module.data.model.domain.QuestionModel
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class QuizInteractor @Inject constructor(
    private val journeysRepository: JourneysRepository
) : CoInteractor<QuizAction, QuizResult> {

    /**
     * On failure the catch emits Error, so IsLoading(false) is never sent for that attempt.
     */
    private fun fetchQuiz(quiz: QuizAction.FetchQuiz): Flow<QuizResult> {
        return flow<QuizResult> {
            emit(QuizResult.IsLoading(true))
            journeysRepository.fetchQuestion(quiz.journeyEid, quiz.stepEid)
            emit(QuizResult.IsLoading(false))
        }.catch { throwable ->
            emit(QuizResult.Error(throwable))
        }
    }

    /**
     * After an error the catch ends this flow, so no further question updates arrive until another
     * SubscribeToData action restarts it.
     */
    private fun subscribeToData(data: QuizAction.SubscribeToData): Flow<QuizResult> {
        return journeysRepository.getQuestionFlow(data.eid).map<QuestionModel?, QuizResult> { question ->
            QuizResult.QuizLoaded(question)
        }.catch { throwable ->
            emit(QuizResult.Error(throwable))
        }
    }

    /**
     * The refetch runs before AnswerSubmitted is emitted, and hasCompleted is the repository's
     * correctness result.
     */
    private fun submitAnswer(answer: QuizAction.SubmitAnswer): Flow<QuizResult> {
        return flow {
            emit(QuizResult.IsLoading(true))
            val isCorrect = journeysRepository.submitQuizAnswer(
                journeyEid = answer.journeyEid,
                stepEid = answer.stepEid,
                choiceEid = answer.choiceEid
            )
            //Refetch the question to get the new state
            journeysRepository.fetchQuestion(answer.journeyEid, answer.stepEid)
            emit(QuizResult.IsLoading(false))
            emit(QuizResult.AnswerSubmitted(hasCompleted = isCorrect))
        }.catch { throwable ->
            emit(QuizResult.Error(throwable))
        }
    }

    /**
     * flatMapLatest cancels a running branch when a newer action of the same type arrives, so a
     * second SubmitAnswer drops the first's pending results, while different action types run side
     * by side.
     */
    override fun actionProcessor(action: Flow<QuizAction>): Flow<QuizResult> {
        return merge(
            action.filterIsInstance<QuizAction.FetchQuiz>().flatMapLatest { fetchQuiz(it) },
            action.filterIsInstance<QuizAction.SubscribeToData>().flatMapLatest { subscribeToData(it) },
            action.filterIsInstance<QuizAction.SubmitAnswer>().flatMapLatest { submitAnswer(it) }
        )
    }
}
