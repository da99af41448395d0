/*
 * Drives the news composer: actions are routed by type to loading, recipient setup, posting, back
 * handling and attachment options, while every ComposeNewsAction also passes through draftResult,
 * which writes field edits straight into the repository. Header-image and upload actions go to
 * CoverImageInteractor and UploadsInteractorDelegate, whose results are merged into the same
 * output. The recipient loads read the current draft first, so they can decide whether to
 * overwrite its recipients. Sending and back handling read the stored draft rather than anything
 * the screen holds.
 */
package com.vallelix.feature.compose.news

import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.header.CoverImageInteractor
import com.vallelix.feature.header.HeaderImageAction
import com.vallelix.feature.options.AttachmentOption
import com.vallelix.feature.uploads.UploadsAction
import com.vallelix.feature.uploads.UploadsInteractorDelegate
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.VideoModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.news.ComposeNewsRepository
import com.vallelix.storage.repository.news.RestrictionState
import com.vallelix.usecase.InitRecipientGroupsUseCase
import com.vallelix.usecase.LoadDefaultRecipientUseCase
import com.vallelix.usecase.LoadRecipientUseCase
import com.vallelix.usecase.news.ComposeNewsUseCase
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

/**
 * The news draft is kept in ComposeNewsRepository by news eid; edits are saved there and reach the
 * screen through the LoadNews subscription, which emits LoadNewsDone on every change. Header
 * images and uploads go to the shared interactors.
 */
