/*
 * Converts between the backend's per-device notification record and the app's notification
 * settings, in both directions. Reading a device collapses many fine-grained notification types
 * into fewer settings options, OR-ing the values of grouped types, and translates the device
 * privacy level into a settings privacy level. Writing settings back expands each grouped option
 * into every type it covers with the same value and copies the device's identity fields unchanged.
 * Because of this fan-out, a round trip can change values: a device with only ALERT_EVENT_CANCELED
 * on reads as EVENTS_CHANGES on and writes back with all five event types on.
 */
package com.vallelix.usecase.model;

import androidx.core.util.Pair;

import com.vallelix.module.data.model.api.response.DeviceResponse;
import com.vallelix.module.data.model.api.response.NotificationTypeResponse;
import com.vallelix.usecase.model.notification.NotificationSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javax.inject.Inject;

public class DeviceToNotificationSettingMapper {

    @Inject
    DeviceToNotificationSettingMapper() {
    }

    /**
     * A null device privacy level makes the switch in mapToSettingsPrivacyLevel throw
     * NullPointerException.
     */
    public NotificationSettings fromDevice(DeviceResponse device) {
        return new NotificationSettings(
            mapToSettingsNotifications(device),
            mapToSettingsPrivacyLevel(device)
        );
    }

    /**
     * Only the notification map and privacy level come from settings; type, device id, white-label
     * app, token provider and app version are copied from originalDevice.
     */
    public DeviceResponse toDevice(NotificationSettings settings, DeviceResponse originalDevice) {
        return new DeviceResponse(
            originalDevice.getType(),
            originalDevice.getDeviceId(),
            mapToDeviceNotifications(settings),
            mapToDevicePrivacyLevel(settings.getPrivacyLevel()),
            originalDevice.getWhitelabelApp(),
            originalDevice.getDeviceTokenProvider(),
            originalDevice.getAppVersion()
        );
    }

    /**
     * Builds the settings map one entry at a time. The map under construction is passed to the
     * per-entry mapper so that grouped types can combine with a value already stored for the same
     * option, and entries the mapper returns as null are skipped.
     */
    private HashMap<NotificationSettings.NotificationOptions, Boolean> mapToSettingsNotifications(DeviceResponse device) {
        HashMap<NotificationSettings.NotificationOptions, Boolean> notifications = new HashMap<>();
        Iterator<Map.Entry<NotificationTypeResponse, Boolean>> deviceNotificationIterator = device.getNotificationTypes().entrySet().iterator();

        while (deviceNotificationIterator.hasNext()) {
            Map.Entry<NotificationTypeResponse, Boolean> deviceNotificationEntry = deviceNotificationIterator.next();

            Pair<NotificationSettings.NotificationOptions, Boolean> result = mapDeviceEntryToNotificationSetting(
                notifications,
                deviceNotificationEntry
            );

            if (result != null) {
                notifications.put(result.first, result.second);
            }
        }

        return notifications;
    }

    private NotificationSettings.PrivacyLevel mapToSettingsPrivacyLevel(DeviceResponse device) {
        // LOW maps to SHOW_ALL and MEDIUM to SHOW_AUTHOR, while HIGH and any other level fall to
        // SHOW_NOTHING; for the three named levels this is the inverse of mapToDevicePrivacyLevel.
        switch (device.getPrivacyLevel()) {
            case LOW:
                return NotificationSettings.PrivacyLevel.SHOW_ALL;
            case MEDIUM:
                return NotificationSettings.PrivacyLevel.SHOW_AUTHOR;
            default:
                return NotificationSettings.PrivacyLevel.SHOW_NOTHING;
        }
    }

    private HashMap<NotificationTypeResponse, Boolean> mapToDeviceNotifications(NotificationSettings settings) {
        HashMap<NotificationTypeResponse, Boolean> notifications = new HashMap<>();
        Iterator<Map.Entry<NotificationSettings.NotificationOptions, Boolean>> settingsNotificationIterator = settings.getNotifications().entrySet().iterator();

        while (settingsNotificationIterator.hasNext()) {
            // Each settings entry can add one or several device types; an option the switch does
            // not list adds nothing.
            mapSettingsEntryToDeviceNotification(notifications, settingsNotificationIterator.next());
        }

        return notifications;
    }

