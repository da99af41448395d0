/*
 * Shows an event's start and end on four buttons, two for dates and two for times. Each render
 * updates the text of only the one button picked by the model's type. All four buttons share one
 * click listener given at construction. The two time buttons are shown or hidden on every render
 * from the model's all-day flag, whatever the type, so their visibility follows the most recent
 * render.
 */
package com.vallelix.controller.adapter.delegates.renderers.events

import android.text.format.DateFormat
import android.view.View
import com.google.android.material.button.MaterialButton
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.DATE_FORMATTER_DAY_MONTH_YEAR
import com.vallelix.extensions.formatHourMinute
import com.vallelix.extensions.setVisible
import java.time.LocalDateTime

class EventDateTimeRenderer(
    private val startDateButton: MaterialButton,
    private val startTimeButton: MaterialButton,
    private val endDateButton: MaterialButton,
    private val endTimeButton: MaterialButton,
    clickListener: View.OnClickListener
) : Renderer<EventDateTimeRenderer.EventDateTimeRendererModel> {

    init {
        startDateButton.setOnClickListener(clickListener)
        startTimeButton.setOnClickListener(clickListener)
        endDateButton.setOnClickListener(clickListener)
        endTimeButton.setOnClickListener(clickListener)
    }

    /**
     * Each value selects exactly one of the four buttons in render.
     */
    enum class EventDateTimeType { START_DATE, START_TIME, END_DATE, END_TIME }

    /**
     * One render call carries a single value for a single button, so filling all four buttons
     * takes four calls.
     */
    data class EventDateTimeRendererModel(
        val eventDateTimeType: EventDateTimeType,
        val dateTime: LocalDateTime,
        val allDay: Boolean
    )

    override fun render(item: EventDateTimeRendererModel) {
        /**
         * This runs before the type switch, so even a date-only update can hide or show both time
         * buttons.
         */
        startTimeButton.setVisible(!item.allDay)
        endTimeButton.setVisible(!item.allDay)

        when (item.eventDateTimeType) {
            EventDateTimeType.START_DATE -> {
                // Only the date part of dateTime is shown, using the shared day-month-year
                // formatter.
                startDateButton.text = item.dateTime.format(
                    DATE_FORMATTER_DAY_MONTH_YEAR
                )
            }
            EventDateTimeType.START_TIME -> {
                // The date part is dropped. Whether a 24-hour or 12-hour clock is used comes from
                // the device setting, read through the button's context.
                val timeOfDay = item.dateTime.toLocalTime()
                startTimeButton.text = timeOfDay.formatHourMinute(
                    DateFormat.is24HourFormat(startTimeButton.context)
                )
            }
            EventDateTimeType.END_DATE -> {
                endDateButton.text = item.dateTime.format(
                    DATE_FORMATTER_DAY_MONTH_YEAR
                )
            }
            EventDateTimeType.END_TIME -> {
                val timeOfDay = item.dateTime.toLocalTime()
                endTimeButton.text = timeOfDay.formatHourMinute(
                    DateFormat.is24HourFormat(endTimeButton.context)
                )
            }
        }
    }
}
