/*
 * Maps a domain choice to its display model; every mapped choice starts unselected, and
 * isCorrectAnswer stays null until a submitted choice exists, then is true only for the choice
 * with the same eid.
 */
package com.vallelix.feature.journeys.quiz

import com.vallelix.module.data.model.domain.QuestionModel
import javax.inject.Inject

class QuestionMappers @Inject constructor() {

    fun toUiModel(
        choiceModel: QuestionModel.ChoiceModel,
        submittedChoice: QuestionModel.ChoiceModel?
    ) = ChoiceUiModel(
        eid = choiceModel.eid,
        text = choiceModel.text,
        isSelected = false,
        isCorrectAnswer = submittedChoice?.let { choiceModel.eid == it.eid }
    )
}
