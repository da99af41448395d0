/*
 * Turns a multiple-permission request into LiveData that can be observed. On ON_CREATE it
 * registers a launcher under a fixed key with the supplied registry. requestPermissions starts
 * that launcher, and the grant map from the callback is posted to permissionResult. The launcher
 * is lateinit, so requestPermissions must not run before onCreate.
 */
package com.vallelix.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

class PermissionObserver(
    private val registry: ActivityResultRegistry
) : LifecycleObserver {

    private lateinit var requestPermission: ActivityResultLauncher<Array<String>>

    private val _resultToDispatch = MutableLiveData<Map<String, Boolean>>()
    /**
     * This is a read-only view of the map from each permission to whether it was granted.
     * postValue hands it to observers on the main thread.
     */
    val permissionResult = _resultToDispatch as LiveData<Map<String, Boolean>>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        requestPermission = registry.register(
            VALLELIX_REQUEST_PERMISSION_KEY,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            _resultToDispatch.postValue(result)
        }
    }

    fun requestPermissions(permissions: Array<String>) {
        requestPermission.launch(permissions)
    }

    companion object {
        private const val VALLELIX_REQUEST_PERMISSION_KEY = "vallelixPermissionRequest"
    }
}
