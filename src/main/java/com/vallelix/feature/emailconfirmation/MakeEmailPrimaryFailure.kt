/*
 * Wraps a failure to make an email primary in an emitted Error result.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<EmailConfirmationResult>.makeEmailPrimaryFailure(it: Throwable) {
    emit(EmailConfirmationResult.Error(it))
}
