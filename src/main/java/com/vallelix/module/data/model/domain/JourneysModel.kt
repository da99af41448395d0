package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

/**
 * A journey the user takes part in; progress is the completed fraction of its steps, 0 to 1.
 */
data class JourneysModel(
    val eid: String,
    val title: String,
    val backgroundColor: String,
    val isNew: Boolean,
    val status: JourneyStatus,
    val progress: Float,
    val totalSteps: Int,
    val completedSteps: Int,
    val assignedDate: ZonedDateTime,
    val startedDate: ZonedDateTime?,
    val completionDate: ZonedDateTime?,
    val createdDate: ZonedDateTime,
    val imageUrl: String,
    val steps: List<StepsModel>,
    val quiz: QuizModel?
) {
    /**
     * The steps as the pager walks through them.
     */
    val portals: List<StepsModel>
        get() = steps

    data class StepsModel(
        val status: JourneyStatus,
        val title: String,
        val type: StepType,
        val eid: String
    ) {
        val isCompleted: Boolean
            get() = status == JourneyStatus.COMPLETED
    }

    data class QuizModel(
        val totalQuestions: Int,
        val chosenCorrectly: Int,
        val questions: List<QuestionModel>
    )
}
