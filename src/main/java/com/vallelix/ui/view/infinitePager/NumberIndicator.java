/*
 * A pager indicator that shows one centred text label of the form current-of-total instead of
 * per-page markers. populateWithAdapter stores the total and formats the label. toggleSelected
 * reuses the stored total, so populateWithAdapter must run first; otherwise the total shows as 0.
 */
package com.vallelix.ui.view.infinitePager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallelix.util.UiUtils;

import nl.vallelix.talpabackstage.R;

public class NumberIndicator extends PagerIndicator {

    private int totalItemCount;

    private TextView textView;

    public NumberIndicator(Context context) {
        super(context);
        init(context);
    }

    public NumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public NumberIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // A 6 dp padding, converted to pixels for the current display density.
        int padding = UiUtils.convertDpsToPixels(getContext(), 6f);

        textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        textView.setLayoutParams(params);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));

        addView(textView);
    }

    @Override
    void populateWithAdapter(int origin, int count) {
        totalItemCount = count;
        // origin is zero-based but shown one-based. For example, origin 2 with count 5 passes 3
        // and 5 to the string resource.
        String labelToShow = getContext().getString(R.string.PROGRESS_INDICATOR_LABEL, origin + 1, count);

        textView.setText(labelToShow);
    }

    @Override
    void toggleSelected(int oldSelected, int newSelected) {
        // oldSelected is not needed, because the whole label is rebuilt from the new index.
        populateWithAdapter(newSelected, totalItemCount);
    }
}
