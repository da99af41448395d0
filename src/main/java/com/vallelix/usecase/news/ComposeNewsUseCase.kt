/*
 * Posts a locally drafted news item to the server and then records an analytics event about it.
 * execute pairs the draft with the feature toggles, builds one request through generateRequest,
 * and either creates or edits the news. It then waits, fetches the posted item again through
 * GetNewsDetailUseCase and logs upload counts on success. Only the first draft/toggle pair is
 * handled, and the stored draft is removed through onSuccessfulCompletion after the flow ends.
 */
package com.vallelix.usecase.news

import com.vallelix.api.webservice.NewsService
import com.vallelix.extensions.isToday
import com.vallelix.feature.compose.news.Status
import com.vallelix.feature.news.usecase.GetNewsDetailUseCase
import com.vallelix.module.data.model.api.request.MessageAttachmentRequest
import com.vallelix.module.data.model.api.request.MessageRecipientRequest
import com.vallelix.module.data.model.api.request.NewMessageRequest
import com.vallelix.module.data.model.domain.ComposeNewsModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.storage.repository.news.ComposeNewsRepository
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.collectFiles
import com.vallelix.util.collectImages
import com.vallelix.util.collectVideos
import com.vallelix.util.onSuccessfulCompletion
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take

class ComposeNewsUseCase @Inject constructor(
    private val newsService: NewsService,
    private val composeNewsRepository: ComposeNewsRepository,
    private val getNewsDetailUseCase: GetNewsDetailUseCase,
    private val analyticsWrapper: AnalyticsWrapper,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo
) {
    /**
     * Emits a single pair of the server news eid and whether any upload is a video. combine waits
     * until both the draft flow and the toggle flow have emitted.
     */
    fun execute(networkEid: String, newsEid: String, isEditingNews: Boolean): Flow<Pair<String, Boolean>> {
        return composeNewsRepository.getNewsByEidFlow(newsEid)
            .combine(featureToggleRepositoryCo.getCombinedTogglesFlow()) { news, featureToggles ->
                val newsId = if (!isEditingNews) {
                    // Creating returns the new eid from the server. Editing keeps the eid that was
                    // passed in.
                    newsService.createNews(networkEid, generateRequest(news, featureToggles)).eid
                } else {
                    newsService.editNews(networkEid, newsEid, generateRequest(news, featureToggles))
                    newsEid
                }

                // Example: uploads of types "image" and "video" give hasVideo true. Draft
                // attachments alone never set it.
                val hasVideo = news.uploads.any { it.uploadType == "video" }
                // Only decides the delay length (3000 ms with attachments, 100 ms without).
                val hasAttachment = news.uploads.isNotEmpty() || news.attachments.isNotEmpty()
                onPostingNewsDone(newsId, networkEid,
                    hasAttachment,
                    news.recipients.firstOrNull(),
                    news.uploads,
                    news.restrictionState == RestrictableModel.State.OPEN)
                // take(1) below stops later draft or toggle emissions from posting the news a
                // second time.
                Pair(newsId, hasVideo)
            }.take(1)
            .onSuccessfulCompletion {
                composeNewsRepository.deleteNews(newsEid)
            }
    }

    private suspend fun onPostingNewsDone(
        newsEid: String,
        networkEid: String,
        hasAttachment: Boolean,
        recipient: RecipientModel?,
        uploads: List<UploadModel>,
        isCommentable: Boolean
    ) {
        // Wait longer before fetching the news item again when it has attachments
        delay(if (hasAttachment) ATTACHMENT_TIMEOUT else BASIC_TIMEOUT)

        // Runs after the delay, so the re-fetch starts only once the chosen wait has passed.
        sendFetchNewsItemRequest(newsEid, networkEid, recipient, uploads, isCommentable)
    }

    private fun sendFetchNewsItemRequest(
        newsEid: String,
        networkEid: String,
        recipient: RecipientModel?,
        uploads: List<UploadModel>,
        isCommentable: Boolean
    ) {
        // A set, so adding an eid twice keeps one copy.
        val groupEids = mutableSetOf<String>()

        // Only the first recipient is looked at. A null recipient or eid leaves the set empty.
        val recipientEid = recipient?.eid
        if (recipient != null && recipientEid != null) {
            groupEids.add(recipientEid)
            // Example: a group recipient "g1" gives {"g1", networkEid}. Any other type gives
            // {"g1"}.
            if (recipient.type.type == "group") {
                groupEids.add(networkEid)
            }
        }

        getNewsDetailUseCase.getNewsDetails(networkEid,
            newsEid,
            CacheOptions.UPDATE_ONLY,
            object : GetNewsDetailUseCase.Listener {
                override fun onSuccess(newsItem: NewsModel, resultOrigin: MessageRepository.ResultOrigin) {
                    // Uploads whose type is not "video", "image" or "file" are not counted in any
                    // field. Example: two images and one video give "2", "1" and "0" for files.
                    val amountVideo = uploads.count { upload -> upload.uploadType == "video" }
                    val amountImage = uploads.count { upload -> upload.uploadType == "image" }
                    val amountFile = uploads.count { upload -> upload.uploadType == "file" }

                    // Fires only from onSuccess. Acknowledgement comes from the fetched item,
                    // while commenting comes from the draft's OPEN state.
                    analyticsWrapper.logEvent(
                        Event.SimpleEvent("Create a news article", mapOf(
                            "Acknowledgement needed" to newsItem.isAcknowledgeable.toString(),
                            "Amount images" to amountImage.toString(),
                            "Amount videos" to amountVideo.toString(),
                            "Amount files" to amountFile.toString(),
                            "Commenting enabled" to isCommentable.toString()
                        ))
                    )
                }

                override fun onFailure(throwable: Throwable) {}
            }, groupEids)
    }

    private fun generateRequest(news: ComposeNewsModel, featureToggles: FeatureToggleModel): NewMessageRequest = with(news) {
        // The plain body is sent, trimmed, only when there is no HTML body or the loss of
        // formatting was acknowledged. Otherwise body is null.
        val body = if (htmlBody.isNullOrBlank() || loseFormattingAcknowledged) {
            body.trim()
        } else {
            null
        }
        // Commenting is off for NOT_COMMENTABLE and NO_INTERACTIONS.
        val isCommentable = restrictionState != RestrictableModel.State.NOT_COMMENTABLE &&
                restrictionState != RestrictableModel.State.NO_INTERACTIONS
        // When the toggle is off, isReactable is null rather than false.
        val reactable = if (featureToggles.separateCommentsAndReaction) {
            restrictionState != RestrictableModel.State.NOT_REACTABLE &&
                    restrictionState != RestrictableModel.State.NO_INTERACTIONS
        } else {
            null
        }
        // This local String shadows the draft's publishAt. The offset is written with a colon,
        // such as "+02:00", or "Z" for zero offset.
        val publishAt = publishAt?.format(DateTimeFormatter.ofPattern(DATE_FORMAT))
        val recipientRequests = recipients.map { MessageRecipientRequest(it.eid, it.type.type) }
        val isAcknowledgeable = isAcknowledgeable
        val title = title.trim()

        // this.publishAt reaches the draft's ZonedDateTime past the shadowing String.
        val publishOption = mapStatus(this.publishAt)

        // Images and files travel together as attachments, while videos go in their own list.
        val attachEids = collectImages() + collectFiles()
        val videoEids = collectVideos()
        val header = headerEid?.let { MessageAttachmentRequest(it) }

        NewMessageRequest(
            type = "news",
            body = body,
            null,
            isCommentable = isCommentable,
            isReactable = reactable,
            isAcknowledgeable = isAcknowledgeable,
            title = title,
            status = publishOption,
            publishAt = publishAt,
            recipients = recipientRequests,
            attachments = attachEids,
            videosForUpdate = videoEids,
            header = header
        )
    }

    /**
     * A null date, or one for which isToday is true, maps to PUBLISHED. Any other date maps to
     * SCHEDULED.
     */
    private fun mapStatus(publishAt: ZonedDateTime?): String = (if (publishAt != null && !publishAt.isToday()) {
        Status.SCHEDULED
    } else {
        Status.PUBLISHED
    }).value

    companion object {
        private const val ATTACHMENT_TIMEOUT = 3000L
        private const val BASIC_TIMEOUT = 100L
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
    }
}
