/*
 * Wraps the given Throwable in an OnError result and emits it to collectors.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ActivateAccountResult>.emitPasswordChangedError(e: Throwable) {
    emit(
            ActivateAccountResult.OnError(e)
        )
}
