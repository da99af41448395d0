/*
 * Carries a message's optional publish time together with its eid, type and permissions.
 */
package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

data class HasPublishDateModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val publishAt: ZonedDateTime?
) : HasPublishDateModel, MessageModel {
    /**
     * The time argument becomes publishAt, and a null time is kept; eid, type and permissions are
     * copied from model.
     */
    constructor(model: MessageModel, time: ZonedDateTime?) : this(
        eid = model.eid,
        type = model.type,
        permissions = model.permissions,
        publishAt = time
    )
}
