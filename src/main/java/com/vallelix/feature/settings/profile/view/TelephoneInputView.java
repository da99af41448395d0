/*
 * Shows one phone number as a row with a label spinner, a dialling-code field and a number field.
 * update() binds from a TelephoneNumber and detaches the watcher and spinner listener while it
 * sets values. Tapping the code field asks phoneDataListener for a code, naming the row by its
 * entry's hash code, which is also kept as the view tag. The caller answers through onIddReceived,
 * which rebuilds the entry and reports an edit end. INTERNAL numbers hide the dialling code. Text
 * edits and label changes go through the base class's debouncer and listener.
 */
package com.vallelix.feature.settings.profile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.RightCompoundDrawableClickListener;
import com.vallelix.util.UiUtils;

import nl.vallelix.talpabackstage.R;

public class TelephoneInputView extends SettingsInputView<UserResponse.TelephoneNumber> implements AdapterView.OnItemSelectedListener {

    /**
     * phoneHashCode is the requesting row's entry hash code, which matches its tag. selectedIdd is
     * the entry's current code without the "+".
     */
    public interface PhoneDataRequestedListener {
        void onIddCodeRequested(int phoneHashCode, String selectedIdd);
    }

    private Spinner labelSelector;
    private EditText countryCodeInput;
    private EditText phoneInput;
    /**
     * Kept separate from the base listener, which only receives entry edits.
     */
    private PhoneDataRequestedListener phoneDataListener;

    public TelephoneInputView(Context context) {
        super(context);
        initialize(context);
    }

    public TelephoneInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TelephoneInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public TelephoneInputView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_telephone_input, this);
        labelSelector = view.findViewById(R.id.type_selector);
        countryCodeInput = view.findViewById(R.id.country_code_selector);
        phoneInput = view.findViewById(R.id.phone_input);
        closeIconPadding = UiUtils.convertDpsToPixels(context, 5.0f);
        ArrayAdapter<String> labelAdapter = new ArrayAdapter<String>(context, R.layout.spinner_phone_label_item,
                getStringArray()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                item.setPadding(0, item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
                return item;
            }
        };
        labelSelector.setAdapter(labelAdapter);
        // The number field is tinted once here, not on each update.
        int themeColor = NetworkColors.getInstance().getToolbarBgColor();
        UiUtils.updateEditTextColors(phoneInput, themeColor);
    }

    private String[] getStringArray() {
        return getResources().getStringArray(R.array.contact_type_array);
    }

    public void update(final UserResponse.TelephoneNumber telephoneNumber) {
        entry = telephoneNumber;
        // Refreshed on every bind so the tag follows the entry last bound.
        setTag(telephoneNumber.hashCode());

        phoneInput.removeTextChangedListener(textWatcher);
        labelSelector.setOnItemSelectedListener(null);

        final UserResponse.ContactLabel label = telephoneNumber.getLabel();
        // For example, an idd code of "31" is shown as "+31".
        String iddCode = "+" + telephoneNumber.getIddCode();

        countryCodeInput.setVisibility(label == UserResponse.ContactLabel.INTERNAL ? View.GONE : View.VISIBLE);
        countryCodeInput.setText(iddCode);
        countryCodeInput.setOnClickListener(view -> {
            if (this.phoneDataListener != null) {
                // Reads this.entry at click time, not the captured argument, so edits made after
                // update are included. The tag is refreshed to match the hash code that is sent.
                setTag(this.entry.hashCode());
                this.phoneDataListener.onIddCodeRequested(this.entry.hashCode(), this.entry.getIddCode());
            }
        });
        phoneInput.setText(telephoneNumber.getValue());
        // The caret always goes to the end, whatever the focus.
        phoneInput.setSelection(phoneInput.getText().length());
        labelSelector.setSelection(getIndexOfLabel(telephoneNumber.getLabel()));

        Drawable image = null;
        // Empty numbers get no clear icon, and the null drawable removes any earlier one.
        if (!telephoneNumber.getValue().isEmpty()) {
            image = ContextCompat.getDrawable(getContext(), R.drawable.ic_rsvp_decline_default);
        }

        phoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
        labelSelector.setOnItemSelectedListener(this);

        phoneInput.setOnTouchListener(new RightCompoundDrawableClickListener(closeIconPadding) {
            @Override
            protected void onDrawableClicked(View view) {
                if (listener != null) {
                    // Reports the number object passed to this update, not any later replacement
                    // of entry.
                    listener.onEntryCleared(TelephoneInputView.this, telephoneNumber);
                }
            }
        });

        phoneInput.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onEditStart(CharSequence s) {
        // Runs only when the whole current text was just inserted, and stores it untrimmed.
        entry = entry.withValue(s.toString());
        if (listener != null) {
            listener.onEntryEditStart(this, entry);
        }
    }

    @Override
    protected void onEditEnd() {
        if (listener != null) {
            listener.onEntryEditEnd(this);
        }
    }

    @Override
    public UserResponse.TelephoneNumber getEntry() {
        // Trims and writes back into entry, as the email row does.
        entry = entry.withValue(phoneInput.getText().toString().trim());
        return entry;
    }

    public void setPhoneDataRequestedListener(final PhoneDataRequestedListener listener) {
        this.phoneDataListener = listener;
    }

    /**
     * Expects update to have run first, so entry is set. Choosing "44" on an empty row only
     * refreshes the display, while a non-empty row also reports an edit end.
     */
    public void onIddReceived(String iddCode) {
        entry = entry.withIddCode(iddCode);
        update(entry);
        if (listener != null && !entry.getValue().isEmpty()) {
            listener.onEntryEditEnd(this);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        UserResponse.ContactLabel label = getLabelForIndex(position);
        // Equal labels, including the one update just selected, do nothing. This avoids a rebind
        // loop.
        if (label != entry.getLabel()) {
            entry = entry.withLabel(label);
            update(entry);
            // The report is immediate and skipped when the number is empty.
            if (listener != null && !entry.getValue().isEmpty()) {
                listener.onEntryEditEnd(this);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
