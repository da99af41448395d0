/*
 * Turns conversation domain models into the UI models used by the conversation list and the
 * message thread. The first mapToUiModel builds a list row from a ConversationModel, a presence
 * Status and a do-not-disturb flag. The second maps one message and reads its neighbouring
 * messages to decide date separators and same-author grouping. Text comes from StringProvider,
 * file sizes from FilesStringProvider, and the 12/24-hour clock choice from DateUtil. The mapper
 * keeps no mutable state between calls.
 */
package com.vallelix.feature.conversations

import android.content.Context
import android.text.format.DateFormat
import com.vallelix.extensions.DATE_FORMATTER_MONTH_DAY
import com.vallelix.extensions.DATE_FORMATTER_MONTH_DAY_YEAR
import com.vallelix.extensions.DATE_FORMATTER_WEEK_DAY
import com.vallelix.extensions.formatHourMinute
import com.vallelix.extensions.isToday
import com.vallelix.extensions.toZonedDateTime
import com.vallelix.feature.conversations.list.ConversationUiModel
import com.vallelix.feature.conversations.thread.ConversationMessageUiModel
import com.vallelix.module.data.model.domain.ConversationMessageModel
import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.module.data.model.domain.ConversationModel.ConversationDetail
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.HasAnnouncementTypeModel
import com.vallelix.module.data.model.domain.ImageModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.usecase.FilesStringProvider
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.FileUtils
import com.vallelix.util.Logger
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

/**
 * Holds only injected collaborators; the Context is used solely to get the locale's short date
 * format for list rows.
 */
