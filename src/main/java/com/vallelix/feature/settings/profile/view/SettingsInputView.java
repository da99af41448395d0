/*
 * Base LinearLayout for one editable contact row holding an entry of type E. Every constructor
 * builds the same DebounceTextWatcher around one shared 500 ms Debouncer. Each text change feeds
 * the debouncer, and after a pause the debouncer calls onEditEnd. A change that leaves only newly
 * inserted text first calls onEditStart. Subclasses attach textWatcher to their field, keep entry
 * current and report through listener. Two helpers map spinner positions to ContactLabel values
 * and back.
 */
package com.vallelix.feature.settings.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.ui.view.Debouncer;
import com.vallelix.util.DebounceTextWatcher;

public abstract class SettingsInputView<E> extends LinearLayout {

    /**
     * Set by subclasses during initialization.
     */
    protected int closeIconPadding;
    protected DebounceTextWatcher textWatcher;

    /**
     * The entry this row currently represents. Subclasses replace it on binding and on edits.
     */
    protected E entry;

    protected SettingsEntryUpdateListener<E, SettingsInputView> listener;
    /**
     * Fires 500 ms after the last text change. onEditEnd runs only while a listener is set.
     */
    private final Debouncer<CharSequence> debouncer = new Debouncer<CharSequence>(500L) {
        @Override
        public void onActivated(CharSequence value) {
            super.onActivated(value);
            if (listener != null) {
                onEditEnd();
            }
        }
    };

    public SettingsInputView(Context context) {
        super(context);
        textWatcher = new DebounceTextWatcher(debouncer) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The condition holds when the new length equals the inserted count. For example,
                // typing the first character into an empty field gives length 1 and count 1.
                // Typing a second character gives length 2 and count 1, so it does not fire.
                if (s.length() - count == 0 && listener != null) {
                    onEditStart(s);
                }
            }
        };
    }

    public SettingsInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textWatcher = new DebounceTextWatcher(debouncer) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() - count == 0 && listener != null) {
                    onEditStart(s);
                }
            }
        };
    }

    public SettingsInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textWatcher = new DebounceTextWatcher(debouncer) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() - count == 0 && listener != null) {
                    onEditStart(s);
                }
            }
        };
    }

    public SettingsInputView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        textWatcher = new DebounceTextWatcher(debouncer) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() - count == 0 && listener != null) {
                    onEditStart(s);
                }
            }
        };
    }

    abstract public E getEntry();

    public void setUpdateListener(SettingsEntryUpdateListener<E, SettingsInputView> listener) {
        this.listener = listener;
    }

    protected abstract void onEditEnd();

    protected abstract void onEditStart(CharSequence s);

    @Override
    protected void onDetachedFromWindow() {
        // Resets the debouncer when the view leaves the window, before the superclass detach runs.
        debouncer.clear();
        super.onDetachedFromWindow();
    }

    protected int getIndexOfLabel(UserResponse.ContactLabel label) {
        if (label == null) {
            // A null label maps to -1, which callers pass straight to Spinner.setSelection.
            return -1;
        }
        switch (label) {
            case WORK:
                return 3;
            case PRIVATE:
                return 2;
            case INTERNAL:
                return 1;
            default:
                // HOME and any other label not listed map to position 0.
                return 0;
        }
    }

    protected UserResponse.ContactLabel getLabelForIndex(int position) {
        switch (position) {
            case 1:
                return UserResponse.ContactLabel.INTERNAL;
            case 2:
                return UserResponse.ContactLabel.PRIVATE;
            case 3:
                return UserResponse.ContactLabel.WORK;
            default:
                // Positions 0, -1 and any unknown position read back as HOME. A null label
                // therefore round-trips to HOME.
                return UserResponse.ContactLabel.HOME;
        }
    }
}
