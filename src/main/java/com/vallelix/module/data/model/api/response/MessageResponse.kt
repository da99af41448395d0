/*
 * MessageResponse maps one message payload from the API into Kotlin objects through Gson, and the
 * nested classes and enums cover its parts: bubbles, embeds, files, events, recipients, reactions
 * and per-user state. @SerializedName connects wire keys such as "EID", "numLikes" and "_embedded"
 * to clearer property names. The fields declared with var, such as counts, pinned, reactionStats
 * and the user metadata, can be changed in place after parsing. The computed properties work out a
 * sort date and the addressing of the message from the parsed data, and ReactionType converts to
 * and from ReactableModel.ReactionType.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.domain.ReactableModel
import java.time.ZonedDateTime
import java.util.Date

/**
 * The eid and type properties come from IApiObject, and eid is read from the "EID" key. Many keys
 * are renamed, so a property name does not always match its JSON key: for example, numReactions
 * comes from "numLikes" and conversationData from "data".
 */
data class MessageResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    @SerializedName("parentEID") val parentEid: String? = null,
    val body: String? = null,
    val htmlBody: String? = null,
    val markdownBody: String? = null,
    val bubble: Bubble? = null,
    @SerializedName("commentable") var isCommentable: Boolean = false,
    @SerializedName("reactable") var isReactable: Boolean? = null,
    @SerializedName("acknowledgeable") val isAcknowledgeable: Boolean = false,
    val created: Date? = null,
    val lastEdited: Date? = null,
    val embeds: List<Embed>? = null,
    val file: File? = null,
    val headerBackground: HeaderBackground? = null,
    val headerBackgroundUrl: String? = null,
    @SerializedName("locked") var isLocked: Boolean = false,
    val mentions: List<Mention>? = null,
    val messageType: String,
    val taskType: TaskType? = null,
    val numRecipients: Int = 0,
    val numReaders: Int = 0,
    val numVideoViews: Int = 0,
    val numAttachments: Int = 0,
    var numComments: Int = 0,
    @SerializedName("numLikes") var numReactions: Int = 0,
    var numReplies: Int = 0,
    var parentComment: ParentComment? = null,
    val numAcknowledged: Int = 0,
    val numAssignees: Int = 0,
    val numCompleted: Int = 0,
    val title: String? = null,
    var deletedBy: String? = null,
    val answers: List<Answer>? = null,
    val numVotes: Int = 0,
    @SerializedName("ended") val isEnded: Boolean = false,
    var event: Event? = null,
    val numFiles: Int = 0,
    val numImages: Int = 0,
    val numVideos: Int = 0,
    @SerializedName("_user") val endUserMetadata: EndUserMetadata = EndUserMetadata(),
    @SerializedName("_embedded") var embedded: Embedded? = null,
    var pinned: Pinned? = null,
    val status: Status? = null,
    val publishAt: ZonedDateTime? = null,
    var completedAt: Date? = null,
    @SerializedName("completed") var isCompleted: Boolean = false,
    val dueDate: Date? = null,
    var reactionStats: MutableList<ReactionStat>? = null,
    val announcement: String? = null,
    @SerializedName("data") val conversationData: ConversationData? = null,
    val isDuplicate: Boolean = false
) : IApiObject {

    // Kotlin's @Transient makes the JVM field transient, and Gson skips transient fields by
    // default. This flag is never read from or written to JSON and holds only local client state.
    @Transient
    var isMessagePostingFailed = false

    // A bubbled message sorts by its bubble time, and any other message sorts by its creation
    // time. For example, created at 09:00 and bubbled at 14:00 gives 14:00. The result is null
    // only when there is no bubble and created is null.
    val sortDate: Date?
        get() = bubble?.bubbled ?: created

    // An event is private when every recipient is a user.
    val isPrivateEvent: Boolean
        get() = messageType == "event" && embedded?.recipients?.all { it.type == "user" } == true

    // Only the first recipient is checked. A null or empty recipient list gives false because
    // firstOrNull yields null.
    val isNetworkAddressed: Boolean
        get() = embedded?.recipients?.firstOrNull()?.type == "network"

    // One answer option, with its vote count, its percentage and whether the current user voted
    // for it.
    data class Answer(
        @SerializedName("EID") override val eid: String,
        override val type: String,
        val title: String,
        val numVotes: Int,
        val percentageVotes: Int,
        val hasUserVoted: Boolean
    ) : IApiObject

    // When present, bubbled takes the place of created in sortDate.
    data class Bubble(
        val bubbled: Date,
        val numRecentCommenters: Int,
        val reason: BubbleReason
    )

    enum class BubbleReason {
        @SerializedName("new_comment")
        NEW_COMMENT,

        @SerializedName("date_time_changed")
        DATE_TIME_CHANGE,

        @SerializedName("location_changed")
        LOCATION_CHANGED,

        @SerializedName("details_changed")
        DETAILS_CHANGED,

        @SerializedName("poll_ended")
        POLL_ENDED
    }

    // Read from the "data" key. It carries the old and new title and an icon thumbnail for a
    // conversation.
    data class ConversationData(
        val newTitle: String? = null,
        val previousTitle: String? = null,
        val iconThumbnailUrl: String? = null
    )

    // The "url" key is mapped to embedUrl, which keeps it separate from Metadata.url.
    data class Embed(
        val desktopThumbnailUrl: String,
        val metadata: Metadata,
        @SerializedName("url") val embedUrl: String
    ) {
        /**
         * Of these fields, only type has no default. The thumbnail width and height are 0 when
         * absent.
         */
        data class Metadata(
            val providerName: String? = null,
            val providerUrl: String? = null,
            val description: String? = null,
            val title: String? = null,
            val authorUrl: String? = null,
            val authorName: String? = null,
            val url: String? = null,
            val thumbnailUrl: String? = null,
            val version: String? = null,
            val type: String,
            val thumbnailWidth: Int = 0,
            val thumbnailHeight: Int = 0,
            val giphyId: String? = null
        )
    }

    // Read from "_embedded". The parent, parentComment and the attachment lists hold further
    // MessageResponse objects, so the structure can nest. The audience list comes from
    // "rsvpSortedAudience" and is mutable.
    data class Embedded(
        val app: ApplicationResponse? = null,
        val author: UserResponse? = null,
        val originalAuthor: UserResponse? = null,
        val originator: UserResponse? = null,
        val parent: MessageResponse? = null,
        val parentComment: MessageResponse? = null,
        val recentCommenters: List<UserResponse>? = null,
        val recipients: List<Recipient>? = null,
        val recipient: Recipient? = null,
        val likers: List<UserResponse>? = null,
        @SerializedName("rsvpSortedAudience")
        var audience: MutableList<UserResponse> = arrayListOf(),
        val attachments: List<MessageResponse> = arrayListOf(),
        val files: List<MessageResponse> = arrayListOf(),
        val images: List<MessageResponse> = arrayListOf(),
        val videos: List<MessageResponse> = arrayListOf(),
        var pinner: UserResponse? = null,
        var completedBy: UserResponse? = null,
        val tags: List<TagResponse> = arrayListOf(),
        val participants: MutableList<UserResponse>? = arrayListOf()
    )

    // Read from the "_user" key. It holds the current user's state for this message, and
    // permissions is a single comma-separated string.
    data class EndUserMetadata(
        val hasVoted: Boolean = false,
        @SerializedName("hasLiked")
        var hasReacted: Boolean = false,
        var permissions: String? = null,
        @SerializedName("read")
        var isRead: Boolean = false,
        @SerializedName("acknowledged")
        val isAcknowledged: Boolean = false,
        @SerializedName("subscribed")
        var isSubscribed: Boolean = false,
        var rsvp: RsvpStatus? = null,
        var reminders: List<Reminder>? = null,
        var reactionType: ReactionType? = null
    ) {
        // Returns false when permissions is null. Otherwise it does a substring search on the
        // whole joined string.
        fun hasPermission(permission: String): Boolean {
            return permissions != null && permissions!!.contains(permission)
        }

        // Splits permissions on commas into an insertion-ordered set, so duplicates collapse and a
        // new permission goes at the end. For example, "read,write" with ("share", true) gives
        // "read,write,share". The result is only returned and permissions is not changed, so the
        // caller must store it.
        fun addOrRemovePermission(permission: String, add: Boolean): String {
            val tempPermissions = permissions?.split(",")?.toMutableSet() ?: mutableSetOf()
            if (add) {
                tempPermissions.add(permission)
            } else {
                tempPermissions.remove(permission)
            }
            return tempPermissions.joinToString(",")
        }
    }

    // responderCounts maps each RsvpStatus to a number of responders, and the map is mutable.
    data class Event(
        val start: TimeWindow,
        val end: TimeWindow,
        @SerializedName("allDay") val isAllDay: Boolean,
        @SerializedName("canceled") val isCanceled: Boolean,
        val location: Location?,
        val responderCounts: MutableMap<RsvpStatus, Int>
    )

    // fileUrl is read from "url" and isTrashed from "trashed". path lists the containing entries,
    // each with its EID and name.
    data class File(
        val displayUrls: DisplayUrls? = null,
        val extension: String,
        val filename: String,
        val hasSubfolders: Boolean = false,
        val mimeType: String,
        val name: String,
        val numChildren: Int = 0,
        val path: List<Path>,
        val size: Int = 0,
        @SerializedName("trashed") val isTrashed: Boolean = false,
        val type: FileType? = null,
        @SerializedName("url") val fileUrl: String,
        val dimensions: Dimension?
    ) {
        data class Dimension(
            val width: Int,
            val height: Int
        )

        /**
         * hls is read from the upper-case "HLS" key. Any of these display variants may be missing.
         */
        data class DisplayUrls(
            val profileImage: String? = null,
            val thumbnail: String? = null,
            val lightboxPreview: String? = null,
            val timelinePreviewSmall: String? = null,
            val attachment: String? = null,
            val androidTimelineHdpi: String? = null,
            val timelinePreviewLarge: String? = null,
            @SerializedName("HLS")
            val hls: String? = null
        )

        enum class FileType(val value: String) {
            @SerializedName("folder")
            FOLDER("folder"),

            @SerializedName("image")
            IMAGE("image"),

            @SerializedName("video")
            VIDEO("video"),

            @SerializedName("document")
            DOCUMENT("document"),

            @SerializedName("file")
            FILE("file")
        }

        data class Path(
            @SerializedName("EID") val eid: String,
            val name: String
        )
    }

    data class HeaderBackground(
        @SerializedName("EID") val eid: String?,
        val type: String?
    )

    data class Location(
        val description: String?
    )

    // offset and length mark a span. For example, offset 6 and length 4 cover characters 6 through
    // 9.
    data class Mention(
        @SerializedName("EID") override val eid: String,
        override val type: String,
        val length: Int,
        val offset: Int
    ) : IApiObject

    // type defaults to "message" when only an EID is given.
    data class ParentComment(
        @SerializedName("EID") override val eid: String,
        override val type: String = "message"
    ) : IApiObject

    // until is nullable, so a pin may carry no end time.
    data class Pinned(
        val until: ZonedDateTime?
    )

    // total is a var, so the count for a type can be changed in place.
    data class ReactionStat(
        var total: Int,
        val type: ReactionType
    )

    enum class ReactionType(val value: String) {
        @SerializedName("like")
        LIKE("like"),

        @SerializedName("love")
        LOVE("love"),

        @SerializedName("celebrate")
        CELEBRATE("celebrate"),

        @SerializedName("laugh")
        LAUGH("laugh"),

        @SerializedName("surprised")
        SURPRISED("surprised"),

        @SerializedName("sad")
        SAD("sad");

        companion object {
            /**
             * The when has no else branch. Adding a constant to ReactableModel.ReactionType stops
             * this from compiling until a mapping is added.
             */
            fun fromDomain(type: ReactableModel.ReactionType): ReactionType {
                return when (type) {
                    ReactableModel.ReactionType.LIKE -> LIKE
                    ReactableModel.ReactionType.LOVE -> LOVE
                    ReactableModel.ReactionType.CELEBRATE -> CELEBRATE
                    ReactableModel.ReactionType.LAUGH -> LAUGH
                    ReactableModel.ReactionType.SURPRISED -> SURPRISED
                    ReactableModel.ReactionType.SAD -> SAD
                }
            }

            /**
             * This extension is declared inside the companion. Outside this enum it is only usable
             * once it is imported from ReactionType.Companion.
             */
            fun ReactionType.toDomain(): ReactableModel.ReactionType {
                return when (this) {
                    LIKE -> ReactableModel.ReactionType.LIKE
                    LOVE -> ReactableModel.ReactionType.LOVE
                    CELEBRATE -> ReactableModel.ReactionType.CELEBRATE
                    LAUGH -> ReactableModel.ReactionType.LAUGH
                    SURPRISED -> ReactableModel.ReactionType.SURPRISED
                    SAD -> ReactableModel.ReactionType.SAD
                }
            }
        }
    }

    // name is typed Any? and is private. Callers read safeName, which uses name only when it is a
    // String and otherwise falls back to fullName. For example, a non-string name with fullName
    // "Team A" gives "Team A".
    data class Recipient(
        @SerializedName("EID") override val eid: String,
        override val type: String,
        private val name: Any? = null,
        val fullName: String? = null,
        val avatarThumbnailUrl: String? = null,
        val emblemThumbnailUrl: String? = null,
        val parent: RecipientParent? = null,
        @SerializedName("deleted")
        private val isDeleted: Boolean? = null,
        override val userState: String? = null,
        val groupType: String? = null,
        @SerializedName("_user")
        val endUserMetaData: EndUserMetaData? = null
    ) : IApiObject, HasUserStateProps {
        /**
         * Satisfies HasUserStateProps by returning the "deleted" flag as received, which may be
         * null.
         */
        override fun isDeleted() = isDeleted
        val safeName: String?
            get() = name as? String ?: fullName

        /**
         * Uses the avatar thumbnail first and falls back to the emblem thumbnail.
         */
        val avatar: String?
            get() = avatarThumbnailUrl ?: emblemThumbnailUrl

        /**
         * Read from this recipient's "_user" key. Every field is nullable because any of them may
         * be missing.
         */
        data class EndUserMetaData(
            @SerializedName("member")
            val isMember: Boolean?,
            val permissions: String?,
            val role: String?,
            @SerializedName("notificationsEnabled")
            val isNotificationsEnabled: Boolean?
        )
    }

    data class RecipientParent(
        @SerializedName("EID") val eid: String,
        val name: String,
        val type: String,
        val groupType: String
    )

    data class Reminder(
        val minutesBefore: Int
    )

    // sortValue orders the statuses as YES 0, MAYBE 1, NO 2, UNSPECIFIED 3. This differs from the
    // declaration order, so sorting by ordinal would place NO before MAYBE.
    enum class RsvpStatus(val serializedName: String, val sortValue: Int) {
        @SerializedName("yes")
        YES("yes", 0),

        @SerializedName("no")
        NO("no", 2),

        @SerializedName("maybe")
        MAYBE("maybe", 1),

        @SerializedName("unspecified")
        UNSPECIFIED("unspecified", 3)
    }

    // value repeats the wire string. A message with publishAt may come with SCHEDULED.
    enum class Status(val value: String) {
        @SerializedName("published")
        PUBLISHED("published"),

        @SerializedName("scheduled")
        SCHEDULED("scheduled"),

        @SerializedName("draft")
        DRAFT("draft"),

        @SerializedName("duplicated")
        DUPLICATED("duplicated")
    }

    // value repeats the wire string given in @SerializedName.
    enum class TaskType(val value: String) {
        @SerializedName("individual")
        INDIVIDUAL("individual"),

        @SerializedName("shared")
        SHARED("shared"),

        @SerializedName("split")
        SPLIT("split")
    }

    // timeZone is a separate nullable string kept alongside the zone that dateTime already
    // carries.
    data class TimeWindow(
        val timeZone: String?,
        val dateTime: ZonedDateTime
    )
}