class ConversationUiMapper @Inject constructor(
    private val applicationContext: Context,
    private val stringProvider: StringProvider,
    private val filesStringProvider: FilesStringProvider,
    private val dateUtil: DateUtil
) {

    /**
     * isDnd does two things here: it forces the DND status colour, and it makes the status text
     * use time since last online when that time is known. lastActiveTime is always left empty by
     * this mapper.
     */
    fun mapToUiModel(
        activeUser: UserModel,
        model: ConversationModel,
        status: Status?,
        isDnd: Boolean
    ): ConversationUiModel {
        val singleDetail = model.details as? ConversationDetail.Single
        // Only one-on-one conversations can be marked inactive; for group details singleDetail is
        // null, so this is always false.
        val isInactiveUser = singleDetail != null && singleDetail.otherUserStateModel != UserModel.UserState.ACTIVE
        val lastMessage = model.lastMessage
        // A blank text with attachments is shown as a file label
        val body = (lastMessage?.body ?: "").let {
            if (it.isBlank() && lastMessage?.attachments?.isNotEmpty() == true) {
                // The !! throws if the provider returns null for this resource id.
                stringProvider.getStringById(R.string.LABEL_FILE_BRACES)!!
            } else {
                it
            }
        }

        // lastSenderName is set only for group conversations, using the last message author's
        // first name; one-on-one rows get null.
        return ConversationUiModel(
            eid = model.eid,
            isNewLocalConversation = model.isNewLocalConversation,
            isOneOnOne = model.details is ConversationDetail.Single,
            otherUserEid = singleDetail?.otherUserEid,
            otherUserDisplayName = singleDetail?.otherUserDisplayName,
            isOtherUserDeleted = isInactiveUser,
            avatarUrl = getAvatarUrl(model, activeUser.eid),
            title = getTitle(model, activeUser).orEmpty(),
            lastActiveTime = "",
            lastSenderName = (model.details as? ConversationDetail.Group)
                ?.let { lastMessage?.authorName?.firstName },
            lastMessage = body,
            lastUpdated = if (model.lastUpdated.isToday()) {
                // Today's updates show only hour and minute, following the device 12/24-hour
                // setting. Older ones use the locale's short date, converting the ZonedDateTime to
                // a Date through its instant.
                model.lastUpdated.formatHourMinute(dateUtil.isDevice24HourFormat)
            } else {
                DateFormat.getDateFormat(applicationContext).format(Date.from(model.lastUpdated.toInstant()))
            },
            isRead = model.numUnreadMessages == 0,
            statusText = getStatusText(status, isDnd),
            statusColor = getStatusColor(status, isDnd),
            isDndEnabled = isDnd
        )
    }

    /**
     * previous and next are the neighbouring messages. next drives the date separator, and both
     * drive author grouping; a null neighbour simply means no grouping on that side.
     */
    fun mapToUiModel(
        activeUser: UserModel,
        model: ConversationMessageModel,
        previous: ConversationMessageModel?,
        next: ConversationMessageModel?
    ): ConversationMessageUiModel = with(model) {
        // Shadows the model's createdDate with its zoned form, so every later use in this block
        // sees the ZonedDateTime.
        val createdDate = createdDate.toZonedDateTime()
        // Calendar days from the next message's date to this message's date. If next is on day 3
        // and this message is on day 4, days is 1 and a separator is shown. A same-day next gives
        // 0, so no separator is shown.
        val days = next
            ?.let { it.createdDate.toZonedDateTime().toLocalDate() }
            ?.until(createdDate.toLocalDate(), ChronoUnit.DAYS)
        // Counts calendar days between the message date and today, so a message from late
        // yesterday evening counts as 1 day.
        val daysSinceToday = createdDate.toLocalDate().until(ZonedDateTime.now(createdDate.zone).toLocalDate(), ChronoUnit.DAYS)

        return ConversationMessageUiModel(
            senderName = authorName?.fullName.orEmpty(),
            body = getBody(model, model),
            timestamp = createdDate.formatHourMinute(dateUtil.isDevice24HourFormat),
            me = model.authorEid == activeUser.eid,
            eid = eid,
            type = type,
            beforeSeparator = getBeforeSeparator(days == null || days > 0, daysSinceToday, createdDate),
            images = getImages(model, createdDate),
            files = getFiles(model),
            isNextMessageSameAuthor = next?.authorEid == authorEid && (next?.type ?: null) == MessageModel.Type.PRIVATE,
            isPreviousMessageSameAuthor = previous?.authorEid == authorEid && previous?.type == MessageModel.Type.PRIVATE
        )
    }

    /**
     * PRIVATE messages show their own body and announcements get generated text. Any other type
     * gets an empty body and a logged warning with the raw type value.
     */
    private fun getBody(model: ConversationMessageModel, announcementModel: ConversationMessageModel) = when (model.type) {
        MessageModel.Type.PRIVATE -> model.body
        MessageModel.Type.ANNOUNCEMENT -> getAnnouncementBody(announcementModel)
        else -> ""
            .also {
                Logger.reportWarning(
                    message = "Unknown message type for conversation: ${model.type.type}",
                )
            }
    }

    /**
     * Keeps only ImageModel attachments. Each image is stamped with the message's own hour:minute
     * time.
     */
    private fun getImages(model: ConversationMessageModel, createdDate: ZonedDateTime): List<AttachmentUiModel.Image> =
        model.attachments
            .filterIsInstance<ImageModel>()
            .map {
                AttachmentUiModel.Image(
                    name = it.name,
                    url = it.url,
                    previewUrlBig = it.previewUrlBig,
                    previewUrlSmall = it.previewUrlSmall,
                    width = it.width,
                    height = it.height,
                    timestamp = createdDate.formatHourMinute(dateUtil.isDevice24HourFormat)
                )
            }

    /**
     * Keeps only FileModel attachments. The icon is picked by MIME type, and the size is formatted
     * for display after widening to Long.
     */
    private fun getFiles(model: ConversationMessageModel): List<AttachmentUiModel.File> =
        model.attachments
            .filterIsInstance<FileModel>()
            .map {
                AttachmentUiModel.File(
                    thumbnailResId = FileUtils.getIconForMimeType(it.mimeType).smallIconResId,
                    name = it.name,
                    fileName = it.filename,
                    size = filesStringProvider.getFileSize(it.size.toLong()),
                    mimeType = it.mimeType,
                    fileUrl = it.fileUrl
                )
            }

    /**
     * Branches are checked in order. Today comes first, then yesterday, then a weekday name when
     * daysSinceToday is below 6 (for example 5 gives a weekday and 6 gives month and day). After
     * that comes month/day within the current year, and a full date otherwise. A negative value
     * also falls into the weekday branch.
     */
    private fun getBeforeSeparator(showDate: Boolean, daysSinceToday: Long, createdDate: ZonedDateTime): String? = when {
        !showDate -> null
        daysSinceToday == 0L -> stringProvider.getStringById(R.string.TIME_SINCE_TODAY_ONLY)
        daysSinceToday == 1L -> stringProvider.getStringById(R.string.TIME_SINCE_YESTERDAY_ONLY)
        daysSinceToday < 6L -> createdDate.format(DATE_FORMATTER_WEEK_DAY)
        // The year is compared against now in the system default zone, while daysSinceToday uses
        // the message's own zone.
        createdDate.year == ZonedDateTime.now().year -> createdDate.format(DATE_FORMATTER_MONTH_DAY)
        else -> createdDate.format(DATE_FORMATTER_MONTH_DAY_YEAR)
    }

    private fun getAnnouncementBody(
        model: ConversationMessageModel
    ): String = when (model.announcementType ?: return "") {
        HasAnnouncementTypeModel.Type.ICON_CHANGED -> stringProvider.getStringById(
            R.string.CONVERSATION_CHANGED_ICON,
            model.originator?.name?.fullName
        )!!

        // participants.size counts every listed participant. With 3, the multiple form is used and
        // passes 2 as the count of others besides the first name. With 0 or 1 the single form is
        // used, and firstParticipantName may be null.
        HasAnnouncementTypeModel.Type.PARTICIPANT_JOINED -> {
            val originatorName = model.originator?.name?.fullName
            val firstParticipantName = model.participants.firstOrNull()?.name?.fullName
            val numberOfOtherParticipants = model.participants.size

            if (numberOfOtherParticipants > 1) {
                stringProvider.getStringById(
                    R.string.CONVERSATION_USER_JOINED_MULTIPLE,
                    originatorName,
                    firstParticipantName,
                    numberOfOtherParticipants - 1
                )!!
            } else {
                stringProvider.getStringById(
                    R.string.CONVERSATION_USER_JOINED,
                    originatorName,
                    firstParticipantName
                )!!
            }
        }

        HasAnnouncementTypeModel.Type.PARTICIPANT_LEFT -> stringProvider.getStringById(
            R.string.CONVERSATION_USER_LEFT,
            model.originator?.name?.fullName
        )!!

        HasAnnouncementTypeModel.Type.TITLE_CHANGED -> {
            stringProvider.getStringById(
                R.string.CONVERSATION_CHANGED_TITLE,
                model.originator?.name?.fullName,
                model.data?.newTitle
            )!!
        }

        HasAnnouncementTypeModel.Type.USER_DELETED -> stringProvider.getStringById(
            R.string.CONVERSATION_USER_DELETED,
            model.originator?.name?.fullName
        )!!
    }

    /**
     * Rules are tried in order: titled group, solo conversation, two-person conversation, untitled
     * group, then empty. For a titled group, the count shown is numParticipants minus one. For
     * example, 4 participants gives "title (3)", while a single participant gives the bare title.
     */
    private fun getTitle(model: ConversationModel, activeUser: UserModel): String? {
        val groupDetail = model.details as? ConversationDetail.Group
        val groupTitle = groupDetail?.title
        val numberOfOtherParticipants = groupDetail?.numParticipants?.let { it - 1 }
        val participants = model.participants

        return when {
            groupTitle != null && numberOfOtherParticipants != null -> {
                when {
                    numberOfOtherParticipants > 0 -> "$groupTitle ($numberOfOtherParticipants)"
                    else -> groupTitle
                }
            }

            // A conversation whose only participant is the active user is titled with the user's
            // own name.
            participants.size == 1 -> activeUser.name.fullName
            participants.size == 2 -> {
                val otherUser = participants.firstOrNull { it.eid != activeUser.eid }
                otherUser?.name?.fullName
            }

            // numberOfOtherParticipants is non-null only for group details, so this branch only
            // handles untitled groups.
            numberOfOtherParticipants != null -> {
                val otherUsers = participants.filter { it.eid != activeUser.eid }
                when {
                    // The count comes from numParticipants, not from the participants list. For
                    // example, numParticipants 5 passes 3, meaning the others besides the named
                    // first user.
                    otherUsers.size > 2 -> stringProvider.getStringById(
                        R.string.CONVERSATION_GROUP_TITLE,
                        otherUsers[0].name.firstName,
                        numberOfOtherParticipants - 1
                    )!!

                    otherUsers.size == 2 -> stringProvider.getStringById(
                        R.string.CONVERSATION_GROUP_TITLE_TWO_USERS,
                        otherUsers[0].name.firstName,
                        otherUsers[1].name.firstName
                    )!!

                    else -> ""
                }
            }

            else -> ""
        }
    }

    /**
     * Fallback order is the group icon thumbnail, then the first participant who is not the active
     * user, then the last message author's avatar. If there is no other participant, it falls
     * straight to the author avatar.
     */
    private fun getAvatarUrl(model: ConversationModel, activeUserEid: String?): String? =
        (model.details as? ConversationDetail.Group)?.iconThumbnailUrl
            ?: model.participants
                .firstOrNull { it.eid != activeUserEid }
                .let {
                    // An anonymized counterpart yields null with no fallback to the last message
                    // author's avatar.
                    if (it?.userState == UserModel.UserState.ANONYMIZED) {
                        null
                    } else {
                        it?.avatarUrl
                            ?: model.lastMessage?.authorAvatar
                    }
                }

    /**
     * Relative last-online time wins only when DND is on or the user is offline, and a lastOnline
     * value exists. Without that value, the plain state label is used; for example, DND with an
     * Online status shows the online label.
     */
    private fun getStatusText(status: Status?, isDnd: Boolean): String? {
        val lastOnline = status?.lastOnline
        return if ((isDnd || status is Status.Offline) && lastOnline != null) {
            dateUtil.timeSince(lastOnline)
        } else {
            when (status) {
                is Status.Idle -> stringProvider.getStringById(R.string.CONVERSATION_STATE_IDLE)
                is Status.Online -> stringProvider.getStringById(R.string.CONVERSATION_STATE_ONLINE)
                is Status.Offline -> stringProvider.getStringById(R.string.CONVERSATION_STATE_OFFLINE)
                else -> null
            }
        }
    }

    /**
     * DND overrides any presence colour. Offline and null statuses get no colour.
     */
    private fun getStatusColor(status: Status?, isDnd: Boolean): Int? = when {
        isDnd -> R.color.status_dnd
        status is Status.Idle -> R.color.status_idle
        status is Status.Online -> R.color.status_online
        else -> null
    }
}
