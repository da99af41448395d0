package com.vallelix.module.data.model.domain

import android.net.Uri

/**
 * A file picked on the device to be uploaded; fileUrl is set once the upload is done. Compared by
 * identity, so it can key a running upload.
 */
class LocalAttachment(val type: Type) {
    var fileUri: Uri? = null
    var fileName: String? = null
    /**
     * Size in bytes, as text.
     */
    var fileSize: String? = null
    var mimeType: String? = null
    var fileUrl: String? = null

    enum class Type {
        SELECTED_IMAGE_FILE
    }
}
