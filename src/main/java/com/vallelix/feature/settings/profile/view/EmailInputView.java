/*
 * Shows one email contact entry as a row with a label spinner, a "primary" marker and an email
 * field. update() binds every widget from an EmailAddress. It first detaches the text watcher and
 * the spinner listener so its own setText and setSelection calls are not reported as edits, and it
 * reattaches them at the end. Typed text goes through the inherited debounced textWatcher into
 * onEditStart and onEditEnd, which report to the shared listener. A label change builds a new
 * entry and runs update again. A primary address is read-only and has no label spinner. Validity
 * only changes the underline background.
 */
package com.vallelix.feature.settings.profile.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.RightCompoundDrawableClickListener;
import com.vallelix.util.UiUtils;

import nl.vallelix.talpabackstage.R;

public class EmailInputView extends SettingsInputView<UserResponse.EmailAddress> implements AdapterView.OnItemSelectedListener {

    /**
     * Hidden for primary entries, where primaryLabel is shown instead.
     */
    private Spinner labelSelector;
    private TextView primaryLabel;
    private EditText emailInput;

    public EmailInputView(Context context) {
        super(context);
        initialize(context);
    }

    public EmailInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public EmailInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public EmailInputView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_email_input, this);
        labelSelector = view.findViewById(R.id.type_selector);
        primaryLabel = view.findViewById(R.id.primary_label);
        emailInput = view.findViewById(R.id.email_input);
        // Width of the touch margin, in pixels, around the right-hand clear icon, passed to
        // RightCompoundDrawableClickListener.
        closeIconPadding = UiUtils.convertDpsToPixels(context, 5.0f);
        ArrayAdapter<String> labelAdapter = new ArrayAdapter<String>(context, R.layout.spinner_phone_label_item,
                getStringArray()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                // Overrides only getView, the collapsed spinner item, so its left padding is zero
                // and the label sits flush with the row. Dropdown rows keep their padding.
                item.setPadding(0, item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
                return item;
            }
        };
        labelSelector.setAdapter(labelAdapter);
    }

    private String[] getStringArray() {
        // Array positions are the spinner positions that getLabelForIndex reads: 0 HOME, 1
        // INTERNAL, 2 PRIVATE, 3 WORK.
        return getResources().getStringArray(R.array.contact_type_array);
    }

    public void update(final UserResponse.EmailAddress emailAddress) {
        // Must be set first: setBackgroundForEmailValue and isEmailValid read entry, not the
        // argument.
        entry = emailAddress;

        // With the watcher removed, the setText below does not start the debouncer or call
        // onEditStart.
        emailInput.removeTextChangedListener(textWatcher);
        emailInput.setError(null);
        labelSelector.setOnItemSelectedListener(null);

        //Update field values

        primaryLabel.setVisibility(emailAddress.isPrimary() ? VISIBLE : GONE);
        labelSelector.setVisibility(emailAddress.isPrimary() ? GONE : VISIBLE);
        // A null label gives index -1. If a selection event still arrives, onItemSelected ignores
        // it because the label equals entry's label.
        labelSelector.setSelection(getIndexOfLabel(emailAddress.getLabel()));
        emailInput.setText(emailAddress.getValue());
        // TYPE_NULL stops the soft keyboard from opening, so a primary address cannot be typed
        // into.
        emailInput.setInputType(getInputType(emailAddress));
        emailInput.setTextColor(getEmailTextColor(emailAddress));
        // hasFocus is true when this row or a child has focus. A focused row keeps the caret at
        // the end, and an unfocused one shows the start of a long address.
        emailInput.setSelection(hasFocus() ? emailInput.getText().length() : 0);
        setBackgroundForEmailValue(hasFocus());
        setClearIcon(emailAddress);

        // Replaced on every update. Only losing focus does anything here: it resets the caret and
        // rechecks validity. Gaining focus leaves the background unchanged.
        emailInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                emailInput.setSelection(0);
                // Validity is judged on entry's value, which onEditStart and getEntry refresh, not
                // directly on the field's current text.
                setBackgroundForEmailValue(false);
            }
        });

        labelSelector.setOnItemSelectedListener(this);
        // Captures the emailAddress passed to this update, so the clear callback reports that
        // object even if entry has since been replaced.
        emailInput.setOnTouchListener(new RightCompoundDrawableClickListener(closeIconPadding) {
            @Override
            protected void onDrawableClicked(View view) {
                if (listener != null) {
                    listener.onEntryCleared(EmailInputView.this, emailAddress);
                }
            }
        });

        emailInput.addTextChangedListener(textWatcher);
    }

    private int getInputType(UserResponse.EmailAddress emailAddress) {
        // Example: a primary address gets TYPE_NULL, and any other address gets the text class
        // with the email-address variation.
        return emailAddress.isPrimary() ? InputType.TYPE_NULL
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }

    private int getEmailTextColor(UserResponse.EmailAddress emailAddress) {
        int textColor = emailAddress.isPrimary() ? R.color.grey_dark : R.color.grey_850;
        return ContextCompat.getColor(getContext(), textColor);
    }

    private void setClearIcon(UserResponse.EmailAddress emailAddress) {
        Drawable image = null;

        // Primary or empty entries get a null drawable, which also removes an icon left over from
        // an earlier binding.
        if (!emailAddress.isPrimary() && !emailAddress.getValue().isEmpty()) {
            // Set image only for additional editable fields with value
            image = ContextCompat.getDrawable(getContext(), R.drawable.ic_rsvp_decline_default);
        }

        emailInput.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
    }

    private void setBackgroundForEmailValue(boolean isFocused) {
        // Red is shown only when the field is unfocused, non-empty and fails the pattern. For
        // example "abc" unfocused is red, while "" or a focused field always gets the normal
        // background.
        if (isFocused || entry.getValue().isEmpty() || isEmailValid()) {
            setValidEmailBackground();
        } else {
            setInvalidEmailBackground();
        }
    }

    private void setInvalidEmailBackground() {
        Drawable warningDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_underline_accent);
        // If the drawable cannot be loaded, the current background is left in place.
        if (warningDrawable != null) {
            warningDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            emailInput.setBackground(warningDrawable);
        }
    }

    private void setValidEmailBackground() {
        // The normal background is re-tinted with the toolbar color each time it is applied, which
        // undoes the red state.
        int themeColor = NetworkColors.getInstance().getToolbarBgColor();
        Drawable editTextBg = ContextCompat.getDrawable(getContext(), R.drawable.background_login_input_field);
        emailInput.setBackground(editTextBg);

        UiUtils.updateEditTextColors(emailInput, themeColor);
    }

    private boolean isEmailValid() {
        String value = entry.getValue();
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    @Override
    protected void onEditStart(CharSequence s) {
        // The base watcher calls this only when the whole current text was just inserted. It
        // stores that text untrimmed.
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
    public UserResponse.EmailAddress getEntry() {
        // Trims and writes back into entry, so callers never receive leading or trailing spaces,
        // and entry stays in sync after each read.
        entry = entry.withValue(emailInput.getText().toString().trim());
        return entry;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        UserResponse.ContactLabel label = getLabelForIndex(position);
        // Enum identity check. It also stops the selection event caused by update's own
        // setSelection from looping.
        if (label != entry.getLabel()) {
            entry = entry.withLabel(label);
            // Rebinds so primary/label visibility and listeners match the new entry.
            update(entry);
            // An empty address changes its label without an edit-end report. A non-empty one is
            // reported at once, not after the debounce.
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
