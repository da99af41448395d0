/*
 * Turns alert data into Android resource IDs for notification text: a subject type string such as
 * "file" or "update", an alert enum value, or a count of people involved. Each method is a
 * standalone lookup with no shared state, so calls can come in any order. Methods that take an
 * amount choose among three variants: exactly 1, exactly 2, and any other value. A null type
 * yields 0, and so does an unrecognised type in most methods; the three group add, more and remove
 * lookups instead fall back to a generic group resource. Callers should read a returned 0 as "no
 * resource", because valid Android resource IDs are nonzero.
 */
package com.vallelix.feature.alerts.formatter;

import com.vallelix.module.data.model.api.response.AlertResponse;

import nl.vallelix.talpabackstage.R;
import javax.inject.Inject;

/**
 * Holds no fields, so one instance can serve any number of callers, and the same input always
 * gives the same ID.
 */
public class AlertsStringProvider {

    /**
     * The empty injectable constructor lets the dependency injection framework build this class
     * directly, without a provider method.
     */
    @Inject
    public AlertsStringProvider() {
    }

    /**
     * Covers six subject types and takes no count. Java string switches match with equals, so the
     * match is case-sensitive: "File" returns 0. The null check is needed because switching on a
     * null String throws a NullPointerException.
     */
    public int getAuthorCommentedId(String type) {
        if (type == null) return 0;

        switch (type) {
            case "file":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_FILE;
            case "update":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_UPDATE;
            case "news":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_NEWS;
            case "poll":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_POLL;
            case "task":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_TASK;
            case "event":
                return R.string.NOTIFICATION_ALERT_OWNER_ALSO_COMMENTED_EVENT;
            default:
                return 0;
        }
    }

    /**
     * The count picks the variant. For "poll", amount 1 gives the SINGLE resource, 2 gives
     * MULTIPLE, and 5 gives MULTIPLE_EXTRA. Because only 1 and 2 are tested, an amount of 0 or a
     * negative amount also lands on MULTIPLE_EXTRA.
     */
    public int getNewCommentId(String type, int amount) {
        if (type == null) return 0;

        switch (type) {
            case "file":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_FILE
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_FILE
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_FILE;
            case "update":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_UPDATE
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_UPDATE
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_UPDATE;
            case "news":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_NEWS
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_NEWS
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_NEWS;
            case "poll":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_POLL
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_POLL
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_POLL;
            case "task":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_TASK
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_TASK
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_TASK;
            case "event":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_NEW_COMMENTED_EVENT
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_NEW_COMMENTED_EVENT
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_NEW_COMMENTED_EVENT;
        }

        // Reached for any non-null type outside the six cases, because this switch has no default
        // branch.
        return 0;
    }

    /**
     * Uses the same count rule as getNewCommentId and accepts one extra key, "app_update".
     */
    public int getAlsoCommentedId(String type, int amount) {
        if (type == null) return 0;

        switch (type) {
            case "file":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_FILE
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_FILE
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_FILE;
            case "update":
            // "app_update" has no body of its own and falls through to the "update" branch, so
            // both keys return the same three UPDATE resources.
            case "app_update":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_UPDATE
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_UPDATE
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_UPDATE;
            case "news":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_NEWS
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_NEWS
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_NEWS;
            case "poll":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_POLL
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_POLL
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_POLL;
            case "task":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_TASK
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_TASK
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_TASK;
            case "event":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_SINGLE_ALSO_COMMENTED_EVENT
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_MULTIPLE_ALSO_COMMENTED_EVENT
                        : R.string.NOTIFICATION_ALERT_MULTIPLE_EXTRA_ALSO_COMMENTED_EVENT;
        }

        return 0;
    }

