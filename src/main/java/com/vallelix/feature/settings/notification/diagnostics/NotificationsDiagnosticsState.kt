/*
 * Holds the diagnostics screen state, which is a running flag plus one-shot wrappers for the DND
 * check, the push trigger outcome and any error.
 */
package com.vallelix.feature.settings.notification.diagnostics

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class NotificationsDiagnosticsState(
    val isRunning: Boolean,
    val dndStatus: OneShot<Boolean>,
    val pushNotificationTriggered: OneShot<Boolean>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
