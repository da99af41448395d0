/*
 * Registers a start-for-result launcher on the host activity at construction, returns that one
 * launcher on every property read, and unregisters it when the activity reaches onDestroy. Each
 * result is passed, with the callback, to handleResult.
 */
package com.vallelix.feature.groupselection

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class GroupSelectionLauncherForActivityDelegate(
    activity: AppCompatActivity,
    private val callback: (GroupSelectionActivity.SelectedRecipientExtra) -> Unit
) : ReadOnlyProperty<AppCompatActivity, ActivityResultLauncher<Intent>>, DefaultLifecycleObserver {
    /**
     * androidx requires registration before the activity reaches STARTED, so this delegate must be
     * created while the activity is being initialized, not later.
     */
    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleResult(callback, result) }

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): ActivityResultLauncher<Intent> {
        return launcher
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher.unregister()
        super.onDestroy(owner)
    }
}
