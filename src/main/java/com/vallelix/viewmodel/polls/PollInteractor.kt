/*
 * Turns view actions into results on the IO scheduler. Every action goes through one shared stream
 * and is routed by type: LoadPollData feeds two branches, one that runs the one-off load and
 * mark-as-read sequence and one that keeps the poll observed from the repository, while message
 * and poll actions go to their delegates' processors. All branches are merged into a single result
 * stream.
 */
package com.vallelix.viewmodel.polls

import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.poll.PollRepository
import com.vallelix.usecase.LoadMessageUseCase
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.Interactor
import com.vallelix.viewmodel.rx.Result

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class PollInteractor(
    private val pollRepository: PollRepository,
    private val loadMessageUseCase: LoadMessageUseCase,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    @IoScheduler private val ioScheduler: Scheduler,
    private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val pollInteractorDelegate: PollInteractorDelegate
) : Interactor<Action, Result> {

    /**
     * publish shares one subscription to the actions among all four branches, so each action
     * reaches every ofType filter once instead of the upstream being subscribed four times.
     */
    override fun actionProcessor() = ObservableTransformer<Action, Result> { actions ->
        actions
            .observeOn(ioScheduler)
            .publish { shared ->
                Observable.merge(
                    listOf(
                        shared
                            .ofType(PollAction.LoadPollData::class.java)
                            .compose(loadDataProcessor),
                        shared
                            .ofType(PollAction.LoadPollData::class.java)
                            .compose(subscribeToPollProcessor),
                        shared
                            .ofType(MessageDetailAction::class.java)
                            .compose(messageActionsInteractorDelegate.actionProcessor()),
                        shared
                            .ofType(com.vallelix.viewmodel.delegates.poll.PollAction::class.java)
                            .compose(pollInteractorDelegate.actionProcessor()),
                    )
                )
            }
    }

    /**
     * A LoadPollData equal to the previous one is dropped, so repeating it keeps the current
     * repository subscription; a different one makes switchMap cancel the old stream and observe
     * the new poll, each emission becoming LoadingSucceed.
     */
    private val subscribeToPollProcessor = ObservableTransformer<PollAction.LoadPollData, PollResult> { actions ->
        actions
            .distinctUntilChanged()
            .switchMap { loadPollAction ->
                pollRepository
                    .observe(loadPollAction.pollEid)
                    .map(PollResult::LoadingSucceed)
            }
    }

    /**
     * Order per action: LoadingStarted, whatever the load emits, LoadingFinished, then marking the
     * message read. A load error is turned into LoadingFailed and ends the sequence, so the
     * message is not marked read; a mark-read error is swallowed by onErrorComplete so it cannot
     * follow LoadingFinished with LoadingFailed. A new action cancels the running sequence through
     * switchMap.
     */
    private val loadDataProcessor = ObservableTransformer<PollAction.LoadPollData, PollResult> { actions ->
        actions
            .switchMap { loadPollAction ->
                loadMessageUseCase
                    .execute(
                        loadPollAction.networkEid,
                        loadPollAction.pollEid,
                        MessageModel.Type.POLL
                    )
                    .toObservable()
                    .startWithItem(PollResult.LoadingStarted)
                    .concatWith(Observable.just(PollResult.LoadingFinished))
                    .concatWith(
                        markMessageReadUseCase
                            .execute(loadPollAction.networkEid, loadPollAction.pollEid, MessageModel.Type.POLL)
                            .onErrorComplete()
                            .toObservable()
                    )
                    .onErrorReturn(PollResult::LoadingFailed)
            }
    }
}
