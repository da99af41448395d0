/*
 * Defines the outcomes the event composer's actions can produce, as subtypes of one sealed class
 * so a `when` over them can be exhaustive. Some carry data: the loaded draft, the recipient users,
 * a new status, the created or edited event eid, or an error. The others are bare signals.
 */
package com.vallelix.feature.compose.event

import com.vallelix.controller.adapter.delegates.renderers.events.EventDateTimeRenderer
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.viewmodel.rx.Result

/**
 * Outcomes of the event composer's actions.
 */
sealed class ComposeEventResult : Result {
    /**
     * Outcomes without data are data objects, so each has one instance with value equality and a
     * readable toString.
     */
    data object InitRecipientSucceed : ComposeEventResult()
    data object InitRecipientFailed : ComposeEventResult()
    data class InitEventDone(val isEditingEvent: Boolean) : ComposeEventResult()
    data class LoadEventSucceed(val composeEvent: ComposeEventModel) : ComposeEventResult()

    /** The users that are the recipients of a private event. */
    data class RecipientUser(val users: List<UserModel>) : ComposeEventResult()
    data class OpenDateTimePicker(val eventDateTimeType: EventDateTimeRenderer.EventDateTimeType) : ComposeEventResult()
    data class OnUpdateStatus(val status: ComposeEventState.Status) : ComposeEventResult()
    data class EventCreated(val eventEid: String) : ComposeEventResult()
    data class EventEdited(val eventEid: String) : ComposeEventResult()
    data class Error(val error: Throwable) : ComposeEventResult()
}
