/*
 * Turns a stream of recipient-list actions into one merged stream of results. One branch mirrors
 * the stored recipients of a message, and the other runs a paged fetch wrapped with loading start,
 * loading finish and error results. Each branch uses transformLatest, so a newer action of the
 * same kind cancels the previous one's work, while the two kinds run independently.
 */
package com.vallelix.viewmodel.recipients

import com.vallelix.storage.repository.RecipientsRepository
import com.vallelix.usecase.GetMessageRecipientsUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class MessageRecipientsListInteractor @Inject constructor(
    private val getMessageRecipientsUseCase: GetMessageRecipientsUseCase,
    private val recipientsRepository: RecipientsRepository,
) : CoInteractor<MessageRecipientsListAction, MessageRecipientsListResult> {

    override fun actionProcessor(
        action: Flow<MessageRecipientsListAction>
    ): Flow<MessageRecipientsListResult> =
        merge(
            action.filterIsInstance<MessageRecipientsListAction.SubscribeToData>().transformLatest {
                emitAll(subscribeToData(it))
            },
            action.filterIsInstance<MessageRecipientsListAction.LoadData>().transformLatest {
                emitAll(loadData(it))
            }
        )

    /**
     * Subscribes to the recipients repository and listens for changes.
     */
    private fun subscribeToData(data: MessageRecipientsListAction.SubscribeToData): Flow<MessageRecipientsListResult> =
        recipientsRepository.getMessageRecipientsFlow(data.messageEid).map {
            // The repository emits whole lists, so every stored change yields a full ItemsLoaded
            // result rather than a diff.
            MessageRecipientsListResult.ItemsLoaded(it)
        }

    /**
     * Loads recipients starting at the given offset.
     */
    private fun loadData(data: MessageRecipientsListAction.LoadData) =
        getMessageRecipientsUseCase.execute(data.networkEid, data.messageEid, data.offset)
            .map<Boolean, MessageRecipientsListResult> { MessageRecipientsListResult.HasMoreChanged(it) }
            .onStart { emit(MessageRecipientsListResult.LoadingStarted) }
            .onCompletion {
                // Short delay before reporting that loading finished.
                delay(200L)
                // onCompletion sits before catch, so a failed fetch emits LoadingFinished first
                // and then Error. If a newer LoadData cancels this flow, the delay throws and
                // LoadingFinished is not emitted.
                emit(MessageRecipientsListResult.LoadingFinished)
            }
            .catch { emit(MessageRecipientsListResult.Error(it)) }
}
