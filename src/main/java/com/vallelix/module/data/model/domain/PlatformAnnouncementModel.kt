/*
 * Holds one platform notice: its kind, an optional maintenance time and link, and whether it was
 * dismissed.
 */
package com.vallelix.module.data.model.domain

import java.time.Instant

/**
 * A notice about the platform itself, such as planned maintenance; stored until dismissed.
 */
data class PlatformAnnouncementModel(
    val id: String,
    val type: Type,
    val maintenanceScheduledOn: Instant?,
    val linkUrl: String?,
    val dismissed: Boolean
) {
    val isDismissed: Boolean
        get() = dismissed

    enum class Type(val value: String) {
        MAINTENANCE("maintenance"),
        MAINTENANCE_IN_PROGRESS("maintenance_in_progress"),
        OUTAGE("outage"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Matching is exact and case sensitive, and anything else, null included, maps to
             * UNKNOWN; "outage" gives OUTAGE, but "Outage" gives UNKNOWN.
             */
            fun fromString(type: String?): Type = values().find { it.value == type } ?: UNKNOWN
        }
    }
}
