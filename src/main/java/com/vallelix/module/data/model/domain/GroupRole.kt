package com.vallelix.module.data.model.domain

enum class GroupRole(val role: String) {
    ADMIN("admin"),
    MEMBER("member"),
    INVITEE("invitee"),
    WANNABEE("wannabee");

    companion object {
        /**
         * Null for a role this app does not know.
         */
        fun fromString(role: String?): GroupRole? = values().find { it.role == role }
    }
}
