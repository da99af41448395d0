/*
 * Maps a MIME type to the URI string of the small icon resource FileUtils picks for it.
 */
package com.vallelix.usecase

import android.content.Context
import com.vallelix.util.FileUtils
import javax.inject.Inject

class ResourceProvider @Inject constructor(private val context: Context) {
    fun resourceUriForMimeType(mimeType: String) = FileUtils.getIconForMimeType(mimeType)
        .smallIconResId.let { FileUtils.resourceIdToUri(context, it) }.toString()
}
