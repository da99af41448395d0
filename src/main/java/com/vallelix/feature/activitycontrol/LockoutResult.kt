/*
 * Lists the outcomes the lockout screen's reducer handles. Start/finish pairs bracket content
 * loading and statement acceptance, while the data classes carry the loaded statement, a failure,
 * or the read flag.
 */
package com.vallelix.feature.activitycontrol

import com.vallelix.module.data.model.domain.ActivityControlStatementModel

sealed class LockoutResult {
    data object ContentLoadingStarted : LockoutResult()
    data object ContentLoadingFinished : LockoutResult()
    data object StatementAcceptanceLoadingStarted : LockoutResult()
    data object StatementAcceptanceLoadingFinished : LockoutResult()
    data class ContentLoaded(val statementModel: ActivityControlStatementModel) : LockoutResult()
    data class ContentError(val error: Throwable) : LockoutResult()
    data class Error(val error: Throwable) : LockoutResult()
    data object StatementAccepted : LockoutResult()
    data class StatementRead(val isRead: Boolean) : LockoutResult()
}
