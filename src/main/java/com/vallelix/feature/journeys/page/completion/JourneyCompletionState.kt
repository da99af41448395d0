/*
 * Screen state holding the journey's quiz, which is null until loaded. The ID behaviour is
 * delegated to UiStateWithIdDelegate.
 */
package com.vallelix.feature.journeys.page.completion

import com.vallelix.module.data.model.domain.JourneysModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate

data class JourneyCompletionState(
    val quiz: JourneysModel.QuizModel?
) : UiStateWithId by UiStateWithIdDelegate()
