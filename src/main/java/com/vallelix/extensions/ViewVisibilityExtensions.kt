package com.vallelix.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

/** VISIBLE when true, GONE when false. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** VISIBLE when true, GONE when false. */
@set:JvmName("setIsVisible")
var View.isVisible: Boolean
    get() = visible
    set(value) {
        visible = value
    }

/** Keeps [counterView] showing "length/limit" of this field; going over is allowed and shown. */
fun EditText.setCharLimitTextView(limit: Int, counterView: TextView) {
    fun update(length: Int) {
        counterView.text = "$length/$limit"
    }
    update(text?.length ?: 0)
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = update(s?.length ?: 0)
    })
}
