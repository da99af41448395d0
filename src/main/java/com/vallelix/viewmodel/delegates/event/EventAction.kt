package com.vallelix.viewmodel.delegates.event

import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.viewmodel.rx.Action

/**
 * What the user asked to do with an event; EventActionsViewModelDelegate posts them and
 * EventActionsInteractorDelegate carries them out.
 */
sealed class EventAction : Action {
    data class CancelEvent(val networkEid: String, val eventEid: String) : EventAction()
    data class ReinstateEvent(val networkEid: String, val eventEid: String) : EventAction()
    data class ChangeEventStatus(
        val networkEid: String,
        val eventEid: String,
        val status: HasEventModel.EventResponse,
    ) : EventAction()
}
