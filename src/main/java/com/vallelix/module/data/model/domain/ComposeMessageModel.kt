/*
 * Builds the message being composed by delegating each capability interface to its own part
 * object, so the composer can swap one part without touching the rest. The three MessageModel
 * values are read from the message part once, when the model is built. Equality and hashing look
 * only at the values these parts expose, never at which part objects supply them.
 */
package com.vallelix.module.data.model.domain

/**
 * A message being written, put together from the parts the composer edits one by one.
 */
class ComposeMessageModel(
    message: MessageModel,
    body: HasBodyModel,
    markdownBody: HasMarkDownBodyModel,
    recipients: HasRecipientsModel,
    attachments: HasAttachmentsModel,
    conversation: HasConversationModel,
    uploads: HasUploadsModel,
    parentComment: HasParentCommentModel,
    restrictable: RestrictableModel
) : MessageModel by message,
    HasBodyModel by body,
    HasMarkDownBodyModel by markdownBody,
    HasRecipientsModel by recipients,
    HasAttachmentsModel by attachments,
    HasConversationModel by conversation,
    HasUploadsModel by uploads,
    HasParentCommentModel by parentComment,
    RestrictableModel by restrictable {

    /**
     * Every delegated interface also inherits MessageModel, so Kotlin requires one explicit
     * override of these shared members; each is stored at construction.
     */
    override val eid: String = message.eid
    override val type: MessageModel.Type = message.type
    override val permissions: String = message.permissions

    /**
     * Equal when all values match, whatever objects supply them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeMessageModel) return false
        // Checks thirteen values; numRecipients is compared as well as the recipients list itself.
        return eid == other.eid && type == other.type && permissions == other.permissions &&
            body == other.body && mentions == other.mentions && markdownBody == other.markdownBody &&
            numRecipients == other.numRecipients && recipients == other.recipients &&
            attachments == other.attachments && conversationEid == other.conversationEid &&
            uploads == other.uploads && parentCommentEid == other.parentCommentEid &&
            restrictionState == other.restrictionState
    }

    /**
     * Hashes a list of the same thirteen values that equals compares, so any two equal models get
     * the same hash.
     */
    override fun hashCode(): Int = listOf(
        eid, type, permissions, body, mentions, markdownBody, numRecipients, recipients, attachments,
        conversationEid, uploads, parentCommentEid, restrictionState
    ).hashCode()
}
