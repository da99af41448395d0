/*
 * Switches the due-date area between an unset state, with only the label and click area, and a set
 * state, with date and time buttons and a clear button. One click listener is attached in init to
 * all four clickable views. It gets the clicked View as its argument.
 */
package com.vallelix.controller.adapter.delegates.renderers.tasks

import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.DATE_FORMATTER_DAY_MONTH_YEAR
import com.vallelix.extensions.formatHourMinute
import com.vallelix.extensions.setVisible
import java.time.LocalDateTime

class SelectDueDateRenderer(
    private val selectedDateButton: Button,
    private val selectedTimeButton: Button,
    private val dueDateLabelTextView: TextView,
    private val emptyDueDateLabelTextView: TextView,
    private val dueDateClickArea: View,
    private val clearDueDateButton: View,
    dueDateClickListeners: View.OnClickListener
) : Renderer<LocalDateTime?> {

    init {
        dueDateClickArea.setOnClickListener(dueDateClickListeners)
        selectedDateButton.setOnClickListener(dueDateClickListeners)
        selectedTimeButton.setOnClickListener(dueDateClickListeners)
        clearDueDateButton.setOnClickListener(dueDateClickListeners)
    }

    override fun render(item: LocalDateTime?) {
        // Null means no due date, and it decides every visibility below.
        val dueDateNotConfigured = item == null

        // On null the button texts are not changed and keep their old values while hidden.
        item?.run {
            selectedDateButton.text = item.format(DATE_FORMATTER_DAY_MONTH_YEAR)
            // The boolean passed in follows the device's 24-hour clock setting.
            selectedTimeButton.text = item.toLocalTime()?.formatHourMinute(DateFormat.is24HourFormat(selectedDateButton.context))
        }

        dueDateLabelTextView.setVisible(dueDateNotConfigured)
        dueDateClickArea.setVisible(dueDateNotConfigured)

        // This label shows only when a date is set, the opposite of dueDateLabelTextView.
        emptyDueDateLabelTextView.setVisible(dueDateNotConfigured.not())
        clearDueDateButton.setVisible(dueDateNotConfigured.not())
        selectedDateButton.isVisible = dueDateNotConfigured.not()
        // Both buttons end up gone, not merely invisible, when no date is set.
        selectedTimeButton.isGone = dueDateNotConfigured
    }
}
