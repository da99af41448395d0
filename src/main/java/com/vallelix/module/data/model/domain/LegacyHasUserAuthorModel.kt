/*
 * Derives the author state and external flag from a legacy message's embedded author, delegating
 * base message fields to LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasUserAuthorModel(message: MessageResponse) : HasUserAuthorModel, MessageModel by LegacyMessageModel(message) {

    private val authorModel = message.embedded?.author?.let { it.toModel() }

    /**
     * Without an embedded author, the author counts as active and internal.
     */
    override val authorState: UserModel.UserState = authorModel?.userState ?: UserModel.UserState.ACTIVE
    override val isExternalAuthor: Boolean = authorModel?.isExternal ?: false
}
