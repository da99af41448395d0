/*
 * Enumerates two settings kinds: email and notification, in that declared order.
 */
package com.vallelix.feature.settings.notification

enum class SettingsType {
    EMAIL,
    NOTIFICATION,
}
