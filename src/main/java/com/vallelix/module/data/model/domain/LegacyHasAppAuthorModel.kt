package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.ApplicationResponse
import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * Implementation of the [HasAuthorModel] interface, based on a legacy [MessageResponse],
 * extracts values from the embedded app response.
 *
 * @param message [MessageResponse] to wrap
 */
internal class LegacyHasAppAuthorModel(message: MessageResponse) : HasAuthorModel,
    MessageModel by LegacyMessageModel(message) {

    /**
     * Null when nothing is embedded or no app is embedded; every author field below then falls
     * back.
     */
    val app: ApplicationResponse? = message.embedded?.app

    /**
     * Apps carry no pronouns, so this is always null.
     */
    override val authorPronouns: PronounsModel? = null

    override val authorEid = app?.eid
    override val authorAvatar = app?.iconThumbnailUrl ?: ""
    /**
     * Only the first name slot is filled with the app's local name; it is empty when the app is
     * absent.
     */
    override val authorName = UserModel.Name(app?.localName ?: "", null, null)
}
