/*
 * Screen state holding the reminder rows and an error wrapped in OneShot; the UiStateWithId
 * members come from UiStateWithIdDelegate through delegation.
 */
package com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings

import com.vallelix.ui.fragments.settings.eventreminders.EventReminderUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class DefaultEventReminderSettingsState(
    val reminders: List<EventReminderUiModel>,
    val error: OneShot<Throwable>,
) : UiStateWithId by UiStateWithIdDelegate()
