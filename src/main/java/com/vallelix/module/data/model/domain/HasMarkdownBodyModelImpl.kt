/*
 * Pairs a non-null Markdown body with a message's identity fields and implements
 * HasMarkDownBodyModel.
 */
package com.vallelix.module.data.model.domain

data class HasMarkdownBodyModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val markdownBody: String
) : HasMarkDownBodyModel, MessageModel {
    /**
     * Reuses eid, type and permissions from model, so the result has the same eid.
     */
    constructor(
        model: MessageModel,
        markdownBody: String
    ) : this(
        eid = model.eid,
        type = model.type,
        permissions = model.permissions,
        markdownBody = markdownBody
    )
}
