/*
 * Models one alert as read from JSON through Gson's field-name annotations. Related resources
 * arrive nested under "_embedded", and the kind of alert comes as a snake_case string mapped onto
 * AlertType. The class is immutable, so a change to the read state produces a new instance through
 * withIsRead instead of changing this one.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * The JSON keys "EID", "_embedded" and "read" come from the annotations. Every other property is
 * matched by its own Kotlin name, so renaming one of those properties changes the key it is read
 * from.
 */
data class AlertResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    @SerializedName("_embedded") val embedded: Embedded?,
    val author: UserResponse?,
    val comment: MessageResponse?,
    val alertType: AlertType?,
    @SerializedName("read") val isRead: Boolean,
    val body: String?,
    val appData: String?,
    val created: ZonedDateTime,
    val numOriginators: Int,
    val numCoalesced: Int,
    val minutesBefore: Int
) : IApiObject {

    /**
     * Uses the data-class copy, so the receiver is left unchanged and every other property carries
     * over. The copy is shallow: the new instance shares the same Embedded object, and because
     * Embedded's fields are var, changing it through one alert shows through the other.
     */
    fun withIsRead(isRead: Boolean) = copy(isRead = isRead)

    /**
     * Holds the resources nested under "_embedded". Every field is nullable, so any key missing
     * from the JSON simply stays null.
     */
    class Embedded(
        var app: ApplicationResponse?,
        var message: MessageResponse?,
        var comment: MessageResponse?,
        var originators: List<UserResponse>?,
        var group: GroupResponse?,
        var groups: List<GroupResponse>?,
        var journey: JourneyResponse?
    )

    enum class AlertType {
        // Gson matches each constant by the string in its annotation, not by the constant's name.
        // Several names differ from their strings, for example "task_reminder_notification" maps
        // to TASK_OVERDUE_REMINDER. A string that matches no constant yields null, which is why
        // alertType is nullable.
        @SerializedName("also_commented") ALSO_COMMENTED,
        @SerializedName("like") LIKE,
        @SerializedName("mention") MENTION,
        @SerializedName("new_comment") NEW_COMMENT,
        @SerializedName("new_reply_in_update") NEW_REPLY_IN_UPDATE,
        @SerializedName("new_reply_in_thread") NEW_REPLY_IN_THREAD,
        @SerializedName("new_update_to_user") NEW_UPDATE_TO_USER,
        @SerializedName("message_unpinned") ALERT_MESSAGE_UNPINNED,
        @SerializedName("message_pin_changed") ALERT_MESSAGE_PIN_CHANGED,
        @SerializedName("added_to_groups") ADDED_TO_GROUPS,
        @SerializedName("group_invitation") GROUP_INVITATION,
        @SerializedName("group_invitation_acceptation") GROUP_INVITATION_ACCEPTATION,
        @SerializedName("group_invitation_declination") GROUP_INVITATION_DECLINATION,
        @SerializedName("group_membership_request") GROUP_MEMBERSHIP_REQUEST,
        @SerializedName("group_membership_approval") GROUP_MEMBERSHIP_APPROVAL,
        @SerializedName("group_membership_denial") GROUP_MEMBERSHIP_DENIAL,
        @SerializedName("removed_from_groups") REMOVED_FROM_GROUPS,
        @SerializedName("orphaned_group") ORPHANED_GROUP,
        @SerializedName("app") APP,
        @SerializedName("message_activity_comment") MESSAGE_ACTIVITY_COMMENT,
        @SerializedName("video_processing_complete") VIDEO_PROCESSING_COMPLETE,
        @SerializedName("event_invitation") EVENT_INVITATION,
        @SerializedName("event_canceled") EVENT_CANCELED,
        @SerializedName("event_date_time_changed") EVENT_DATE_TIME_CHANGED,
        @SerializedName("event_location_changed") EVENT_LOCATION_CHANGED,
        @SerializedName("event_details_changed") EVENT_DETAILS_CHANGED,
        @SerializedName("event_reminder_notification") EVENT_REMINDER_NOTIFICATION,
        @SerializedName("poll_created") ALERT_POLL_CREATED,
        @SerializedName("poll_ended") ALERT_POLL_ENDED,
        @SerializedName("scheduled_news_published") SCHEDULED_NEWS_PUBLISHED,
        @SerializedName("duplication_process_succeeded") DUPLICATED_NEWS_SUCCESS,
        @SerializedName("duplication_process_failed") DUPLICATED_NEWS_FAILED,
        @SerializedName("task_created") TASK_CREATED,
        @SerializedName("task_completed") TASK_COMPLETED,
        @SerializedName("task_reminder_notification") TASK_OVERDUE_REMINDER,
        @SerializedName("task_overdue_notification") TASK_OVERDUE,
        @SerializedName("task_updated_by_none_author") TASK_UPDATED_BY_NON_AUTHOR,
        @SerializedName("task_deleted_by_none_author") TASK_DELETED_BY_NON_AUTHOR,
        @SerializedName("journey_participant_enrolled") JOURNEY_PARTICIPANT_ENROLLED
    }
}
