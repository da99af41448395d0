package com.vallelix.util.files

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.vallelix.util.contracts.GetVisualMediaContract
import java.net.URI
import kotlin.properties.ReadOnlyProperty

/** As many items as one message can carry. */
private const val DEFAULT_MAX_ITEMS = 35

/**
 * A photo picker launcher for this activity, registered under [key] when the activity is created;
 * [callback] gets the picked items.
 */
fun AppCompatActivity.visualMediaPickerLauncher(
    key: String = "visualMediaPicker:" + javaClass.name,
    contract: GetVisualMediaContract = GetVisualMediaContract(DEFAULT_MAX_ITEMS),
    callback: (List<URI>) -> Unit,
): ReadOnlyProperty<AppCompatActivity, ActivityResultLauncher<PickVisualMediaRequest>> =
    VisualMediaPickerLauncherDelegate(this, null, key, contract, callback)

/** Like the activity form, registered in the hosting activity when this fragment is created. */
fun Fragment.visualMediaPickerLauncher(
    key: String = "visualMediaPicker:" + javaClass.name,
    contract: GetVisualMediaContract = GetVisualMediaContract(DEFAULT_MAX_ITEMS),
    callback: (List<URI>) -> Unit,
): ReadOnlyProperty<Fragment, ActivityResultLauncher<PickVisualMediaRequest>> =
    VisualMediaPickerLauncherDelegate(null, this, key, contract, callback)
