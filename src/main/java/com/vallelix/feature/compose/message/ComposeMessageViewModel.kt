/*
 * Holds the UI state for composing a message and turns user input into actions. Each public method
 * posts an action, the interactor processes it, and the results are folded into an immutable
 * ComposeState by stateReducer. Upload handling is delegated to UploadsViewModelDelegate.Impl,
 * whose actions go through this view model's postAction. Upload results are reduced here alongside
 * the compose results. One-time events such as errors, send success and screens to open are
 * wrapped in OneShot. Persistent values such as the send status, attachment lists and suggestions
 * are plain fields.
 */
package com.vallelix.feature.compose.message

import com.giphy.sdk.core.models.Media
import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.feature.uploads.ShowResizeImageConfirmation
import com.vallelix.feature.uploads.UploadsResult
import com.vallelix.feature.uploads.UploadsViewModelDelegate
import com.vallelix.module.data.model.domain.ComposeMessageModel
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.UserUiModel
import com.vallelix.ui.models.mappers.AttachmentUiMappers
import com.vallelix.ui.models.mappers.CommonMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.util.NetworkUrlFactory
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import io.noties.markwon.Markwon
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * The UploadsViewModelDelegate members are forwarded to the injected Impl, so upload methods such
 * as deleteUpload can be called here as if they were this class's own.
 */
