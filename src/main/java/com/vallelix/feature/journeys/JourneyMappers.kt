/*
 * Converts journey API responses into domain models, and domain models into UI models. asModel
 * turns raw status and type strings into enums through exact, case-sensitive comparisons with the
 * constants at the end. It also derives the progress ratio and converts any quiz. asUiModel copies
 * the journey fields and reduces each step to a done flag.
 */
package com.vallelix.feature.journeys

import com.vallelix.feature.journeys.detail.JourneyStepUiModel
import com.vallelix.feature.journeys.detail.JourneysUiModel
import com.vallelix.feature.journeys.quiz.asModel
import com.vallelix.module.data.model.api.response.JourneyResponse
import com.vallelix.module.data.model.api.response.QuestionResponse
import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.module.data.model.domain.JourneysModel
import com.vallelix.module.data.model.domain.StepType

/**
 * Progress is completed steps divided by total steps. For example, 3 of 4 gives 0.75, and 0 of 0
 * gives 0.
 */
fun JourneyResponse.asModel(): JourneysModel =
    JourneysModel(
        eid = eid,
        title = title,
        backgroundColor = backgroundColor,
        isNew = meta.progress.progressStatus == PROGRESS_STATUS_NEW,
        status = mapStatus(this),
        progress = calculateProgress(this),
        totalSteps = meta.progress.totalSteps,
        completedSteps = meta.progress.completedSteps,
        assignedDate = meta.progress.enrolledAt,
        startedDate = meta.progress.startedAt,
        completionDate = meta.progress.completedAt,
        createdDate = createdAt,
        imageUrl = backgroundImageUrl,
        steps = this.steps.map { step ->
            JourneysModel.StepsModel(
                status = mapStatus(step),
                title = step.title,
                type = mapStepType(step),
                eid = step.eid
            )
        },
        quiz = meta.quiz?.asModel(),
    )

/**
 * The quiz model is passed through as-is, and steps go through the private step converter below.
 */
fun JourneysModel.asUiModel(): JourneysUiModel =
    JourneysUiModel(
        eid = eid,
        title = title,
        backgroundColor = backgroundColor,
        isNew = isNew,
        status = status,
        progress = progress,
        totalSteps = totalSteps,
        completedSteps = completedSteps,
        assignedDate = assignedDate,
        startedDate = startedDate,
        completionDate = completionDate,
        createdDate = createdDate,
        imageUrl = imageUrl,
        steps = steps.map(::asUiModel),
        quiz = quiz,
    )

/**
 * isDone is true only for COMPLETED, so every other status shows as not done.
 */
private fun asUiModel(model: JourneysModel.StepsModel) =
    JourneyStepUiModel.Step(
        title = model.title,
        type = model.type,
        isDone = model.status == JourneyStatus.COMPLETED,
        stepEid = model.eid,
    )

// 0 / 0 gives NaN, which falls back to no progress
private fun calculateProgress(response: JourneyResponse) =
    (response.meta.progress.completedSteps.toFloat() / response.meta.progress.totalSteps)
        .takeUnless(Float::isNaN) ?: 0f

/**
 * Any progress status other than "completed", including "new", maps to TO_COMPLETE.
 */
private fun mapStatus(response: JourneyResponse) =
    if (response.meta.progress.progressStatus == PROGRESS_STATUS_COMPLETED) {
        JourneyStatus.COMPLETED
    } else {
        JourneyStatus.TO_COMPLETE
    }

/**
 * Any step completion status other than "completed" maps to TO_COMPLETE.
 */
private fun mapStatus(step: JourneyResponse.Step) =
    if (step.completionStatus == COMPLETION_STATUS_COMPLETED) {
        JourneyStatus.COMPLETED
    } else {
        JourneyStatus.TO_COMPLETE
    }

/**
 * Any step type other than "question", including unknown ones, becomes PAGE.
 */
private fun mapStepType(step: JourneyResponse.Step) =
    if (step.type == STEP_TYPE_QUESTION) {
        StepType.QUESTION
    } else {
        StepType.PAGE
    }

/**
 * Each question goes through QuestionResponse.asModel from the quiz package. Both counts are
 * copied unchanged.
 */
private fun JourneyResponse.Quiz.asModel(): JourneysModel.QuizModel =
    JourneysModel.QuizModel(
        totalQuestions = totalQuestions,
        chosenCorrectly = chosenCorrectly,
        questions = questions.map(QuestionResponse::asModel),
    )

/**
 * These are compared with == against raw response strings, so a different case does not match.
 */
private const val PROGRESS_STATUS_NEW = "new"
private const val PROGRESS_STATUS_COMPLETED = "completed"
private const val COMPLETION_STATUS_COMPLETED = "completed"
private const val STEP_TYPE_QUESTION = "question"
