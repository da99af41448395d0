package com.vallelix.viewmodel.delegates.event

import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.ui.models.EventTileUiModel
import javax.inject.Inject

/**
 * Event actions of the screens that show events; each call posts one EventAction.
 */
interface EventActionsViewModelDelegate {
    fun cancelEvent(networkEid: String, messageEid: String)
    fun reinstateEvent(networkEid: String, messageEid: String)
    fun changeEventStatus(networkEid: String, event: EventTileUiModel, status: HasEventModel.EventResponse)

    class Impl @Inject constructor() : EventActionsViewModelDelegate {
        private lateinit var postAction: (EventAction) -> Unit

        /** Must be called before any action; the view model passes its own postAction. */
        fun setPostAction(postAction: (EventAction) -> Unit) {
            this.postAction = postAction
        }

        override fun cancelEvent(networkEid: String, messageEid: String) {
            postAction(EventAction.CancelEvent(networkEid, messageEid))
        }

        override fun reinstateEvent(networkEid: String, messageEid: String) {
            postAction(EventAction.ReinstateEvent(networkEid, messageEid))
        }

        override fun changeEventStatus(networkEid: String, event: EventTileUiModel, status: HasEventModel.EventResponse) {
            postAction(EventAction.ChangeEventStatus(networkEid, event.eid, status))
        }
    }
}
