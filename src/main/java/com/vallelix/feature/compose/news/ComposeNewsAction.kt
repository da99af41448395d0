/*
 * Defines the events the news composer can emit as one sealed hierarchy implementing Action, so
 * the compiler can check that a when over ComposeNewsAction covers every case. Most cases carry
 * the newsEid of the draft they affect, and some also carry a networkEid. Data classes give value
 * equality, and the data objects are single instances for events with no payload.
 */
package com.vallelix.feature.compose.news

import com.vallelix.viewmodel.rx.Action
import java.time.LocalDateTime

sealed class ComposeNewsAction : Action {
    data class LoadNews(val networkEid: String, val newsEid: String, val isEditing: Boolean) : ComposeNewsAction()
    /**
     * The text field is named toString, but as a property it does not clash with Any.toString(),
     * which the data class still generates.
     */
    data class TitleTextChanged(val newsEid: String, val toString: String) : ComposeNewsAction()
    data class BodyTextChanged(val newsEid: String, val toString: String) : ComposeNewsAction()
    data class IsAcknowledgeableChanged(val newsEid: String, val checked: Boolean) : ComposeNewsAction()
    data class SetLoseFormattingAcknowledged(val newsEid: String, val acknowledged: Boolean) : ComposeNewsAction()
    data class AllowCommentChanged(val newsEid: String, val checked: Boolean) : ComposeNewsAction()
    data class AllowReactionChanged(val newsEid: String, val checked: Boolean) : ComposeNewsAction()
    data class AllowCommentAndReactionChanged(val newsEid: String, val checked: Boolean) : ComposeNewsAction()
    data object OpenRecipientList : ComposeNewsAction()
    data class InitRecipient(val networkEid: String) : ComposeNewsAction()
    data class LoadDefaultRecipient(val newsEid: String, val networkEid: String) : ComposeNewsAction()
    data class LoadRecipient(
        val newsEid: String,
        val networkEid: String,
        val recipientEid: String,
        val isFirstLoad: Boolean,
    ) : ComposeNewsAction()

    data class RemoveRecipient(val newsEid: String) : ComposeNewsAction()
    data class PublishDateSelected(val newsEid: String, val selectedDate: LocalDateTime) : ComposeNewsAction()
    data object OpenDateTimePicker : ComposeNewsAction()
    data class SendClicked(val newsEid: String, val networkEid: String, val editing: Boolean) : ComposeNewsAction()
    data class BackPressed(val newsEid: String) : ComposeNewsAction()
    data class AttachMediaClicked(val newsEid: String) : ComposeNewsAction()
    /**
     * headerBackgroundEid is nullable, so this action can be sent without any background id.
     */
    data class SaveHeaderBackground(val newsEid: String, val headerBackgroundEid: String?) : ComposeNewsAction()
    data class ToggleAttachMenuVisibility(val visible: Boolean) : ComposeNewsAction()
    data class DeleteAttachment(val networkEid: String, val newsEid: String, val attachmentEid: String) :
        ComposeNewsAction()
}
