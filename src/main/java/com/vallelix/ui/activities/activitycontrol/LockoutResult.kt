/*
 * Results emitted by the lockout interactor. Started and finished markers bracket statement
 * loading and acceptance, and ContentError and Error keep the failures of the two apart.
 */
package com.vallelix.ui.activities.activitycontrol

import com.vallelix.module.data.model.domain.ActivityControlStatementModel

sealed class LockoutResult {
    object ContentLoadingStarted : LockoutResult()
    object ContentLoadingFinished : LockoutResult()
    data class ContentLoaded(val statementModel: ActivityControlStatementModel) : LockoutResult()
    data class ContentError(val error: Throwable) : LockoutResult()
    data class Error(val error: Throwable) : LockoutResult()
    object StatementAccepted : LockoutResult()

    object StatementAcceptanceLoadingStarted : LockoutResult()
    object StatementAcceptanceLoadingFinished : LockoutResult()

    data class StatementRead(val isRead: Boolean) : LockoutResult()
}
