/*
 * Turns a stream of UI actions for one news item into a merged stream of results. A load action
 * starts two parallel pipelines. One fetches the message once and marks it read. The other is a
 * long-lived subscription that combines the message with feature toggles, the active user,
 * pronouns and the active network into a LoadingSucceed result. Acknowledge actions are handled
 * here, while message-detail and HTML-body actions go to injected delegates. Each pipeline catches
 * its own failures and emits them as results.
 */
package com.vallelix.feature.news.detail

import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.AcknowledgeNewsReadUseCase
import com.vallelix.usecase.LoadMessageUseCase
import com.vallelix.usecase.LoadMessageWithTranslationUseCase
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyAction
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegateCo
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.*

class NewsInteractor @Inject constructor(
    private val messageRepository: MessageRepository,
    private val loadMessageTranslationUseCase: LoadMessageWithTranslationUseCase,
    private val loadMessageUseCase: LoadMessageUseCase,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val htmlBodyInteractorDelegate: HtmlBodyInteractorDelegateCo,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val acknowledgeNewsReadUseCase: AcknowledgeNewsReadUseCase,
    private val userRepository: UserRepository,
    private val networkRepositoryCo: NetworkRepositoryCo,
    private val pronounsRepository: PronounsRepository
) : CoInteractor<Action, Result> {

    // Runs the acknowledge use case once. On success the flow emits no result; if the call throws,
    // it emits only an Error result.
    private fun acknowledgeRead(action: NewsItemAction.AcknowledgeRead) = flow<Unit> {
        acknowledgeNewsReadUseCase.execute(
            action.networkEid,
            action.messageEid
        )
    }.toTypedFlow<Result>().catch {
        emit(MessageDetailResult.Error(it))
    }

    // Emits a new LoadingSucceed each time any of the five combined sources emits, until a newer
    // load action cancels it in actionProcessor.
    private fun subscribeToData(action: NewsItemAction.LoadDataAndRead) = flowOf(action)
        .distinctUntilChanged()
        .transformLatest<NewsItemAction.LoadDataAndRead, Result> { pair ->
            emitAll(
                if (pair.withTranslation) {
                    // The translation use case yields a pair that is destructured. Its first part
                    // is cast to NewsModel and its second is converted with toNullable into the
                    // optional translation. filterSome on the user flow means nothing is emitted
                    // until an active user is present.
                    combine(
                        loadMessageTranslationUseCase.execute(pair.messageEid),
                        featureToggleRepository.getCombinedTogglesFlow(),
                        userRepository.getActiveUserFlow().filterSome(),
                        pronounsRepository.getPronounsListFlow(null),
                        networkRepositoryCo.getActiveNetworkFlow()
                    ) { (first, second), third, userModel, pronouns, networkResponse ->
                        NewsItemResult.LoadingSucceed(
                            first as NewsModel,
                            second.toNullable(),
                            third,
                            networkResponse,
                            userModel.eid,
                            pronouns,
                        )
                    }
                } else {
                    // Without translation, the message is read from the repository with empty
                    // values skipped, and the translation slot is always null.
                    combine(
                        messageRepository.getMessageByEidFlow(pair.messageEid).filterSome(),
                        featureToggleRepository.getCombinedTogglesFlow(),
                        userRepository.getActiveUserFlow().filterSome(),
                        pronounsRepository.getPronounsListFlow(null),
                        networkRepositoryCo.getActiveNetworkFlow()
                    ) { messageModel, third, userModel, pronouns, networkResponse ->
                        NewsItemResult.LoadingSucceed(
                            messageModel as NewsModel,
                            null,
                            third,
                            networkResponse,
                            userModel.eid,
                            pronouns
                        )
                    }
                }
            )
        }
        .catch {
            // A failure in any source or in the NewsModel cast ends this subscription, emitting
            // LoadingFailed and then an Error carrying the cause.
            emit(NewsItemResult.LoadingFailed)
            emit(MessageDetailResult.Error(it))
        }

    // Loads the news message and then marks it read, with LoadingStarted emitted before any other
    // result. Failures of the load itself reach the outer catch, which emits LoadingFailed and an
    // Error.
    private fun loadMessages(action: NewsItemAction.LoadDataAndRead) = flow {
        loadMessageUseCase.executeCo(action.networkEid, action.messageEid, MessageModel.Type.NEWS)
        // The single Unit is emitted only after executeCo returns, so marking read starts strictly
        // after the load completes.
        emit(Unit)
    }.flatMapConcat {
        // The empty catch swallows failures from marking read, so they never produce LoadingFailed
        // or an Error.
        markMessageReadUseCase
            .executeCo(action.networkEid, action.messageEid, MessageModel.Type.NEWS)
            .catch {}
    }.toTypedFlow<Result>()
        .onStart { emit(NewsItemResult.LoadingStarted) }
        .onCompletion { emit(NewsItemResult.LoadingFinished) }
        .catch {
            emit(NewsItemResult.LoadingFailed)
            emit(MessageDetailResult.Error(it))
        }

    // The same LoadDataAndRead action drives both loadMessages and subscribeToData concurrently.
    // Each transformLatest cancels its previous run when a newer action of its kind arrives.
    override fun actionProcessor(action: Flow<Action>): Flow<Result> = merge(
        action.filterIsInstance<NewsItemAction.LoadDataAndRead>()
            .transformLatest { emitAll(loadMessages(it)) },
        action.filterIsInstance<NewsItemAction.LoadDataAndRead>()
            .transformLatest { emitAll(subscribeToData(it)) },
        action.filterIsInstance<NewsItemAction.AcknowledgeRead>()
            .transformLatest { emitAll(acknowledgeRead(it)) },
        messageActionsInteractorDelegate.actionProcessor(action.filterIsInstance<MessageDetailAction>()),
        htmlBodyInteractorDelegate.actionProcessor(action.filterIsInstance<HtmlBodyAction>())
    )
}
