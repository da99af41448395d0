/*
 * Converts an API question response and its nested choices into domain models. A null choice list
 * becomes an empty list, while a missing submitted or correct choice stays null.
 */
@file:JvmName("QuestionMappersKt")

package com.vallelix.feature.journeys.quiz

import com.vallelix.module.data.model.api.response.QuestionResponse
import com.vallelix.module.data.model.domain.QuestionModel

fun QuestionResponse.asModel(): QuestionModel {
    return QuestionModel(
        eid = eid,
        title = title,
        description = description,
        choices = choices
            ?.map { it.asModel() }
            ?: emptyList(),
        submittedChoice = submittedChoice?.asModel(),
        correctChoice = correctChoice?.asModel()
    )
}

/**
 * Copies only the eid and text of the response choice.
 */
private fun QuestionResponse.Choice.asModel(): QuestionModel.ChoiceModel {
    return QuestionModel.ChoiceModel(
        eid = eid,
        text = text
    )
}
