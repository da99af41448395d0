/*
 * Turns composer actions into results for one message draft held in ComposeRepository.
 * actionProcessor splits the single action stream by type: text-driven actions (link check, body
 * save, mention lookup) are debounced and restarted on each newer value, while sends, GIF picks
 * and deletions run side by side. Most writes go to the repository and emit no result. The screen
 * sees the draft through loadData, which maps each draft the repository emits to MessageLoaded.
 * Sending first saves the body through updateBody and only then hands the eid to
 * SendMessageUseCase.
 */
package com.vallelix.feature.compose.message

import android.text.Spanned
import com.vallelix.controller.message.MentionSpan
import com.vallelix.extensions.safeSubSequence
import com.vallelix.feature.uploads.UploadsAction
import com.vallelix.feature.uploads.UploadsInteractorDelegate
import com.vallelix.module.data.model.domain.MentionModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.LegacyEmbedUrlModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.repository.ComposeRepository
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.api.webservice.MessageService
import com.vallelix.extensions.filterSome
import com.vallelix.usecase.BaseUsersUseCase.Params.Network
import com.vallelix.usecase.GetUsersUseCaseCo
import com.vallelix.usecase.LoadGiphyMetaUrlUseCase
import com.vallelix.usecase.SendMessageUseCase
import com.vallelix.util.Logger
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import java.util.UUID
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * The composer's draft (kept in ComposeRepository by message eid): loads it, follows the text with
 * its mentions and link preview, the recipient, attachments and uploads, and sends it.
 */
