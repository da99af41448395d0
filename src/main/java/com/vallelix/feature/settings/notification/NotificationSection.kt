/*
 * Names the notification settings sections; a tapped section row hands its value to the screen's
 * click listener.
 */
package com.vallelix.feature.settings.notification

enum class NotificationSection {
    UPDATES,
    CONVERSATIONS_PUSH_NOTIFICATIONS,
    CONVERSATIONS_EMAIL,
    NETWORK,
    BUSINESS_UNITS,
    DEPARTMENTS,
    GROUPS,
    PUSH_NOTIFICATIONS,
    EMAIL_NOTIFICATIONS,
    DND,
    TASKS_PUSH_NOTIFICATIONS,
    TASKS_EMAIL,
    JOURNEYS,
    DIAGNOSTICS
}
