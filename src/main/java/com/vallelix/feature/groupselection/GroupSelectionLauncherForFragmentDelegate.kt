/*
 * Fragment counterpart of the activity delegate: registers a start-for-result launcher on the
 * fragment at construction, returns it on every property read, and unregisters it when the
 * fragment's own lifecycle, not its view lifecycle, reaches onDestroy.
 */
package com.vallelix.feature.groupselection

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class GroupSelectionLauncherForFragmentDelegate(
    fragment: Fragment,
    private val callback: (GroupSelectionActivity.SelectedRecipientExtra) -> Unit
) : ReadOnlyProperty<Fragment, ActivityResultLauncher<Intent>>, DefaultLifecycleObserver {
    /**
     * Registration must happen before the fragment is created, so this delegate has to be built
     * while the fragment is being initialized.
     */
    private val launcher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleResult(callback, result) }

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ActivityResultLauncher<Intent> {
        return launcher
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher.unregister()
        super.onDestroy(owner)
    }
}
