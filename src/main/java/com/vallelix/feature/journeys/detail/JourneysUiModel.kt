/*
 * Immutable data class grouping one journey's display fields: its identity, title, colour, status,
 * progress, step counts, dates (started and completion may be null), step list and optional quiz.
 */
package com.vallelix.feature.journeys.detail

import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.module.data.model.domain.JourneysModel
import java.time.ZonedDateTime

data class JourneysUiModel(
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
    val steps: List<JourneyStepUiModel.Step>,
    val quiz: JourneysModel.QuizModel?
)
