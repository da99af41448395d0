package com.vallelix.feature.groupselection

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import com.vallelix.feature.groupselection.GroupSelectionActivity.SelectedRecipientExtra
import kotlin.properties.ReadOnlyProperty

/**
 * Registers a launcher for GroupSelectionActivity; the callback gets what was picked. Use it as a
 * property delegate, so it is registered while the fragment is created.
 */
fun Fragment.groupSelectionLauncher(
    callback: (SelectedRecipientExtra) -> Unit
): ReadOnlyProperty<Fragment, ActivityResultLauncher<Intent>> =
    GroupSelectionLauncherForFragmentDelegate(this, callback)

fun AppCompatActivity.groupSelectionLauncher(
    callback: (SelectedRecipientExtra) -> Unit
): ReadOnlyProperty<AppCompatActivity, ActivityResultLauncher<Intent>> =
    GroupSelectionLauncherForActivityDelegate(this, callback)

/**
 * A cancelled screen calls nothing. One pick comes under the singular key, several groups under
 * the plural one.
 */
internal fun handleResult(callback: (SelectedRecipientExtra) -> Unit, result: ActivityResult) {
    val data = result.data
    if (result.resultCode != Activity.RESULT_OK || data == null) return
    val extra = IntentCompat.getParcelableExtra(
        data, GroupSelectionActivity.EXTRA_SELECTED_RECIPIENT, SelectedRecipientExtra::class.java
    ) ?: IntentCompat.getParcelableExtra(
        data, GroupSelectionActivity.EXTRA_SELECTED_RECIPIENTS, SelectedRecipientExtra::class.java
    )
    extra?.let(callback)
}
