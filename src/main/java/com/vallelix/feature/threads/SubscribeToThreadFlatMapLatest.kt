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

    suspend operator fun invoke(collector: FlowCollector<CommentThreadResult>, it: UserModel) {
        // The translation path loads the translated message; otherwise the stored message is
        // watched, skipping empty values.
        // The map flows keep one element type in and out and cast each value, hence the casts.
        @Suppress("UNCHECKED_CAST")
        val flow: Flow<CommentThreadResult> = if (action.withTranslation) {
            SubscribeToThreadPairFlow(
                interactor.loadMessageTranslationUseCase
                    .execute(action.messageEid) as Flow<CommentThreadResult>,
                it,
                interactor
            )
        } else {
            SubscribeToThreadMessageFlow(
                interactor.messageRepository
                    .getMessageByEidFlow(action.messageEid)
                    .filterSome() as Flow<CommentThreadResult>,
                it,
                interactor
            )
        }
        // Suspends until the chosen flow completes, forwarding every result it produces.
        collector.emitAll(flow)
    }

}
