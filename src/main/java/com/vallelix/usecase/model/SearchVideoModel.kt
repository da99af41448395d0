/*
 * A video hit implementing SearchItemModel.VideoModel; fromLegacyMessage takes name, url and hls
 * from LegacyVideoModel and the date from a separate LegacyHasDateModel over the same message.
 */
package com.vallelix.usecase.model

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.LegacyHasDateModel
import com.vallelix.module.data.model.domain.LegacyVideoModel
import java.util.Date

/**
 * A video found by a global search; it plays from its stream once processed.
 */
data class SearchVideoModel(
    override val eid: String,
    override val name: String,
    override val url: String,
    override val hls: String?,
    val createdDate: Date,
) : SearchModelData(), SearchItemModel.VideoModel {

    companion object {
        fun fromLegacyMessage(message: MessageResponse) =
            LegacyVideoModel(message).let {
                // hls is passed through as is, so an unprocessed video keeps a null stream.
                SearchVideoModel(message.eid, it.name, it.url, it.hls, LegacyHasDateModel(message).createdDate)
            }
    }
}