class ComposeNewsInteractor @Inject constructor(
    private val composeNewsRepository: ComposeNewsRepository,
    private val composeNewsUseCase: ComposeNewsUseCase,
    private val initRecipientGroupsUseCase: InitRecipientGroupsUseCase,
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    private val loadRecipientUseCase: LoadRecipientUseCase,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    private val coverImageInteractor: CoverImageInteractor,
    private val uploadsInteractorDelegate: UploadsInteractorDelegate,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : CoInteractor<Action, Result> {

    /**
     * Draft edits run one after another (flatMapConcat), in the order the user made them. The
     * actions are read where they are posted, so none is emitted before its collector subscribes;
     * only the loads and the post run on the IO dispatcher.
     */
    override fun actionProcessor(actions: Flow<Action>): Flow<Result> = merge(
        actions.filterIsInstance<ComposeNewsAction.LoadNews>().flatMapLatest { loadNews(it).flowOn(ioDispatcher) },
        actions.filterIsInstance<ComposeNewsAction.InitRecipient>().flatMapLatest { initRecipientGroups(it).flowOn(ioDispatcher) },
        actions.filterIsInstance<ComposeNewsAction.LoadDefaultRecipient>().flatMapLatest { loadDefaultRecipient(it).flowOn(ioDispatcher) },
        actions.filterIsInstance<ComposeNewsAction.LoadRecipient>().flatMapLatest { loadRecipient(it).flowOn(ioDispatcher) },
        actions.filterIsInstance<ComposeNewsAction.SendClicked>().flatMapMerge { send(it).flowOn(ioDispatcher) },
        actions.filterIsInstance<ComposeNewsAction.BackPressed>().flatMapLatest { backPressed(it) },
        actions.filterIsInstance<ComposeNewsAction.AttachMediaClicked>().flatMapLatest { attachmentOptions(it) },
        actions.filterIsInstance<ComposeNewsAction>().flatMapConcat { action -> flow { draftResult(action)?.let { emit(it) } } },
        coverImageInteractor.actionProcessor(actions.filterIsInstance<HeaderImageAction>()),
        uploadsInteractorDelegate.actionProcessor(actions.filterIsInstance<UploadsAction>()),
    )

    /** Drops the draft and its uploads. */
    fun clearComposerState(newsEid: String) {
        // A plain synchronous call made outside the action stream; it emits no result.
        composeNewsRepository.deleteNews(newsEid)
    }

    /**
     * Every ComposeNewsAction reaches this, including those with their own branch in
     * actionProcessor; those fall to else and give null. Field edits only save and give null. Four
     * cases return a result for the screen: recipient removal, opening the recipient list, opening
     * the date picker and toggling the attach menu.
     */
    private fun draftResult(action: ComposeNewsAction): ComposeNewsResult? = with(composeNewsRepository) {
        // The when is a statement, so the save branches' return values are discarded; only the
        // explicit returns leave early, and everything else ends at the null below.
        when (action) {
            is ComposeNewsAction.TitleTextChanged -> saveTitle(action.newsEid, action.toString)
            is ComposeNewsAction.BodyTextChanged -> saveBody(action.newsEid, action.toString)
            is ComposeNewsAction.IsAcknowledgeableChanged -> saveAcknowledgeable(action.newsEid, action.checked)
            is ComposeNewsAction.SetLoseFormattingAcknowledged ->
                saveLoseFormattingAcknowledged(action.newsEid, action.acknowledged)
            is ComposeNewsAction.AllowCommentChanged ->
                saveRestrictionState(action.newsEid, RestrictionState.Commentable(action.checked))
            is ComposeNewsAction.AllowReactionChanged ->
                saveRestrictionState(action.newsEid, RestrictionState.Reactable(action.checked))
            is ComposeNewsAction.AllowCommentAndReactionChanged ->
                saveRestrictionState(action.newsEid, RestrictionState.CommentableAndReactable(action.checked))
            is ComposeNewsAction.PublishDateSelected ->
                savePublishDate(action.newsEid, action.selectedDate.atZone(ZoneId.systemDefault()))
            is ComposeNewsAction.SaveHeaderBackground -> saveHeaderImage(action.newsEid, action.headerBackgroundEid)
            is ComposeNewsAction.DeleteAttachment -> deleteAttachment(action.newsEid, action.attachmentEid)
            is ComposeNewsAction.RemoveRecipient -> {
                // Recipients are cleared by saving an empty list before the screen is told.
                saveRecipients(action.newsEid, emptyList())
                return ComposeNewsResult.RecipientRemoved
            }
            is ComposeNewsAction.OpenRecipientList -> return ComposeNewsResult.OpenRecipientList
            is ComposeNewsAction.OpenDateTimePicker -> return ComposeNewsResult.OpenDateTimePicker
            is ComposeNewsAction.ToggleAttachMenuVisibility -> return ComposeNewsResult.ToggleAttachMenuVisibility(action.visible)
            else -> Unit
        }
        null
    }

    /**
     * combine emits once both flows have a value and again when either changes, so a toggle change
     * re-emits the draft as well. The cast widens the value to Result so catch can emit Error into
     * the same flow.
     */
    private fun loadNews(action: ComposeNewsAction.LoadNews): Flow<Result> =
        composeNewsRepository.getInitializedNewsByEidFlow(action.newsEid)
            .combine(featureToggleRepositoryCo.getCombinedTogglesFlow()) { news, toggles ->
                ComposeNewsResult.LoadNewsDone(news, toggles.acknowledgeableNews, toggles.duplicateNews) as Result
            }
            .catch { emit(ComposeNewsResult.Error(it)) }

    /**
     * Any value the use case emits maps to InitRecipientSucceed; a failure maps to
     * InitRecipientFailed and its cause is dropped.
     */
    private fun initRecipientGroups(action: ComposeNewsAction.InitRecipient): Flow<Result> =
        initRecipientGroupsUseCase.executeCo(action.networkEid, MessageModel.Type.NEWS)
            .map<Any, Result> { ComposeNewsResult.InitRecipientSucceed }
            .catch { emit(ComposeNewsResult.InitRecipientFailed) }

    /**
     * The default group becomes the recipient only of a draft that has none (an edited news item
     * keeps its own).
     */
    private fun loadDefaultRecipient(action: ComposeNewsAction.LoadDefaultRecipient): Flow<Result> =
        loadDefaultRecipientUseCase.executeCo(action.networkEid, MessageModel.Type.NEWS).take(1).map<_, Result> { (recipient, isSingle) ->
            val news = composeNewsRepository.getInitializedNewsByEidFlow(action.newsEid).first()
            // take(1) above keeps only the first default the use case gives. Example: default
            // group G and a draft without recipients saves G; a draft that already has one keeps
            // it.
            if (recipient != null && news.recipients.isEmpty()) {
                composeNewsRepository.saveRecipients(action.newsEid, listOf(recipient.toRecipientModel()))
            }
            // Emitted even when the recipient is null or nothing was saved; isSingle is passed on
            // unchanged.
            ComposeNewsResult.DefaultRecipientLoaded(isSingle)
        }.catch { emit(ComposeNewsResult.Error(it)) }

    /**
     * A first load (the recipient the screen was opened with) keeps a recipient the draft already
     * has, e.g. one picked before the screen was recreated; a later pick replaces it. A group the
     * user may not post news in falls back to the default group.
     */
    private fun loadRecipient(action: ComposeNewsAction.LoadRecipient): Flow<Result> =
        loadRecipientUseCase.executeCo(action.networkEid, action.recipientEid, MessageModel.Type.NEWS).take(1).map<_, Result> { recipient ->
            val news = composeNewsRepository.getInitializedNewsByEidFlow(action.newsEid).first()
            // Cases: a later pick saves; a first load into an empty draft saves; a first load into
            // a draft that already has a recipient keeps it. A null recipient saves nothing.
            if (recipient != null && !(action.isFirstLoad && news.recipients.isNotEmpty())) {
                composeNewsRepository.saveRecipients(action.newsEid, listOf(recipient.toRecipientModel()))
            }
            // Emitted in every case, whether or not anything was saved.
            ComposeNewsResult.RecipientLoadedByEid
        }.catch { emit(ComposeNewsResult.Error(it)) }

    /**
     * Only the Boolean of each pair is used. SendFinished follows each value the use case emits,
     * and flatMapMerge lets repeated taps each run.
     */
    private fun send(action: ComposeNewsAction.SendClicked): Flow<Result> =
        composeNewsUseCase.execute(action.networkEid, action.newsEid, action.editing)
            .map<Pair<String, Boolean>, Result> { (_, hasVideo) -> ComposeNewsResult.SendFinished(hasVideo) }
            .onStart { emit(ComposeNewsResult.SendStarted) }
            .catch { emit(ComposeNewsResult.SendFailed(it)) }

    /**
     * Asks before discarding a draft with any content or a running upload; an empty one closes.
     */
    private fun backPressed(action: ComposeNewsAction.BackPressed): Flow<Result> = flow {
        // Emitted before the repository read, so the keyboard closes while the draft is still
        // being read.
        emit(ComposeNewsResult.HideKeyboard)
        // Only the first value counts; edits made after this do not change the answer already
        // emitted.
        val news = composeNewsRepository.getNewsByEidFlow(action.newsEid).first()
        emit(ComposeNewsResult.ShowDiscardMessageDialog(news.hasContent() || news.hasNotFinishedUploads()))
    }

    /**
     * A news item holds one video, so the video option is disabled once it has one.
     */
    private fun attachmentOptions(action: ComposeNewsAction.AttachMediaClicked): Flow<Result> = flow {
        val news = composeNewsRepository.getNewsByEidFlow(action.newsEid).first()
        // A running upload of type "video" counts as well as a finished VideoModel attachment, so
        // the option is disabled while a video is still uploading.
        val hasVideo = news.uploads.any { it.uploadType == "video" } || news.attachments.any { it is VideoModel }
        // Only VideoGallery depends on the draft; the other three options are always offered.
        emit(
            ComposeNewsResult.ShowAttachmentOptions(
                setOf(
                    AttachmentOption.ImageCamera,
                    AttachmentOption.ImageGallery,
                    AttachmentOption.VideoGallery(!hasVideo),
                    AttachmentOption.Attachment,
                )
            )
        )
    }
}
