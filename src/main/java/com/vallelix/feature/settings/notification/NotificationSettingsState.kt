/*
 * Screen state, made up of a title, the ordered setting rows and a one-shot error, all empty until
 * a load result arrives.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class NotificationSettingsState(
    val title: String,
    val items: List<NotificationSettingUiModel>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
