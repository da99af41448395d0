/*
 * Holds the screen title, its list of setting UI models and a one-shot error; id handling comes
 * from UiStateWithIdDelegate.
 */
package com.vallelix.ui.activities.settings.notification

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class NotificationSettingsState(
    val title: String,
    val items: List<NotificationSettingUiModel>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
