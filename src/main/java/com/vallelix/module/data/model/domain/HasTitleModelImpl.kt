/*
 * Pairs a message's eid, type and permissions with a title. The secondary constructor copies those
 * three fields from any MessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.domain.MessageModel.Type

data class HasTitleModelImpl(override val eid: String, override val type: Type,
                             override val permissions: String, override val title: String)
    : HasTitleModel, MessageModel {

    constructor(model: MessageModel,
                title: String) : this(model.eid, model.type, model.permissions, title)
}
