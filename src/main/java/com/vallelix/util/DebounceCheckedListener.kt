/*
 * Check-change listener that passes each new checked state first to the immediate callback and
 * then to the debouncer.
 */
package com.vallelix.util

import android.widget.CompoundButton

import com.vallelix.ui.view.Debouncer

class DebounceCheckedListener(
    val debouncer: Debouncer<Boolean>,
    private val onCheckedChanged: (Boolean) -> Unit = { }
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onCheckedChanged.invoke(isChecked)
        debouncer.debounce(isChecked)
    }
}