@HiltViewModel
class ComposeMessageViewModel @Inject constructor(
    interactor: ComposeMessageInteractor,
    @UiScheduler val uiScheduler: Scheduler,
    @ComputationScheduler val computationScheduler: Scheduler,
    private val commonMappers: CommonMappers,
    private val stringProvider: StringProvider,
    private val attachmentUiMappers: AttachmentUiMappers,
    private val markwon: Markwon,
    private val networkUrlFactory: NetworkUrlFactory,
    private val logger: Logger,
    private val uploadsViewModelDelegate: UploadsViewModelDelegate.Impl
) : CoViewModel<Action, Result, ComposeState>(interactor),
    UploadsViewModelDelegate by uploadsViewModelDelegate {

    init {
        // Without this hook, actions raised by the delegate would not reach the interactor or the
        // reducer. It is set in init so that it is in place before any upload method can run.
        uploadsViewModelDelegate.postAction = ::postAction
    }

    /**
     * The starting state has an empty draft, no recipient or attachments, a hidden UI and a status
     * that blocks sending until a loaded message shows there is content.
     */
    override fun getDefaultState() = ComposeState(
        message = OneShot.empty(),
        recipient = null,
        userSuggestions = null,
        embedUrl = null,
        showEmbedPlaceholder = false,
        files = emptyList(),
        images = emptyList(),
        videos = emptyList(),
        gifs = emptyList(),
        status = ComposeState.Status.CAN_NOT_SEND,
        isShowUI = false,
        receivedRealConversationEid = OneShot.empty(),
        sendingSucceed = OneShot.empty(),
        error = OneShot.empty(),
        openImages = OneShot.empty(),
        uploadAttachmentFailed = OneShot.empty(),
        showImageResizeConfirmation = OneShot.empty(),
        isResizingImage = false
    )

    /**
     * Each result produces a copy of the previous state with only the fields it affects changed. A
     * single MessageLoaded rebuilds the body, recipient, embed, attachment lists and status
     * together.
     */
    override fun stateReducer(): (ComposeState, Result) -> ComposeState = { state, result ->
        when (result) {
            is ComposeResult.MessageLoaded -> {
                // Saved file attachments and pending uploads are merged into one list and then
                // split by type into files, images and videos. Gifs are not taken from this list;
                // they come from the embedded attachments.
                val attachments = attachmentUiMappers.fileAttachments(result.message.attachments) + attachmentUiMappers.uploads(result.message.uploads)
                state.copy(
                    message = OneShot(getMessageBody(result)),
                    recipient = result.message.recipients.firstOrNull()?.let { recipient ->
                        RecipientUiModel(
                            recipientEid = recipient.eid,
                            name = recipientName(recipient) ?: "",
                            avatarUrl = null,
                            iconText = recipientIconText(result.message)
                        )
                    },
                    embedUrl = embedUrl(result.message),
                    files = attachments
                        .filter { it.type == ComposeAttachmentUiModel.AttachmentType.FILE },
                    images = attachments
                        .filter { it.type == ComposeAttachmentUiModel.AttachmentType.IMAGE },
                    videos = attachments
                        .filter { it.type == ComposeAttachmentUiModel.AttachmentType.VIDEO },
                    gifs = attachmentUiMappers.embeddedAttachments(result.message.attachments),
                    status = status(result.message, state.status, result.isMarkdown)
                )
            }
            is ComposeResult.UrlMetaLoadingStarted -> state.copy(
                showEmbedPlaceholder = result.showEmbedPlaceholder && state.embedUrl == null
            )
            is ComposeResult.UrlMetaFinished -> {
                // The embed placeholder is hidden once URL metadata loading finishes. It only
                // appears while loading and while the state has no embedUrl.
                state.copy(showEmbedPlaceholder = false)
            }
            is ComposeResult.SuggestionsLoaded -> state.copy(
                userSuggestions = UserSuggestions(
                    start = result.start,
                    end = result.end,
                    suggestions = result.users.map {
                        UserUiModel(
                            it.eid,
                            it.name.fullName,
                            it.avatarUrl,
                            userState = it.userState
                        )
                    }
                )
            )
            is ComposeResult.ClearSuggestions -> state.copy(
                userSuggestions = null
            )
            is ComposeResult.SendStarted -> state.copy(status = ComposeState.Status.SENDING)
            is ComposeResult.SendFailed -> state.copy(
                status = ComposeState.Status.CAN_SEND,
                error = OneShot(result.error)
            )
            is ComposeResult.ReceivedRealConversationEid -> state.copy(
                receivedRealConversationEid = OneShot(result.realConversationEid)
            )
            is ComposeResult.SendFinished -> state.copy(
                status = ComposeState.Status.SENDING_SUCCEED,
                sendingSucceed = OneShot(Unit)
            )
            is ComposeResult.UrlMetaFailed -> state.copy(
                error = OneShot(result.error)
            )
            is ComposeResult.ShowUIChanged -> state.copy(
                isShowUI = result.isShow
            )
            is UploadsResult.OpenImages -> state.copy(
                openImages = OneShot(
                    ComposeState.OpenImages(
                        result.imageUrls,
                        result.imageNames,
                        result.selectedItemPosition
                    )
                )
            )
            is UploadsResult.UploadFailed -> state.copy(
                uploadAttachmentFailed = OneShot(attachmentUiMappers.upload(result.upload))
            )
            is UploadsResult.ImageResizeRequired -> state.copy(
                showImageResizeConfirmation = OneShot(
                    ShowResizeImageConfirmation(
                        result.imageUris,
                        result.invalidImagesCount
                    )
                )
            )
            is UploadsResult.ImageResizeStarted -> state.copy(isResizingImage = true)
            is UploadsResult.ImageResizeFinished -> state.copy(isResizingImage = false)
            is UploadsResult.ImageResizeError -> state.copy(
                error = OneShot(result.throwable),
                isResizingImage = false
            )
            else -> {
                // An unknown result type is reported through the logger and leaves the state
                // unchanged, so a result with no branch here has no visible effect.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                state
            }
        }
    }

    /**
     * An ongoing send is never downgraded by a message reload. Otherwise sending is allowed only
     * when every upload is Finished and there is at least one attachment, upload or non-empty
     * body. Which body counts depends on isMarkdown. For example, an empty body with one upload
     * still running gives CAN_NOT_SEND. The body "hi" with no uploads gives CAN_SEND, because
     * all() is true on an empty list.
     */
    private fun status(
        message: ComposeMessageModel,
        status: ComposeState.Status,
        isMarkdown: Boolean
    ) = if (status == ComposeState.Status.SENDING) {
        ComposeState.Status.SENDING
    } else {
        if (message.uploads.all { it.state is UploadModel.State.Finished } &&
            !(message.attachments.isEmpty() && message.uploads.isEmpty() && if (isMarkdown) message.markdownBody.isEmpty() else message.body.isEmpty())
        ) {
            ComposeState.Status.CAN_SEND
        } else {
            ComposeState.Status.CAN_NOT_SEND
        }
    }

    private fun getMessageBody(result: ComposeResult.MessageLoaded) =
        if (result.isMarkdown) {
            // A stored markdown body is used as it is. Only when it is empty is one built from the
            // message with Markwon and the network path.
            result.message.markdownBody.ifEmpty {
                commonMappers.createMarkdownBody(
                    markwon,
                    result.message,
                    networkPath
                )
            }
        } else {
            commonMappers.createSpannableBody(result.message)
        }

    /**
     * The embed shown is the first URL attachment without a giphyId. If there is none, the embed
     * is null.
     */
    private fun embedUrl(model: HasAttachmentsModel) =
        model.attachments.filterIsInstance<EmbedUrlModel>()
            .find { it.giphyId == null }?.let { commonMappers.embedUrl(it) }

    /**
     * Returns null when the message has no recipients or the first recipient has no type.
     */
    private fun recipientIconText(model: HasRecipientsModel) =
        model.recipients.firstOrNull()?.type?.let {
            stringProvider.getRecipientIconText(it)
        }

    /**
     * A recipient of type NETWORK gets its display name from the string provider rather than from
     * the model.
     */
    private fun recipientName(model: RecipientModel): String? = when (model.type) {
        RecipientModel.Type.NETWORK -> stringProvider.getNetworkRecipientName()
        else -> model.name
    }

    // actions

    fun init(
        networkEid: String,
        messageEid: String,
        messageType: MessageModel.Type,
        recipientEid: String,
        recipientType: RecipientModel.Type? = null,
        recipientName: String? = null,
        israelHostageFeatureEnabled: Boolean,
        shouldImportAsIsraelHostage: Boolean,
        isMarkdown: Boolean,
        importLabel: String? = null
    ) {
        // LoadData is always posted first, so the message load is queued before any recipient
        // update that follows.
        postAction(
            ComposeAction.LoadData(
                networkEid,
                messageEid,
                messageType,
                recipientEid,
                recipientType,
                recipientName,
                isMarkdown,
                importLabel
            )
        )
        // With the feature off, the recipient is applied right away and the passed name is
        // dropped. With it on, nothing is set here and the caller must call setRecipient itself.
        if (!israelHostageFeatureEnabled) {
            setRecipient(networkEid, messageEid, messageType, recipientEid, recipientType, recipientName = null, shouldImportAsIsraelHostage = shouldImportAsIsraelHostage)
        }
    }

    fun setRecipient(
        networkEid: String,
        messageEid: String,
        messageType: MessageModel.Type,
        recipientEid: String,
        recipientType: RecipientModel.Type?,
        recipientName: String?,
        shouldImportAsIsraelHostage: Boolean
    ) {
        // shouldImportAsIsraelHostage is passed on as shouldFindDefault.
        postAction(
            ComposeAction.UpdateRecipient(
                networkEid,
                messageEid,
                messageType,
                recipientEid,
                recipientType,
                shouldFindDefault = shouldImportAsIsraelHostage,
                recipientName = recipientName
            )
        )
    }

    /**
     * Every read blocks the calling thread until the network path is resolved, including reads
     * from getMessageBody while a MessageLoaded result is being reduced.
     */
    val networkPath: String
        get() = runBlocking {
            networkUrlFactory.getNetworkPath(NetworkUrlFactory.UrlTypes.USER)
        }

    fun bodyChanged(
        networkEid: String,
        messageEid: String,
        text: CharSequence,
        messageType: MessageModel.Type,
        isSuggestion: Boolean = false
    ) {
        // The body update is posted before the URL check so both actions carry the same text in
        // that order.
        postAction(ComposeAction.BodyChanged(networkEid, messageEid, text, isSuggestion))
        postAction(ComposeAction.CheckUrl(networkEid, messageEid, text, messageType))
    }

    fun checkMentions(
        networkEid: String,
        messageEid: String,
        text: CharSequence,
        mentionStartPosition: Int,
        mentionEndPosition: Int
    ) {
        postAction(
            ComposeAction.CheckMentions(
                networkEid,
                messageEid,
                text,
                mentionStartPosition,
                mentionEndPosition
            )
        )
    }

    fun discardChanges(messageEid: String) {
        postAction(ComposeAction.DiscardChanges(messageEid))
    }

    fun deleteAttachment(
        networkEid: String,
        messageEid: String,
        attachment: ComposeAttachmentUiModel
    ) {
        // New uploads are removed through the uploads delegate. Saved attachments are removed by
        // id through an interactor action.
        if (attachment.isNewUpload) {
            deleteUpload(attachment)
        } else {
            postAction(ComposeAction.DeleteAttachment(networkEid, messageEid, attachment.id))
        }
    }

    fun deleteUrlMeta(
        networkEid: String,
        messageEid: String,
        meta: AttachmentUiModel.Url
    ) {
        // Only the metadata eid is sent; the interactor resolves the rest.
        postAction(ComposeAction.DeleteUrlMeta(networkEid, messageEid, meta.eid))
    }

    fun sendMessage(
        networkEid: String,
        messageEid: String,
        text: CharSequence,
        isMarkdown: Boolean,
        isReply: Boolean = false
    ) {
        // The text from the editor is sent as given, together with the markdown and reply flags.
        postAction(ComposeAction.Send(networkEid, messageEid, text, isMarkdown, isReply))
    }

    fun clearUserSuggestions() {
        postAction(ComposeAction.ClearSuggestions)
    }

    override fun onCleared() {
        // The delegate is cleaned up before the base class clears the view model.
        uploadsViewModelDelegate.onCleared()
        super.onCleared()
    }

    fun giphySelected(
        messageEid: String,
        media: Media,
        messageType: MessageModel.Type
    ) {
        // The picked Giphy media and the message type are passed on to the interactor unchanged.
        postAction(ComposeAction.SelectGiphy(messageEid, media, messageType))
    }
}
