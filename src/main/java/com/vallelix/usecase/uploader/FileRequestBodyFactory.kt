package com.vallelix.usecase.uploader

import android.content.ContentResolver
import android.net.Uri
import com.vallelix.module.data.model.api.other.FileUriRequestBody
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * The request body of an upload: the content behind the file's uri, streamed when it is sent.
 */
class FileRequestBodyFactory @Inject constructor(
    private val contentResolver: ContentResolver,
) {
    fun getBody(uri: String, mimeType: String?): RequestBody =
        FileUriRequestBody(mimeType?.toMediaTypeOrNull(), contentResolver, Uri.parse(uri))
}