    private DeviceResponse.PrivacyLevel mapToDevicePrivacyLevel(NotificationSettings.PrivacyLevel privacyLevel) {
        // A null level is rejected with a clear message before the switch, which would otherwise
        // throw NullPointerException.
        if (privacyLevel == null) throw new IllegalArgumentException("Device privacy level cannot be null");

        switch (privacyLevel) {
            case SHOW_NOTHING:
                return DeviceResponse.PrivacyLevel.HIGH;
            case SHOW_AUTHOR:
                return DeviceResponse.PrivacyLevel.MEDIUM;
            case SHOW_ALL:
                return DeviceResponse.PrivacyLevel.LOW;
        }

        // Reached only by a constant the switch does not cover; the switch has no default, so this
        // throw also gives every path an exit.
        throw new IllegalArgumentException("Unsupported privacy level " + privacyLevel);
    }

    /**
     * Returns the settings option and value for one device entry, or null for a type that has no
     * option. shouldMerge starts true and is cleared for types that map one to one, so only the
     * grouped types combine with an earlier value.
     */
    private Pair<NotificationSettings.NotificationOptions, Boolean> mapDeviceEntryToNotificationSetting(
        HashMap<NotificationSettings.NotificationOptions, Boolean> notifications,
        Map.Entry<NotificationTypeResponse, Boolean> deviceNotificationEntry
    ) {
        boolean shouldMerge = true;
        final NotificationSettings.NotificationOptions notificationKey;

        switch (deviceNotificationEntry.getKey()) {
            case ALERT_MENTION:
                notificationKey = NotificationSettings.NotificationOptions.TIMELINE_MENTIONS;
                shouldMerge = false;
                break;
            case ALERT_NEW_UPDATE_TO_USER:
                notificationKey = NotificationSettings.NotificationOptions.TIMELINE_PROFILE_UPDATES;
                shouldMerge = false;
                break;
            case ALERT_NEW_COMMENT:
                notificationKey = NotificationSettings.NotificationOptions.COMMENTS_OWN_UPDATES;
                shouldMerge = false;
                break;
            case ALERT_NEW_REPLY_IN_UPDATE:
                notificationKey = NotificationSettings.NotificationOptions.REPLIES_IN_UPDATE;
                shouldMerge = false;
                break;
            case ALERT_NEW_REPLY_IN_THREAD:
                notificationKey = NotificationSettings.NotificationOptions.REPLIES_IN_THREAD;
                shouldMerge = false;
                break;
            case PRIVATE_MESSAGE:
                notificationKey = NotificationSettings.NotificationOptions.PRIVATE_MESSAGES;
                shouldMerge = false;
                break;
            case NEWS:
                notificationKey = NotificationSettings.NotificationOptions.TIMELINE_NEWS;
                shouldMerge = false;
                break;
            // All six group types feed GROUP_MEMBERSHIP_CHANGES and leave shouldMerge true, so the
            // option is on when any of them is on.
            case ALERT_GROUP_INVITATION:
            case ALERT_GROUP_MEMBERSHIP_APPROVAL:
            case ALERT_GROUP_MEMBERSHIP_DENIAL:
            case ALERT_GROUP_MEMBERSHIP_REQUEST:
            case ALERT_ADDED_TO_GROUPS:
            case ALERT_REMOVED_FROM_GROUPS:
                notificationKey = NotificationSettings.NotificationOptions.GROUP_MEMBERSHIP_CHANGES;
                break;
            case ALERT_EVENT_LOCATION_CHANGED:
            case ALERT_EVENT_CANCELED:
            case ALERT_EVENT_DATE_TIME_CHANGED:
            case ALERT_EVENT_INVITATION:
            case ALERT_EVENT_DETAILS_CHANGED:
                notificationKey = NotificationSettings.NotificationOptions.EVENTS_CHANGES;
                break;
            case ALERT_POLL_CREATED:
            case ALERT_POLL_ENDED:
                notificationKey = NotificationSettings.NotificationOptions.POLLS_CHANGES;
                break;
            // The task types leave shouldMerge true, but each is the only source of its option and
            // device keys are unique in the map, so there is never an earlier value to merge with.
            case ALERT_TASK_CREATED:
                notificationKey = NotificationSettings.NotificationOptions.TASK_CREATED;
                break;
            case ALERT_TASK_COMPLETED:
                notificationKey = NotificationSettings.NotificationOptions.TASK_COMPLETED;
                break;
            case ALERT_ALSO_COMMENTED:
                notificationKey = NotificationSettings.NotificationOptions.COMMENTS_OTHER_UPDATES;
                shouldMerge = false;
                break;
            case NEW_TIMELINE_UPDATE:
                notificationKey = NotificationSettings.NotificationOptions.TIMELINE_NETWORK_UPDATES;
                shouldMerge = false;
                break;
            case ALERT_JOURNEY_PARTICIPANT_ENROLLED:
                notificationKey = NotificationSettings.NotificationOptions.JOURNEY_ENROLLMENT;
                shouldMerge = false;
                break;
            default:
                // Do not import unknown keys
                notificationKey = null;
                shouldMerge = false;
                break;
        }

        // For an unknown type the key is null, and the lookup finds nothing because a null key is
        // never stored.
        Boolean previousValue = notifications.get(notificationKey);
        Boolean value = deviceNotificationEntry.getValue();

        // OR-ing makes the result independent of HashMap iteration order: with ALERT_POLL_CREATED
        // false and ALERT_POLL_ENDED true, POLLS_CHANGES ends up true whichever entry comes first.
        if (shouldMerge && previousValue != null) {
            value |= previousValue;
        }

        return notificationKey != null ? Pair.create(notificationKey, value) : null;
    }

