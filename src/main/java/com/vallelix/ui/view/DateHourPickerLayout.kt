/*
 * Lets the user pick a date and then a time through platform dialogs, and shows the result in two
 * text views; a prompt text is shown when nothing is chosen. Every change, whether from the
 * dialogs, the clear icon or updateTime, goes through setChosenDateTime. That method refreshes the
 * views and stores the value that chosenDateTime returns. The time dialog replaces only the time
 * part of the stored value.
 */
package com.vallelix.ui.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelix.extensions.DATE_FORMATTER_MONTH_DAY_YEAR
import com.vallelix.extensions.ViewUtils
import com.vallelix.extensions.formatHourMinute

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

import nl.vallelix.talpabackstage.R

class DateHourPickerLayout : LinearLayout {
    private lateinit var dateHourPickerTextView: TextView
    private lateinit var dateHourPickerChoosenDate: TextView
    private lateinit var dateHourPickerChoosenTime: TextView
    private lateinit var dateHourPickerClearTimeAndDate: ImageView
    private lateinit var dateHourPickerChooseDateTimeContainer: LinearLayout

    private var _chosenDateTime: LocalDateTime? = null
    /**
     * Six in the evening. The time picker always opens at this time, and a date chosen with no
     * earlier time gets it.
     */
    private val defaultTime = LocalTime.of(18, 0)

    val chosenDateTime: LocalDateTime?
        get() = _chosenDateTime

    /**
     * Lets the owner preset or reset the value; null shows the prompt again.
     */
    fun updateTime(time: LocalDateTime?) = setChosenDateTime(time)

    constructor(context: Context) : super(context) {
        initializeView(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initializeView(context)
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(
        context,
        set,
        defStyleAttr
    ) {
        initializeView(context)
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        set,
        defStyleAttr,
        defStyleRes
    ) {
        initializeView(context)
    }

    private fun initializeView(context: Context) {
        // Inflates the layout into this view itself, so the findViewById calls below search its
        // children and must run after this.
        View.inflate(getContext(), R.layout.layout_date_hour_picker, this)
        orientation = VERTICAL
        dateHourPickerTextView = findViewById(R.id.dateHourPickerTextView)
        dateHourPickerChoosenDate = findViewById(R.id.dateHourPickerChoosenDate)
        dateHourPickerChoosenTime = findViewById(R.id.dateHourPickerChoosenTime)
        dateHourPickerClearTimeAndDate = findViewById(R.id.dateHourPickerClearTimeAndDate)
        dateHourPickerChooseDateTimeContainer = findViewById(R.id.dateHourPickerChooseDateTimeContainer)

        dateHourPickerTextView.setOnClickListener { showDatePicker() }
        dateHourPickerChoosenDate.setOnClickListener { showDatePicker() }
        dateHourPickerChoosenTime.setOnClickListener { showTimePicker() }
        dateHourPickerClearTimeAndDate.setOnClickListener {
            setChosenDateTime(null)
        }
    }

    /**
     * The views are refreshed before the field is stored; both happen for null too, which clears
     * the selection.
     */
    private fun setChosenDateTime(time: LocalDateTime?) {
        showDateTime(time)
        _chosenDateTime = time
    }

    private fun showTimePicker() {
        TimePickerDialog(
            context,
            R.style.DatePickerTheme,
            { _, hour, minute ->
                val time = LocalTime.of(hour, minute)
                // Keeps the date already chosen and only swaps in the picked hour and minute.
                val chosenDate = _chosenDateTime?.toLocalDate()
                setChosenDateTime(LocalDateTime.of(chosenDate, time))
            },
            defaultTime.hour,
            defaultTime.minute,
            DateFormat.is24HourFormat(context)
        ).show()
    }

    private fun showDatePicker() {
        val date = LocalDate.now()
        val dialog = DatePickerDialog(
            context,
            R.style.DatePickerTheme,
            { _, year, monthOfYear, dayOfMonth ->
                val selectedDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
                // DatePickerDialog months count from 0, hence the +1 above and the -1 below: a
                // callback month of 0 becomes January. An earlier chosen time is kept, otherwise
                // 18:00 is used.
                val chosenTime = _chosenDateTime?.toLocalTime() ?: defaultTime
                setChosenDateTime(LocalDateTime.of(selectedDate, chosenTime))
            },
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        )
        // Greys out days before the current moment, so only today or later can be picked.
        dialog.datePicker.minDate = Instant.now().toEpochMilli()
        dialog.show()
    }

    private fun showDateTime(time: LocalDateTime?) {
        // With no value, the prompt text shows and the date and time container hides; otherwise
        // the prompt hides and the container shows both parts.
        if (time == null) {
            ViewUtils.setVisible(dateHourPickerTextView, true)
            ViewUtils.setVisible(dateHourPickerChooseDateTimeContainer, false)
        } else {
            ViewUtils.setVisible(dateHourPickerTextView, false)
            dateHourPickerChoosenDate.text = time.format(DATE_FORMATTER_MONTH_DAY_YEAR)

            // Formats the time in 12- or 24-hour style to match the device setting.
            val formatHour = time.toLocalTime().formatHourMinute(DateFormat.is24HourFormat(context))
            dateHourPickerChoosenTime.text = formatHour
            ViewUtils.setVisible(dateHourPickerChooseDateTimeContainer, true)
        }
    }
}
