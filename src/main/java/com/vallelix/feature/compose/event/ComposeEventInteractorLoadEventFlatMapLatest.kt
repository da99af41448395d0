/*
 * Prepares the compose repository entry for an event id, then emits exactly one InitEventDone
 * result. When editing, the stored message is converted and saved only if it is an event.
 * Otherwise the model already held under the id is written back. The flag tells whether editing
 * was chosen.
 */
package com.vallelix.feature.compose.event

import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.fromLegacy
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<ComposeEventResult>.loadEventFlatMapLatest(
    interactor: ComposeEventInteractor,
    action: ComposeEventActions.InitEvent,
    event: ComposeEventActions.InitEvent
) {
    // The repository work runs before emitAll, so its single result follows the save.
    emitAll(
        if (action.isEditingEvent()) {
            // A stored message that is not an event leaves the repository untouched
            val model = (interactor.dbHandler.getMessage(action.eventEid)
                ?.fromLegacy() as? EventModel)
                ?.toComposeEventModel()
            // A null from getMessage, meaning no message is stored, also skips the save, yet
            // InitEventDone(true) is still emitted.
            if (model != null) {
                interactor.composeEventRepository.save(action.eventEid, model)
            }
            flowOf(ComposeEventResult.InitEventDone(true))
        } else {
            // When not editing, the model stored under eventEid is read and saved back under the
            // same id.
            val model = interactor.composeEventRepository.get(action.eventEid)
            interactor.composeEventRepository.save(
                action.eventEid,
                model
            )
            flowOf(ComposeEventResult.InitEventDone(false))
        }
    )
}
