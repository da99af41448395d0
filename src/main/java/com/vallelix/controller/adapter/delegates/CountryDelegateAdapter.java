/*
 * Renders selectable country rows for a delegate-based RecyclerView adapter. The adapter routes
 * any CountryWrapper item here, and onCreateViewHolder inflates a row holder that keeps the
 * listener. Binding shows either the bare country name, or the name plus a greyed dialling code
 * and a flag looked up by resource name; the adapter-wide simple-view flag picks which. A green
 * checkmark marks the selected entry, and taps report whichever wrapper that row bound last.
 */
package com.vallelix.controller.adapter.delegates;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelix.VallelixApplication;
import com.vallelix.module.data.model.ui.CountryUiModel;
import com.vallelix.module.data.model.ui.SelectableWrapperUiModel;

import java.util.Locale;

import nl.vallelix.talpabackstage.R;

public class CountryDelegateAdapter implements AdapterDelegate<CountryDelegateAdapter.CountryWrapper, CountryDelegateAdapter.CountryViewHolder> {

    /**
     * Pairs a CountryUiModel with its selected flag, so isForViewType can tell country rows from
     * other items by type alone.
     */
    public static class CountryWrapper extends SelectableWrapperUiModel<CountryUiModel> {
        public CountryWrapper(@NonNull CountryUiModel entry, boolean isSelected) {
            super(entry, isSelected);
        }
    }

    @Override
    public int getViewType() {
        // The delegate class's identity hash code serves as the view type, and it stays fixed for
        // the run of the process.
        return CountryDelegateAdapter.class.hashCode();
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof CountryWrapper;
    }

    @Override
    public void onBindViewHolder(CountryWrapper entry, CountryViewHolder viewHolder) {
        // isSimpleView is set once in the constructor, so every row from this delegate uses the
        // same mode.
        viewHolder.bind(entry, isSimpleView);
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_country_idd, parent, false);

        return new CountryViewHolder(v, listener);
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {

        private final ImageView countryFlag;
        private final TextView countryName;
        private final ImageView preselectedCheckmark;
        /**
         * Holds the wrapper from the latest bind. The click lambda reads it at click time, so a
         * recycled holder reports its current entry, and a click before any bind reports null.
         */
        private CountryWrapper entryValue;

        public CountryViewHolder(@NonNull View itemView, @NonNull CountrySelectedListener listener) {
            super(itemView);

            countryFlag = itemView.findViewById(R.id.country_flag);
            countryName = itemView.findViewById(R.id.country_name);
            preselectedCheckmark = itemView.findViewById(R.id.country_preselected_checkmark);

            itemView.setOnClickListener(
                    view -> listener.onCountrySelected(entryValue)
            );
        }

        public void bind(CountryWrapper entry, boolean isSimpleView) {
            entryValue = entry;
            CountryUiModel country = entry.getItem();

            SpannableString textToShow;
            // Grey is applied only to the dialling-code part in full view; simple view leaves the
            // whole text in the default colour.
            int textColor = ContextCompat.getColor(itemView.getContext(), R.color.grey_600);

            if (isSimpleView) {
                textToShow = new SpannableString(country.getName());
                // The flag is cleared and hidden rather than loaded, since simple rows show only
                // the name.
                countryFlag.setImageDrawable(null);
            } else {
                textToShow = new SpannableString(country.getName() + " +" + country.getIdd());
                // The span starts where the name ends. For name "Netherlands" (11 chars) and IDD
                // "31", the text "Netherlands +31" gets characters 11 to 15, " +31", in grey.
                textToShow.setSpan(new ForegroundColorSpan(textColor), country.getName().length(), textToShow.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                countryFlag.setImageDrawable(getCountryFlag(country.getCode(), itemView.getContext()));
            }
            countryFlag.setVisibility(isSimpleView ? View.GONE : View.VISIBLE);

            countryName.setText(textToShow);

            // Unselected rows use GONE, so the checkmark takes no space. The colour filter with
            // SRC_ATOP tints the checkmark's own pixels green.
            if (entry.isSelected()) {
                int checkmarkColor = getCheckmarkColor(itemView.getContext());
                preselectedCheckmark.setVisibility(View.VISIBLE);
                preselectedCheckmark.setColorFilter(checkmarkColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                preselectedCheckmark.setVisibility(View.GONE);
            }
        }

        private Drawable getCountryFlag(String countryCode, Context context) {
            // flag drawables are looked up by name, e.g. "flag_nl"
            String drawableName = "flag_" + countryCode.toLowerCase(Locale.US);
            // The package name comes from the application object, so the lookup targets the app's
            // own resources.
            int drawableID = context.getResources().getIdentifier(drawableName, "drawable", VallelixApplication.getApplication().getPackageName());

            // getIdentifier returns 0 when no drawable has that name, so an unknown code yields
            // null and the flag view stays empty.
            if (drawableID > 0) {
                return ContextCompat.getDrawable(context, drawableID);
            }

            return null;
        }

        private int getCheckmarkColor(Context context) {
            return ContextCompat.getColor(context, R.color.green);
        }
    }

    private final CountrySelectedListener listener;
    private final boolean isSimpleView;

    /**
     * Defaults to full view, with flag and dialling code.
     */
    public CountryDelegateAdapter(@NonNull CountrySelectedListener listener) {
        this(listener, false);
    }

    public CountryDelegateAdapter(@NonNull CountrySelectedListener listener, boolean isSimpleView) {
        this.listener = listener;
        this.isSimpleView = isSimpleView;
    }

    /**
     * Receives the wrapper of the tapped row, which is null if the row was tapped before its first
     * bind.
     */
    public interface CountrySelectedListener {
        void onCountrySelected(CountryWrapper item);
    }
}
