/*
 * Wraps a failure to send an email in an emitted Error result.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<EmailConfirmationResult>.sendEmailFailure(e: Throwable) {
    emit(EmailConfirmationResult.Error(e))
}
