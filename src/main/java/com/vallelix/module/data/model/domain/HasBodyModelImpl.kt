/*
 * Holds a message's plain body text and its mentions alongside the eid, type and permissions that
 * every MessageModel carries.
 */
package com.vallelix.module.data.model.domain

data class HasBodyModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val body: String,
    override val mentions: List<MentionModel>
) : HasBodyModel, MessageModel {
    /**
     * Copies the identity fields from model; body and mentions come from the caller.
     */
    constructor(model: MessageModel, body: String, mentions: List<MentionModel>) : this(
        eid = model.eid,
        type = model.type,
        permissions = model.permissions,
        body = body,
        mentions = mentions
    )
}
