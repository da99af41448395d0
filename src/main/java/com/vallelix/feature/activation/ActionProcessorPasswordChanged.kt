package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits whatever the interactor's password flow produces; nothing is emitted if it completes
 * empty.
 */
internal suspend fun FlowCollector<ActivateAccountResult>.emitPasswordChanged(
    interactor: ActivateAccountInteractor,
    changed: ActivateAccountAction.PasswordChanged,
) = emitAll(interactor.passwordChanged(changed))