    /**
     * Amount 2 selects the MULTIPLE_AUTHOR resource, and any amount other than 1 or 2 selects the
     * plain MULTIPLE one. Unlike getAlsoCommentedId, "app_update" gets no case here and returns 0.
     */
    public int getReplyInUpdateId(String type, int amount) {
        if (type == null) return 0;

        switch (type) {
            case "update":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_WITH_TITLE_UPDATE
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_AUTHOR_WITH_TITLE_UPDATE
                        : R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_WITH_TITLE_UPDATE;
            case "news":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_WITH_TITLE_NEWS
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_AUTHOR_WITH_TITLE_NEWS
                        : R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_WITH_TITLE_NEWS;
            case "poll":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_WITH_TITLE_POLL
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_AUTHOR_WITH_TITLE_POLL
                        : R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_WITH_TITLE_POLL;
            case "file":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_WITH_TITLE_FILE
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_AUTHOR_WITH_TITLE_FILE
                        : R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_WITH_TITLE_FILE;
            case "task":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_WITH_TITLE_TASK
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_AUTHOR_WITH_TITLE_TASK
                        : R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_WITH_TITLE_TASK;
            case "event":
                return amount == 1 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_WITH_TITLE_EVENT
                        : amount == 2 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_AUTHOR_WITH_TITLE_EVENT
                        : R.string.NOTIFICATION_ALERT_NEW_REPLY_MULTIPLE_WITH_TITLE_EVENT;
            default:
                return 0;
        }
    }

    /**
     * The set of types differs from the comment lookups: "comment" is handled and "task" is not,
     * so a like on a task returns 0. The count rule is the same: 1, 2, or anything else.
     */
    public int getLikedId(String type, int amount) {
        if (type == null) return 0;

        switch (type) {
            case "file":
                return amount == 1 ? R.string.NOTIFICATION_LIKE_ALERT_SINGLE_FILE
                        : amount == 2 ? R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_FILE
                        : R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_FILE;
            case "update":
                return amount == 1 ? R.string.NOTIFICATION_LIKE_ALERT_SINGLE_UPDATE
                        : amount == 2 ? R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_UPDATE
                        : R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_UPDATE;
            case "news":
                return amount == 1 ? R.string.NOTIFICATION_LIKE_ALERT_SINGLE_NEWS
                        : amount == 2 ? R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_NEWS
                        : R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_NEWS;
            case "poll":
                return amount == 1 ? R.string.NOTIFICATION_LIKE_ALERT_SINGLE_POLL
                        : amount == 2 ? R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_POLL
                        : R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_POLL;
            case "comment":
                return amount == 1 ? R.string.NOTIFICATION_LIKE_ALERT_SINGLE_COMMENT
                        : amount == 2 ? R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_COMMENT
                        : R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_COMMENT;
            case "event":
                return amount == 1 ? R.string.NOTIFICATION_LIKE_ALERT_SINGLE_EVENT
                        : amount == 2 ? R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EVENT
                        : R.string.NOTIFICATION_LIKE_ALERT_MULTIPLE_EXTRA_EVENT;
            default:
                return 0;
        }
    }

    /**
     * Knows only three types. "file", "poll", "task", "event" and every other value return 0.
     */
    public int getMentionId(String type) {
        if (type == null) return 0;

        switch (type) {
            case "update":
                return R.string.NOTIFICATION_ALERT_MENTION_UPDATE;
            case "news":
                return R.string.NOTIFICATION_ALERT_MENTION_NEWS;
            case "comment":
                return R.string.NOTIFICATION_ALERT_MENTION_COMMENT;
            default:
                return 0;
        }
    }

    /**
     * Here null and unknown types part ways. Null returns 0, while any other unmatched value, such
     * as "club", reaches the fallback and returns GROUP_ADD_group. Twelve group kinds have their
     * own resource.
     */
    public int getAddedToGroupId(String type) {
        if (type == null) return 0;

        switch (type) {
            case "public":
                return R.string.NOTIFICATION_GROUP_ADD_public;
            case "secret":
                return R.string.NOTIFICATION_GROUP_ADD_secret;
            case "restricted":
                return R.string.NOTIFICATION_GROUP_ADD_restricted;
            case "store":
                return R.string.NOTIFICATION_GROUP_ADD_store;
            case "location":
                return R.string.NOTIFICATION_GROUP_ADD_location;
            case "region":
                return R.string.NOTIFICATION_GROUP_ADD_region;
            case "team":
                return R.string.NOTIFICATION_GROUP_ADD_team;
            case "department":
                return R.string.NOTIFICATION_GROUP_ADD_department;
            case "division":
                return R.string.NOTIFICATION_GROUP_ADD_division;
            case "local_department":
                return R.string.NOTIFICATION_GROUP_ADD_local_department;
            case "private":
                return R.string.NOTIFICATION_GROUP_ADD_private;
            case "business_unit":
                return R.string.NOTIFICATION_GROUP_ADD_business_unit;
        }

        // This fallback means the method returns a nonzero ID for every non-null input.
        return R.string.NOTIFICATION_GROUP_ADD_group;
    }

