/*
 * Each data class carries the ids its handler needs, and most of them name the draft by its
 * eventEid. InitRecipient, FetchCurrentUser, FetchUserByEid, OpenDateTimePicker and UpdateStatus
 * carry no event eid.
 */
package com.vallelix.feature.compose.event

import com.vallelix.controller.adapter.delegates.renderers.events.EventDateTimeRenderer
import com.vallelix.viewmodel.rx.Action
import java.time.LocalDateTime

/**
 * What the event composer asks its interactor to do; the draft is named by its event eid.
 */
sealed class ComposeEventActions : Action {
    data class SubscribeToEvent(val eventEid: String) : ComposeEventActions()
    data class InitEvent(val eventEid: String, val editingEvent: Boolean) : ComposeEventActions() {
        /**
         * Returns the same value as editingEvent.
         */
        fun isEditingEvent() = editingEvent
    }
    /**
     * Only the network is known at this point; no draft is named.
     */
    data class InitRecipient(val networkEid: String) : ComposeEventActions()
    data class LoadDefaultRecipient(val eventEid: String, val networkEid: String) : ComposeEventActions()
    data class LoadRecipient(val eventEid: String, val networkEid: String, val recipientEid: String) : ComposeEventActions()
    /**
     * Carries no recipient, only the draft to clear it from.
     */
    data class RemoveRecipient(val eventEid: String) : ComposeEventActions()

    /** Makes the given users, or the active user when null, the recipients of a private event. */
    data class LoadUser(val eventEid: String, val userEIds: List<String>?) : ComposeEventActions()
    /**
     * A data object because it has no payload: all uses are the same instance, with a readable
     * toString.
     */
    data object FetchCurrentUser : ComposeEventActions()
    data class FetchUserByEid(val userEids: List<String>) : ComposeEventActions()
    data class CreateEvent(val networkEid: String, val eventEid: String) : ComposeEventActions()
    data class EditEvent(val networkEid: String, val eventEid: String) : ComposeEventActions()
    /**
     * Only asks for a picker to be shown; the chosen value comes back in DateTimeSelected.
     */
    data class OpenDateTimePicker(val eventDateTimeType: EventDateTimeRenderer.EventDateTimeType) : ComposeEventActions()
    data class DateTimeSelected(
        val eventEid: String,
        val date: LocalDateTime,
        val eventDateTimeType: EventDateTimeRenderer.EventDateTimeType,
    ) : ComposeEventActions()
    data class AllDayChanged(val eventEid: String, val isAllDay: Boolean) : ComposeEventActions()
    data class SaveTitle(val eventEid: String, val title: String) : ComposeEventActions()
    /**
     * Location may be null, unlike the title.
     */
    data class SaveLocation(val eventEid: String, val location: String?) : ComposeEventActions()
    data class SaveBody(val eventEid: String, val body: String?) : ComposeEventActions()
    /**
     * Names no draft; it sets the composer's status.
     */
    data class UpdateStatus(val status: ComposeEventState.Status) : ComposeEventActions()
    /**
     * The header background eid may be null.
     */
    data class SaveHeaderBackground(val eventEid: String, val headerBackgroundEid: String?) : ComposeEventActions()
}
