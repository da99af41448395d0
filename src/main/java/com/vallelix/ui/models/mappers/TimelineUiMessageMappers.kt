/*
 * Turns domain message models (updates, app updates, events, news and polls) into the tile and
 * pinned-item UI models shown on a group timeline. The list-level map calls the single-item map,
 * which dispatches on the concrete model type to a type-specific builder and caches the result per
 * model. Each builder pulls shared formatting from CommonMappers and text from StringProvider, and
 * private helpers in the class derive bubbles, vote winners, event dates, audience rows and
 * membership prompts. A `compact` flag picks between the short timeline tile and the expanded
 * detail form, and feature toggles decide whether pins show as a bubble or as separate pin text.
 */
package com.vallelix.ui.models.mappers

import android.content.Context

import com.vallelix.extensions.beautify
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.AcknowledgeableModel
import com.vallelix.module.data.model.domain.AnswerModel
import com.vallelix.module.data.model.domain.AppUpdateModel
import com.vallelix.module.data.model.domain.CommentableModel
import com.vallelix.module.data.model.domain.EditableModel
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.HasAuthorModel
import com.vallelix.module.data.model.domain.HasBubbleModel
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.HasPinModel
import com.vallelix.module.data.model.domain.HasRemindersModel
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.ReadersModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.ui.models.AppUpdateTileUiModel
import com.vallelix.ui.models.AudienceItem
import com.vallelix.ui.models.AuthorVisibleInfo
import com.vallelix.ui.models.Bubble
import com.vallelix.ui.models.EventDate
import com.vallelix.ui.models.EventLocation
import com.vallelix.ui.models.EventTileUiModel
import com.vallelix.ui.models.GroupMembershipTileUiModel
import com.vallelix.ui.models.MembershipType
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.models.PollAnswerUiModel
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.Reminder
import com.vallelix.ui.models.UpdateTileUiModel
import com.vallelix.ui.pinning.PinnedNewsItemUiModel
import com.vallelix.ui.pinning.PinnedPollUiModel
import com.vallelix.ui.pinning.PinnedUpdateUiModel
import com.vallelix.ui.view.customView.SimpleDateView
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.isSingleDay
import com.vallelix.util.FeatureToggle
import com.vallelix.util.PermissionUtil

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import nl.vallelix.talpabackstage.R

/**
 * Injected mapper holding two concurrent caches keyed by MessageModel, so one instance can serve
 * mapping calls from more than one thread.
 */
