package com.vallelix.feature.threads

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class SubscribeToThreadFlatMapLatest(
    private val action: CommentThreadAction.LoadData,
    private val interactor: ThreadInteractor
) {

    suspend operator fun invoke(collector: FlowCollector<CommentThreadResult>, it: UserModel?) {
        // The translation path loads the translated message; otherwise the stored message is
        // watched, skipping empty values.
        val flow: Flow<CommentThreadResult> = if (action.withTranslation) {
            SubscribeToThreadTranslationMapFlow(
                interactor.loadMessageTranslationUseCase
                    .execute(action.messageEid),
                it,
                interactor
            )
        } else {
            SubscribeToThreadMessageMapFlow(
                interactor.messageRepository
                    .getMessageByEidFlow(action.messageEid)
                    .filterSome(),
                it,
                interactor
            )
        }
        // Suspends until the chosen flow completes, forwarding every result it produces.
        collector.emitAll(flow)
    }

}
