package com.vallelix.ui.models

/**
 * The viewer's relation to a group, as far as joining it goes; type is the key the mappers use.
 */
enum class MembershipType(val type: String) {
    MEMBER("MEMBER"),
    JOIN_GROUP("JOIN_GROUP"),
    REQUEST_MEMBERSHIP("REQUEST_MEMBERSHIP"),
    PENDING_MEMBERSHIP("PENDING_MEMBERSHIP"),
    NON_MEMBER("NO_MEMBERSHIP"),
}