@OptIn(FlowPreview::class)
class ComposeMessageInteractor @Inject constructor(
    private val composeRepository: ComposeRepository,
    private val messageRepository: MessageRepository,
    private val userRepository: UserRepository,
    private val messageService: MessageService,
    private val getUsersUseCase: GetUsersUseCaseCo,
    private val sendMessageUseCase: SendMessageUseCase,
    private val loadGiphyMetaUrlUseCase: LoadGiphyMetaUrlUseCase,
    private val uploadsInteractorDelegate: UploadsInteractorDelegate
) : CoInteractor<Action, Result> {

    override fun actionProcessor(actions: Flow<Action>): Flow<Result> = merge(
        actions.filterIsInstance<ComposeAction.LoadData>().flatMapLatest { loadData(it) },
        actions.filterIsInstance<ComposeAction.CheckUrl>().debounce(DEBOUNCE_MILLIS)
            .distinctUntilChangedBy { findUrl(it.text) }.flatMapLatest { checkUrl(it) },
        actions.filterIsInstance<ComposeAction.BodyChanged>().debounce(DEBOUNCE_MILLIS).flatMapLatest { updateBody(it) },
        actions.filterIsInstance<ComposeAction.CheckMentions>().debounce(DEBOUNCE_MILLIS).flatMapLatest { checkMentions(it) },
        actions.filterIsInstance<ComposeAction.ClearSuggestions>().map { ComposeResult.ClearSuggestions },
        actions.filterIsInstance<ComposeAction.Send>().flatMapMerge { send(it) },
        actions.filterIsInstance<ComposeAction.SelectGiphy>().flatMapMerge { selectGiphy(it) },
        actions.filterIsInstance<ComposeAction.DiscardChanges>().flatMapMerge {
            // The flow body runs once, when flatMapMerge collects it, and emits no result.
            flow { composeRepository.deleteMessage(it.messageEid) }
        },
        actions.filterIsInstance<ComposeAction.DeleteAttachment>().flatMapMerge {
            // Same pattern: a one-shot repository write that yields no result.
            flow { composeRepository.deleteAttachment(it.messageEid, it.attachmentEid) }
        },
        actions.filterIsInstance<ComposeAction.DeleteUrlMeta>().flatMapMerge {
            flow { composeRepository.deleteUrlMeta(it.messageEid, it.metaEid) }
        },
        actions.filterIsInstance<ComposeAction.UpdateRecipient>().flatMapLatest { updateRecipient(it) },
        actions.filterIsInstance<ComposeAction.UpdateRecipient>().flatMapLatest { checkAllowedToPost(it) },
        uploadsInteractorDelegate.actionProcessor(actions.filterIsInstance<UploadsAction>()),
    )

    /**
     * Stays subscribed to the draft: each value the repository emits becomes MessageLoaded,
     * carrying the action's markdown flag, until a newer LoadData cancels it.
     */
    private fun loadData(action: ComposeAction.LoadData): Flow<Result> =
        composeRepository.getInitializedMessageByEidFlow(
            action.messageEid,
            action.messageType,
            action.recipientEid,
            action.otherUserEid,
            action.parentCommentEid
        ).map { ComposeResult.MessageLoaded(it, action.isMarkdown) }

    /**
     * Only a change of the first link in the text reaches the network; on comments only a GIF
     * preview is kept.
     */
    private fun checkUrl(action: ComposeAction.CheckUrl): Flow<Result> = flow<Result> {
        // Text without a link ends the loading state at once and makes no request.
        val url = findUrl(action.text) ?: return@flow emit(ComposeResult.UrlMetaFinished)
        // The flag passed here is false only for comments.
        emit(ComposeResult.UrlMetaLoadingStarted(action.messageType != MessageModel.Type.COMMENT))
        // Wrapped in a stand-in message, as LoadGiphyMetaUrlUseCase does, to be read as a legacy embed
        val embed = messageService.getUrlMetadata(url)
        val meta: EmbedUrlModel = LegacyEmbedUrlModel(
            MessageResponse(eid = UUID.randomUUID().toString(), type = "message", messageType = "fake_type", embeds = listOf(embed))
        )
        // Example: on a COMMENT with urlType "article" nothing is stored but UrlMetaFinished is
        // still emitted; with "gif" the preview is stored.
        if (action.messageType != MessageModel.Type.COMMENT || meta.urlType == "gif") {
            composeRepository.addUrlMeta(action.messageEid, meta)
        }
        emit(ComposeResult.UrlMetaFinished)
    }.catch { emit(ComposeResult.UrlMetaFailed(it)) }

    /**
     * Stores the text with the mentions its MentionSpans mark.
     */
    private fun updateBody(action: ComposeAction.BodyChanged): Flow<Result> = flow {
        val text = action.text
        // A plain CharSequence carries no spans, so it yields an empty mention list.
        val mentions = (text as? Spanned)?.let { spanned ->
            spanned.getSpans(0, spanned.length, MentionSpan::class.java).map {
                // Each mention is stored as offset and length: a span over characters 6 to 11 (end
                // exclusive) gives MentionModel(6, 5, eid, USER).
                val start = spanned.getSpanStart(it)
                MentionModel(start, spanned.getSpanEnd(it) - start, it.eid, MentionModel.Type.USER)
            }
        }.orEmpty()
        // Markdown bodies are saved without mentions; the span-derived list is used only on the
        // plain path.
        if (action.isMarkdown) {
            composeRepository.updateMarkdownBody(action.messageEid, text.toString())
        } else {
            composeRepository.updateBody(action.messageEid, text.toString(), mentions)
        }
    }

    /**
     * Suggests users for the word after the last '@' before the cursor; a line break in between
     * ends the mention. Lookup errors clear nothing, so later keystrokes still suggest.
     */
    private fun checkMentions(action: ComposeAction.CheckMentions): Flow<Result> = flow {
        // Example: text "hi @ann", start 6 and count 1 give end 7; the last '@' before it is at 3,
        // so the query is "ann".
        val end = action.start + action.count
        val start = action.text.safeSubSequence(0, end).toString().lastIndexOf('@')
        val query = if (start < 0) null else action.text.safeSubSequence(start + 1, end).toString()
        // A bare '@' right before end gives an empty query, which is not null and so still goes to
        // the lookup.
        if (query == null || query.contains("\n")) {
            emit(ComposeResult.ClearSuggestions)
        } else {
            emitAll(
                getUsersUseCase.execute(Network(action.networkEid, query, pageSize = MENTIONS_SIZE))
                    .map<List<UserModel>, Result> { ComposeResult.SuggestionsLoaded(it, start, end) }
                    .catch { Logger.reportWarning("checkMentions", throwable = it) }
            )
        }
    }

    /**
     * The latest text is stored before sending, so text typed within the debounce is not lost. A
     * first message to a user reports the conversation the server put it in.
     */
    private fun send(action: ComposeAction.Send): Flow<Result> = flow<Result> {
        // collect {} runs the save to completion before the use case starts, since the use case is
        // given only the eid and not the text.
        updateBody(ComposeAction.BodyChanged(action.networkEid, action.messageEid, action.text, action.isMarkdown)).collect {}
        // A null eid emits nothing; each non-null eid the use case emits is reported.
        sendMessageUseCase.execute(action.networkEid, action.messageEid, action.isEdit, action.isMarkdown).collect { eid ->
            eid?.let { emit(ComposeResult.ReceivedRealConversationEid(it)) }
        }
        // SendStarted comes first through onStart. An error anywhere, including in the body save,
        // ends the flow with SendFailed, so SendFinished is never emitted after a failure.
        emit(ComposeResult.SendFinished)
    }.onStart { emit(ComposeResult.SendStarted) }.catch { emit(ComposeResult.SendFailed(it)) }

    private fun selectGiphy(action: ComposeAction.SelectGiphy): Flow<Result> = flow<Result> {
        // Only the first value of the use case is used. A GIF picked on a comment is stored
        // without the type check checkUrl makes, and success emits no result.
        val meta = loadGiphyMetaUrlUseCase.execute(action.giphyMedia).first()
        composeRepository.addUrlMeta(action.messageEid, meta)
    }.catch { emit(ComposeResult.UrlMetaFailed(it)) }

    /**
     * Waits for the draft to exist, then stores the recipient: the one the action names, else the
     * stored user of that eid.
     */
    private fun updateRecipient(action: ComposeAction.UpdateRecipient): Flow<Result> = flow {
        composeRepository.getMessageByEidFlow(action.messageEid).first()
        val type = action.recipientType
        if (type != null) {
            composeRepository.saveRecipient(action.messageEid, RecipientModel(action.recipientEid, type, action.recipientName))
        } else {
            // toNullable gives null for an unknown user, and then no recipient is saved.
            userRepository.getUserByEidFlow(action.recipientEid).first().toNullable()
                ?.let { composeRepository.saveRecipient(action.messageEid, it) }
        }
    }

    /**
     * Comments are allowed only while the parent message is neither closed for comments nor
     * locked; other recipients never restrict the composer.
     */
    private fun checkAllowedToPost(action: ComposeAction.UpdateRecipient): Flow<Result> =
        if (action.recipientType == RecipientModel.Type.MESSAGE) {
            // Every message this flow yields is checked again, so a later change to the parent
            // updates the composer.
            messageRepository.getMessageByEidFlow(action.recipientEid).filterSome().map {
                val state = (it as? RestrictableModel)?.restrictionState
                // A model that is not a RestrictableModel, or has no state, counts as open.
                // Example: isCommentsDisabled false with isLocked true gives false.
                ComposeResult.ShowUIChanged(state == null || !state.isCommentsDisabled && !state.isLocked)
            }
        } else {
            flowOf(ComposeResult.ShowUIChanged(true))
        }

    private companion object {
        const val MENTIONS_SIZE = 5
        const val DEBOUNCE_MILLIS = 300L
        val checkUrlPattern: Pattern = Pattern.compile("(?i)(?:https?://|www[.])[^\\s]+[^\\s,.:;!?\"')]")

        /** The first link in the text, or null. */
        fun findUrl(sequence: CharSequence): String? =
            checkUrlPattern.matcher(sequence).let { if (it.find()) it.group() else null }
    }
}
