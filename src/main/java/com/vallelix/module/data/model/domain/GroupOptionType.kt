/*
 * Lists the membership and notification actions offered on a group.
 */
package com.vallelix.module.data.model.domain

enum class GroupOptionType {
    JOIN,
    REQUEST_MEMBERSHIP,
    LEAVE,
    TURN_ON_NOTIFICATIONS,
    TURN_OFF_NOTIFICATIONS
}
