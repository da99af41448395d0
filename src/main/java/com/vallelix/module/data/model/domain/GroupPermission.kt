package com.vallelix.module.data.model.domain

/**
 * Permission keys the user can hold on a group.
 */
enum class GroupPermission(val permission: String) {
    JOIN("group_join"),
    LEAVE("group_leave"),
    REQUEST_MEMBERSHIP("group_request_membership")
}
