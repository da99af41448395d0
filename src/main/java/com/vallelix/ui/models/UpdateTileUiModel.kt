/*
 * Holds the data for one timeline tile of message type UPDATE as an immutable data class. Each
 * constructor value overrides a property from one of the many capability interfaces it implements,
 * so code can read a tile through any one of those interfaces. Two values are not constructor
 * parameters: the fixed type and the reactions taken from the interactions.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.RestrictableModel
import java.util.Date

data class UpdateTileUiModel(
    override val eid: String,
    override val hasOptions: Boolean,
    override val restrictionState: RestrictableModel.State,
    override val body: Body,
    val bubble: Bubble?,
    val interactions: TimelineInteractions,
    override val recipientTitle: RecipientTitle?,
    override val isPostingFailed: Boolean,
    override val authorEid: String?,
    override val authorAvatar: String,
    override val authorName: String,
    override val pronoun: String?,
    override val authorState: AuthorState,
    override val isExternalAuthor: Boolean,
    override val sortedDate: Date,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val attachments: List<AttachmentUiModel>,
    override val isSubscribed: Boolean,
    override val permissions: String,
    override val translation: Translation? = null,
    override val pinInfo: CharSequence?,
    override val options: List<OptionType>
) : Reactable,
    Commentable,
    HasDate,
    HasOptions,
    Restrictable,
    HasTimestamp,
    HasAttachments,
    Subscribable,
    HasAvatar,
    HasRecipientTitle,
    HasAuthor,
    HasUserAuthor,
    HasBody,
    Translatable,
    HasPostingFailed,
    HasPinner,
    HasAuthorPronoun,
    HasEmbeddedOptions {

    /**
     * A getter with no backing field, so every instance reports UPDATE, and the type plays no part
     * in equals, hashCode or copy.
     */
    override val type: MessageModel.Type
        get() = MessageModel.Type.UPDATE

    /**
     * Set once from interactions when the object is built. Because it lives in the class body, it
     * is left out of equals and hashCode. Copy rebuilds it from whatever interactions the copy
     * receives.
     */
    override val reactions: Reactions = interactions.reactions
}
