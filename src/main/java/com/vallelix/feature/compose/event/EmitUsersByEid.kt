/*
 * Looks up each eid in order and emits a single RecipientUser result holding the users that were
 * found.
 */
package com.vallelix.feature.compose.event

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

private suspend fun ComposeEventInteractor.emitUsersByEid(
    userEIds: List<String>,
    collector: FlowCollector<ComposeEventResult>
) {
    // Lookups run one after another; an eid whose flow completes without a value yields null and
    // is dropped.
    collector.emit(ComposeEventResult.RecipientUser(userEIds.mapNotNull { eid ->
        userRepository.getUserByEidFlow(eid).filterSome().firstOrNull()
    }))
}
