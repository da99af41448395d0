/*
 * Emits the Throwable as OnError, the same result the password error path emits.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ActivateAccountResult>.emitSubmitDataError(e: Throwable) {
    emit(ActivateAccountResult.OnError(e))
}
