/*
 * Activity helpers for an edge-to-edge status bar and for snackbars. Snackbars are anchored to the
 * bottom navigation view when the layout has one, and to the content root otherwise. The
 * duplication snackbar builds on the text overload and adds an undo action.
 */
package com.vallelix.extensions

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import nl.vallelix.talpabackstage.R

fun Activity.makeStatusBarTransparent() {
    window.run {
        //here to enable transparent status bar
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Drawing system bar backgrounds is required for statusBarColor below to take effect.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        decorView.run {
            systemUiVisibility += View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        statusBarColor = Color.TRANSPARENT
    }
}

fun Activity.makeSnackbar(
    @StringRes resId: Int,
    @BaseTransientBottomBar.Duration length: Int
): Snackbar {
    // Resolves the string resource, then delegates to the text overload.
    return makeSnackbar(getString(resId), length)
}

fun Activity.makeSnackbar(text: CharSequence,
                          @BaseTransientBottomBar.Duration length: Int): Snackbar {
    // The !! throws when neither view is found.
    return Snackbar.make((findViewById<BottomNavigationView>(R.id.bottom_navigation_view) ?: findViewById<View>(android.R.id.content))!!,
            text,
            length)
}

fun Activity.makeTaskDuplicationCompleteSnackbar(taskTitle: String,
                                                 undoListener: View.OnClickListener): Snackbar {
    // Shown for 5 seconds so the user has time to undo
    return makeSnackbar(getString(R.string.TASK_DUPLICATE_WITH_TITLE_SUCCESSFUL, taskTitle), 5000).apply {
        // The undo action uses the listener supplied by the caller.
        setAction(R.string.ACTION_UNDO, undoListener)
    }
}
