/*
 * Holds the display data for a pinned update message, exposing its id, author, avatar, body,
 * timestamp, pin info, pronoun and attachments through the UI contracts it implements. Only
 * borderVisible stands outside those contracts, and the message type is fixed to UPDATE.
 */
package com.vallelix.ui.pinning

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.Body
import com.vallelix.ui.models.HasAttachments
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.HasAuthorPronoun
import com.vallelix.ui.models.HasAvatar
import com.vallelix.ui.models.HasBody
import com.vallelix.ui.models.HasPinner
import com.vallelix.ui.models.HasRecipientTitle
import com.vallelix.ui.models.HasTimestamp
import com.vallelix.ui.models.RecipientTitle

/**
 * The long constructor is expected here, so the lint rule that flags long parameter lists is
 * silenced.
 */
@Suppress("LongParameterList")
data class PinnedUpdateUiModel(
    override val eid: String,
    override val recipientTitle: RecipientTitle?,
    override val permissions: String,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val body: Body,
    override val authorAvatar: String,
    override val authorEid: String?,
    override val authorName: String,
    override val pronoun: String?,
    override val pinInfo: CharSequence,
    val borderVisible: Boolean,
    override val attachments: List<AttachmentUiModel>
) : HasRecipientTitle, HasAuthor, HasAvatar, HasBody, HasTimestamp, HasPinner, HasAttachments, HasAuthorPronoun {

    /**
     * Because type is a getter rather than a constructor property, every instance reports UPDATE,
     * and the generated equals, hashCode and copy ignore it.
     */
    override val type: MessageModel.Type
        get() = MessageModel.Type.UPDATE
}
