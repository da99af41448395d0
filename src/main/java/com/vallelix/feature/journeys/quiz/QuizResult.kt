/*
 * Outcomes of quiz work that the view model's reducer folds into QuizState, one subclass for each
 * kind of change.
 */
package com.vallelix.feature.journeys.quiz

import com.vallelix.module.data.model.domain.QuestionModel

sealed class QuizResult {
    data class IsLoading(val isLoading: Boolean) : QuizResult()
    data class QuizLoaded(val quiz: QuestionModel?) : QuizResult()
    data class AnswerSubmitted(val hasCompleted: Boolean) : QuizResult()
    data class Error(val throwable: Throwable) : QuizResult()
}
