package com.vallelix.ui.view.customView

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Locale
import nl.vallelix.talpabackstage.R

/**
 * Event Date View.
 * Extends [FrameLayout] class and contains a [LinearLayout] to display an
 * event date (month, day) with styles in a row (easy to modify style for event view)
 *
 */
class SimpleDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var singleDateLinearLayout: LinearLayout
    private lateinit var multiDateLinearLayout: LinearLayout
    private lateinit var monthTextView: TextView
    private lateinit var dayTextView: TextView
    private lateinit var multiDateStartTextView: TextView
    private lateinit var multiDateEndTextView: TextView

    init {
        init()
    }

    /**
     * Inflate layout and assign references
     */
    private fun init() {
        inflate(context, R.layout.view_simple_date, this)

        singleDateLinearLayout = findViewById(R.id.singleDateLinearLayout)
        multiDateLinearLayout = findViewById(R.id.multiDateLinearLayout)
        monthTextView = findViewById(R.id.monthTextView)
        dayTextView = findViewById(R.id.dayTextView)
        multiDateStartTextView = findViewById(R.id.multiDateStartTextView)
        multiDateEndTextView = findViewById(R.id.multiDateEndTextView)
    }

    /**
     * Display single date
     * @param month text (ex: Apr)
     * @param day text (ex: 5)
     */
    fun setDate(month: CharSequence, day: CharSequence) {
        // Showing the single-date row and hiding the range row keeps only one layout visible when
        // the view is reused.
        singleDateLinearLayout.visibility = View.VISIBLE
        multiDateLinearLayout.visibility = View.GONE

        // Only the month is uppercased, using the device locale, so casing follows local rules.
        monthTextView.text = month.toString().uppercase(Locale.getDefault())
        dayTextView.text = day
    }

    /**
     * Display date range
     * @param startMonth
     * @param startDay
     * @param endMonth
     * @param endDay
     */
    fun setDateRange(
        startMonth: String,
        startDay: String,
        endMonth: String,
        endDay: String
    ) {
        // The range row replaces the single-date row; each end is formatted with a colored month.
        singleDateLinearLayout.visibility = View.GONE
        multiDateLinearLayout.visibility = View.VISIBLE

        multiDateStartTextView.text = formatMultiDate(context, startMonth, startDay)
        multiDateEndTextView.text = formatMultiDate(context, endMonth, endDay)
    }

    /**
     * Display date range
     * @param startDate
     * @param endDate
     */
    fun setDateRange(
        startDate: CharSequence,
        endDate: CharSequence
    ) {
        // This overload shows preformatted text as given, with no uppercasing or month coloring.
        singleDateLinearLayout.visibility = View.GONE
        multiDateLinearLayout.visibility = View.VISIBLE

        multiDateStartTextView.setText(startDate)
        multiDateEndTextView.setText(endDate)
    }

    companion object {
        /**
         * Set the month color in the multi date
         * @param month
         * @param day
         * @return formatted multi date
         */
        fun formatMultiDate(context: Context, month: String, day: String): SpannableString {
            val primaryColor =
                ContextCompat.getColor(context, R.color.event_date_month_color)

            // The month and day are joined by one space, e.g. "Apr" and "5" give "APR 5".
            val multiDateString = "${month.uppercase(Locale.getDefault())} $day"
            val multiDateSpannableString = SpannableString(multiDateString)

            // The span covers the first month.length characters, e.g. 0 until 3 for "APR 5", so
            // only the month is colored. This assumes uppercasing does not change the month's
            // length.
            multiDateSpannableString.setSpan(
                ForegroundColorSpan(primaryColor),
                0,
                month.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            return multiDateSpannableString
        }
    }
}
