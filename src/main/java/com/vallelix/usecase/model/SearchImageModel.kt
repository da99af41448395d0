/*
 * An image hit implementing SearchItemModel.ImageModel for the viewer; fromLegacyMessage takes
 * name, url and date from LegacyImageModel and the eid from the message itself.
 */
package com.vallelix.usecase.model

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.LegacyImageModel
import java.util.Date

/**
 * An image found by a global search; it opens full screen.
 */
data class SearchImageModel(
    override val eid: String,
    override val name: String,
    override val url: String,
    val createdDate: Date,
) : SearchModelData(), SearchItemModel.ImageModel {

    companion object {
        fun fromLegacyMessage(message: MessageResponse) =
            LegacyImageModel(message).let { SearchImageModel(message.eid, it.name, it.url, it.createdDate) }
    }
}