    /**
     * Writes the device types for one settings option into the map. A grouped option copies its
     * single value to every type in its group, so any differences within the group are lost on the
     * way back.
     */
    private static void mapSettingsEntryToDeviceNotification(
        HashMap<NotificationTypeResponse, Boolean> notifications,
        Map.Entry<NotificationSettings.NotificationOptions, Boolean> settingsNotificationEntry
    ) {
        Boolean value = settingsNotificationEntry.getValue();

        switch (settingsNotificationEntry.getKey()) {
            case TIMELINE_PROFILE_UPDATES:
                notifications.put(NotificationTypeResponse.ALERT_NEW_UPDATE_TO_USER, value);
                break;
            case TIMELINE_NEWS:
                notifications.put(NotificationTypeResponse.NEWS, value);
                break;
            case TIMELINE_MENTIONS:
                notifications.put(NotificationTypeResponse.ALERT_MENTION, value);
                break;
            case COMMENTS_OWN_UPDATES:
                notifications.put(NotificationTypeResponse.ALERT_NEW_COMMENT, value);
                break;
            case REPLIES_IN_UPDATE:
                notifications.put(NotificationTypeResponse.ALERT_NEW_REPLY_IN_UPDATE, value);
                break;
            case REPLIES_IN_THREAD:
                notifications.put(NotificationTypeResponse.ALERT_NEW_REPLY_IN_THREAD, value);
                break;
            case COMMENTS_OTHER_UPDATES:
                notifications.put(NotificationTypeResponse.ALERT_ALSO_COMMENTED, value);
                break;
            case PRIVATE_MESSAGES:
                notifications.put(NotificationTypeResponse.PRIVATE_MESSAGE, value);
                break;
            case GROUP_MEMBERSHIP_CHANGES:
                notifications.put(NotificationTypeResponse.ALERT_GROUP_INVITATION, value);
                notifications.put(NotificationTypeResponse.ALERT_GROUP_MEMBERSHIP_APPROVAL, value);
                notifications.put(NotificationTypeResponse.ALERT_GROUP_MEMBERSHIP_DENIAL, value);
                notifications.put(NotificationTypeResponse.ALERT_GROUP_MEMBERSHIP_REQUEST, value);
                notifications.put(NotificationTypeResponse.ALERT_ADDED_TO_GROUPS, value);
                notifications.put(NotificationTypeResponse.ALERT_REMOVED_FROM_GROUPS, value);
                break;
            case EVENTS_CHANGES:
                notifications.put(NotificationTypeResponse.ALERT_EVENT_LOCATION_CHANGED, value);
                notifications.put(NotificationTypeResponse.ALERT_EVENT_CANCELED, value);
                notifications.put(NotificationTypeResponse.ALERT_EVENT_DATE_TIME_CHANGED, value);
                notifications.put(NotificationTypeResponse.ALERT_EVENT_INVITATION, value);
                notifications.put(NotificationTypeResponse.ALERT_EVENT_DETAILS_CHANGED, value);
                break;
            case POLLS_CHANGES:
                notifications.put(NotificationTypeResponse.ALERT_POLL_CREATED, value);
                notifications.put(NotificationTypeResponse.ALERT_POLL_ENDED, value);
                break;
            case TASK_CREATED:
                notifications.put(NotificationTypeResponse.ALERT_TASK_CREATED, value);
                break;
            case TASK_COMPLETED:
                notifications.put(NotificationTypeResponse.ALERT_TASK_COMPLETED, value);
                break;
            case JOURNEY_ENROLLMENT:
                notifications.put(NotificationTypeResponse.ALERT_JOURNEY_PARTICIPANT_ENROLLED, value);
                break;
            case TIMELINE_NETWORK_UPDATES:
                notifications.put(NotificationTypeResponse.NEW_TIMELINE_UPDATE, value);
                break;
        }
    }
}
