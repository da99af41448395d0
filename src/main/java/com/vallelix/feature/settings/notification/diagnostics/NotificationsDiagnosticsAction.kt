/*
 * Closed set of three diagnostics actions, so a when over them can be exhaustive.
 */
package com.vallelix.feature.settings.notification.diagnostics

sealed class NotificationsDiagnosticsAction {
    data object TriggerPushNotificationFromApi: NotificationsDiagnosticsAction()
    /**
     * The only action that carries data.
     */
    data class UpdateTestStatus(val isRunning: Boolean): NotificationsDiagnosticsAction()
    data object CheckDndStatus: NotificationsDiagnosticsAction()
}
