package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Relays the interactor's last-name results unchanged; an exception from that flow propagates
 * here.
 */
internal suspend fun FlowCollector<ActivateAccountResult>.emitLastNameChanged(
    interactor: ActivateAccountInteractor,
    changed: ActivateAccountAction.LastNameChanged,
) = emitAll(interactor.lastNameChanged(changed))
