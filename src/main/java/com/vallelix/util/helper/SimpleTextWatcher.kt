/*
 * Gives empty defaults for all three TextWatcher callbacks, so implementers override only the ones
 * they need.
 */
package com.vallelix.util.helper

import android.text.Editable
import android.text.TextWatcher

interface SimpleTextWatcher : TextWatcher {
    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable) {}
}
