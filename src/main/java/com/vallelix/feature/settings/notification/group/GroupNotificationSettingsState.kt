/*
 * Holds one immutable screen snapshot; UiStateWithId is met by delegating to a new
 * UiStateWithIdDelegate built for each instance, copies included.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

@Suppress("ConstructorParameterNaming")
data class GroupNotificationSettingsState(
    val items: List<GroupNotificationUiModel>,
    val isLoading: Boolean,
    val isLastPage: Boolean,
    val error: OneShot<Throwable?>,
    val title: String
) : UiStateWithId by UiStateWithIdDelegate()
