package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * Implementation of the [HasAnnouncementTypeModel] interface, based on the legacy API response.
 *
 * @param message [MessageResponse] to wrap
 */
internal class LegacyHasAnnouncementTypeModel(message: MessageResponse) : HasAnnouncementTypeModel,
    MessageModel by LegacyMessageModel(message) {

    /**
     * Null when the message has no announcement; otherwise the legacy value is mapped through
     * fromLegacy.
     */
    override val announcementType: HasAnnouncementTypeModel.Type? =
        message.announcement?.let { HasAnnouncementTypeModel.Type.fromLegacy(it) }
}
