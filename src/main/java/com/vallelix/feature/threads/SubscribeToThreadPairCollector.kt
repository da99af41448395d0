/*
 * Casts each upstream value to a message paired with an optional translation. It then builds the
 * comment through ThreadInteractor using the user's eid and emits it downstream.
 * SubscribeToThreadPairFlow creates one per collection.
 */
package com.vallelix.feature.threads

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UserModel

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

// Maps each message and its optional translation to a comment before passing it on.
class SubscribeToThreadPairCollector<T>(
    private val collector: FlowCollector<T>,
    private val user: UserModel,
    private val interactor: ThreadInteractor,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the Pair type itself is checked here. Other element types fail later, when the
        // parts are used.
        @Suppress("UNCHECKED_CAST")
        value as Pair<MessageModel, Optional<TranslationModel>>
        val (message, optTranslation) = value
        // An absent translation becomes null, matching the message-only collector's call. The
        // result is cast back to T unchecked.
        collector.emit(interactor.subscribeToThreadMapComment(message, optTranslation.toNullable(), user.eid) as T)
    }
}
