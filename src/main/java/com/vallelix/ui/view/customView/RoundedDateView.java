/*
 * Compound view that inflates view_rounded_date into itself and shows either one date or a date
 * range by switching between two child layouts. Every constructor calls init, so the child
 * references exist before any setter runs. setDate and setDateRange each make one layout visible
 * and hide the other, so the last setter called decides what is shown.
 */
package com.vallelix.ui.view.customView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import nl.vallelix.talpabackstage.R;

public class RoundedDateView extends FrameLayout {

    private TextView singleDateMonthText;
    private TextView singleDateDayText;
    private TextView multiDateStartText;
    private TextView multiDateEndText;
    private View singleDateLayout;
    private View multiDateLayout;

    public RoundedDateView(Context context) {
        super(context);
        init();
    }

    public RoundedDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedDateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RoundedDateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflating with this as the root attaches the layout as children of this FrameLayout, so the
     * lookups below find views inside this instance.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.view_rounded_date, this);
        singleDateLayout = view.findViewById(R.id.singleDateLinearLayout);
        multiDateLayout = view.findViewById(R.id.multiDateLinearLayout);
        singleDateDayText = view.findViewById(R.id.dayTextView);
        singleDateMonthText = view.findViewById(R.id.monthTextView);
        multiDateStartText = view.findViewById(R.id.multiDateStartTextView);
        multiDateEndText = view.findViewById(R.id.multiDateEndTextView);
    }

    public void setDate(String month, String day) {
        singleDateLayout.setVisibility(View.VISIBLE);
        multiDateLayout.setVisibility(View.GONE);
        // Only the month is uppercased; the day is shown exactly as passed.
        singleDateMonthText.setText(month.toUpperCase());
        singleDateDayText.setText(day);
    }

    public void setDateRange(String startMonth, String startDay, String endMonth, String endDay) {
        singleDateLayout.setVisibility(View.GONE);
        multiDateLayout.setVisibility(View.VISIBLE);
        multiDateStartText.setText(formatMultiDate(startMonth, startDay));
        multiDateEndText.setText(formatMultiDate(endMonth, endDay));
    }

    /**
     * Builds "MONTH day" with only the month coloured, e.g. "mar" and "12" give "MAR 12" with
     * characters 0 to 3 in event_date_month_color and the space and day in the default text
     * colour.
     */
    private SpannableString formatMultiDate(String month, String day) {
        int color = ContextCompat.getColor(getContext(), R.color.event_date_month_color);
        SpannableString singleDateText = new SpannableString(month.toUpperCase() + " " + day);
        singleDateText.setSpan(new ForegroundColorSpan(color), 0, month.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return singleDateText;
    }
}
