/*
 * Turns screen actions into results for an event screen by splitting one shared action stream by
 * type and merging what each branch emits. A LoadData action feeds two branches: a one-shot
 * network load with its own loading markers and a mark-read step, and a live subscription to the
 * stored message plus feature toggles. Message, HTML body and event actions go to their delegates,
 * so those results reach the same output stream.
 */
package com.vallelix.viewmodel.events

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.usecase.LoadEventUseCase
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.delegates.event.EventAction
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyAction
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.Interactor
import com.vallelix.viewmodel.rx.Result
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

/**
 * Each injected use case, repository and delegate is reused for every subscription to the
 * transformer returned by actionProcessor.
 */
class EventInteractor(
    private val messageRepository: MessageRepository,
    private val loadMessageUseCase: LoadEventUseCase,
    @IoScheduler private val ioScheduler: Scheduler,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val htmlBodyInteractorDelegate: HtmlBodyInteractorDelegate,
    private val eventActionsInteractorDelegate: EventActionsInteractorDelegate,
    private val featureToggleRepository: FeatureToggleRepository
) : Interactor<Action, Result> {

    /**
     * All actions move to ioScheduler before branching, and publish gives the five ofType branches
     * one shared upstream subscription, so each action reaches every branch once without
     * resubscribing to actions.
     */
    override fun actionProcessor() = ObservableTransformer<Action, Result> { actions ->
        actions
            .observeOn(ioScheduler)
            .publish { actionSource ->
                Observable.merge(
                    listOf(
                        actionSource.ofType(EventItemAction.LoadData::class.java).compose(loadDataProcessor),
                        actionSource.ofType(EventItemAction.LoadData::class.java).compose(subscribeToDataProcessor),
                        actionSource.ofType(MessageDetailAction::class.java).compose(messageActionsInteractorDelegate.actionProcessor()),
                        actionSource.ofType(HtmlBodyAction::class.java).compose(htmlBodyInteractorDelegate.actionProcessor()),
                        actionSource.ofType(EventAction::class.java).compose(eventActionsInteractorDelegate.actionProcessor())
                    )
                )
            }
    }

    /**
     * switchMap drops an unfinished load when a newer LoadData arrives. On success the order is
     * LoadingStarted, the load's items, LoadingFinished, then the mark-read call, whose errors are
     * dropped by onErrorComplete. A load error skips both later steps and ends that load with
     * LoadingFailed.
     */
    private val loadDataProcessor = ObservableTransformer<EventItemAction.LoadData, EventItemResult> { actions ->
        actions
            .switchMap { action ->
                loadMessageUseCase.execute(action.networkEid, action.messageEid, action.audienceSize)
                    .toObservable()
                    .startWithItem(EventItemResult.LoadingStarted)
                    .concatWith(Observable.just(EventItemResult.LoadingFinished))
                    .concatWith(markMessageReadUseCase.execute(action.networkEid, action.messageEid, MessageModel.Type.EVENT).onErrorComplete().toObservable())
                    .onErrorReturn { throwable -> EventItemResult.LoadingFailed(throwable) }
            }
    }

    /**
     * distinctUntilChanged compares LoadData by all three fields, so sending ("n1", "m1", 5) twice
     * keeps the first subscription while the load branch still reloads. combineLatest waits until
     * both sources have emitted, filterSome skips empty lookups, and the stored message is cast to
     * EventModel.
     */
    private val subscribeToDataProcessor = ObservableTransformer<EventItemAction.LoadData, EventItemResult> { actions ->
        actions
            .distinctUntilChanged()
            .switchMap { action ->
                combineLatestWithPair(
                    messageRepository.observeByEid(action.messageEid).filterSome(),
                    featureToggleRepository.observeCombinedToggles()
                ).map { (event, featureToggle) ->
                    EventItemResult.LoadingSucceed(event as EventModel, featureToggle)
                }
            }
    }
}
