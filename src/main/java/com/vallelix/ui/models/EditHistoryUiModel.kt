/*
 * Describes one version of a message in its edit history, exposing author, body, recipient title,
 * attachments and permissions through the shared interfaces.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import java.util.Date

data class EditHistoryUiModel(
    override val eid: String,
    override val type: MessageModel.Type,
    override val body: Body,
    override val recipientTitle: RecipientTitle?,
    override val authorEid: String?,
    override val authorAvatar: String,
    override val authorName: String,
    override val pronoun: String?,
    override val authorState: AuthorState,
    override val isExternalAuthor: Boolean,
    override val attachments: List<AttachmentUiModel>,
    override val permissions: String,
    val date: Date,
    val isLatest: Boolean,
    val isOriginal: Boolean
) : HasAttachments, HasAvatar, HasAuthor, HasUserAuthor, HasBody, HasRecipientTitle, HasAuthorPronoun
