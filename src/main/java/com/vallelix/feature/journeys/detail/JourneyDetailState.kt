/*
 * Screen state for journey detail: the loaded journey, a loading flag, and one-shot error and
 * not-found signals.
 */
package com.vallelix.feature.journeys.detail

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class JourneyDetailState(
    val journey: JourneysUiModel?,
    val isLoading: Boolean,
    val error: OneShot<Throwable>,
    val notFoundError: OneShot<Unit>
) : UiStateWithId by UiStateWithIdDelegate()
