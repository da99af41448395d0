/*
 * Resolves MIME type, name and size for URI strings through FileUtils, and decides which MIME
 * types can be previewed in-app.
 */
package com.vallelix.util.helper

import android.content.Context
import com.vallelix.extensions.toUri
import com.vallelix.util.FileUtils
import javax.inject.Inject

class MimeTypeHelper @Inject constructor(private val context: Context) {

    fun getMimeType(uri: String) = FileUtils.getMimeType(context, uri.toUri())

    fun getFileNameAndSizeBytes(uri: String) =
        FileUtils.getFileNameAndSizeBytes(context, uri.toUri())

    /**
     * The match is exact and case-sensitive, so "image/webp" or "IMAGE/PNG" returns false.
     */
    fun inAppPreviewSupported(mimeType: String) = when (mimeType) {
        "video/mpeg",
        "video/webm",
        "image/jpeg",
        "application/pdf",
        "image/bmp",
        "image/gif",
        "image/png",
        "video/quicktime",
        "video/mp4" -> true
        else -> false
    }
}
