package com.vallelix.feature.threads

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.FlowCollector

// Maps each message to a comment without a translation before passing it on.
class SubscribeToThreadMessageCollector<T>(
    private val collector: FlowCollector<T>,
    private val user: UserModel,
    private val interactor: ThreadInteractor,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The translation is always null. A non-MessageModel value throws ClassCastException, and
        // the mapped comment is cast to T unchecked, so downstream must accept it.
        collector.emit(interactor.subscribeToThreadMapComment(value as MessageModel, null, user.eid) as T)
    }
}
