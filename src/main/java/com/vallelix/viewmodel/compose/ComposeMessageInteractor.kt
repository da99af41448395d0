/*
 * Turns the compose screen's stream of actions into a stream of results. actionProcessor moves
 * actions onto the IO scheduler and shares them through publish. It splits them by type into one
 * transformer per action and merges what those transformers emit. Text-driven actions are
 * debounced by 300 ms on the computation scheduler. Most transformers only write through the
 * repositories and use cases and emit no result. The only state kept between actions is urlFound,
 * the last URL the link-preview step acted on.
 */
package com.vallelix.viewmodel.compose

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.IoScheduler
import com.vallelix.extensions.safeSubSequence
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.ComposeRepository
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.BaseUsersUseCaseRx.Params.Group
import com.vallelix.usecase.BaseUsersUseCaseRx.Params.Network
import com.vallelix.usecase.GetUsersUseCaseRx
import com.vallelix.usecase.LoadDefaultRecipientUseCase
import com.vallelix.usecase.LoadMetaUrlUseCase
import com.vallelix.usecase.SendMessageUseCase
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.UpdateComposeMessageBodyUseCase
import com.vallelix.usecase.uploader.CancelUploadUseCase
import com.vallelix.usecase.uploader.StartUploadUseCase
import com.vallelix.usecase.uploader.UploadRepository
import com.vallelix.util.Logger
import com.vallelix.util.concatWith
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Holds no per-message state apart from urlFound, so each subscription to actionProcessor works on
 * the message ids carried by the actions themselves.
 */
