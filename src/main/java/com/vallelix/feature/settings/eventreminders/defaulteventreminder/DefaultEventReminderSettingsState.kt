/*
 * State rendered by the reminder settings screen: the reminder rows plus an error wrapped in
 * OneShot, with UiStateWithId supplied by delegation.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class DefaultEventReminderSettingsState(
    val reminders: List<EventReminderUiModel>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
