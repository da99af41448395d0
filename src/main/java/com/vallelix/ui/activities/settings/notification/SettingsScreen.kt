/*
 * Settings screens; only four have entries in the screenToItems table.
 */
package com.vallelix.ui.activities.settings.notification

enum class SettingsScreen {
    UPDATES,
    CONVERSATION,
    NETWORK,
    PUSH_NOTIFICATIONS,
    NOTIFICATIONS,
    EMAIL,
    TASKS
}
