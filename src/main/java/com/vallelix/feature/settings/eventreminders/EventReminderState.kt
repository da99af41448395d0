package com.vallelix.feature.settings.eventreminders

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The reminder rows of one event, with the one-off error or success message of setting them.
 */
data class EventReminderState(
    val reminders: List<EventReminderUiModel>,
    val success: OneShot<String>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
