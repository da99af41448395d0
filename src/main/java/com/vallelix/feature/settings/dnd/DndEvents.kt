/*
 * Defines the one-off events that the do-not-disturb view model sends: a message, an error, or a
 * request to open a time picker.
 */
package com.vallelix.feature.settings.dnd

import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.ui.event.UiEvents

sealed class DndEvents : UiEvents {

    data class Info(val text: String) : DndEvents()

    data class Error(val error: Throwable) : DndEvents()

    data class TimePickerStartTime(val dnd: DndResponse) : DndEvents()

    data class TimePickerEndTime(val dnd: DndResponse) : DndEvents()
}
