/*
 * Turns comment-list actions into results for one list, either of a message's comments or of one
 * comment's replies. actionProcessor splits the action stream: subscriptions and page loads each
 * pass through flatMapLatest, so a newer one cancels the older. Every action also reaches process
 * through flatMapMerge, which runs one-off requests side by side and yields nothing for those two.
 * subscribe combines stored comments and translations, the parent message, the expanded set, the
 * active network and the toggles into CommentsLoaded, so a change in any of them re-emits the
 * list. expandedComments is the shared mutable state, written by ExpandComment and read there.
 */
package com.vallelix.viewmodel.comments

import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.module.data.model.domain.DeletableModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.ui.navigation.FileDownload
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.NavigateToFilePreview
import com.vallelix.ui.navigation.PermissionNeeded
import com.vallelix.usecase.DeleteMessageUseCase
import com.vallelix.usecase.GetCommentRepliesUseCase
import com.vallelix.usecase.GetCommentsUseCase
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCaseCo
import com.vallelix.usecase.LoadCommentsWithTranslationUseCase
import com.vallelix.usecase.ReactMessageUseCase
import com.vallelix.usecase.ReportUserUseCase
import com.vallelix.usecase.TranslateMessageUseCase
import com.vallelix.usecase.comments.InitComposeCommentsUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

/**
 * Comments of a message, or replies to one comment: loaded page by page into the database and
 * observed there with their translations and the parent's restrictions.
 */
