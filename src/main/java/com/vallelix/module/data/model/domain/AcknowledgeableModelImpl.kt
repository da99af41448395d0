/*
 * Plain data holder for AcknowledgeableModel; its secondary constructor copies another model while
 * replacing only isAcknowledgeable, so a toggle leaves the counts as they were.
 */
package com.vallelix.module.data.model.domain

/**
 * Being a data class, equality covers all six fields, unlike the message-backed models.
 */
data class AcknowledgeableModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val isAcknowledgeable: Boolean,
    override val isAcknowledgedByUser: Boolean,
    override val numAcknowledged: Int
) : AcknowledgeableModel, MessageModel {
    /**
     * Keeps everything of the given model but whether acknowledgement is requested.
     */
    constructor(model: AcknowledgeableModel, isAcknowledgeable: Boolean) : this(
        eid = model.eid,
        type = model.type,
        permissions = model.permissions,
        isAcknowledgeable = isAcknowledgeable,
        isAcknowledgedByUser = model.isAcknowledgedByUser,
        numAcknowledged = model.numAcknowledged
    )
}
