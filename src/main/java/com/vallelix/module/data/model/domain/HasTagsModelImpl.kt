/*
 * Holds a message's eid, type and permissions along with its tag list.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.domain.MessageModel.Type

data class HasTagsModelImpl(override val eid: String, override val type: Type, override val permissions: String,
                            override val tags: List<TagModel>)
    : HasTagsModel, MessageModel {

    /**
     * Copies the three shared fields from the given message and takes the tags as a separate
     * argument.
     */
    constructor(model: MessageModel,
                tags: List<TagModel>) : this(model.eid, model.type, model.permissions,
            tags)
}
