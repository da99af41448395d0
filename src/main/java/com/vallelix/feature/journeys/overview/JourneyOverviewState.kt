package com.vallelix.feature.journeys.overview

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Loading and emptiness of the embedded journey list; an error is a one-off event.
 */
data class JourneyOverviewState(
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