@Suppress("LongParameterList")
class ComposeMessageInteractor @Inject constructor(
    @IoScheduler private val scheduler: Scheduler,
    @ComputationScheduler private val computationScheduler: Scheduler,
    private val composeRepository: ComposeRepository,
    private val messageRepository: MessageRepository,
    private val loadMetaUrlUseCase: LoadMetaUrlUseCase,
    private val getUsersUseCase: GetUsersUseCaseRx,
    private val uploadUseCase: StartUploadUseCase,
    private val cancelUploadUseCase: CancelUploadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val updateComposeMessageBodyUseCase: UpdateComposeMessageBodyUseCase,
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    private val groupRepository: GroupRepository,
    private val userRepository: UserRepository,
    private val stringProvider: StringProvider,
    private val uploadRepository: UploadRepository
) : Interactor<ComposeAction, ComposeResult> {

    companion object {
        /**
         * Page size for mention suggestions; for group recipients it is also the total that
         * network users are added to reach.
         */
        const val MENTIONS_SIZE = 5
        private val checkUrlPattern: Pattern =
            Pattern.compile("(?i)(?:https?://|www[.])[^\\s]+[^\\s,.:;!?\"')]")

        /**
         * Returns only the first URL in the text, or null when there is none.
         */
        private fun findUrl(sequence: CharSequence): String? {
            val matcher = checkUrlPattern.matcher(sequence)
            return if (matcher.find()) {
                matcher.group()
            } else {
                null
            }
        }
    }

    /**
     * Written both by the debounced chain and by the error handler of a metadata load, which can
     * run on different threads.
     */
    @Volatile
    private var urlFound: String? = null

    /**
     * Uses flatMap, so each LoadData starts another repository observation and earlier ones stay
     * subscribed.
     */
    private val loadMessageProcessor =
        ObservableTransformer<ComposeAction.LoadData, ComposeResult> { actions ->
            actions.flatMap { action ->
                composeRepository.observeById(
                    action.messageEid,
                    action.messageType,
                    action.recipientEid,
                    action.otherUserEid
                ).map { ComposeResult.MessageLoaded(it) }
            }
        }

    /**
     * Debounces typing, then drops any action whose URL equals urlFound; null equal to null also
     * counts. switchMap cancels an in-flight metadata load as soon as a different URL, or no URL,
     * is seen.
     */
    private val checkUrlProcessor =
        ObservableTransformer<ComposeAction.CheckUrl, ComposeResult> { actions ->
            actions.debounce(300, TimeUnit.MILLISECONDS, computationScheduler)
                .map { action -> Triple(action.messageEid, findUrl(action.text), action.messageType) }
                .filter { urlFound != it.second }
                .doOnNext { (_, url) -> urlFound = url }
                .switchMap { (messageEid, url, type) ->
                    if (url == null) {
                        // Reached when the text goes from containing a URL to containing none.
                        Observable.just(ComposeResult.UrlMetaFinished)
                    } else {
                        // Emits UrlMetaLoadingStarted, then UrlMetaFinished once the load
                        // completes. On failure, urlFound is reset so the same URL can be retried
                        // on the next edit, and the error becomes UrlMetaFinished so this branch
                        // keeps running.
                        loadMetaUrlUseCase.execute(url)
                            .doOnSuccess {
                                // Comments keep only gif metadata; other message types store any
                                // metadata and also ask the UI to clear the previous attachment.
                                if (type != MessageModel.Type.COMMENT || it.urlType == "gif") {
                                    composeRepository.addUrlMeta(
                                        messageEid,
                                        it
                                    )
                                }
                            }
                            .ignoreElement()
                            .toObservable<ComposeResult>()
                            .startWithItem(
                                ComposeResult.UrlMetaLoadingStarted(
                                    clearPreviousAttachment = type != MessageModel.Type.COMMENT
                                )
                            )
                            .concatWith(ComposeResult.UrlMetaFinished)
                            .doOnError { urlFound = null }
                            .onErrorReturnItem(ComposeResult.UrlMetaFinished)
                    }
                }
        }

    /**
     * Saves the body only after typing pauses for 300 ms and emits no results; failures are logged
     * as a warning.
     */
    private val updateBodyProcessor =
        ObservableTransformer<ComposeAction.BodyChanged, ComposeResult> { actions ->
            actions.debounce(300, TimeUnit.MILLISECONDS, computationScheduler)
                .flatMapCompletable { action ->
                    updateComposeMessageBodyUseCase.execute(
                        action.messageEid,
                        action.text
                    )
                }
                .doOnError { Logger.reportWarning("updateBodyProcessor", throwable = it) }
                .toObservable()
        }

    /**
     * Reads the current compose message once per debounced action to learn its recipient.
     * switchMap then discards the search for any older keystroke.
     */
    private val checkMentionsProcessor =
        ObservableTransformer<ComposeAction.CheckMentions, ComposeResult> { actions ->
            actions.debounce(300, TimeUnit.MILLISECONDS, computationScheduler)
                .flatMapSingle { action ->
                    composeRepository.observeMessageByEid(action.messageEid)
                        .firstOrError()
                        .map { composeMessageModel -> composeMessageModel to action }
                }
                .switchMap { (composeMessage, action) ->
                    val end = action.start + action.count
                    // end is the cursor just after the edit. For text "hi @jo" with start 5 and
                    // count 1, end is 6, the last '@' before it is at 3, and the query becomes
                    // "jo".
                    val start = action.text.safeSubSequence(0, end).toString().lastIndexOf('@')
                    // No '@' before the cursor means no mention is being typed.
                    if (start < 0) {
                        return@switchMap Observable.just(ComposeResult.ClearSuggestions)
                    }
                    val query = action.text.safeSubSequence(start + 1, end).toString()
                    // A line break between the '@' and the cursor means the '@' belongs to an
                    // earlier line, so suggestions are cleared.
                    if (query.contains("\n")) {
                        return@switchMap Observable.just(ComposeResult.ClearSuggestions)
                    }
                    // Only the first recipient is checked; a group recipient gets group members
                    // first, and anything else gets a network-wide search.
                    val recipient = composeMessage.recipients.firstOrNull()
                    val usersSingle = if (recipient?.type == RecipientModel.Type.GROUP) {
                        loadMentionsForGroup(action.networkEid, recipient.eid, query)
                    } else {
                        getUsersUseCase.execute(
                            Network(
                                networkEid = action.networkEid,
                                filter = query,
                                pageSize = MENTIONS_SIZE
                            )
                        )
                    }
                    // The result carries start and end so the UI knows which text range to
                    // replace. A failed search is dropped silently and emits nothing.
                    usersSingle
                        .map { users -> ComposeResult.SuggestionsLoaded(users, start, end) }
                        .toMaybe()
                        .onErrorComplete()
                        .toObservable()
                }
        }

    /**
     * flatMap lets several uploads run at once. Each upload is watched by the id that
     * StartUploadUseCase returns. Only Failed states pass the filter, and each one is cancelled
     * before UploadFailed is emitted, so progress and success produce no result here.
     */
    private val uploadFileProcessor =
        ObservableTransformer<ComposeAction.UploadFile, ComposeResult> { actions ->
            actions.flatMap { action ->
                uploadUseCase.execute(
                    action.uri,
                    action.networkEid,
                    action.messageEid,
                    action.uploadType
                )
                    .flatMapObservable { uploadRepository.observeUploadById(it) }
                    .filterSome()
                    .filter { model -> model.state is UploadModel.State.Failed }
                    .flatMapSingle { model -> cancelUploadUseCase.execute(model.id).toSingleDefault(model) }
                    .map { model -> ComposeResult.UploadFailed(upload = model) }
            }
        }

    private val deleteUploadProcessor =
        ObservableTransformer<ComposeAction.DeleteUpload, ComposeResult> {
            // Cancels the upload by id and emits nothing.
            it.flatMapCompletable { action -> cancelUploadUseCase.execute(action.uploadId) }
                .toObservable()
        }

    private val deleteAttachmentProcessor =
        ObservableTransformer<ComposeAction.DeleteAttachment, ComposeResult> {
            // fromCallable runs the delete only on subscription and turns any exception it throws
            // into an error of this stream.
            it.flatMapCompletable { action ->
                Completable.fromCallable {
                    composeRepository.deleteAttachment(
                        action.messageEid,
                        action.attachmentEid
                    )
                }
            }.toObservable()
        }

    private val deleteUrlMetaProcessor =
        ObservableTransformer<ComposeAction.DeleteUrlMeta, ComposeResult> {
            // Same pattern as attachment deletion, applied to link metadata.
            it.flatMapCompletable { action ->
                Completable.fromCallable {
                    composeRepository.deleteUrlMeta(
                        action.messageEid,
                        action.metaEid
                    )
                }
            }.toObservable()
        }

    /**
     * Saves the final text before sending, so the send does not depend on the debounced body save
     * having run.
     */
    private val sendMessageProcessor =
        ObservableTransformer<ComposeAction.Send, ComposeResult> {
            // Emits SendStarted, then SendFinished after the send completes. Any error in either
            // step becomes SendFailed, so the branch survives for the next Send.
            it.flatMap { action ->
                updateComposeMessageBodyUseCase.execute(action.messageEid, action.text)
                    .andThen(sendMessageUseCase.execute(action.networkEid, action.messageEid, action.isEdit))
                    .toObservable<ComposeResult>()
                    .startWithItem(ComposeResult.SendStarted)
                    .concatWith(ComposeResult.SendFinished)
                    .onErrorReturn { ComposeResult.SendFailed(error = it) }
            }
        }

    /**
     * Decides whether the compose UI is shown for the current recipient. switchMap drops the
     * observation of the previous recipient.
     */
    private val checkAllowedToPostCommentsProcessor =
        ObservableTransformer<ComposeAction.UpdateRecipient, ComposeResult> {
            // Only message recipients can be restricted. A restrictable message allows posting
            // when comments are neither disabled nor locked, and any other message always allows
            // it.
            it.switchMap { action ->
                if (action.recipientType == RecipientModel.Type.MESSAGE) {
                    messageRepository.observeByEid(action.recipientEid)
                        .filterSome()
                        .map {
                            (it as? RestrictableModel)?.restrictionState
                                ?.let { state -> !state.isCommentsDisabled && !state.isLocked } ?: true
                        }
                        .map { ComposeResult.ShowUIChanged(it) }
                } else {
                    // Non-message recipients always show the UI.
                    Observable.just(ComposeResult.ShowUIChanged(true))
                }
            }
        }

    /**
     * Resolves the recipient from up to three sources in order and saves the first one found.
     * switchIfEmpty subscribes a later source only when the earlier one came up empty. The order
     * is: explicit type or network fallback, then user, then group.
     */
    private val updateRecipientProcessor =
        ObservableTransformer<ComposeAction.UpdateRecipient, ComposeResult> {
            it.flatMapCompletable { action ->

                val setRecipientSingle = Maybe.fromCallable {
                    // A null type leaves the Maybe empty, which moves on to the network fallback.
                    action.recipientType?.let { type ->
                        RecipientModel(action.recipientEid, type, action.recipientName)
                    }
                }
                    .doOnSuccess { composeRepository.saveRecipient(action.messageEid, it) }
                    .map { }
                    .switchIfEmpty(
                        Maybe.fromCallable {
                            // Fall back to a default recipient when the network itself is the recipient
                            if (action.networkEid == action.recipientEid) {
                                // Blocks the IO thread the actions were moved to until the default
                                // recipient loads. Its raw type string is matched to the enum,
                                // falling back to NETWORK, and network recipients get the provided
                                // display name. A null result leaves the Maybe empty.
                                if (action.shouldFindDefault) {
                                    loadDefaultRecipientUseCase.execute(action.networkEid, action.messageType)
                                        .blockingGet()
                                        ?.first
                                        ?.run {
                                            RecipientModel(
                                                eid = eid,
                                                type = RecipientModel.Type.values()
                                                    .find { it.type == this.type } ?: RecipientModel.Type.NETWORK,
                                                name = if (this.type == RecipientModel.Type.NETWORK.type) {
                                                    stringProvider.getNetworkRecipientName()
                                                } else {
                                                    this.name
                                                }
                                            )
                                        }
                                } else {
                                    // Without a default lookup, the network itself is saved as the
                                    // recipient.
                                    RecipientModel(
                                        action.networkEid,
                                        RecipientModel.Type.NETWORK,
                                        stringProvider.getNetworkRecipientName()
                                    )
                                }
                            } else {
                                // Recipient is not the network, so the chain moves on to looking
                                // up a user.
                                null
                            }
                        }
                            .doOnSuccess { composeRepository.saveRecipient(action.messageEid, it) }
                            .map { }
                    )

                // Takes one emission of the user; an absent user yields an empty Maybe, letting
                // the group lookup run.
                val setUserRecipientMaybe = userRepository.observeUserByEid(action.recipientEid)
                    .firstOrError()
                    .filterSome()
                    .doOnSuccess { composeRepository.saveRecipient(action.messageEid, it) }
                    .map { }

                // Same single-read lookup as for users, applied to groups.
                val setGroupRecipientMaybe = groupRepository.observeGroup(action.recipientEid)
                    .firstElement()
                    .filterSome()
                    .doOnSuccess { composeRepository.saveRecipient(action.messageEid, it) }
                    .map { }

                // ignoreElement keeps only completion or error, because each source has already
                // saved its recipient.
                setRecipientSingle.switchIfEmpty(setUserRecipientMaybe)
                    .switchIfEmpty(setGroupRecipientMaybe)
                    .ignoreElement()
            }
                .doOnError { Logger.reportWarning("updateRecipientProcessor", throwable = it) }
                .toObservable()
        }

    /**
     * Deletes the whole draft message and emits nothing.
     */
    private val discardChangesProcessor =
        ObservableTransformer<ComposeAction.DiscardChanges, ComposeResult> {
            it.flatMapCompletable { action ->
                Completable.fromCallable { composeRepository.deleteMessage(action.messageEid) }
            }
                .toObservable()
        }

    /**
     * publish subscribes upstream once and feeds every branch, so each action reaches each ofType
     * filter exactly once. UpdateRecipient feeds two branches, one saving the recipient and one
     * deciding UI visibility. ClearSuggestions is passed straight through as a result.
     */
    override fun actionProcessor() = ObservableTransformer<ComposeAction, ComposeResult> { actions ->
        actions.observeOn(scheduler)
            .publish { sharedActions -> Observable.merge(listOf(
                sharedActions.ofType(ComposeAction.LoadData::class.java).compose(loadMessageProcessor),
                sharedActions.ofType(ComposeAction.CheckUrl::class.java).compose(checkUrlProcessor),
                sharedActions.ofType(ComposeAction.BodyChanged::class.java).compose(updateBodyProcessor),
                sharedActions.ofType(ComposeAction.CheckMentions::class.java).compose(checkMentionsProcessor),
                sharedActions.ofType(ComposeAction.UploadFile::class.java).compose(uploadFileProcessor),
                sharedActions.ofType(ComposeAction.DeleteAttachment::class.java).compose(deleteAttachmentProcessor),
                sharedActions.ofType(ComposeAction.DeleteUrlMeta::class.java).compose(deleteUrlMetaProcessor),
                sharedActions.ofType(ComposeAction.DeleteUpload::class.java).compose(deleteUploadProcessor),
                sharedActions.ofType(ComposeAction.Send::class.java).compose(sendMessageProcessor),
                sharedActions.ofType(ComposeAction.UpdateRecipient::class.java).compose(updateRecipientProcessor),
                sharedActions.ofType(ComposeAction.UpdateRecipient::class.java)
                    .compose(checkAllowedToPostCommentsProcessor),
                sharedActions.ofType(ComposeAction.DiscardChanges::class.java).compose(discardChangesProcessor),
                sharedActions.ofType(ComposeAction.ClearSuggestions::class.java).map { ComposeResult.ClearSuggestions }
            )) }
    }

    /**
     * Group search errors count as no users. When the group returns fewer than MENTIONS_SIZE, the
     * network is asked for the rest and the lists are joined, group users first, then deduplicated
     * by eid. Example: 2 group users lead to a network page of 3, and one overlap leaves 4
     * results.
     */
    private fun loadMentionsForGroup(
        networkEid: String,
        groupEid: String,
        keyword: String
    ): Single<List<UserModel>> {
        return getUsersUseCase.execute(Group(networkEid, groupEid, keyword, pageSize = MENTIONS_SIZE))
            .onErrorReturn { emptyList() }
            .flatMap { usersFromGroup ->
                // fill up results with users from network
                if (usersFromGroup.size == MENTIONS_SIZE) {
                    Single.just(usersFromGroup)
                } else {
                    getUsersUseCase.execute(Network(networkEid, keyword, pageSize = MENTIONS_SIZE - usersFromGroup.size))
                        .onErrorReturn { emptyList() }
                        .map { usersFromNetwork ->
                            (usersFromGroup + usersFromNetwork).distinctBy { it.eid }
                        }
                }
            }
    }
}
