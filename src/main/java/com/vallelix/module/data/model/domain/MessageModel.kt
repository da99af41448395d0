package com.vallelix.module.data.model.domain

public interface MessageModel {

    /**
     * A unique identifier for this message.
     */
    public val eid: String

    /**
     * The [MessagePermission] string flags that we have on this message.
     */
    public val permissions: String

    public val type: Type

    /**
     * Types for messages and direct messages.
     */
    public enum class Type(public val type: String) {
        /**
         * An event
         */
        EVENT("event"),

        /**
         * A normal message without any extra data
         */
        UPDATE("update"),

        /**
         * A poll
         */
        POLL("poll"),

        /**
         * A message from an application
         */
        APP_UPDATE("app_update"),

        /**
         * A news message
         */
        NEWS("news"),

        /**
         * A message in the form of a comment
         */
        COMMENT("comment"),

        /**
         * A private message
         */
        PRIVATE("private"),

        /**
         * An announcement
         */
        ANNOUNCEMENT("announcement"),

        /**
         * A task
         */
        TASK("task"),

        /**
         * Unknown
         */
        UNKNOWN("unknown");
        companion object {
            fun fromLegacy(type: String): Type {
                // Any string with no matching type, including an empty one, maps to UNKNOWN rather
                // than failing.
                return values().find { it.type == type } ?: UNKNOWN
            }
        }
    }

    /**
     * Several entries share one string (LOCK and END_POLL use "delete", CANCEL_EVENT uses
     * "cancel", REINSATE_EVENT uses "reinstate"), so looking up by string cannot tell them apart.
     */
    public enum class MessagePermission(public val permission: String) {
        DELETE("delete"),
        EDIT("edit"),
        LIKE("like"),
        COMMENT("comment"),
        CANCEL("cancel"),
        REINSTATE("reinstate"),
        LOCK("delete"),
        END_POLL("delete"),
        VOTE_POLL("vote"),
        CANCEL_EVENT("cancel"),
        REINSATE_EVENT("reinstate"),
        DUPLICATE("duplicate");
    }
}
