/*
 * Immutable journey list screen state that the view model's reducer rebuilds through copy rather
 * than changing in place.
 */
package com.vallelix.feature.journeys.list

import com.vallelix.module.data.model.domain.JourneysModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Because the delegate is created in the constructor, every instance, including each copy, gets
 * its own UiStateWithIdDelegate.
 */
data class JourneyListState(
    val journeys: List<JourneysModel>,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
