/*
 * Turns news-screen actions into results on the IO scheduler by splitting one shared action stream
 * into typed branches. Each LoadDataAndRead feeds two branches at once. One runs a network load
 * with progress markers and then marks the message read. The other keeps observing the stored
 * message, or its translation, together with feature toggles. Message-detail and HTML-body actions
 * go to their delegates, and acknowledgements run as completables that only report failures.
 */
package com.vallelix.viewmodel.news

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.usecase.AcknowledgeNewsReadUseCase
import com.vallelix.usecase.LoadMessageUseCase
import com.vallelix.usecase.LoadMessageWithTranslationUseCase
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyAction
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.Interactor
import com.vallelix.viewmodel.rx.Result
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class NewsInteractor(
        private val messageRepository: MessageRepository,
        private val loadMessageTranslationUseCase: LoadMessageWithTranslationUseCase,
        private val loadMessageUseCase: LoadMessageUseCase,
        private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
        @IoScheduler private val ioScheduler: Scheduler,
        private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
        private val htmlBodyInteractorDelegate: HtmlBodyInteractorDelegate,
        private val featureToggleRepository: FeatureToggleRepository,
        private val acknowledgeNewsReadUseCase:AcknowledgeNewsReadUseCase
) : Interactor<Action, Result> {

    /**
     * Starts a new observation only when the action differs in some field. For example, repeating
     * LoadDataAndRead(n1, m1, true) is ignored, while LoadDataAndRead(n1, m1, false) disposes the
     * translation observation and starts the plain one.
     */
    private val subscribeToDataProcessor = ObservableTransformer<NewsItemAction.LoadDataAndRead, NewsItemResult> { action ->
        action.distinctUntilChanged()
                .switchMap {
                    if (it.withTranslation) {
                        // The pair's second element is optional and becomes a null translation
                        // here when it is absent.
                        loadMessageTranslationUseCase.execute(it.messageEid)
                                .combineLatestWithPair(featureToggleRepository.observeCombinedToggles())
                                .map { (messageTranslationPair, featureToggle) ->
                                    NewsItemResult.LoadingSucceed(messageTranslationPair.first, messageTranslationPair.second.toNullable(), featureToggle)
                                }
                    } else {
                        // filterSome drops empty lookups, so nothing is emitted until the message
                        // exists in storage; the stored message is then cast to NewsModel.
                        messageRepository.observeByEid(it.messageEid).filterSome()
                                .combineLatestWithPair(featureToggleRepository.observeCombinedToggles())
                                .map { (messageModel, featureToggle) ->
                                    NewsItemResult.LoadingSucceed(messageModel as NewsModel, null, featureToggle)
                                }
                    }
                }
    }

    // Loads the news item and then marks it as read; a failure to mark it as read is ignored.
    private val loadDataProcessor = ObservableTransformer<NewsItemAction.LoadDataAndRead, NewsItemResult> { action ->
        action.switchMap {
            // Emits LoadingStarted, then whatever the load emits, then LoadingFinished. If the
            // load fails, onErrorReturn ends the stream with LoadingFailed, and neither
            // LoadingFinished nor the mark-read step runs. switchMap drops an unfinished load when
            // a new action arrives.
            loadMessageUseCase.execute(it.networkEid, it.messageEid, MessageModel.Type.NEWS)
                    .toObservable()
                    .startWithItem(NewsItemResult.LoadingStarted as NewsItemResult)
                    .concatWith(Observable.just(NewsItemResult.LoadingFinished))
                    .concatWith(markMessageReadUseCase.execute(it.networkEid, it.messageEid, MessageModel.Type.NEWS).onErrorComplete().toObservable())
                    .onErrorReturn { NewsItemResult.LoadingFailed(it) }
        }
    }

    /**
     * switchMap cancels a pending acknowledgement when another AcknowledgeRead arrives.
     */
    private val acknowledgeReadProcessor = ObservableTransformer<NewsItemAction.AcknowledgeRead, Result> { action ->
        action.switchMap { action ->
            acknowledgeNewsReadUseCase.execute(action.networkEid, action.messageEid)
                .asProcessor()
        }
    }

    /**
     * publish subscribes upstream once and shares every action with all five branches, each of
     * which keeps only its own type, so a LoadDataAndRead reaches both data branches. observeOn
     * moves all branch work onto the IO scheduler.
     */
    override fun actionProcessor(): ObservableTransformer<in Action, out Result> = ObservableTransformer { action ->
        action.observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(listOf(
                            shared.ofType(NewsItemAction.LoadDataAndRead::class.java).compose(loadDataProcessor),
                            shared.ofType(NewsItemAction.LoadDataAndRead::class.java).compose(subscribeToDataProcessor),
                            shared.ofType(MessageDetailAction::class.java).compose(messageActionsInteractorDelegate.actionProcessor()),
                            shared.ofType(HtmlBodyAction::class.java).compose(htmlBodyInteractorDelegate.actionProcessor()),
                            shared.ofType(NewsItemAction.AcknowledgeRead::class.java).compose(acknowledgeReadProcessor)
                    ))
                }
    }

    /**
     * A Completable that completes emits nothing, so only a failure yields a result, as
     * MessageDetailResult.Error.
     */
    private fun Completable.asProcessor(): Observable<Result> =
        subscribeOn(ioScheduler)
            .toObservable<Result>()
            .onErrorReturn { error -> MessageDetailResult.Error(error) }
}
