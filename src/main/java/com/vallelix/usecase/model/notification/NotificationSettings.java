/*
 * Holds a user's notification preferences, which are an on/off flag for each NotificationOptions
 * value plus one PrivacyLevel. getDefaultSettings builds a complete instance with everything on,
 * and withFilledMissingValues turns a partial or null map into a complete one in which unlisted
 * options are off.
 */
package com.vallelix.usecase.model.notification;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class NotificationSettings {

    /**
     * Value given to options that are absent from a partial map, so unspecified options end up
     * disabled, unlike the all-true defaults.
     */
    private static final boolean NOTIFICATIONS_EMPTY_VALUE = false;

    /**
     * Not final because withFilledMissingValues can replace a null map on this instance.
     * getNotifications hands out this same map reference.
     */
    private Map<NotificationOptions, Boolean> notifications;
    private final PrivacyLevel privacyLevel;

    @Inject
    public NotificationSettings(Map<NotificationOptions, Boolean> notifications, PrivacyLevel privacyLevel) {
        this.notifications = notifications;
        this.privacyLevel = privacyLevel;
    }

    /**
     * Enables every option the enum has at call time, so a newly added NotificationOptions
     * constant is on by default here.
     */
    public static NotificationSettings getDefaultSettings() {
        Map<NotificationOptions, Boolean> defaultNotifications = new HashMap<>();
        for (NotificationOptions notificationOption : NotificationOptions.values()) {
            defaultNotifications.put(notificationOption, true);
        }
        PrivacyLevel defaultPrivacyLevel = PrivacyLevel.SHOW_ALL;
        return new NotificationSettings(defaultNotifications, defaultPrivacyLevel);
    }

    public PrivacyLevel getPrivacyLevel() {
        return privacyLevel;
    }

    public Map<NotificationOptions, Boolean> getNotifications() {
        return notifications;
    }

    /**
     * Side effect: a null map on this instance is replaced with an empty one before copying.
     * Example: a map holding only PRIVATE_MESSAGES=true yields a new instance with that entry and
     * the other 14 options set to false.
     */
    public NotificationSettings withFilledMissingValues() {
        if (notifications == null) {
            notifications = new HashMap<>();
        }

        final Map<NotificationOptions, Boolean> completeNotifications = getNotificationsWithEmptyValuesForMissing(notifications);

        return new NotificationSettings(completeNotifications, getPrivacyLevel());
    }

    /**
     * Copies the given entries first and then adds only keys that are absent, so existing values
     * win, including keys mapped to null. The input map is left unchanged.
     */
    private Map<NotificationOptions, Boolean> getNotificationsWithEmptyValuesForMissing(Map<NotificationOptions, Boolean> actualNotifications) {
        NotificationOptions[] allNotificationOptions = NotificationOptions.values();
        Map<NotificationOptions, Boolean> result = new HashMap<>(allNotificationOptions.length);
        result.putAll(actualNotifications);

        for (NotificationOptions actualExpectedOption : allNotificationOptions) {
            if (!result.containsKey(actualExpectedOption)) {
                result.put(actualExpectedOption, NOTIFICATIONS_EMPTY_VALUE);
            }
        }
        return result;
    }

    public enum PrivacyLevel {
        SHOW_NOTHING,
        SHOW_AUTHOR,
        SHOW_ALL
    }

    public enum NotificationOptions {
        TIMELINE_NETWORK_UPDATES,
        TIMELINE_PROFILE_UPDATES,
        TIMELINE_NEWS,
        TIMELINE_MENTIONS,
        COMMENTS_OWN_UPDATES,
        COMMENTS_OTHER_UPDATES,
        REPLIES_IN_UPDATE,
        REPLIES_IN_THREAD,
        PRIVATE_MESSAGES,
        GROUP_MEMBERSHIP_CHANGES,
        EVENTS_CHANGES,
        POLLS_CHANGES,
        TASK_CREATED,
        TASK_COMPLETED,
        JOURNEY_ENROLLMENT
    }
}
