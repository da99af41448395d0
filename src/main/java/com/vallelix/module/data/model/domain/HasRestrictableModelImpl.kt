/*
 * Pairs a message's eid, type and permissions with a restriction state. The secondary constructor
 * copies those three fields from any existing MessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.domain.MessageModel.Type
import com.vallelix.module.data.model.domain.RestrictableModel.State

data class HasRestrictableModelImpl(override val eid: String, override val type: Type, override val permissions: String,
                                    override val restrictionState: State) : RestrictableModel, MessageModel {

    @Suppress("LongParameterList")
    constructor(
        model: MessageModel,
        restrictionState: State
    ) : this(model.eid, model.type, model.permissions, restrictionState)
}
