/*
 * Pairs a notification setting with its on or off state, and compares and hashes by both values.
 */
package com.vallelix.module.data.model.domain

/**
 * Whether one notification setting is on.
 */
class NotificationModel(item: NotificationItem, state: Boolean) {
    val notificationItem: NotificationItem = item
    val enabled: Boolean = state

    override fun equals(other: Any?): Boolean =
        other is NotificationModel && notificationItem == other.notificationItem && enabled == other.enabled

    /**
     * Combines the item hash with the flag using the usual 31 multiplier, so equal models hash
     * alike.
     */
    override fun hashCode(): Int = 31 * notificationItem.hashCode() + enabled.hashCode()
}
