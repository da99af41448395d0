/*
 * Immutable quiz screen state: the loaded question, its mapped choices, a loading flag and
 * one-shot events for answer submission and errors, replaced by copy in the reducer.
 */
package com.vallelix.feature.journeys.quiz

import com.vallelix.module.data.model.domain.QuestionModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class QuizState(
    val quiz: QuestionModel?,
    val submittedAnswer: ChoiceUiModel?,
    val choices: List<ChoiceUiModel>,
    val isLoading: Boolean,
    val onAnswerSubmitted: OneShot<Boolean>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
