/*
 * Holds a question, its choices, and the submitted and correct choice.
 */
package com.vallelix.module.data.model.domain

/**
 *  Domain model for `Question`.
 */
data class QuestionModel(
    val eid: String,
    val title: String,
    val description: String?,
    val choices: List<ChoiceModel>,
    val submittedChoice: ChoiceModel?,
    val correctChoice: ChoiceModel?
) {
    /**
     * Data class: choices with equal eid and text are equal.
     */
    data class ChoiceModel(
        val eid: String,
        val text: String
    )
}
