/*
 * Reduces a legacy message's schedule status, lock flag, commentable and reactable flags and
 * viewer permissions to one restriction state. Base message fields are delegated to
 * LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyRestrictableModel(message: MessageResponse) : RestrictableModel, MessageModel by LegacyMessageModel(message) {

    /**
     * These permission checks against the viewer's metadata feed only the unlocked branches below.
     */
    val hasCommentPermission = message.endUserMetadata.hasPermission(MessageModel.MessagePermission.COMMENT.permission)
    val hasLikePermission = message.endUserMetadata.hasPermission(MessageModel.MessagePermission.LIKE.permission)
    /**
     * When the response leaves reactability unset, commentability stands in for it.
     */
    val isReactable = message.isReactable ?: message.isCommentable

    /**
     * Branches are tried top-down: scheduled status wins over everything, then the lock, then
     * flags and permissions.
     */
    override val restrictionState = when {
        message.status == MessageResponse.Status.SCHEDULED && message.isLocked -> RestrictableModel.State.LOCKED
        message.status == MessageResponse.Status.SCHEDULED && !message.isLocked -> RestrictableModel.State.NO_INTERACTIONS

        // A locked message is combined with whichever interactions are off. Locked with both
        // interactions on is plain LOCKED.
        message.isLocked && !message.isCommentable && !isReactable -> RestrictableModel.State.LOCKED_NO_INTERACTIONS
        message.isLocked && message.isCommentable && !isReactable -> RestrictableModel.State.LOCKED_NOT_REACTABLE
        message.isLocked && !message.isCommentable && isReactable -> RestrictableModel.State.LOCKED_NOT_COMMENTABLE
        message.isLocked -> RestrictableModel.State.LOCKED

        (!message.isCommentable && !isReactable) || (!hasCommentPermission && !hasLikePermission) -> RestrictableModel.State.NO_INTERACTIONS
        (!message.isCommentable && isReactable) || !hasCommentPermission -> RestrictableModel.State.NOT_COMMENTABLE
        (message.isCommentable && !isReactable) || !hasLikePermission -> RestrictableModel.State.NOT_REACTABLE
        else -> RestrictableModel.State.OPEN
    }
}
