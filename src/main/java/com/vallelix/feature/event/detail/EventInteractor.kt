/*
 * Turns the event detail screen's stream of UI actions into one stream of results. A LoadData
 * action starts two pipelines side by side. One is a one-shot load that fetches the event, reports
 * its progress and marks it read. The other is a live subscription that combines the event, with
 * or without translation, with feature toggles, the active network and pronouns into
 * LoadingSucceed results. Message, HTML body and event actions go to their delegates, and every
 * output is merged into a single result flow.
 */
package com.vallelix.feature.event.detail

import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.event.usecase.LoadEventUseCase
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.LoadMessageWithTranslationUseCase
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.viewmodel.delegates.event.EventAction
import com.vallelix.viewmodel.events.EventItemResult
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyAction
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegateCo
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result

import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

/**
 * Keeps no mutable state of its own, so it only coordinates the injected collaborators.
 */
class EventInteractor @Inject constructor(
    private val messageRepository: MessageRepository,
    private val loadMessageTranslationUseCase: LoadMessageWithTranslationUseCase,
    private val loadMessageUseCase: LoadEventUseCase,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val htmlBodyInteractorDelegate: HtmlBodyInteractorDelegateCo,
    private val eventActionsInteractorDelegate: EventActionsInteractorDelegate,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val networkRepositoryCo: NetworkRepositoryCo,
    private val pronounsRepository: PronounsRepository
) : CoInteractor<Action, Result> {

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun actionProcessor(action: Flow<Action>): Flow<Result> {
        // merge collects all five branches at once, so their results come out interleaved in
        // whatever order they are produced. A new LoadData cancels the running load and
        // subscription through flatMapLatest, while the delegate streams keep running.
        return merge(
            action.filterIsInstance<EventItemAction.LoadData>().flatMapLatest { loadData(it) },
            action.filterIsInstance<EventItemAction.LoadData>().flatMapLatest { subscribeToData(it) },
            messageActionsInteractorDelegate.actionProcessor(action.filterIsInstance<MessageDetailAction>()),
            htmlBodyInteractorDelegate.actionProcessor(action.filterIsInstance<HtmlBodyAction>()),
            eventActionsInteractorDelegate.actionProcessor(action.filterIsInstance<EventAction>()),
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun subscribeToData(load: EventItemAction.LoadData): Flow<Result> {
        // Wraps the single action so that the branch chosen by withTranslation comes back as one
        // Result flow.
        return flowOf(load).distinctUntilChanged().flatMapLatest<EventItemAction.LoadData, Result> {
            if (it.withTranslation) {
                // combine emits only after every source has emitted at least once, then emits
                // again when any source changes. A toggle or network change therefore rebuilds
                // LoadingSucceed with the latest event. If the message is not an EventModel, the
                // cast throws and the catch below reports the error.
                combine(
                    loadMessageTranslationUseCase.execute(load.messageEid),
                    featureToggleRepository.getCombinedTogglesFlow(),
                    networkRepositoryCo.getActiveNetworkFlow(),
                    pronounsRepository.getPronounsListFlow(null)
                ) { messageWithTranslation, toggles, activeNetwork, pronouns ->
                    EventItemResult.LoadingSucceed(
                        event = messageWithTranslation.first as EventModel,
                        translation = messageWithTranslation.second.toNullable(),
                        featureToggle = toggles,
                        networkResponse = activeNetwork,
                        pronounsList = pronouns
                    )
                }
            } else {
                // filterSome drops empty repository values, so nothing is emitted until the
                // message exists. Translation is left unset in this branch.
                combine(
                    messageRepository
                        .getMessageByEidFlow(load.messageEid)
                        .filterSome(),
                    featureToggleRepository.getCombinedTogglesFlow(),
                    networkRepositoryCo.getActiveNetworkFlow(),
                    pronounsRepository.getPronounsListFlow(null)
                ) { message, toggles, activeNetwork, pronouns ->
                    EventItemResult.LoadingSucceed(
                        event = message as EventModel,
                        featureToggle = toggles,
                        networkResponse = activeNetwork,
                        pronounsList = pronouns
                    )
                }
            }
        }.catch {
            // Any failure in either branch, including a failed cast, ends the subscription with
            // one MessageDetailResult.Error. It does not resume until another LoadData arrives.
            emit(MessageDetailResult.Error(it))
        }
    }

    private fun loadData(load: EventItemAction.LoadData): Flow<Result> {
        return flow<Result> {
            // Emitted before the load call so the screen can show progress while it runs.
            emit(EventItemResult.LoadingStarted)
            loadMessageUseCase.executeCo(
                networkEid = load.networkEid,
                eid = load.messageEid,
                audienceSize = load.audienceSize
            )

            // Reached only if executeCo returns without throwing. The loaded event itself is not
            // emitted here; LoadingSucceed comes only from subscribeToData.
            emit(EventItemResult.LoadingFinished)
            // Marking as read runs only after loading finishes. Its inner catch keeps a read
            // failure from reaching the outer catch, where it would be reported as a load failure.
            emitAll(
                markMessageReadUseCase.executeCo(
                    load.networkEid,
                    load.messageEid,
                    MessageModel.Type.EVENT
                ).catch {
                    // Failing to mark the event as read is ignored
                }.toTypedFlow()
            )
        }.catch {
            // LoadingFinished goes out first so the progress state is cleared. Then the failure is
            // reported both as the screen's own LoadingFailed and as the shared
            // MessageDetailResult.Error.
            emit(EventItemResult.LoadingFinished)
            emit(EventItemResult.LoadingFailed(it))
            emit(MessageDetailResult.Error(it))
        }
    }
}
