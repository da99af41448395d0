/*
 * Rows of the journey step list: one footer singleton, and step rows carrying title, type, done
 * flag and id.
 */
package com.vallelix.feature.journeys.detail

import com.vallelix.module.data.model.domain.StepType

sealed class JourneyStepUiModel {
    data object Footer : JourneyStepUiModel()

    data class Step(
        val title: String,
        val type: StepType,
        val isDone: Boolean,
        val stepEid: String
    ) : JourneyStepUiModel()
}
