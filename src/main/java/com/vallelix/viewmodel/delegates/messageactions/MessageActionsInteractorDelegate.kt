/*
 * Turns each MessageDetailAction into its own short Flow of Results in process, and
 * actionProcessor merges those flows, running up to flatMapMerge's default concurrency of 16 at
 * once. Navigation actions emit one result without any I/O. State changes go through request,
 * which runs on ioDispatcher and emits only when the call throws. Pin, unpin and report emit a
 * result of their own. Use cases that answer through a listener are wrapped in suspendCoroutine,
 * so their failures surface as exceptions that the same catch handles, and URL clicks are resolved
 * by the download use case into navigations or a storage permission request.
 */
package com.vallelix.viewmodel.delegates.messageactions

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.ui.navigation.FileDownload
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.NavigateToEdit
import com.vallelix.ui.navigation.NavigateToFilePreview
import com.vallelix.ui.navigation.NavigateToRecipients
import com.vallelix.ui.navigation.PermissionNeeded
import com.vallelix.usecase.AllowCommentsForMessageUseCase
import com.vallelix.usecase.AllowReactionsForMessageUseCase
import com.vallelix.usecase.DeleteMessageUseCase
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCaseCo
import com.vallelix.usecase.LockMessageUseCase
import com.vallelix.usecase.LockPollUseCaseRx
import com.vallelix.usecase.PinMessageUseCase
import com.vallelix.usecase.ReactMessageUseCase
import com.vallelix.usecase.ReportUserUseCase
import com.vallelix.usecase.SubscribeMessageUseCase
import com.vallelix.usecase.TranslateMessageUseCase
import com.vallelix.usecase.UnpinMessageUseCase
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.BlockMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.BlockUser
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ChangeCommentable
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ChangeReactable
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ChangeReaction
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ChangeSubscribe
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.Delete
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.DuplicateMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.HandleUrlClick
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.Lock
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.OpenEditComposeMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.OpenRecipients
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.PinMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.PreviewFile
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.RemoveTranslation
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ReportMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ReportUser
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.TranslateMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.UnpinMessage
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Carries out the MessageDetailActions that MessageActionsViewModelDelegate posts, for every
 * detail interactor. The flow handed in may hold other actions too; only MessageDetailActions are
 * read. Successful changes show through the stored message; results are navigations, pin
 * outcomes, confirmations and errors.
 */
