package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.time.LocalTime

/**
 * The user's do-not-disturb setting; with the schedule on, it is active daily from start to end.
 */
data class DndResponse(
    @SerializedName("dndEnabled") val dnd: Boolean = false,
    @SerializedName("scheduleEnabled") val dndSchedule: Boolean = false,
    @SerializedName("start") val dndStartTime: LocalTime = LocalTime.MIDNIGHT,
    @SerializedName("end") val dndEndTime: LocalTime = LocalTime.MIDNIGHT
) {
    val dndEnabled: Boolean
        get() = dnd

    val scheduleEnabled: Boolean
        get() = dndSchedule

    val start: LocalTime
        get() = dndStartTime

    val end: LocalTime
        get() = dndEndTime
}
