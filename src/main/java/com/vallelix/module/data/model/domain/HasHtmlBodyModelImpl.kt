/*
 * Pairs an optional HTML body with a message's eid, type and permissions.
 */
package com.vallelix.module.data.model.domain

data class HasHtmlBodyModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val htmlBody: String?
) : HasHtmlBodyModel, MessageModel {
    /**
     * Builds from any MessageModel and keeps its identity fields; a null htmlBody is stored as
     * null.
     */
    constructor(model: MessageModel, htmlBody: String?) : this(
        eid = model.eid,
        type = model.type,
        permissions = model.permissions,
        htmlBody = htmlBody
    )
}