class MessageActionsInteractorDelegate @Inject constructor(
    private val messageRepository: MessageRepository,
    private val reactMessageUseCase: ReactMessageUseCase,
    private val subscribeMessageUseCase: SubscribeMessageUseCase,
    private val allowCommentsForMessageUseCase: AllowCommentsForMessageUseCase,
    private val allowReactionsForMessageUseCase: AllowReactionsForMessageUseCase,
    private val lockMessageUseCase: LockMessageUseCase,
    private val lockPollUseCase: LockPollUseCaseRx,
    private val deleteMessageUseCase: DeleteMessageUseCase,
    private val pinMessageUseCase: PinMessageUseCase,
    private val unpinMessageUseCase: UnpinMessageUseCase,
    private val translateMessageUseCase: TranslateMessageUseCase,
    private val messageTranslationRepository: MessageTranslationRepository,
    private val reportUserUseCase: ReportUserUseCase,
    private val getNavigationFromUrlAndDownloadFileUseCase: GetNavigationFromUrlAndDownloadFileUseCaseCo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /** Every action runs to its end; a second tap does not cancel the first request. */
    fun actionProcessor(sharedInternalActions: Flow<MessageDetailAction>): Flow<Result> =
        sharedInternalActions.filterIsInstance<MessageDetailAction>().flatMapMerge { process(it) }

    /**
     * The when is exhaustive over the sealed class, so a new MessageDetailAction subclass must get
     * a branch here. Each branch returns a cold flow that starts only when flatMapMerge collects
     * it. A PreviewFile whose fileUrl is null yields an Error result and no navigation.
     */
    private fun process(action: MessageDetailAction): Flow<Result> = when (action) {
        is OpenRecipients -> navigate(NavigateToRecipients(action.messageEid))
        is OpenEditComposeMessage -> navigate(NavigateToEdit(action.messageType, action.messageEid))
        is PreviewFile -> action.fileUrl?.let { navigate(NavigateToFilePreview(it, action.fileName, action.mimeType, action.networkEid)) }
            ?: flowOf(MessageDetailResult.Error(IllegalStateException("File url is null")))
        is HandleUrlClick -> handleUrlClick(action.url)
        is ChangeReaction -> request { reactMessageUseCase.execute(action.networkEid, action.messageEid, action.reacted, action.reactionType) }
        is ChangeSubscribe -> request {
            // suspendCoroutine parks the request until the listener answers. onSuccess resumes
            // with Unit, so the flow completes with no result. onFailure resumes with the
            // throwable, which is rethrown here and becomes an Error in request's catch. If the
            // listener never answers, this request never completes.
            suspendCoroutine { cont ->
                subscribeMessageUseCase.setIsSubscribed(action.networkEid, action.messageEid, action.subscribed, object : SubscribeMessageUseCase.Listener {
                    override fun onSuccess() = cont.resume(Unit)
                    override fun onFailure(e: Throwable) = cont.resumeWithException(e)
                })
            }
        }
        is ChangeCommentable -> request {
            // collect {} runs the use case's flow to its end and drops its values, so the request
            // finishes only when that flow completes, and any failure it throws reaches request's
            // catch.
            allowCommentsForMessageUseCase.execute(action.networkEid, action.messageEid, action.commentable).collect {}
        }
        is ChangeReactable -> request { allowReactionsForMessageUseCase.execute(action.networkEid, action.messageEid, action.reactable) }
        is Lock -> request {
            // Polls are locked through the poll API, which also stores the refetched poll.
            if (action.messageType == MessageModel.Type.POLL) {
                // An exception from the poll call reaches request's catch just like a listener
                // failure in the branch below.
                lockPollUseCase.executeCo(action.networkEid, action.messageEid, action.locked)
            } else {
                // This is the same listener bridge as ChangeSubscribe: a failed lock call becomes
                // an Error result, and a successful one ends the flow with no result.
                suspendCoroutine { cont ->
                    lockMessageUseCase.lockMessage(action.networkEid, action.messageEid, action.locked, object : LockMessageUseCase.Listener {
                        override fun onSuccess() = cont.resume(Unit)
                        override fun onFailure(throwable: Throwable) = cont.resumeWithException(throwable)
                    })
                }
            }
        }
        is Delete -> request {
            // This is the same listener bridge again; a successful delete emits nothing, so its
            // effect is seen only through the stored message.
            suspendCoroutine { cont ->
                deleteMessageUseCase.deleteMessage(action.networkEid, action.messageEid, object : DeleteMessageUseCase.Listener {
                    override fun onSuccess() = cont.resume(Unit)
                    override fun onFailure(throwable: Throwable) = cont.resumeWithException(throwable)
                })
            }
        }
        is PinMessage -> flow<Result> {
            // The pin shows at once (the use case stores it first), so success is reported first.
            emit(MessageDetailResult.PinFinished(PinResult.PinOptimisticSuccess(action.chosenDate, action.messageType)))
            // The optimistic result has already gone out, so if the use case fails the collector
            // sees PinOptimisticSuccess followed by PinFail. For example, a pin with chosenDate
            // set that hits a network error yields those two results in that order. collect {}
            // waits for the whole use case flow before the builder completes.
            pinMessageUseCase.executeCo(action.messageEid, action.networkEid, action.chosenDate).collect {}
        }.catch { emit(MessageDetailResult.PinFinished(PinResult.PinFail)) }.flowOn(ioDispatcher)
        is UnpinMessage -> flow<Result> {
            // Unpin mirrors pin: UnpinOptimisticSuccess goes out first, and a failure in the call
            // below adds UnpinFail after it.
            emit(MessageDetailResult.PinFinished(PinResult.UnpinOptimisticSuccess))
            unpinMessageUseCase.executeCo(action.messageEid, action.networkEid).collect {}
        }.catch { emit(MessageDetailResult.PinFinished(PinResult.UnpinFail)) }.flowOn(ioDispatcher)
        is TranslateMessage -> request { translateMessageUseCase.execute(action.networkEid, action.messageEid) }
        is RemoveTranslation -> request { messageTranslationRepository.remove(action.messageEid) }
        is ReportUser -> flow<Result> {
            // UserReported is emitted only after executeCo returns; if it throws, the emit below
            // is skipped and catch emits an Error instead.
            reportUserUseCase.executeCo(action.networkEid, action.userEid)
            emit(MessageDetailResult.UserReported)
        }.catch { emit(MessageDetailResult.Error(it)) }.flowOn(ioDispatcher)
        // The API has no endpoint to report or block a message, block a user or duplicate a
        // message, so these end in an error instead of a confirmation.
        is ReportMessage, is BlockMessage, is BlockUser, is DuplicateMessage ->
            flowOf(MessageDetailResult.Error(UnsupportedOperationException("No API endpoint for ${action::class.simpleName}")))
    }

    /**
     * This is a one-element flow with no flowOn, since building the result needs no I/O.
     */
    private fun navigate(navigateTo: NavigateTo): Flow<Result> = flowOf(MessageDetailResult.Navigation(navigateTo))

    /** A request whose success shows through the stored message; only a failure gives a result. */
    private fun request(block: suspend () -> Unit): Flow<Result> =
        flow<Result> { block() }.catch { emit(MessageDetailResult.Error(it)) }.flowOn(ioDispatcher)

    /** Links open their screen; a file link opens the preview, or first asks for storage access. */
    private fun handleUrlClick(url: String): Flow<Result> = flow<Result> {
        // emitAll forwards every navigation the use case emits, in order. A FileDownload without a
        // fileUrl throws, and the else branch's cast throws for any value that is not a
        // NavigateTo. Either exception ends the flow, and the catch below turns it into an Error.
        // No flowOn is applied here, so the mapping runs in the collector's context.
        emitAll(getNavigationFromUrlAndDownloadFileUseCase.execute(url).map { navigation ->
            when (navigation) {
                is FileDownload -> MessageDetailResult.Navigation(
                    NavigateToFilePreview(
                        navigation.fileModel.fileUrl ?: throw IllegalStateException("File url is null"),
                        navigation.fileModel.filename,
                        navigation.fileModel.mimeType,
                        navigation.networkEid
                    )
                )
                // PermissionNeeded is matched by equality and becomes a storage permission request
                // instead of a navigation.
                PermissionNeeded -> MessageDetailResult.RequestStoragePermission
                else -> MessageDetailResult.Navigation(navigation as NavigateTo)
            }
        })
    }.catch { emit(MessageDetailResult.Error(it)) }
}
