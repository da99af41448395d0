package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.domain.MessageModel.Type

/**
 * Flat data class carrying the base message fields plus recipient data, so equality and copy cover
 * all five values.
 */
data class HasRecipientsModelImpl(override val eid: String, override val type: Type, override val permissions: String,
                                  override val numRecipients: Int, override val recipients: List<RecipientModel>)
    : HasRecipientsModel, MessageModel {

    /**
     * Copies eid, type and permissions from an existing message; recipientsCount is passed
     * separately and is not checked against recipients.size.
     */
    @Suppress("LongParameterList")
    constructor(model: MessageModel, recipientsCount: Int,
                recipients: List<RecipientModel>) : this(model.eid, model.type,
            model.permissions, recipientsCount, recipients)
}
