/*
 * Turns the screen's action stream into comment-thread results. actionProcessor splits the actions
 * by type. Each LoadData starts three flows at once: one watches the comment, one fetches it and
 * marks it read, and one watches the parent's lock state. EditComment maps to compose settings,
 * and MessageDetailAction goes to the shared delegate. flatMapLatest cancels a branch's earlier
 * flow when a newer action of that type arrives, and all repository work runs on the injected IO
 * dispatcher.
 */
package com.vallelix.feature.threads

import com.gojuno.koptional.toNullable
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.LoadMessageUseCase
import com.vallelix.usecase.LoadMessageWithTranslationUseCase
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.usecase.comments.InitComposeCommentsUseCase
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Keeps no mutable state of its own, so every result comes from the injected repositories and use
 * cases.
 */
class ThreadInteractor @Inject constructor(
    internal val loadMessageTranslationUseCase: LoadMessageWithTranslationUseCase,
    private val loadMessageUseCase: LoadMessageUseCase,
    internal val messageRepository: MessageRepository,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    internal val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val userRepository: UserRepository,
    private val networkRepository: NetworkRepositoryCo,
    private val pronounsRepository: PronounsRepository,
    private val initComposeCommentsUseCase: InitComposeCommentsUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {

    override fun actionProcessor(action: Flow<Action>): Flow<Result> {
        // Every LoadData reaches all three LoadData branches, so their results interleave in the
        // merged flow in no fixed order across branches.
        return merge(
            action.filterIsInstance<CommentThreadAction.LoadData>().flatMapLatest(::subscribeToThread),
            action.filterIsInstance<CommentThreadAction.LoadData>().flatMapLatest(::loadData),
            action.filterIsInstance<CommentThreadAction.LoadData>().flatMapLatest(::checkIfLocked),
            action.filterIsInstance<CommentThreadAction.EditComment>().flatMapLatest(::editComment),
            action.filterIsInstance<MessageDetailAction>().flatMapLatest {
                // Each MessageDetailAction is wrapped in a one-item flow for the delegate, and a
                // later MessageDetailAction cancels the delegate's unfinished work for the earlier
                // one.
                messageActionsInteractorDelegate.actionProcessor(flowOf(it))
            }
        )
    }

    /**
     * Combines the message with the current toggles, network and pronouns into a single result.
     * Toggles and network are read once per emitted message, not observed, so a toggle change
     * alone never produces a new result.
     */
    internal suspend fun subscribeToThreadMapComment(
        messageModel: MessageModel?,
        translation: TranslationModel?,
        userEid: String
    ): CommentThreadResult {
        // first suspends until each flow has emitted once, so a result waits for toggles and the
        // active network to be available.
        val toggles = featureToggleRepository.getCombinedTogglesFlow().first()
        val network = networkRepository.getActiveNetworkFlow().first()
        // firstOrNull gives null if the pronouns flow completes without emitting, so pronounsList
        // may be null in the result.
        val pronounsList = pronounsRepository.getPronounsListFlow(null).firstOrNull()
        // A null or non-comment message becomes LoadingFailed without throwing, so the surrounding
        // flow keeps running and a later valid comment can still succeed.
        return if (messageModel is CommentModel) {
            CommentThreadResult.LoadingSucceed(messageModel, translation, toggles, network, userEid, pronounsList)
        } else {
            CommentThreadResult.LoadingFailed(RuntimeException("Unexpected MessageModel"))
        }
    }

    /**
     * Restarts whenever the active user changes; empty user values are dropped by filterSome, so
     * nothing loads until a user is present. The translation path loads the translated message;
     * otherwise the stored message is watched.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal fun subscribeToThread(action: CommentThreadAction.LoadData): Flow<CommentThreadResult> {
        return userRepository.getActiveUserFlow().filterSome().flatMapLatest { user ->
            if (action.withTranslation) {
                // The use case emits a pair whose translation is an Optional, and toNullable turns
                // an absent translation into null.
                loadMessageTranslationUseCase.execute(action.messageEid).map { (message, translation) ->
                    subscribeToThreadMapComment(message, translation.toNullable(), user.eid)
                }
            } else {
                messageRepository.getMessageByEidFlow(action.messageEid).filterSome().map { message ->
                    subscribeToThreadMapComment(message, null, user.eid)
                }
            }
        }.flowOn(ioDispatcher).catch {
            emit(CommentThreadResult.LoadingFailed(it))
        }
    }

    internal fun loadData(action: CommentThreadAction.LoadData): Flow<CommentThreadResult> {
        return flow<CommentThreadResult> {
            emit(CommentThreadResult.LoadingStarted)
            // The fetched value is discarded, so this only refreshes stored data, and the watcher
            // in subscribeToThread reports the comment itself.
            loadMessageUseCase.executeCo(action.networkEid, action.messageEid, MessageModel.Type.COMMENT)
        }.onCompletion {
            emit(CommentThreadResult.LoadingFinished)
            emitAll(
                markMessageReadUseCase.executeCo(action.networkEid, action.messageEid, MessageModel.Type.COMMENT)
                    .toTypedFlow<CommentThreadResult>()
                    .catch { throwable ->
                        emit(CommentThreadResult.LoadingFailed(throwable))
                    }
            )
        }.flowOn(ioDispatcher).catch {
            emit(CommentThreadResult.LoadingFailed(it))
        }
    }

    internal fun editComment(action: CommentThreadAction.EditComment): Flow<CommentThreadResult> {
        // Each compose-settings emission gives a new EditComment result tagged with the comment
        // being edited.
        return initComposeCommentsUseCase.execute(action.parentEid).map {
            CommentThreadResult.EditComment(action.commentEid, it.composeTitle, it.isMentioningEnabled)
        }.flowOn(ioDispatcher)
    }

    /**
     * Watches the parent message, so the thread follows its locked state; with no parent eid
     * nothing is emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal fun checkIfLocked(action: CommentThreadAction.LoadData): Flow<CommentThreadResult> = flow {
        // let runs only for a non-null parentEid; otherwise the flow completes without emitting.
        action.parentEid?.let { eid ->
            emitAll(
                messageRepository.getMessageByEidFlow(eid).filterSome().map {
                    // A parent that is not a RestrictableModel produces ParentLoaded(null) instead
                    // of an error.
                    CommentThreadResult.ParentLoaded(it as? RestrictableModel)
                }
            )
        }
    }.flowOn(ioDispatcher)
}
