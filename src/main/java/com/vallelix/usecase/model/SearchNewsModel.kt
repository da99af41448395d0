/*
 * Builds a news search result by composing separate views of one message. Date, edit state,
 * publish date, body and title calls are forwarded by Kotlin delegation to the matching
 * constructor argument. Eid, type and permissions are copied from messageModel instead. The
 * companion factory wraps a single MessageResponse in each Legacy adapter, so all six views read
 * the same response.
 */
package com.vallelix.usecase.model

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.EditableModel
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasDateModel
import com.vallelix.module.data.model.domain.HasPublishDateModel
import com.vallelix.module.data.model.domain.HasTitleModel
import com.vallelix.module.data.model.domain.LegacyEditableModel
import com.vallelix.module.data.model.domain.LegacyHasBodyModel
import com.vallelix.module.data.model.domain.LegacyHasDateModel
import com.vallelix.module.data.model.domain.LegacyHasPublishDateModel
import com.vallelix.module.data.model.domain.LegacyHasTitleModel
import com.vallelix.module.data.model.domain.LegacyMessageModel
import com.vallelix.module.data.model.domain.MessageModel

data class SearchNewsModel(
    val messageModel: MessageModel,
    val hasDateModel: HasDateModel,
    val editableModel: EditableModel,
    val hasPublishDateModel: HasPublishDateModel,
    val hasBodyModel: HasBodyModel,
    val hasTitleModel: HasTitleModel,
) : SearchModelData(),
    MessageModel,
    HasDateModel by hasDateModel,
    EditableModel by editableModel,
    HasPublishDateModel by hasPublishDateModel,
    HasBodyModel by hasBodyModel,
    HasTitleModel by hasTitleModel {

    // Message identity is captured once at construction time
    override val eid = messageModel.eid
    /**
     * As body properties, eid, type and permissions are left out of the generated equals,
     * hashCode, copy and toString, which use only the six constructor properties.
     */
    override val type = messageModel.type
    override val permissions = messageModel.permissions

    companion object {
        /**
         * Every adapter receives the same message instance rather than a separate copy.
         */
        fun fromLegacyMessage(message: MessageResponse) =
            SearchNewsModel(
                messageModel = LegacyMessageModel(message),
                hasDateModel = LegacyHasDateModel(message),
                editableModel = LegacyEditableModel(message),
                hasPublishDateModel = LegacyHasPublishDateModel(message),
                hasBodyModel = LegacyHasBodyModel(message),
                hasTitleModel = LegacyHasTitleModel(message),
            )
    }
}
