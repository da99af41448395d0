/*
 * An event hit holding only eid, title and creation date; fromLegacyMessage reads the title and
 * the date through two legacy adapters over the same message.
 */
package com.vallelix.usecase.model

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.LegacyHasDateModel
import com.vallelix.module.data.model.domain.LegacyHasTitleModel
import java.util.Date

/**
 * An event found by a global search.
 */
data class SearchEventModel(
    override val eid: String,
    val title: String,
    val createdDate: Date,
) : SearchModelData() {

    companion object {
        fun fromLegacyMessage(message: MessageResponse) =
            SearchEventModel(message.eid, LegacyHasTitleModel(message).title, LegacyHasDateModel(message).createdDate)
    }
}
