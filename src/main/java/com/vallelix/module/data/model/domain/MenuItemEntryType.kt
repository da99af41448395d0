package com.vallelix.module.data.model.domain

/**
 * Menu entries the app treats apart, such as showing a badge; UNKNOWN for all others.
 */
enum class MenuItemEntryType {
    TASKS,
    JOURNEYS,
    UNKNOWN
}
