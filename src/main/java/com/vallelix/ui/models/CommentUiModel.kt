/*
 * Carries the display state of one comment. It implements many small capability interfaces, so
 * shared UI code can handle reactions, attachments, authors, deletion, translation, replies and
 * restriction through each interface alone.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.RestrictableModel

/**
 * translation defaults to null and numReplies to 0. Every other property must be given when the
 * object is built, and only isLocked is not an override.
 */
data class CommentUiModel(
    override val eid: String,
    override val reactions: Reactions,
    override val hasOptions: Boolean,
    override val body: Body,
    override val isPostingFailed: Boolean,
    override val authorEid: String?,
    override val authorAvatar: String,
    override val authorName: String,
    override val pronoun: String?,
    override val authorState: AuthorState,
    override val isExternalAuthor: Boolean,
    override val timeStamp: Long,
    override val isEdited: Boolean,
    override val attachments: List<AttachmentUiModel>,
    override val permissions: String,
    override val deletedText: String?,
    override val translation: Translation? = null,
    override val numReplies: Int = 0,
    override val isParentCommentDeleted: Boolean,
    override val restrictionState: RestrictableModel.State,
    val isLocked: Boolean,
    override val options: List<OptionType>
) : Reactable, HasOptions, HasTimestamp, HasAttachments,
    HasAvatar, HasAuthor, HasUserAuthor, Deletable, HasBody,
    Translatable, HasPostingFailed, HasAuthorPronoun, HasReplies, HasDeletableParentComment,
    Restrictable, HasEmbeddedOptions {
    /**
     * This is fixed for every instance and is not a constructor parameter, so copy() cannot change
     * it, and equals and hashCode ignore it.
     */
    override val type: MessageModel.Type = MessageModel.Type.COMMENT
}
