/*
 * Carries a message's header fields next to its identity fields; both header values are nullable.
 */
package com.vallelix.module.data.model.domain

data class HasHeaderImageModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val headerImage: String? = null,
    override val headerEid: String?
) : HasHeaderImageModel, MessageModel {
    /**
     * Copies identity from model and sets headerEid only, so headerImage keeps its default of
     * null.
     */
    constructor(model: MessageModel, headerEid: String?) : this(
        eid = model.eid,
        type = model.type,
        permissions = model.permissions,
        headerEid = headerEid
    )
}
