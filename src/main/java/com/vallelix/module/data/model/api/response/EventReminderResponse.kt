package com.vallelix.module.data.model.api.response

/**
 * A reminder choice for events, minutesBefore the start; selected when it is one of the defaults.
 */
data class EventReminderResponse(
    val minutesBefore: Int,
    val selected: Boolean
) {
    val enabled: Boolean
        get() = selected

    val isSelected: Boolean
        get() = selected
}
