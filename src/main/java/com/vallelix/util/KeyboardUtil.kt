package com.vallelix.util

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

/**
 * Hides the keyboard from the window of [view], or of the focused view of [activity] when no view
 * is given.
 */
@JvmOverloads
fun hideSoftKeyboard(activity: Activity, view: View? = null) {
    val windowToken = (view ?: activity.currentFocus ?: activity.window?.decorView)?.windowToken ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideSoftKeyboardOf")
fun Activity.hideSoftKeyboard(view: View? = null) = hideSoftKeyboard(this, view)

/** Focuses [view] and shows the keyboard for it after [delay] ms. */
@JvmOverloads
fun showSoftKeyboard(view: View, delay: Long = 0L) {
    view.requestFocus()
    view.postDelayed({
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }, delay)
}

/** True for the Go action of the keyboard and for a hardware Enter press. */
fun isKeyboardActionGoOrEnter(actionId: Int, event: KeyEvent?): Boolean =
    actionId == EditorInfo.IME_ACTION_GO ||
        (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
