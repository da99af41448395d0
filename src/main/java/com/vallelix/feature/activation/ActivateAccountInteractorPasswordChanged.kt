/*
 * Emits a PasswordChanged result that pairs the raw password with the interactor's analysis of it.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ActivateAccountResult>.emitPasswordChanged(
    action: ActivateAccountAction.PasswordChanged,
    interactor: ActivateAccountInteractor
) {
    // analysePassword runs before emit, so if it throws, no result is emitted.
    emit(
            ActivateAccountResult.PasswordChanged(
                action.password,
                interactor.analysePassword(action.password)
            )
        )
}
