/*
 * Lists the outcomes a notification diagnostics run can report: run status changes, do-not-disturb
 * state, the push trigger outcome, and failures with their throwable.
 */
package com.vallelix.feature.settings.notification.diagnostics

sealed class NotificationsDiagnosticsResult {
    data class UpdateRunStatus(val isRunning: Boolean) : NotificationsDiagnosticsResult()
    data class DndStatusResult(val isEnabled: Boolean) : NotificationsDiagnosticsResult()
    data class ApiPushNotificationResult(val isSuccessful: Boolean) : NotificationsDiagnosticsResult()
    data class Error(val throwable: Throwable) : NotificationsDiagnosticsResult()
}
