/*
 * Screens of the notification settings area; three of them have no item list in screenToItems.
 */
package com.vallelix.feature.settings.notification

enum class SettingsScreen {
    UPDATES,
    CONVERSATION_PUSH_NOTIFICATIONS,
    CONVERSATION_EMAIL,
    NETWORK,
    PUSH_NOTIFICATIONS,
    NOTIFICATIONS,
    EMAIL,
    TASKS_PUSH_NOTIFICATIONS,
    TASKS_EMAIL,
    JOURNEYS
}
