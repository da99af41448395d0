/*
 * Maps path segment strings to the path kinds the app recognises.
 */
package com.vallelix.usecase.model

enum class SupportedPath(val path: String) {
    USER("user"),
    GROUP("group"),
    UPDATE("update"),
    EVENTS("events"),
    NEWS("news"),
    INBOX("inbox"),
    ORGANIZATION("organization"),
    PEOPLE("people"),
    DRIVE("drive"),
    FILES("files"),
    GROUPS("groups"),
    TASKS("tasks"),
    PAGES("pages"),
    PAGE("page"),
    POLL("poll"),
    JOURNEYS("journeys"),
    JOURNEY("journey"),
    JOIN("join"),
    /**
     * The constant name differs from its segment string, so lookups must go by path.
     */
    CONFIRM_EMAIL("useradmin");

    companion object {
        /**
         * Exact, case-sensitive match on path that returns null for unknown or differently cased
         * input.
         */
        fun parse(path: String): SupportedPath? = entries.find { it.path == path }
    }
}