    /**
     * Handles ten of the kinds that getAddedToGroupId handles. "secret" and "restricted" have no
     * case, so they reach the generic MORE_group fallback like any unknown kind.
     */
    public int getAddedToGroupMoreId(String type) {
        if (type == null) return 0;

        switch (type) {
            case "public":
                return R.string.NOTIFICATION_GROUP_MORE_public;
            case "store":
                return R.string.NOTIFICATION_GROUP_MORE_store;
            case "location":
                return R.string.NOTIFICATION_GROUP_MORE_location;
            case "region":
                return R.string.NOTIFICATION_GROUP_MORE_region;
            case "team":
                return R.string.NOTIFICATION_GROUP_MORE_team;
            case "department":
                return R.string.NOTIFICATION_GROUP_MORE_department;
            case "division":
                return R.string.NOTIFICATION_GROUP_MORE_division;
            case "local_department":
                return R.string.NOTIFICATION_GROUP_MORE_local_department;
            case "private":
                return R.string.NOTIFICATION_GROUP_MORE_private;
            case "business_unit":
                return R.string.NOTIFICATION_GROUP_MORE_business_unit;
        }

        // Generic resource for non-null kinds without a case of their own.
        return R.string.NOTIFICATION_GROUP_MORE_group;
    }

    /**
     * Matches the same ten kinds as getAddedToGroupMoreId. "secret" and "restricted" therefore get
     * REMOVE_group, as does any unknown non-null kind.
     */
    public int getRemovedFromGroupId(String type) {
        if (type == null) return 0;

        switch (type) {
            case "public":
                return R.string.NOTIFICATION_GROUP_REMOVE_public;
            case "store":
                return R.string.NOTIFICATION_GROUP_REMOVE_store;
            case "location":
                return R.string.NOTIFICATION_GROUP_REMOVE_location;
            case "region":
                return R.string.NOTIFICATION_GROUP_REMOVE_region;
            case "team":
                return R.string.NOTIFICATION_GROUP_REMOVE_team;
            case "department":
                return R.string.NOTIFICATION_GROUP_REMOVE_department;
            case "division":
                return R.string.NOTIFICATION_GROUP_REMOVE_division;
            case "local_department":
                return R.string.NOTIFICATION_GROUP_REMOVE_local_department;
            case "private":
                return R.string.NOTIFICATION_GROUP_REMOVE_private;
            case "business_unit":
                return R.string.NOTIFICATION_GROUP_REMOVE_business_unit;
        }

        // Generic resource for non-null kinds without a case of their own.
        return R.string.NOTIFICATION_GROUP_REMOVE_group;
    }

    /**
     * Switches on the enum with no null check, so a null alertType throws a NullPointerException,
     * as any Java enum switch does. Enum values outside the six group cases fall out of the switch
     * and return 0.
     */
    public int getGroupId(AlertResponse.AlertType alertType) {
        switch (alertType) {
            case GROUP_INVITATION:
                return R.string.NOTIFICATION_ALERT_GROUP_INVITATION;
            case GROUP_INVITATION_ACCEPTATION:
                return R.string.NOTIFICATION_ALERT_GROUP_INVITATION_ACCEPTION;
            case GROUP_INVITATION_DECLINATION:
                return R.string.NOTIFICATION_ALERT_GROUP_INVITATION_DECLINATION;
            case GROUP_MEMBERSHIP_REQUEST:
                return R.string.NOTIFICATION_ALERT_GROUP_MEMBERSHIP_REQUEST;
            case GROUP_MEMBERSHIP_APPROVAL:
                return R.string.NOTIFICATION_ALERT_GROUP_MEMBERSHIP_APPROVAL;
            case GROUP_MEMBERSHIP_DENIAL:
                return R.string.NOTIFICATION_ALERT_GROUP_MEMBERSHIP_DENIAL;
        }
        return 0;
    }

