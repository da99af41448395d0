/*
 * Holds one reminder setting as a whole number of minutes before.
 */
package com.vallelix.module.data.model.domain

data class ReminderModel(
    val minutesBefore: Int
)
