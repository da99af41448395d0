/*
 * Exposes an image/video picker launcher as a read-only property delegate that registers itself on
 * the hosting activity's or fragment's lifecycle. When the host is created, it registers a
 * single-item picker or the supplied multi-item contract with the activity result registry under
 * the given key, depending on the contract's item limit. Picked Android URIs are turned into
 * java.net.URI values and passed to the callback. On destroy, the launcher is unregistered, so the
 * delegated property can only be read between those two events.
 */
package com.vallelix.util.files

import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallelix.util.contracts.GetVisualMediaContract
import nl.vallelix.talpabackstage.R
import java.net.URI
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class VisualMediaPickerLauncherDelegate<T>(
    private val activity: AppCompatActivity?,
    private val fragment: Fragment?,
    private val key: String,
    private val contract: GetVisualMediaContract,
    private val callback: (images: List<URI>) -> Unit
) : ReadOnlyProperty<T, ActivityResultLauncher<PickVisualMediaRequest>>, DefaultLifecycleObserver {

    /**
     * This is a lambda rather than a value, so the registry is looked up only when called; for a
     * fragment, requireActivity throws if the fragment is not attached at that moment.
     */
    private val registry = {
        activity?.activityResultRegistry
            ?: fragment?.requireActivity()?.activityResultRegistry
            ?: run { error("No activity result registry found") }
    }

    init {
        // Exactly one host must be given; passing both or neither throws IllegalArgumentException.
        require((activity == null) xor (fragment == null)) { "Only one of activity or fragment should be provided" }
        activity?.lifecycle?.addObserver(this)
        fragment?.lifecycle?.addObserver(this)
    }

    /**
     * This is set in onCreate, so reading the delegated property before the host is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>

    override fun getValue(thisRef: T, property: KProperty<*>): ActivityResultLauncher<PickVisualMediaRequest> {
        return launcher
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A limit of 1 uses the platform single-item picker; a null URI from a cancelled pick is
        // ignored.
        launcher = if (contract.getMaxItems() == 1) {
            registry().register(
                key,
                ActivityResultContracts.PickVisualMedia()
            ) { uri: android.net.Uri? ->
                uri ?: return@register
                callback(listOf(URI(uri.toString())))
            }
        } else {
            // With a limit of 5 and 7 items picked, the toast is shown and the callback gets only
            // the first 5.
            registry().register(
                key,
                contract
            ) { imageUris: List<android.net.Uri> ->
                if (imageUris.size > contract.getMaxItems()) {
                    (activity ?: fragment?.requireContext())?.showUploadLimitToastMessage()
                }
                if (imageUris.isEmpty()) return@register
                callback(imageUris.take(contract.getMaxItems()).map { URI(it.toString()) })
            }
        }
    }

    private fun Context.showUploadLimitToastMessage() {
        Toast.makeText(
            this,
            getString(R.string.ATTACHMENT_LIMIT_MESSAGE, contract.getMaxItems().toString()),
            Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * This unregisters the key in the registry; the launcher must not be launched after this
     * point.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        launcher.unregister()
        super.onDestroy(owner)
    }
}
