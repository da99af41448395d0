/*
 * Turns a stream of event actions into a stream of results by sending each action subtype to its
 * own use case call. Cancel, reinstate and response-change actions are split out of one input
 * flow, and each is handled in its own branch. The branches' outputs are merged into one result
 * flow, and a failure in any call becomes an error result instead of ending the stream.
 */
package com.vallelix.viewmodel.delegates.event

import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.usecase.CancelEventUseCase
import com.vallelix.usecase.ChangeEventResponseUseCase
import com.vallelix.usecase.LoadMessageUseCase
import com.vallelix.usecase.ReinstateEventUseCaseRx
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.CoInteractorDelegate
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class EventActionsInteractorDelegate @Inject constructor(
    private val cancelEventUseCase: CancelEventUseCase,
    private val reinstateEventUseCaseRx: ReinstateEventUseCaseRx,
    private val changeEventResponseUseCase: ChangeEventResponseUseCase,
    private val loadMessageUseCase: LoadMessageUseCase
) : CoInteractorDelegate<EventAction, Result> {

    /**
     * The catch sits after the conversion, so a failure in the use case or in the conversion
     * becomes an error result and the merged stream keeps running.
     */
    private fun cancelEvent(event: EventAction.CancelEvent) =
        cancelEventUseCase
            .execute(event.networkEid, event.eventEid)
            .toTypedFlow<Result>()
            .catch { emit(MessageDetailResult.Error(it)) }

    private fun reinstateEvent(event: EventAction.ReinstateEvent) =
        reinstateEventUseCaseRx
            .executeCo(event.networkEid, event.eventEid)
            .toTypedFlow<Result>()
            .catch { emit(MessageDetailResult.Error(it)) }

    /**
     * For each value the response change emits, the message load is called with the same network
     * and event ids and the EVENT type before the value passes on.
     */
    private fun changeEventStatus(status: EventAction.ChangeEventStatus) =
        changeEventResponseUseCase
            .executeCo(status.networkEid, status.eventEid, status.status)
            .onEach {
                // Reload the event so the new response is reflected
                loadMessageUseCase.executeCo(
                    status.networkEid,
                    status.eventEid,
                    MessageModel.Type.EVENT
                )
            }
            .toTypedFlow<Result>()
            .catch { emit(MessageDetailResult.Error(it)) }

    override fun actionProcessor(action: Flow<EventAction>): Flow<Result> {
        // transformLatest works per branch, so a new action of one type cancels that type's
        // unfinished call, while actions of different types run side by side.
        return merge(
            action.filterIsInstance<EventAction.CancelEvent>().transformLatest { emitAll(cancelEvent(it)) },
            action.filterIsInstance<EventAction.ChangeEventStatus>().transformLatest { emitAll(changeEventStatus(it)) },
            action.filterIsInstance<EventAction.ReinstateEvent>().transformLatest { emitAll(reinstateEvent(it)) }
        )
    }
}
