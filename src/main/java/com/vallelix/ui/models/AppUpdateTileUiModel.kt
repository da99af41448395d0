/*
 * Immutable UI state for an app-update tile in a timeline, satisfying many capability interfaces
 * mostly through constructor properties, with a fixed message type and reactions taken from its
 * interactions.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.RestrictableModel
import java.util.Date

/**
 * Only constructor properties take part in the generated equals, hashCode and copy, so type and
 * reactions are not compared; translation defaults to null.
 */
data class AppUpdateTileUiModel(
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
    override val sortedDate: Date,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val attachments: List<AttachmentUiModel>,
    override val isSubscribed: Boolean,
    override val permissions: String,
    override val translation: Translation? = null,
    override val options: List<OptionType>,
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
    HasBody,
    Translatable,
    HasPostingFailed,
    HasAuthorPronoun,
    HasEmbeddedOptions {
    /**
     * Always APP_UPDATE whatever the constructor receives.
     */
    override val type = MessageModel.Type.APP_UPDATE

    /**
     * Read once from interactions when the tile is built; copy with new interactions re-derives
     * it.
     */
    override val reactions: Reactions = interactions.reactions
}
