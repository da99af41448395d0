/*
 * Turns the shared domain model interfaces for messages and comments into UI display pieces:
 * bodies with mention spans, attachment lists, length-limited body descriptors, comment and
 * reaction counts, pronoun text, recipient titles and badges, and the message options that are
 * available. Each method reads only the model and arguments it is given, so the methods can be
 * called in any order. Apart from the three injected collaborators, the class holds no state. Some
 * methods call others: interactions uses reactions, attachments uses embedUrl, body and
 * markdownBody use getMessageLengthByType, and recipientsBadge uses shouldDisplayRecipientsBadge.
 */
package com.vallelix.ui.models.mappers

import android.text.Spannable
import android.text.SpannableString

import com.vallelix.controller.message.MentionSpan
import com.vallelix.feature.options.message.GetMessageOptionTypeAvailabilityUseCase
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.CommentableModel
import com.vallelix.module.data.model.domain.DeletableModel
import com.vallelix.module.data.model.domain.EditableModel
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasAuthorModel
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasBubbleModel
import com.vallelix.module.data.model.domain.HasDateModel
import com.vallelix.module.data.model.domain.HasHtmlBodyModel
import com.vallelix.module.data.model.domain.HasMarkDownBodyModel
import com.vallelix.module.data.model.domain.HasParentCommentModel
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.ImageModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.VideoModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.Body
import com.vallelix.ui.models.Reactions
import com.vallelix.ui.models.RecipientTitle
import com.vallelix.ui.models.RecipientsBadge
import com.vallelix.ui.models.TimelineInteractions
import com.vallelix.ui.models.Translation
import com.vallelix.usecase.FilesStringProvider
import com.vallelix.usecase.StringProvider
import com.vallelix.util.FileUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.StringUtils
import com.vallelix.util.UrlUtils

import io.noties.markwon.LinkResolverDef
import io.noties.markwon.Markwon
import io.noties.markwon.core.spans.LinkSpan

import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The string providers supply localized file sizes, the deleted-comment text and ellipses, and the
 * use case decides which message options are offered.
 */
