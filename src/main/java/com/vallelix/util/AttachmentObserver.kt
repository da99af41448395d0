package com.vallelix.util

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Takes a picture or picks a video or file through the registry, and posts what was attached.
 * Like PermissionObserver, it registers its launchers on ON_CREATE, so it must be added as an
 * observer before the owner is STARTED.
 */
class AttachmentObserver(
    private val registry: ActivityResultRegistry
) : DefaultLifecycleObserver {

    /** An attached item and how it was got ([REQUEST_TYPE_IMAGE], [REQUEST_TYPE_VIDEO] or [REQUEST_TYPE_FILE]). */
    data class Attachment(val uri: Uri, val requestType: Int)

    private lateinit var takePicture: ActivityResultLauncher<Uri>
    private lateinit var getContent: ActivityResultLauncher<String>

    private var pendingCaptureUri: Uri? = null
    private var pendingContentType = REQUEST_TYPE_FILE

    private val _attachmentResult = MutableLiveData<Attachment>()
    val attachmentResult = _attachmentResult as LiveData<Attachment>

    override fun onCreate(owner: LifecycleOwner) {
        takePicture = registry.register(KEY_TAKE_PICTURE, owner, ActivityResultContracts.TakePicture()) { taken ->
            val uri = pendingCaptureUri
            pendingCaptureUri = null
            if (taken && uri != null) _attachmentResult.postValue(Attachment(uri, REQUEST_TYPE_IMAGE))
        }
        getContent = registry.register(KEY_GET_CONTENT, owner, ActivityResultContracts.GetContent()) { uri ->
            uri?.let { _attachmentResult.postValue(Attachment(it, pendingContentType)) }
        }
    }

    /** Lets a camera app write a picture to [uri]. */
    fun captureImage(uri: Uri) {
        pendingCaptureUri = uri
        takePicture.launch(uri)
    }

    fun pickUpVideo() {
        pendingContentType = REQUEST_TYPE_VIDEO
        getContent.launch("video/*")
    }

    fun pickUpFile() {
        pendingContentType = REQUEST_TYPE_FILE
        getContent.launch("*/*")
    }

    companion object {
        const val REQUEST_TYPE_IMAGE = 0
        const val REQUEST_TYPE_VIDEO = 1
        const val REQUEST_TYPE_FILE = 2

        private const val KEY_TAKE_PICTURE = "vallelixAttachmentTakePicture"
        private const val KEY_GET_CONTENT = "vallelixAttachmentGetContent"
    }
}