class CommentsListInteractor @Inject constructor(
    private val getCommentsUseCase: GetCommentsUseCase,
    private val getCommentRepliesUseCase: GetCommentRepliesUseCase,
    private val loadCommentsWithTranslationUseCase: LoadCommentsWithTranslationUseCase,
    private val messageRepository: MessageRepository,
    private val userRepository: UserRepository,
    private val networkRepository: NetworkRepositoryCo,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val pronounsRepository: PronounsRepository,
    private val reactMessageUseCase: ReactMessageUseCase,
    private val deleteMessageUseCase: DeleteMessageUseCase,
    private val translateMessageUseCase: TranslateMessageUseCase,
    private val messageTranslationRepository: MessageTranslationRepository,
    private val initComposeCommentsUseCase: InitComposeCommentsUseCase,
    private val reportUserUseCase: ReportUserUseCase,
    private val getNavigationFromUrlAndDownloadFileUseCase: GetNavigationFromUrlAndDownloadFileUseCaseCo,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<CommentsListAction, CommentsListResult> {

    /** Comments shown in full; kept for the life of the list. */
    private val expandedComments = MutableStateFlow(emptySet<String>())

    /**
     * The actions are taken in the collector's context, so the subscription and the first load that
     * init posts together both arrive; only the work runs on the dispatcher.
     */
    override fun actionProcessor(actions: Flow<CommentsListAction>): Flow<CommentsListResult> = merge(
        actions.filterIsInstance<CommentsListAction.SubscribeForData>().flatMapLatest { subscribe(it).flowOn(dispatcher) },
        actions.filterIsInstance<CommentsListAction.LoadData>().flatMapLatest { load(it).flowOn(dispatcher) },
        actions.filterIsInstance<CommentsListAction>().flatMapMerge { process(it).flowOn(dispatcher) },
    )

    /** Replies are stored under their comment, comments under their message. */
    private fun subscribe(action: CommentsListAction.SubscribeForData): Flow<CommentsListResult> =
        combine(
            loadCommentsWithTranslationUseCase.execute(action.extra ?: action.parentEid),
            messageRepository.getMessageByEidFlow(action.parentEid).map { it.toNullable() },
            expandedComments,
            networkRepository.getActiveNetworkFlow(),
            featureToggleRepository.getCombinedTogglesFlow(),
        ) { (comments, translations), parent, expanded, network, toggles ->
            CommentsListResult.CommentsLoaded(
                restrictionState = (parent as? RestrictableModel)?.restrictionState,
                comments = comments,
                parent = parent as? DeletableModel,
                network = network,
                expandedComments = expanded,
                translatedComments = translations,
                featureToggleModel = toggles,
                pronounsList = pronounsRepository.getPronounsListFlow(null).firstOrNull(),
            ) as CommentsListResult
        }.catch { emit(CommentsListResult.Error(it)) }

    /**
     * Fetches one page and reports whether more remain; the comments themselves reach the list
     * through subscribe. With extra set, replies to that comment are fetched, otherwise the
     * message's comments. limit becomes skip, so a limit of 20 skips the 20 comments already
     * shown.
     */
    private fun load(action: CommentsListAction.LoadData): Flow<CommentsListResult> = flow<CommentsListResult> {
        val hasMore = action.extra?.let {
            getCommentRepliesUseCase.execute(action.networkEid, action.parentEid, it, skip = action.limit)
        } ?: getCommentsUseCase.execute(action.networkEid, action.parentEid, skip = action.limit)
        // HasMoreChanged is emitted before LoadingFinished, so paging is settled by the time
        // loading ends.
        emit(CommentsListResult.HasMoreChanged(hasMore))
        emit(CommentsListResult.LoadingFinished)
    }
        .onStart { emit(CommentsListResult.LoadingStarted) }
        .catch {
            // onStart sits before catch, so a failed load reports LoadingStarted, then
            // LoadingFailed, LoadingFinished and Error, in that order.
            emit(CommentsListResult.LoadingFailed)
            emit(CommentsListResult.LoadingFinished)
            emit(CommentsListResult.Error(it))
        }

    /** The one-off requests; each runs to its end and reports only what the list must show. */
    private fun process(action: CommentsListAction): Flow<CommentsListResult> = when (action) {
        is CommentsListAction.ExpandComment -> request { expandedComments.update { it + action.commentEid } }
        is CommentsListAction.ChangeReaction ->
            request { reactMessageUseCase.execute(action.networkEid, action.commentEid, action.reacted, action.reactionType) }
        is CommentsListAction.NavigateToAuthor -> flow {
            // Only the current stored value is read. A missing user maps to null, which is not
            // ANONYMIZED, so navigation goes ahead.
            val author = userRepository.getUserByEidFlow(action.authorEid).first().toNullable()
            emit(
                if (author?.userState == UserModel.UserState.ANONYMIZED) CommentsListResult.BlockNavigateToAnonymizedAuthor
                else CommentsListResult.NavigateToAuthor(action.authorEid)
            )
        }
        is CommentsListAction.PreviewFile -> action.fileUrl
            ?.let { flowOf(navigation(NavigateToFilePreview(it, action.fileName, action.mimeType, action.networkEid))) }
            ?: flowOf(CommentsListResult.Error(IllegalStateException("File url is null")))
        is CommentsListAction.DeleteComment -> request {
            // Bridges the listener callback into the coroutine. Success resumes it; failure
            // resumes with the throwable, which request turns into Error.
            suspendCoroutine { cont ->
                deleteMessageUseCase.deleteMessage(action.networkEid, action.commentEid, object : DeleteMessageUseCase.Listener {
                    override fun onSuccess() = cont.resume(Unit)
                    override fun onFailure(throwable: Throwable) = cont.resumeWithException(throwable)
                })
            }
        }
        is CommentsListAction.OpenComposeComment -> initComposeCommentsUseCase.execute(action.parentEid)
            .map<_, CommentsListResult> { CommentsListResult.ComposeComment(it.composeTitle, action.commentEid, it.isMentioningEnabled) }
            .catch { emit(CommentsListResult.Error(it)) }
        is CommentsListAction.TranslateComment -> request { translateMessageUseCase.execute(action.networkEid, action.commentEid) }
        is CommentsListAction.RemoveTranslation -> request { messageTranslationRepository.remove(action.commentEid) }
        is CommentsListAction.ReportUser -> flow<CommentsListResult> {
            // UserReported is emitted only after executeCo returns; a thrown failure becomes Error
            // instead.
            reportUserUseCase.executeCo(action.networkEid, action.userEid)
            emit(CommentsListResult.UserReported)
        }.catch { emit(CommentsListResult.Error(it)) }
        // The API has no endpoint to report or block a message or to block a user.
        is CommentsListAction.ReportMessage, is CommentsListAction.BlockMessage, is CommentsListAction.BlockUser ->
            flowOf(CommentsListResult.Error(UnsupportedOperationException("No API endpoint for ${action::class.simpleName}")))
        is CommentsListAction.HandleUrlClick -> handleUrlClick(action.url)
        is CommentsListAction.SubscribeForData, is CommentsListAction.LoadData -> flowOf()
    }

    /**
     * Wraps a destination so that a single result type carries every screen change.
     */
    private fun navigation(navigateTo: NavigateTo): CommentsListResult = CommentsListResult.Navigation(navigateTo)

    /**
     * The block runs once when the flow is collected and emits nothing on success; only a throw
     * produces a result, as Error. ExpandComment depends on this: its visible effect arrives
     * through expandedComments in subscribe.
     */
    private fun request(block: suspend () -> Unit): Flow<CommentsListResult> =
        flow<CommentsListResult> { block() }.catch { emit(CommentsListResult.Error(it)) }

    /** A file link opens the preview once storage may be written; other links open their screen. */
    private fun handleUrlClick(url: String): Flow<CommentsListResult> = flow<CommentsListResult> {
        // Each navigation the use case emits is mapped as it arrives. A file download needs a URL;
        // without one, the exception ends the flow and catch reports Error.
        emitAll(getNavigationFromUrlAndDownloadFileUseCase.execute(url).map { navigation ->
            when (navigation) {
                is FileDownload -> navigation(
                    NavigateToFilePreview(
                        navigation.fileModel.fileUrl ?: throw IllegalStateException("File url is null"),
                        navigation.fileModel.filename,
                        navigation.fileModel.mimeType,
                        navigation.networkEid
                    )
                )
                // PermissionNeeded asks the screen for storage permission instead of navigating.
                // Any other value is cast to NavigateTo, and one that is not a NavigateTo ends in
                // Error through the catch.
                PermissionNeeded -> CommentsListResult.RequestStoragePermission
                else -> navigation(navigation as NavigateTo)
            }
        })
    }.catch { emit(CommentsListResult.Error(it)) }
}
