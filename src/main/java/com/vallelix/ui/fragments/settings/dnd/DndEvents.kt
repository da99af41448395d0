/*
 * One-off events for the do-not-disturb settings screen. Each time-picker event carries the
 * DndResponse it concerns, Info carries a message, and Error carries the failure.
 */
package com.vallelix.ui.fragments.settings.dnd

import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.ui.event.UiEvents

sealed class DndEvents : UiEvents {

    data class TimePickerStartTime(val dnd: DndResponse) : DndEvents()
    data class TimePickerEndTime(val dnd: DndResponse) : DndEvents()
    data class Info(val text: String) : DndEvents()
    data class Error(val error: Throwable) : DndEvents()
}