    /**
     * Returns an R.plurals ID, not an R.string ID, so the caller has to resolve it with a
     * quantity, for example through Resources.getQuantityString, not getString. "file" has no case
     * and returns 0.
     */
    public int getActivityCommentId(String type) {
        if (type == null) return 0;

        switch (type) {
            case "poll":
                return R.plurals.ALERT_ACTIVITY_COMMENT_POLL;
            // "app_update" falls through to "update", so both map to the same plural.
            case "app_update":
            case "update":
                return R.plurals.ALERT_ACTIVITY_COMMENT_UPDATE;
            case "news":
                return R.plurals.ALERT_ACTIVITY_COMMENT_NEWS;
            case "task":
                return R.plurals.ALERT_ACTIVITY_COMMENT_TASK;
            case "event":
                return R.plurals.ALERT_ACTIVITY_COMMENT_EVENT;
        }

        return 0;
    }

    /**
     * Mirrors getActivityCommentId's five type keys, including the "app_update" fall-through, but
     * returns plain string IDs for the case where several people commented.
     */
    public int getActivityCommentOthersId(String type) {
        if (type == null) return 0;

        switch (type) {
            case "poll":
                return R.string.ALERT_ACTIVITY_MULTIPLE_COMMENT_POLL;
            case "app_update":
            case "update":
                return R.string.ALERT_ACTIVITY_MULTIPLE_COMMENT_UPDATE;
            case "news":
                return R.string.ALERT_ACTIVITY_MULTIPLE_COMMENT_NEWS;
            case "task":
                return R.string.ALERT_ACTIVITY_MULTIPLE_COMMENT_TASK;
            case "event":
                return R.string.ALERT_ACTIVITY_MULTIPLE_COMMENT_EVENT;
        }

        // Reached for a non-null type that none of the five cases matches.
        return 0;
    }

    /**
     * As in getGroupId, a null enum throws, and enum values other than the five event cases return
     * 0.
     */
    public int getEventId(AlertResponse.AlertType alertType) {
        switch (alertType) {
            case EVENT_DETAILS_CHANGED:
                return R.string.NOTIFICATION_ALERT_EVENT_CHANGED_DETAILS;
            case EVENT_CANCELED:
                return R.string.NOTIFICATION_ALERT_EVENT_CANCEL;
            case EVENT_LOCATION_CHANGED:
                return R.string.NOTIFICATION_ALERT_EVENT_CHANGED_LOCATION;
            case EVENT_DATE_TIME_CHANGED:
                return R.string.NOTIFICATION_ALERT_EVENT_CHANGED_DATETIME;
            case EVENT_INVITATION:
                return R.string.NOTIFICATION_ALERT_EVENT_INVITE;
        }

        return 0;
    }

    /**
     * Fixed lookup that ignores any alert data. Callers always receive the same nonzero ID.
     */
    public int getNewUpdateToUserId() {
        return R.string.NOTIFICATION_ALERT_NEW_UPDATE_TO_USER;
    }

    /**
     * Fixed ID with no inputs. It sits beside getUnpinnedAlertId, which covers the opposite pin
     * change.
     */
    public int getPinChangedAlertId() {
        return R.string.NOTIFICATION_ALERT_MESSAGE_PIN_CHANGED;
    }

    /**
     * Only an amount of exactly 0 returns 0. 1 gives the single-reply resource and 2 gives
     * MULTIPLE_AUTHOR. Every other value, including negatives such as -1, falls to
     * MULTIPLE_WITH_COMMENT.
     */
    public int getReplyInThreadId(int amount) {
        if (amount == 0) return 0;
        return amount == 1 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_THREAD_WITH_COMMENT
                : amount == 2 ? R.string.NOTIFICATION_ALERT_NEW_REPLY_THREAD_MULTIPLE_AUTHOR_WITH_COMMENT
                : R.string.NOTIFICATION_ALERT_NEW_REPLY_THREAD_MULTIPLE_WITH_COMMENT;
    }

    /**
     * Returns a real, nonzero resource for alerts that none of the typed lookups can describe, so
     * callers can use it where another method returned 0.
     */
    public int getUnknownAlertId() {
        return R.string.NOTIFICATION_ALERT_UNKNOWN;
    }

    /**
     * Fixed ID with no inputs, the pair of getPinChangedAlertId.
     */
    public int getUnpinnedAlertId() {
        return R.string.NOTIFICATION_ALERT_MESSAGE_UNPINNED;
    }

    /**
     * Fixed ID with no inputs. The alert data plays no part in choosing it.
     */
    public int getVideoProcessedId() {
        return R.string.NOTIFICATION_ALERT_VIDEO_PROCESSED;
    }
}
