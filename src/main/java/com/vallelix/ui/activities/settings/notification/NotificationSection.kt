/*
 * Kinds of notification settings sections; section row clicks report one.
 */
package com.vallelix.ui.activities.settings.notification

enum class NotificationSection {
    UPDATES, CONVERSATIONS, NETWORK, BUSINESS_UNITS, DEPARTMENTS, GROUPS, PUSH_NOTIFICATIONS, EMAIL_NOTIFICATIONS,
    DND, TASKS
}