class CommonMappers @Inject constructor(
    private val stringProvider: StringProvider,
    private val filesStringProvider: FilesStringProvider,
    private val getMessageOptionTypeAvailabilityUseCase: GetMessageOptionTypeAvailabilityUseCase
) {

    /**
     * Every mention becomes a MentionSpan over the half-open range from start to start + length of
     * the raw body text. If a mention range goes past the text length, SpannableString.setSpan
     * throws, so the mention offsets must match body.body exactly.
     */
    fun createSpannableBody(body: HasBodyModel): CharSequence {
        // The colour is read once per call, so every mention span in this body gets the same link
        // colour.
        val textColor = NetworkColors.getInstance().networkLinkColor
        val spannedBody = SpannableString(body.body)
        body.mentions.forEach { mention ->
            spannedBody.setSpan(
                MentionSpan(mention.eid, textColor),
                mention.start,
                mention.start + mention.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannedBody
    }

    /**
     * The body text is used as it is, with no markdown parsing. Only the mention ranges become
     * Markwon LinkSpans, each tied to the theme of the given Markwon instance. The link target is
     * plain concatenation of networkBaseUrl and the mention eid, so the base must already end in
     * whatever separator the link needs.
     */
    fun createMarkdownBody(markwon: Markwon, body: HasBodyModel, networkBaseUrl: String): CharSequence {
        val spannedBody = SpannableString(body.body)
        body.mentions.forEach { mention ->
            spannedBody.setSpan(
                LinkSpan(
                    markwon.configuration().theme(),
                    "$networkBaseUrl${mention.eid}",
                    LinkResolverDef(),
                ),
                mention.start,
                mention.start + mention.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannedBody
    }

    /**
     * Returns all images first and every other kind after them, in their original order. For
     * example, [File, Image, Image, Video] gives [Slider of 2 images, File, Video], and [File,
     * Image] gives [Image, File].
     */
    fun attachments(model: HasAttachmentsModel): List<AttachmentUiModel> {
        val otherAttachments = mutableListOf<AttachmentUiModel>()
        // Images get no timestamp here; only their names, URLs, preview URLs and sizes are copied.
        val imageSlider = model.attachments.filterIsInstance<ImageModel>().map { imageModel ->
            AttachmentUiModel.Image(
                name = imageModel.name,
                url = imageModel.url,
                previewUrlBig = imageModel.previewUrlBig,
                previewUrlSmall = imageModel.previewUrlSmall,
                width = imageModel.width,
                height = imageModel.height,
                timestamp = null,
            )
        }
        // Attachments that match none of the file, video or embed URL branches give null, and
        // mapNotNull drops them.
        model.attachments.mapNotNull { attachment ->
            when (attachment) {
                is FileModel -> AttachmentUiModel.File(
                    thumbnailResId = FileUtils.getIconForMimeType(attachment.mimeType).getSmallIconResId(),
                    name = attachment.name,
                    fileName = attachment.filename,
                    size = filesStringProvider.getFileSize(attachment.size.toLong()),
                    mimeType = attachment.mimeType,
                    fileUrl = attachment.fileUrl,
                )
                is VideoModel -> AttachmentUiModel.Video(
                    eid = attachment.eid,
                    previewUrl = attachment.previewUrl,
                    hls = attachment.hls,
                    url = attachment.url,
                    name = attachment.name,
                    viewsCount = attachment.viewsCount.takeIf { viewCount -> viewCount > 0 }
                        ?.let { viewCount -> StringUtils.abbreviateNumeral(viewCount) },
                )
                is EmbedUrlModel -> embedUrl(attachment)
                else -> null
            }
        }.also {
            // Moves the mapped non-image attachments into the list that is appended after the
            // images.
            with(otherAttachments) {
                addAll(it)
            }
        }

        // No images gives nothing. One image stays a plain Image entry. Two or more are grouped
        // into a single Slider entry that keeps their order.
        val images = when {
            imageSlider.isEmpty() -> emptyList()
            imageSlider.size == 1 -> listOf(imageSlider.first())
            else -> listOf(AttachmentUiModel.Slider(imageSlider))
        }

        return images + otherAttachments
    }

    /**
     * Maps video attachments the same way as the video branch of attachments, keeping their order.
     * Every other attachment kind is ignored, and no slider grouping happens.
     */
    fun videoAttachments(model: HasAttachmentsModel): List<AttachmentUiModel> {
        return model.attachments.filterIsInstance<VideoModel>()
            .map { videoModel ->
                AttachmentUiModel.Video(
                    eid = videoModel.eid,
                    previewUrl = videoModel.previewUrl,
                    hls = videoModel.hls,
                    url = videoModel.url,
                    name = videoModel.name,
                    viewsCount = videoModel.viewsCount.takeIf { viewsCount -> viewsCount > 0 }
                        ?.let { viewCount -> StringUtils.abbreviateNumeral(viewCount) },
                )
            }
    }

    /**
     * An explicit bodyLength overrides the limit for the type. For example, a NEWS body of 300
     * chars gets limit 250 and isTooLong true. When expanded, isTooLong is false, but
     * maxTextLength still reports 250. Length is counted in UTF-16 chars.
     */
    fun body(
        model: HasBodyModel,
        isExpanded: Boolean = false,
        bodyLength: Int? = null,
    ): Body {
        val bodyLengthLimit = bodyLength ?: getMessageLengthByType(model.type)
        val isBodyEllipsizable = !isExpanded && (model.body.length > bodyLengthLimit)
        return Body(
            fullText = model.body,
            isTooLong = isBodyEllipsizable,
            mentions = model.mentions,
            maxTextLength = bodyLengthLimit,
        )
    }

    /**
     * NEWS gives 250, POLL gives 245, and every other type gives 500.
     */
    internal fun getMessageLengthByType(messageModelType: MessageModel.Type): Int {
        return when (messageModelType) {
            MessageModel.Type.NEWS -> NEWS_MIN_LENGTH
            MessageModel.Type.POLL -> 245
            else -> UPDATE_MAX_LENGTH
        }
    }

    internal fun isMarkDownBody(
        isMarkdownEnabled: Boolean,
        hasMarkDownBodyModel: HasMarkDownBodyModel,
    ): Boolean {
        // Markdown is used only when the feature flag is on and the model actually has markdown
        // text. An empty markdownBody falls back to the plain body.
        return isMarkdownEnabled && hasMarkDownBodyModel.markdownBody.isNotEmpty()
    }

    fun <T> markdownBody(
        model: T,
        isExpanded: Boolean = false,
        bodyLength: Int? = null,
        isMarkDownEnabled: Boolean = false,
    ): Body where T : HasBodyModel, T : HasMarkDownBodyModel {
        // Unlike body, an expanded view with no explicit length gets Int.MAX_VALUE as its limit.
        // An explicit bodyLength still wins, even when expanded.
        val bodyLengthLimit = when {
            bodyLength != null -> bodyLength
            isExpanded -> Int.MAX_VALUE
            else -> getMessageLengthByType(model.type)
        }
        val isMarkDownBody = isMarkDownBody(isMarkDownEnabled, model)
        val bodyText = if (isMarkDownBody) {
            model.markdownBody
        } else {
            model.body
        }
        // The limit is checked against the chosen text. When markdown is used, the markup itself
        // counts towards the length.
        val isBodyEllipsizable = !isExpanded && (bodyText.length > bodyLengthLimit)

        return Body(
            fullText = bodyText,
            isTooLong = isBodyEllipsizable,
            mentions = model.mentions,
            maxTextLength = bodyLengthLimit,
            isMarkdown = isMarkDownBody,
        )
    }

    fun translation(model: TranslationModel): Translation {
        return Translation(model.body, model.title)
    }

    fun <T> htmlBody(
        model: T,
    ): Body where T : HasBodyModel, T : HasHtmlBodyModel {
        // HTML bodies are never cut short and carry no mentions. If htmlBody is non-null, it is
        // shown even when it is empty. isHtml is true only when it is non-null and non-empty, so
        // an empty htmlBody gives empty text that is not marked as HTML.
        return Body(
            fullText = model.htmlBody ?: model.body,
            isTooLong = false,
            mentions = emptyList(),
            maxTextLength = Int.MAX_VALUE,
            isHtml = model.htmlBody.isNullOrEmpty().not(),
        )
    }

    /**
     * The urlType strings "video" and "gif" map to their own types. Any other value, including an
     * unexpected one, is shown as a plain LINK.
     */
    fun embedUrl(url: EmbedUrlModel): AttachmentUiModel.Url {
        return with(url) {
            AttachmentUiModel.Url(
                eid = eid,
                url = this.url,
                urlType = when (urlType) {
                    "video" -> AttachmentUiModel.UrlType.VIDEO
                    "gif" -> AttachmentUiModel.UrlType.GIF
                    else -> AttachmentUiModel.UrlType.LINK
                },
                thumbnailUrl = thumbnailUrl,
                title = title,
                description = description,
                providerUrl = UrlUtils.friendlyUrl(providerUrl).uppercase(Locale.US),
                giphyId = giphyId,
            )
        }
    }

    /**
     * Uses the edit time when the model has one, otherwise the creation time, as epoch
     * milliseconds.
     */
    fun <T> timestamp(model: T): Long where T : HasDateModel, T : EditableModel {
        val realDate = model.editedDate ?: model.createdDate
        return realDate.time
    }

    fun <T> sortedDate(model: T): Date where T : HasBubbleModel, T : HasDateModel {
        // Items that have been bubbled sort by their bubbled date. If there is no bubble, or it
        // has no bubbled date, the creation date is used.
        return model.bubble?.bubbled ?: model.createdDate
    }

    /**
     * The comment flag picks the restriction rule: true checks only isCommentDisabled, while false
     * checks isCommentsAndReactionDisabled.
     */
    fun <T> interactions(model: T, comment: Boolean): TimelineInteractions where T : CommentableModel, T : ReactableModel, T : RestrictableModel {
        val totalComments = with(model) {
            val isCommentsAndRepliesEnabled = if (comment) {
                !restrictionState.isCommentDisabled()
            } else {
                !restrictionState.isCommentsAndReactionDisabled()
            }
            // The count adds comments and replies, for example 3 + 2 gives "5". A disabled state
            // forces 0, and 0 gives a null label.
            if (isCommentsAndRepliesEnabled) numComments + numReplies else 0
        }

        val totalCommentsString =
            if (totalComments > 0) totalComments.toString() else null

        return TimelineInteractions(
            comments = totalCommentsString,
            extraInfo = null,
            reactions = reactions(model, comment),
        )
    }

    /**
     * A positive numReactions is always shown, because the restriction checks only decide the case
     * where numReactions is not positive. The label is null whenever the total is 0.
     */
    fun <T : ReactableModel> reactions(model: T, comment: Boolean): Reactions {
        val totalReactions: Int = with(model) {
            val enabled = if (this is RestrictableModel) {
                if (comment) {
                    !restrictionState.isReactionDisabled()
                } else {
                    !restrictionState.isCommentsAndReactionDisabled()
                }
            } else {
                numReactions > 0
            }
            if (enabled || numReactions > 0) numReactions else 0
        }

        return Reactions(
            count = if (totalReactions > 0) totalReactions.toString() else null,
            isReacted = model.isReacted,
            reactionType = model.reactionType,
            likeCount = model.reactionStats.firstOrNull { it.type == ReactableModel.ReactionType.LIKE }?.total
                ?: 0,
            loveCount = model.reactionStats.firstOrNull { it.type == ReactableModel.ReactionType.LOVE }?.total
                ?: 0,
            celebrateCount = model.reactionStats.firstOrNull { it.type == ReactableModel.ReactionType.CELEBRATE }?.total
                ?: 0,
            laughCount = model.reactionStats.firstOrNull { it.type == ReactableModel.ReactionType.LAUGH }?.total
                ?: 0,
            surprisedCount = model.reactionStats.firstOrNull { it.type == ReactableModel.ReactionType.SURPRISED }?.total
                ?: 0,
            sadCount = model.reactionStats.firstOrNull { it.type == ReactableModel.ReactionType.SAD }?.total
                ?: 0,
        )
    }

    /**
     * Both the feature toggle and the network setting must be true, and a null for either counts
     * as off. Non-empty custom pronoun text wins. Otherwise the author's pronoun code is looked up
     * in customPronouns. If nothing matches, the result is null.
     */
    fun <T : HasAuthorModel> pronoun(model: T, customPronouns: List<PronounsResponse.Options>?, networkResponse: NetworkResponse?, featureToggleModel: FeatureToggleModel?): String? =
        if (featureToggleModel?.pronouns == true && networkResponse?.pronounsEnabled == true) {
            model.authorPronouns?.custom
                ?.takeIf { custom -> custom.isNotEmpty() }
                ?: customPronouns?.firstOrNull { pronoun -> pronoun.code == model.authorPronouns?.code }?.value
        } else {
            null
        }

    fun <T> deletedText(model: T): String? where T : DeletableModel, T : HasParentCommentModel {
        return if (!model.isDeleted) {
            null
        } else {
            // The flag tells the provider whether the deleted comment has a non-empty parent
            // comment eid.
            stringProvider.getCommentDeletedBody(!model.parentCommentEid.isNullOrEmpty())
        }
    }

    /**
     * Only the first recipient is considered. The result is null for an empty or null list, for an
     * UNKNOWN or NETWORK first recipient, or for a recipient with no name. The subtitle may be
     * null.
     */
    fun recipientTitle(model: HasRecipientsModel): RecipientTitle? {
        val recipients = model.recipients
        val recipient = if (recipients.isNullOrEmpty()) {
            null
        } else {
            val firstRecipient = recipients.first()
            if (firstRecipient.type == RecipientModel.Type.UNKNOWN || firstRecipient.type == RecipientModel.Type.NETWORK) {
                null
            } else {
                firstRecipient
            }
        }
        return recipient?.let { recipientModel ->
            recipientModel.name?.let { name ->
                RecipientTitle(
                    title = name,
                    subTitle = recipientModel.parentName,
                )
            }
        }
    }

    fun recipientsBadge(model: HasRecipientsModel): RecipientsBadge? {
        val recipients = model.recipients
        return if (recipients.isNullOrEmpty()) {
            null
        } else if (shouldDisplayRecipientsBadge(recipients.firstOrNull())) {
            val displayName = recipients.firstOrNull()?.name.orEmpty().let { name ->
                if (name.length > RECIPIENT_NAME_LIMIT) {
                    stringProvider.getEllipsis(name.substring(0, RECIPIENT_NAME_LIMIT))
                } else {
                    name
                }
            }
            // This counts every recipient, whatever its type. Only the first recipient's type
            // decides whether a badge is shown at all.
            val totalRecipients = recipients.count()

            val formattedRecipientUserName = displayName
            val formattedRecipientLargestName = StringBuilder(formattedRecipientUserName)
            // Only the first recipient is named, and the rest are counted. For example,
            // "Marketing" with 3 recipients gives "Marketing + 2", with fadeStartIndex = 9 so that
            // only the count is faded.
            if (totalRecipients > 1) {
                formattedRecipientLargestName
                    .append(" + ")
                    .append((totalRecipients - 1).toString())
            }
            // With a single recipient, fadeStartIndex equals the full text length, so nothing is
            // faded.
            RecipientsBadge(
                recipients = formattedRecipientLargestName.toString(),
                fadeStartIndex = formattedRecipientUserName.length,
            )
        } else {
            null
        }
    }

    /**
     * Asks the use case about OptionType.TRANSLATE only, while hasOptions asks about every option
     * type.
     */
    fun <T : MessageModel> options(model: T, networkResponse: NetworkResponse?, featureToggleModel: FeatureToggleModel?): List<OptionType> =
        getMessageOptionTypeAvailabilityUseCase.execute(
            messageModel = model,
            networkModel = networkResponse,
            optionTypes = setOf(OptionType.TRANSLATE),
            featureToggle = featureToggleModel,
        )

    /**
     * Whether the message's options sheet has anything to offer: any option type its rules allow
     * the viewer.
     */
    fun <T : MessageModel> hasOptions(model: T, networkResponse: NetworkResponse?, featureToggleModel: FeatureToggleModel?): Boolean =
        getMessageOptionTypeAvailabilityUseCase.execute(
            messageModel = model,
            networkModel = networkResponse,
            optionTypes = OptionType.entries.toSet(),
            featureToggle = featureToggleModel,
        ).isNotEmpty()

    // No badge for unknown, network-wide or single-user recipients.
    private fun shouldDisplayRecipientsBadge(recipient: RecipientModel?): Boolean {
        // A null recipient falls to the else branch and returns true.
        return when (recipient?.type) {
            RecipientModel.Type.UNKNOWN, RecipientModel.Type.NETWORK, RecipientModel.Type.USER -> false
            else -> true
        }
    }

    /**
     * Length limits for getMessageLengthByType and the badge name cut-off. The poll limit of 245
     * is written inline in getMessageLengthByType instead.
     */
    companion object {
        private const val RECIPIENT_NAME_LIMIT = 20
        private const val NEWS_MIN_LENGTH = 250
        private const val UPDATE_MAX_LENGTH = 500
    }
}
