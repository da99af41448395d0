package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * Implementation of the [HasAuthorModel] interface, based on a legacy [MessageResponse],
 * extracts values from the author's embedded [UserResponse].
 *
 * @param message [MessageResponse] to wrap
 */
internal class LegacyHasAuthorModel(message: MessageResponse) : HasAuthorModel,
    MessageModel by LegacyMessageModel(message) {

    /**
     * Null when there is no embedded author, leaving the eid, name and pronouns null.
     */
    private val authorModel = message.embedded?.author?.toModel()

    override val authorEid = authorModel?.eid
    /**
     * The avatar falls back to an empty string, never null.
     */
    override val authorAvatar = authorModel?.avatarUrl.orEmpty()
    override val authorName = authorModel?.name
    override val authorPronouns = authorModel?.pronouns
}
