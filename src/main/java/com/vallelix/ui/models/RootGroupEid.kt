/*
 * Lists root group kinds, each keyed by a string equal to its own name.
 */
package com.vallelix.ui.models

enum class RootGroupEid(val group: String) {
    ALL_PEOPLE("ALL_PEOPLE"),
    NETWORK("NETWORK"),
    BUSINESS_UNIT("BUSINESS_UNIT"),
    GLOBAL_DEPARTMENT("GLOBAL_DEPARTMENT"),
    BASIC_GROUPS("BASIC_GROUPS");

    companion object {
        /**
         * Matches by exact string, so any unknown or null value returns null.
         */
        fun parse(value: String?) = entries.firstOrNull { it.group == value }
    }
}
