/*
 * Holds a message's eid, type and permissions together with a list of attachments, so any
 * MessageModel can be turned into an attachment-carrying value.
 */
package com.vallelix.module.data.model.domain

data class HasAttachmentsModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val attachments: List<AttachmentModel>
) : HasAttachmentsModel, MessageModel {
    /**
     * Copies the identity fields from model and takes attachments from the caller.
     */
    constructor(
        model: MessageModel,
        attachments: List<AttachmentModel>
    ) : this(
        eid = model.eid,
        type = model.type,
        permissions = model.permissions,
        attachments = attachments
    )
}
