package com.vallelix.module.data.model.domain

data class HasHtmlBodyModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val htmlBody: String?
) : HasHtmlBodyModel, MessageModel {
    /**
     * htmlBody may be null; eid, type and permissions come from the wrapped message.
     */
    constructor(messageModel: MessageModel, htmlBody: String?) : this(
        eid = messageModel.eid,
        type = messageModel.type,
        permissions = messageModel.permissions,
        htmlBody = htmlBody
    )
}
