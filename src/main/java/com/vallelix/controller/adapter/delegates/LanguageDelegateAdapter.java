/*
 * Renders selectable language rows in a delegate-based RecyclerView list, reusing the country row
 * layout. Any LanguageWrapper item is routed here, inflated into view_country_idd, and bound in
 * three steps: hide the flag, show the language's human-readable label, and show a green checkmark
 * when the wrapper is selected. Taps report the wrapper that row bound most recently.
 */
package com.vallelix.controller.adapter.delegates;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelix.module.data.model.ui.LanguageUiModel;
import com.vallelix.module.data.model.ui.SelectableWrapperUiModel;

import nl.vallelix.talpabackstage.R;

public class LanguageDelegateAdapter implements AdapterDelegate<LanguageDelegateAdapter.LanguageWrapper, LanguageDelegateAdapter.LanguageViewHolder> {

    /**
     * Wraps a LanguageUiModel with its selected flag, so isForViewType can match on type alone.
     */
    public static class LanguageWrapper extends SelectableWrapperUiModel<LanguageUiModel> {
        public LanguageWrapper(@NonNull LanguageUiModel entry, boolean isSelected) {
            super(entry, isSelected);
        }
    }

    @Override
    public int getViewType() {
        // The class's identity hash code serves as the view type, distinct in practice from the
        // other delegates' class-based types.
        return LanguageDelegateAdapter.class.hashCode();
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof LanguageWrapper;
    }

    @Override
    public void onBindViewHolder(LanguageWrapper language, LanguageViewHolder viewHolder) {
        viewHolder.bind(language);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent) {
        // The country row layout is reused, and every bind hides its flag view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_country_idd, parent, false);

        return new LanguageViewHolder(v, listener);
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView countryFlag;
        private final TextView countryName;
        private final ImageView preselectedCheckmark;
        /**
         * The click lambda reads this at click time, so taps report the current binding, or null
         * before the first bind.
         */
        private LanguageWrapper language;

        public LanguageViewHolder(@NonNull View itemView, @NonNull LanguageSelectedListener listener) {
            super(itemView);

            countryFlag = itemView.findViewById(R.id.country_flag);
            countryName = itemView.findViewById(R.id.country_name);
            preselectedCheckmark = itemView.findViewById(R.id.country_preselected_checkmark);

            itemView.setOnClickListener(
                    view -> listener.onLanguageSelected(language)
            );
        }

        public void bind(LanguageWrapper language) {
            this.language = language;

            int color = ContextCompat.getColor(itemView.getContext(), R.color.green);

            // Languages are shown without a flag
            countryFlag.setVisibility(View.GONE);

            countryName.setText(language.getItem().getHumanReadableLabel());
            // INVISIBLE rather than GONE keeps the checkmark's space, so the row layout does not
            // shift between selected and unselected rows.
            preselectedCheckmark.setVisibility(language.isSelected() ? View.VISIBLE : View.INVISIBLE);
            // The green tint is applied even while the checkmark is hidden, so it is ready
            // whenever a later bind shows it.
            preselectedCheckmark.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private final LanguageSelectedListener listener;

    public LanguageDelegateAdapter(@NonNull LanguageSelectedListener listener) {
        this.listener = listener;
    }

    public interface LanguageSelectedListener {
        void onLanguageSelected(LanguageWrapper item);
    }
}
