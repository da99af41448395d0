package com.vallelix.feature.conversations.thread

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.AttachmentUiModel

/**
 * One message row of the thread. beforeSeparator is the date label shown above the message, if
 * any; the "same author" flags join neighbouring bubbles of one author.
 */
data class ConversationMessageUiModel(
    val eid: String,
    val type: MessageModel.Type,
    val timestamp: String,
    val body: String,
    val me: Boolean,
    val senderName: String,
    val isNextMessageSameAuthor: Boolean,
    val isPreviousMessageSameAuthor: Boolean,
    val beforeSeparator: String?,
    val files: List<AttachmentUiModel.File>,
    val images: List<AttachmentUiModel.Image>,
)
