/*
 * Wraps a failed email confirmation's throwable in an Error result and emits it to the collector.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<EmailConfirmationResult>.confirmEmailFailure(e: Throwable) {
    emit(EmailConfirmationResult.Error(e))
}