class TimelineUiMessageMappers @Inject constructor(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val commonMappers: CommonMappers,
    private val dateUtil: DateUtil
) {
    // Mapped tiles are reused for message models that were already mapped
    private val itemsCache = ConcurrentHashMap<MessageModel, Message>()

    // Arguments each cached tile was mapped with
    private val itemsCacheArgs = ConcurrentHashMap<MessageModel, List<Any?>>()

    /**
     * Maps a timeline page; each item goes through the cached single-item map with compact forced
     * to true, and items of unsupported types map to null and are dropped.
     */
    fun map(
        items: List<MessageModel>,
        viewerEid: String?,
        model: GroupModel?,
        featureToggleModel: FeatureToggleModel,
        networkResponse: NetworkResponse,
        pronouns: List<PronounsResponse.Options>?
    ): List<Message> {
        val tiles = items.mapNotNull { map(it, viewerEid, true, featureToggleModel, networkResponse, pronouns) }

        // A membership prompt tile is put first only when a group is given and its viewer role and
        // permissions call for one; otherwise only the message tiles are returned.
        return model?.mapToGroupMembershipTileUiModel()?.let { listOf(it) }.orEmpty() + tiles
    }

    /**
     * Builds the pinned-items strip; only updates, news and polls produce an entry, anything else
     * is dropped, and unlike the single-item map this path does no caching.
     */
    fun mapPinnedItems(
        items: List<MessageModel>,
        compact: Boolean,
        viewerEid: String?,
        featureToggleModel: FeatureToggleModel,
        networkResponse: NetworkResponse,
        pronouns: List<PronounsResponse.Options>?
    ): List<Message> {
        return items.mapNotNull { item ->
            when (item) {
                is UpdateModel -> item.mapToPinnedUpdateUiModel(compact, viewerEid, featureToggleModel, networkResponse, pronouns)
                is NewsModel -> item.mapToPinnedNewsItemUiModel(compact, viewerEid, featureToggleModel, networkResponse, pronouns)
                is PollModel -> item.mapToPinnedPollUiModel(compact, viewerEid, featureToggleModel, networkResponse, pronouns)
                else -> null
            }
        }
    }

    fun map(
        item: MessageModel,
        viewerEid: String? = null,
        compact: Boolean = true,
        featureToggleModel: FeatureToggleModel,
        networkResponse: NetworkResponse,
        pronouns: List<PronounsResponse.Options>?
    ): Message? {
        // Once a model has been mapped, later calls with an equal model and equal viewerEid,
        // compact, toggles, network response and pronouns return the cached tile; events, whose
        // status depends on the current time, are always mapped afresh. Cache lookup relies on
        // MessageModel equality and hashing; a changed model is a different key and gets mapped afresh.
        val args = listOf(viewerEid, compact, featureToggleModel, networkResponse, pronouns)
        // A cached tile is reused only when the model is not an event, a tile exists, and all five
        // arguments are equal element by element; for example, the same model asked for with
        // compact false after compact true is mapped again.
        return if (item !is EventModel && itemsCache.containsKey(item) && itemsCacheArgs[item] == args) {
            itemsCache[item]
        } else {
            // Arguments are recorded before mapping. For unsupported model types no tile is
            // stored, so containsKey stays false and every later call returns null again.
            itemsCacheArgs[item] = args
            when (item) {
                is UpdateModel -> mapToUpdateTileUiModel(item, viewerEid = viewerEid, compact = compact, featureToggleModel = featureToggleModel, networkResponse = networkResponse, pronouns = pronouns).also { itemsCache[item] = it }
                is AppUpdateModel -> mapToAppUpdateTileUiModel(item, viewerEid = viewerEid, compact = compact, featureToggleModel = featureToggleModel, networkResponse = networkResponse, pronouns = pronouns).also { itemsCache[item] = it }
                is EventModel -> mapToEventTileUiModel(item, viewerEid = viewerEid, now = ZonedDateTime.now(), compact = compact, featureToggleModel = featureToggleModel, networkResponse = networkResponse, pronouns = pronouns).also { itemsCache[item] = it }
                is NewsModel -> mapToNewsTileUiModel(item, viewerEid = viewerEid, compact = compact, featureToggleModel = featureToggleModel, networkResponse = networkResponse, pronouns = pronouns).also { itemsCache[item] = it }
                is PollModel -> mapToPollTileUiModel(item, viewerEid = viewerEid, compact = compact, featureToggleModel = featureToggleModel, networkResponse = networkResponse, pronouns = pronouns).also { itemsCache[item] = it }
                else -> null
            }
        }
    }

    /**
     * Builds a news tile. In compact form it uses the plain body, a bubble, the reader count as
     * extra info and no attachments; in expanded form it uses the HTML body and no bubble, and
     * attachments come from commonMappers.attachments when htmlBody is null or empty, otherwise
     * from videoAttachments.
     */
    fun mapToNewsTileUiModel(
        model: NewsModel,
        viewerEid: String? = null,
        compact: Boolean = true,
        translation: TranslationModel? = null,
        featureToggleModel: FeatureToggleModel,
        networkResponse: NetworkResponse?,
        pronouns: List<PronounsResponse.Options>?
    ) = with(model) {
        // The scheduled-for text is set only when status is SCHEDULED, and pin text only when
        // multiplePins is on and a pinner exists; with the toggle off, the pin shows through the
        // bubble instead. Acknowledging needs both the acknowledgeableNews toggle and the model's
        // own flag.
        NewsTileUiModel(
            eid = eid,
            hasOptions = commonMappers.hasOptions(this, networkResponse, featureToggleModel),
            restrictionState = restrictionState,
            body = if (compact) commonMappers.body(this, false) else commonMappers.htmlBody(this),
            title = title,
            headerImageUrl = headerImage,
            bubble = if (compact) bubble(model = this, viewerEid = viewerEid, messageType = type, featureToggleModel) else null,
            interactions = commonMappers.interactions(this, featureToggleModel.separateCommentsAndReaction).copy(extraInfo = if (compact) numReaders.toString() else null),
            authorVisibleInfo = AuthorVisibleInfo(getAcknowledgedBy(this), getReadBy(this)),
            recipientsBadge = commonMappers.recipientsBadge(this),
            readersCount = numReaders,
            authorEid = authorEid,
            authorAvatar = authorAvatar,
            authorName = authorName?.fullName.orEmpty(),
            pronoun = commonMappers.pronoun(this, pronouns, networkResponse, featureToggleModel),
            authorState = authorState.toUiModel(),
            isExternalAuthor = isExternalAuthor,
            sortedDate = commonMappers.sortedDate(this),
            timeStamp = commonMappers.timestamp(this),
            isEdited = isEdited,
            isSubscribed = isSubscribed,
            permissions = permissions,
            attachments = if (compact) emptyList() else if (htmlBody.isNullOrEmpty()) commonMappers.attachments(this) else commonMappers.videoAttachments(this),
            translation = translation?.let { commonMappers.translation(it) },
            isAcknowledgedByUser = isAcknowledgedByUser,
            isAcknowledgeable = featureToggleModel.acknowledgeableNews && isAcknowledgeable,
            numAcknowledged = numAcknowledged,
            publishTimeInfo = if (status == HasStatusModel.Status.SCHEDULED) context.getString(R.string.NEWS_SCHEDULED_FOR, publishAt?.toInstant()?.beautify(context, true)) else null,
            pinInfo = if (featureToggleModel.multiplePins) pinner?.let { stringProvider.getPinString(viewerEid, it.eid, it.name.fullName, MessageModel.Type.NEWS) } else null,
            isDuplicated = isDuplicated,
            originalAuthorName = originalAuthorName ?: "",
            options = commonMappers.options(this, networkResponse, featureToggleModel),
        )
    }

    /**
     * Builds the compact pinned form of a poll, with answers and vote state, so the viewer can
     * vote from the pinned strip; its options list is always empty.
     */
    private fun PollModel.mapToPinnedPollUiModel(
        compact: Boolean,
        viewerEid: String?,
        featureToggleModel: FeatureToggleModel,
        networkResponse: NetworkResponse?,
        pronouns: List<PronounsResponse.Options>?
    ): Message {
        val canVote = permissions.contains("vote")
        // Voting is offered only when the poll is unlocked, not ended and carries the "vote"
        // permission; for example, an ended poll with that permission still shows no voting
        // options.
        val showVotingOptions = !restrictionState.isLocked && !isEnded && canVote

        // Pin text is always built here, even when pinner is null, in which case null eid and name
        // are passed to the string provider.
        return PinnedPollUiModel(
            eid = eid,
            recipientTitle = commonMappers.recipientTitle(this),
            permissions = permissions,
            timeStamp = commonMappers.timestamp(this),
            isEdited = isEdited,
            sortedDate = commonMappers.sortedDate(this),
            body = commonMappers.body(this, false),
            authorAvatar = authorAvatar,
            authorEid = authorEid,
            authorName = authorName?.fullName.orEmpty(),
            pronoun = commonMappers.pronoun(this, pronouns, networkResponse, featureToggleModel),
            title = title,
            isEnded = isEnded,
            hasUserVoted = hasUserVoted,
            isVoteAllowed = showVotingOptions,
            answers = answers(this, showVotingOptions),
            pinInfo = stringProvider.getPinString(viewerEid, pinner?.eid, pinner?.name?.fullName, MessageModel.Type.POLL),
            hasOptions = commonMappers.hasOptions(this, networkResponse, featureToggleModel),
            borderVisible = compact,
            options = emptyList()
        )
    }

    /**
     * The type string must equal the type of some MembershipType entry, because first throws
     * NoSuchElementException when none matches.
     */
    private fun groupMembershipTileUiModel(groupModel: GroupModel, type: String, showMessage: Boolean): GroupMembershipTileUiModel {

        return GroupMembershipTileUiModel(
            groupEid = groupModel.eid,
            groupType = groupModel.groupType,
            showArrow = showMessage,
            membershipType = MembershipType.entries.first { it.type == type }
        )
    }

    /**
     * Pinned news entry with title, header image, author and pin text; borderVisible follows the
     * compact flag.
     */
    private fun NewsModel.mapToPinnedNewsItemUiModel(
        compact: Boolean,
        viewerEid: String?,
        featureToggleModel: FeatureToggleModel,
        networkResponse: NetworkResponse?,
        pronouns: List<PronounsResponse.Options>?
    ) = PinnedNewsItemUiModel(
        eid = eid,
        title = title,
        headerImageUrl = headerImage,
        permissions = permissions,
        timeStamp = commonMappers.timestamp(this),
        isEdited = isEdited,
        authorAvatar = authorAvatar,
        authorEid = authorEid,
        authorName = authorName?.fullName.orEmpty(),
        pronoun = commonMappers.pronoun(this, pronouns, networkResponse, featureToggleModel),
        pinInfo = stringProvider.getPinString(viewerEid, pinner?.eid, pinner?.name?.fullName, MessageModel.Type.NEWS),
        recipientsBadge = commonMappers.recipientsBadge(this),
        borderVisible = compact,
    )

    /**
     * Builds an update tile. The markdown body is expanded when not compact and formatted only
     * when timelineFormatting is on; the bubble appears only in compact form, while attachments
     * are always included.
     */
    fun mapToUpdateTileUiModel(
        update: UpdateModel,
        translation: TranslationModel? = null,
        viewerEid: String? = null,
        compact: Boolean = true,
        featureToggleModel: FeatureToggleModel,
        networkResponse: NetworkResponse,
        pronouns: List<PronounsResponse.Options>?
    ) = with(update) {
        UpdateTileUiModel(
            eid = eid,
            hasOptions = commonMappers.hasOptions(this, networkResponse, featureToggleModel),
            restrictionState = restrictionState,
            body = commonMappers.markdownBody(this, isExpanded = !compact, isMarkDownEnabled = featureToggleModel.timelineFormatting),
            bubble = if (compact) bubble(model = this, viewerEid = viewerEid, messageType = type, featureToggleModel) else null,
            interactions = commonMappers.interactions(this, featureToggleModel.separateCommentsAndReaction),
            recipientTitle = commonMappers.recipientTitle(this),
            isPostingFailed = isPostingFailed,
            authorEid = authorEid,
            authorAvatar = authorAvatar,
            authorName = authorName?.fullName.orEmpty(),
            pronoun = commonMappers.pronoun(this, pronouns, networkResponse, featureToggleModel),
            authorState = authorState.toUiModel(),
            isExternalAuthor = isExternalAuthor,
            sortedDate = commonMappers.sortedDate(this),
            timeStamp = commonMappers.timestamp(this),
            isEdited = isEdited,
            attachments = commonMappers.attachments(this),
            isSubscribed = isSubscribed,
            permissions = permissions,
            translation = translation?.let { commonMappers.translation(it) },
            pinInfo = if (featureToggleModel.multiplePins) pinner?.let { stringProvider.getPinString(viewerEid, it.eid, it.name.fullName, MessageModel.Type.UPDATE) } else null,
            options = commonMappers.options(this, networkResponse, featureToggleModel)
        )
    }

    /**
     * Pinned form of an update; its markdown body is built without passing isExpanded, and pin
     * text is always requested, with null values when there is no pinner.
     */
    private fun UpdateModel.mapToPinnedUpdateUiModel(
        compact: Boolean,
        viewerEid: String?,
        featureToggleModel: FeatureToggleModel,
        networkResponse: NetworkResponse?,
        pronouns: List<PronounsResponse.Options>?
    ) = PinnedUpdateUiModel(
        eid = eid,
        recipientTitle = commonMappers.recipientTitle(this),
        permissions = permissions,
        timeStamp = commonMappers.timestamp(this),
        isEdited = isEdited,
        body = commonMappers.markdownBody(this, isMarkDownEnabled = featureToggleModel.timelineFormatting),
        authorAvatar = authorAvatar,
        authorEid = authorEid,
        authorName = authorName?.fullName.orEmpty(),
        pronoun = commonMappers.pronoun(this, pronouns, networkResponse, featureToggleModel),
        pinInfo = stringProvider.getPinString(viewerEid, pinner?.eid, pinner?.name?.fullName, MessageModel.Type.UPDATE),
        borderVisible = compact,
        attachments = commonMappers.attachments(this)
    )

    /**
     * Same shape as the update tile, but the toggles and network response may be null, and each
     * toggle then counts as off, so markdown formatting and separate comment/reaction counts are
     * disabled.
     */
    fun mapToAppUpdateTileUiModel(
        update: AppUpdateModel,
        translation: TranslationModel? = null,
        viewerEid: String? = null,
        compact: Boolean = true,
        featureToggleModel: FeatureToggleModel? = null,
        networkResponse: NetworkResponse? = null,
        pronouns: List<PronounsResponse.Options>?
    ) = with(update) {
        AppUpdateTileUiModel(
            eid = eid,
            hasOptions = commonMappers.hasOptions(this, networkResponse, featureToggleModel),
            restrictionState = restrictionState,
            body = commonMappers.markdownBody(this, isExpanded = !compact, isMarkDownEnabled = featureToggleModel?.timelineFormatting ?: false),
            bubble = if (compact) bubble(model = this, viewerEid = viewerEid, messageType = type, featureToggleModel) else null,
            interactions = commonMappers.interactions(this, featureToggleModel?.separateCommentsAndReaction ?: false),
            recipientTitle = commonMappers.recipientTitle(this),
            isPostingFailed = isPostingFailed,
            authorEid = authorEid,
            authorAvatar = authorAvatar,
            authorName = authorName?.fullName.orEmpty(),
            pronoun = commonMappers.pronoun(this, pronouns, networkResponse, featureToggleModel),
            sortedDate = commonMappers.sortedDate(this),
            timeStamp = commonMappers.timestamp(this),
            isEdited = isEdited,
            attachments = commonMappers.attachments(this),
            isSubscribed = isSubscribed,
            permissions = permissions,
            translation = translation?.let { commonMappers.translation(it) },
            options = commonMappers.options(this, networkResponse, featureToggleModel)
        )
    }

    /**
     * Builds a poll tile. In compact form the bubble is plain text (bubbleText, which can include
     * the author's pronoun), not a Bubble. The vote count is always the interactions' extra info,
     * and pin text is set whenever a pinner exists, whatever the multiplePins toggle says.
     */
    fun mapToPollTileUiModel(
        poll: PollModel,
        viewerEid: String? = null,
        compact: Boolean = true,
        featureToggleModel: FeatureToggleModel? = null,
        networkResponse: NetworkResponse? = null,
        pronouns: List<PronounsResponse.Options>?
    ): PollTileUiModel = with(poll) {
        val canVote = permissions.contains("vote")
        // Same rule as the pinned poll: unlocked, not ended and the "vote" permission are all
        // required.
        val showVotingOptions = !restrictionState.isLocked && !isEnded && canVote

        PollTileUiModel(
            eid = eid,
            hasOptions = commonMappers.hasOptions(this, networkResponse, featureToggleModel),
            restrictionState = restrictionState,
            title = title,
            body = commonMappers.body(this, !compact),
            bubbleText = if (compact) bubbleText(this, viewerEid, featureToggleModel, networkResponse, pronouns) else null,
            interactions = commonMappers.interactions(this, featureToggleModel?.separateCommentsAndReaction ?: false).copy(extraInfo = numVotes.toString()),
            recipientTitle = commonMappers.recipientTitle(this),
            authorEid = authorEid,
            authorAvatar = authorAvatar,
            authorName = authorName?.fullName.orEmpty(),
            pronoun = commonMappers.pronoun(this, pronouns, networkResponse, featureToggleModel),
            authorState = authorState.toUiModel(),
            isExternalAuthor = isExternalAuthor,
            sortedDate = commonMappers.sortedDate(this),
            timeStamp = commonMappers.timestamp(this),
            isEdited = isEdited,
            isSubscribed = isSubscribed,
            permissions = permissions,
            answers = answers(this, showVotingOptions),
            hasUserVoted = hasUserVoted,
            isEnded = isEnded,
            isVoteAllowed = showVotingOptions,
            pinInfo = if (pinner == null) null else stringProvider.getPinString(viewerEid, pinner?.eid, pinner?.name?.fullName, MessageModel.Type.POLL)
        )
    }

    /**
     * True when the group grants the "group_request_membership" permission.
     */
    private fun canRequestMembership(model: GroupModel): Boolean = model.hasPermission("group_request_membership")

    /**
     * True when the group grants the "view_group_timeline" permission.
     */
    private fun canViewTimeline(model: GroupModel): Boolean = model.hasPermission("view_group_timeline")

    /**
     * Picks the prompt by checking, in order: member or admin gets none; an invitee who may
     * request gets JOIN_GROUP; wannabee gets PENDING_MEMBERSHIP; anyone who may request gets
     * REQUEST_MEMBERSHIP; someone who can neither request nor view the timeline gets
     * NO_MEMBERSHIP. A null role or metadata simply fails the role checks.
     */
    private fun GroupModel.mapToGroupMembershipTileUiModel(): Message? {
        return if (endUserMetadata?.role == "member" || endUserMetadata?.role == "admin") {
            null
        } else if (endUserMetadata?.role == "invitee" && canRequestMembership(this)) {
            groupMembershipTileUiModel(this, "JOIN_GROUP", true)
        } else if (endUserMetadata?.role == "wannabee") {
            groupMembershipTileUiModel(this, "PENDING_MEMBERSHIP", false)
        } else if (canRequestMembership(this)) {
            groupMembershipTileUiModel(this, "REQUEST_MEMBERSHIP", true)
        } else if (!canRequestMembership(this) && !canViewTimeline(this)) {
            groupMembershipTileUiModel(this, "NO_MEMBERSHIP", false)
        } else {
            // Reached when membership can't be requested but the timeline can be viewed, for
            // example an invitee without request permission; no prompt is shown.
            return null
        }
    }

    /**
     * Returns one avatar item per audience entry, plus a counter for responders not shown; for
     * example, 3 avatars with respondersCount ATTEND=5 and MAYBE=2 gives a total of 7, so a
     * Counter(4) is added.
     */
    private fun HasEventModel.audienceItems(): List<AudienceItem> {
        val avatars = audience.map { avatar ->
            AudienceItem.User(avatar.avatarUrl, avatar.meta?.response)
        }
        // The total sums every response type in the map, not just attendees.
        val counterValue = respondersCount.values.sum()

        // When there are at least as many avatars as the summed count, no counter is added.
        return if (avatars.size < counterValue) {
            avatars + AudienceItem.Counter(counterValue - avatars.size)
        } else {
            avatars
        }
    }

    /**
     * Attendee count text for the tile: null for cancelled events and "0" when the map has no
     * ATTEND entry.
     */
    private fun HasEventModel.numAttenders(): String? =
        if (isCancelled) null else respondersCount[HasEventModel.EventResponse.ATTEND]?.toString() ?: "0"

    /**
     * Read-by text appears only when there is at least one reader and the "view_readers"
     * permission is present; the count is passed for both string arguments.
     */
    private fun getReadBy(model: ReadersModel): String? =
        if (model.numReaders > 0 &&
            PermissionUtil.hasAnyPermissions(model.permissions, "view_readers")
        ) {
            stringProvider.getReadBy(model.numReaders, model.numReaders)
        } else {
            null
        }

    /**
     * Same rule as read-by, using the acknowledged count and the "view_acknowledgers" permission.
     */
    private fun getAcknowledgedBy(model: AcknowledgeableModel): String? =
        if (model.numAcknowledged > 0 &&
            PermissionUtil.hasAnyPermissions(model.permissions, "view_acknowledgers")
        ) {
            stringProvider.getAcknowledgedBy(model.numAcknowledged, model.numAcknowledged)
        } else {
            null
        }

    /**
     * Maps poll answers, marking winners only once the poll has ended.
     */
    private fun answers(
        poll: PollModel,
        showVotingOptions: Boolean
    ): List<PollAnswerUiModel> {
        val mostVotedAnswerId = mutableListOf<String>()

        // Collect every answer tied for the highest vote count
        if (poll.isEnded) {
            // Walks answers from most to fewest votes with the running maximum as accumulator,
            // starting at 0; an answer is a winner when its count is nonzero and not below the
            // maximum. For votes 5, 5, 3, 0 both fives win, the 3 fails 5 <= 3, and 0 is skipped,
            // so a poll with all zero votes has no winner.
            poll.answers.sortedByDescending { it.numVotes }
                .fold(0) { acc: Int, answer: AnswerModel ->
                    if (acc <= answer.numVotes && answer.numVotes != 0) {
                        mostVotedAnswerId.add(answer.eid)
                        answer.numVotes
                    } else {
                        acc
                    }
                }
        }

        // The output keeps the poll's own answer order; the sort above only affects which answers
        // are winners.
        return poll.answers.map { answer ->
            PollAnswerUiModel(
                eid = answer.eid,
                pollEid = poll.eid,
                title = answer.title,
                percent = answer.percentageVotes,
                winner = mostVotedAnswerId.contains(answer.eid),
                hasPollEnded = poll.isEnded,
                isVoteAllowed = showVotingOptions,
                hasUserVoted = answer.hasUserVoted
            )
        }
    }

    /**
     * Returns null when the model has no bubble; otherwise the bubble string names the author,
     * with the pronoun in parentheses when one resolves, for example "Ann Lee (she/her)", and an
     * empty name when authorName is null.
     */
    private fun <T> bubbleText(
        model: T,
        viewerEid: String?,
        featureToggleModel: FeatureToggleModel?,
        networkResponse: NetworkResponse?,
        pronouns: List<PronounsResponse.Options>?
    ): CharSequence? where T : HasBubbleModel, T : HasAuthorModel, T : CommentableModel = model.bubble?.let { bubble ->
        val pronoun = commonMappers.pronoun(model, pronouns, networkResponse, featureToggleModel)

        val name = (model.authorName?.fullName ?: "").let {
            if (pronoun != null) {
                "$it ($pronoun)"
            } else {
                it
            }
        }
        stringProvider.getBubbleString(model.bubble, name, model.recentCommenters, viewerEid)
    }

    /**
     * Shows the pin with the thumbtack icon only for pinned models when a toggle model is present
     * and multiplePins is off; otherwise it shows the model's bubble text, naming the author
     * without a pronoun, or null when there is no bubble.
     */
    private fun <T> bubble(
        model: T,
        viewerEid: String?,
        messageType: MessageModel.Type,
        featureToggleModel: FeatureToggleModel?,
    ): Bubble? where T : HasBubbleModel, T : HasAuthorModel, T : CommentableModel, T : HasPinModel =
        if (model.pinned && featureToggleModel != null && !featureToggleModel.multiplePins) {
            stringProvider.getPinString(viewerEid, model.pinner?.eid, model.pinner?.name?.fullName, messageType)
                .let { Bubble(it, R.drawable.ic_thumbtack_solid) }
        } else {
            model.bubble?.let { bubble ->
                stringProvider.getBubbleString(
                    model.bubble,
                    model.authorName?.fullName ?: "",
                    model.recentCommenters,
                    viewerEid
                ).let { Bubble(it) }
            }
        }

    /**
     * Builds the tile's date badge: month names are short names in the default locale, and day
     * values are day-of-month numbers.
     */
    private fun eventDate(model: HasEventModel): EventDate {
        val startDate = model.startDate.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        val startDateValue = model.startDate.dayOfMonth.toString()
        // Single-day detection is given the unadjusted end date; only the display below uses the
        // adjusted one.
        val fullDate = isSingleDay(model.startDate, model.endDate, model.isAllDay)
        // For all-day events the shown end is one day before endDate; for example, an endDate of
        // 12 March is shown as 11 March.
        val endDate = if (model.isAllDay) {
            model.endDate.minusDays(1)
        } else {
            model.endDate
        }
        val endDateValue = endDate.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        val endDateDayValue = endDate.dayOfMonth.toString()

        // For all-day events the all-day string is used, so the adjusted end never affects the
        // time text.
        val generateTimeString = generateTimeString(model.startDate, endDate, model.isAllDay)

        // Multi-day events show separate start and end badges; single-day events show one month
        // and day.
        return if (fullDate.not()) {
            EventDate.Multi(
                start = SimpleDateView.formatMultiDate(context, startDate, startDateValue),
                end = SimpleDateView.formatMultiDate(context, endDateValue, endDateDayValue),
                time = generateTimeString
            )
        } else {
            EventDate.Simple(startDate, startDateValue, time = generateTimeString)
        }
    }

    /**
     * Returns the all-day string, or a start–end time range formatted with the 12- or 24-hour
     * pattern from DateUtil.
     */
    private fun generateTimeString(
        startDate: ZonedDateTime,
        endDate: ZonedDateTime,
        isAllDayEvent: Boolean
    ) = if (isAllDayEvent) {
        stringProvider.eventAllDayString
    } else {
        // Times are converted to the system default zone before formatting, whatever zone the
        // event dates carry.
        val formatter = DateTimeFormatter.ofPattern(dateUtil.getTimePattern12or24short()).withZone(ZoneId.systemDefault())
        val startTime = formatter.format(startDate)
        val endTime = formatter.format(endDate)
        stringProvider.getTimeRangeString(startTime, endTime)
    }

    /**
     * Cancelled takes precedence over past. The past check reads the clock here rather than the
     * `now` passed to mapToEventTileUiModel, which only feeds isFutureEvent.
     */
    private fun HasEventModel.eventStatus(): EventTileUiModel.Status = when {
        isCancelled -> EventTileUiModel.Status.Cancelled
        endDate.isBefore(ZonedDateTime.now()) -> EventTileUiModel.Status.Past
        else -> EventTileUiModel.Status.Active(response)
    }

    /**
     * A null location name becomes an empty string; isEdited is taken from the model's edit state.
     */
    private fun <T> T.eventLocation(): EventLocation where T : HasEventModel, T : EditableModel =
        EventLocation(location = location.name ?: "", isEdited = isEdited)

    /**
     * Builds an event tile. Compact form has bubble text, the plain body, the attendee count as
     * extra info and no audience; expanded form has the HTML body, no bubble and the audience row.
     * The reminder is wrapped as Enabled only when the eventReminders toggle is on.
     */
    fun mapToEventTileUiModel(
        model: EventModel,
        viewerEid: String? = null,
        now: ZonedDateTime,
        compact: Boolean = true,
        translation: TranslationModel? = null,
        featureToggleModel: FeatureToggleModel,
        networkResponse: NetworkResponse,
        pronouns: List<PronounsResponse.Options>?
    ): EventTileUiModel = with(model) {
        EventTileUiModel(
            eid = eid,
            hasOptions = commonMappers.hasOptions(this, networkResponse, featureToggleModel),
            restrictionState = restrictionState,
            bubbleText = if (compact) bubbleText(this, viewerEid, featureToggleModel, networkResponse, pronouns) else null,
            title = title,
            location = eventLocation(),
            eventDate = eventDate(this),
            headerImageUrl = headerImage,
            status = eventStatus(),
            body = if (compact) commonMappers.body(this, !compact) else commonMappers.htmlBody(this),
            interactions = commonMappers.interactions(this, featureToggleModel.separateCommentsAndReaction).copy(extraInfo = if (compact) numAttenders() else null),
            recipientsBadge = commonMappers.recipientsBadge(this),
            respondersCount = respondersCount,
            isFutureEvent = endDate.isAfter(now),
            audience = if (compact) emptyList() else audienceItems(),
            sortedDate = commonMappers.sortedDate(this),
            isSubscribed = isSubscribed,
            permissions = permissions,
            authorEid = authorEid,
            authorName = authorName?.fullName.orEmpty(),
            authorState = authorState.toUiModel(),
            pronoun = commonMappers.pronoun(this, pronouns, networkResponse, featureToggleModel),
            isExternalAuthor = isExternalAuthor,
            reminder = if (featureToggleModel.eventReminders) FeatureToggle.Enabled(Reminder(isReminderActive = isReminderActive(this), canSetReminder = canSetReminder())) else FeatureToggle.Disabled,
            translation = translation?.let { commonMappers.translation(it) },
            options = commonMappers.options(this, networkResponse, featureToggleModel)
        )
    }

    /**
     * A reminder counts as active only when the viewer answered attend or maybe and at least one
     * reminder exists; for example, a maybe answer with an empty or null list gives false.
     */
    private fun HasEventModel.isReminderActive(model: HasRemindersModel) =
        (response == HasEventModel.EventResponse.ATTEND || response == HasEventModel.EventResponse.MAYBE)
            && !model.reminders.isNullOrEmpty()

    /**
     * Reminders can be set only after an attend or maybe answer.
     */
    private fun HasEventModel.canSetReminder() =
        response == HasEventModel.EventResponse.ATTEND || response == HasEventModel.EventResponse.MAYBE
}
