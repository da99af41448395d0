package com.vallelix.module.data.model.domain

interface HasAnnouncementTypeModel : MessageModel {
    /**
     * Null for a message that is not an announcement.
     */
    val announcementType: Type?

    enum class Type(val type: String) {
        TITLE_CHANGED("title_changed"),
        ICON_CHANGED("icon_changed"),
        PARTICIPANT_JOINED("participant_joined"),
        PARTICIPANT_LEFT("participant_left"),
        USER_DELETED("user_deleted");

        companion object {
            /**
             * Null for an announcement this app does not know.
             */
            fun fromLegacy(type: String): Type? = values().find { it.type == type }
        }
    }
}
