package com.vallelix.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.vallelix.ui.view.Debouncer;

/**
 * Hands each text change to its debouncer, so the debouncer acts once typing has settled.
 */
public class DebounceTextWatcher implements TextWatcher {
    private final Debouncer<CharSequence> debouncer;

    public DebounceTextWatcher(Debouncer<CharSequence> debouncer) {
        this.debouncer = debouncer;
    }

    /**
     * The debouncer, for callers that tie its pending run to a lifecycle.
     */
    public Debouncer<CharSequence> getDebouncer() {
        return debouncer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        debouncer.debounce(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
