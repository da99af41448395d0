/*
 * Reads the pinned message from the database handler and exposes it as an Observable of an
 * Optional domain model. The stored response is mapped by its messageType string to the matching
 * model factory; a missing pinned message or an unrecognised type both give an empty Optional
 * rather than an error.
 */
package com.vallelix.usecase

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.AppUpdateModel
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPinnedMessageUseCase @Inject constructor(private val dbHandler: IDBHandler) {
    /**
     * fromCallable defers the database read until subscription and emits a single value.
     */
    fun execute(): Observable<Optional<MessageModel>> =
        Observable.fromCallable { dbHandler.pinnedMessage?.fromLegacy().toOptional() }

    private fun MessageResponse.fromLegacy(): MessageModel? =
        when (messageType) {
            "update" -> UpdateModel.fromLegacyMessage(this)
            "news" -> NewsModel.fromLegacyMessage(this)
            "poll" -> PollModel.fromLegacyMessage(this)
            "event" -> EventModel.fromLegacyMessage(this)
            "comment" -> CommentModel.fromLegacyMessage(this)
            "app_update" -> AppUpdateModel.fromLegacyMessage(this)
            else -> null
        }
}
