/*
 * Turns screen calls into QuizAction values posted to the base view model, and folds each
 * QuizResult into QuizState through stateReducer. Loaded questions are mapped here into choice UI
 * models, each paired with the question's correct choice.
 */
package com.vallelix.feature.journeys.quiz

import com.vallelix.module.data.model.domain.QuestionModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class QuizViewModel @Inject constructor(
    private val quizMappers: QuestionMappers,
    interactor: QuizInteractor
) : CoViewModel<QuizAction, QuizResult, QuizState>(interactor) {

    override fun getDefaultState(): QuizState {
        return QuizState(
            quiz = null,
            submittedAnswer = null,
            choices = emptyList(),
            isLoading = false,
            onAnswerSubmitted = OneShot.empty(),
            error = OneShot.empty()
        )
    }

    override fun stateReducer(): (prevState: QuizState, result: QuizResult) -> QuizState {
        return { prevState, result ->
            when (result) {
                is QuizResult.QuizLoaded -> {
                    val quiz: QuestionModel? = result.quiz
                    // A null quiz gives an empty choice list, and each choice is mapped together
                    // with quiz.correctChoice.
                    val choicesList = quiz?.choices?.map { quizMappers.toUiModel(it, quiz.correctChoice) } ?: emptyList()

                    // This is null when either the quiz or its submittedChoice is null, so the
                    // copy below then clears any earlier submittedAnswer.
                    val submittedChoice = quiz?.submittedChoice
                        ?.let { quizMappers.toUiModel(it, quiz.correctChoice) }

                    prevState.copy(
                        quiz = quiz,
                        submittedAnswer = submittedChoice,
                        choices = choicesList,
                        isLoading = false
                    )
                }
                is QuizResult.IsLoading -> prevState.copy(isLoading = result.isLoading)
                is QuizResult.AnswerSubmitted -> prevState.copy(onAnswerSubmitted = OneShot(result.hasCompleted))
                is QuizResult.Error -> prevState.copy(error = OneShot(result.throwable))
            }
        }
    }

    fun subscribeToData(eid: String) {
        postAction(QuizAction.SubscribeToData(eid))
    }

    fun fetchQuiz(journeyEid: String, stepEid: String) =
        postAction(QuizAction.FetchQuiz(journeyEid, stepEid))

    fun submitAnswer(journeyEid: String, stepEid: String, choiceEid: String) =
        postAction(QuizAction.SubmitAnswer(journeyEid, stepEid, choiceEid))
}
