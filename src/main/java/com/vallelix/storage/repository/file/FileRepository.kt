/*
 * Declares an asynchronous contract for uploading attachments, reading URL metadata and resolving
 * stream locations. Results are never returned directly: each call reports through its own success
 * listener or through the shared ErrorListener. Every listener is a fun interface, so callers can
 * pass lambdas.
 */
package com.vallelix.storage.repository.file

import com.vallelix.module.data.model.api.response.FileUploadResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.LocalAttachment

import retrofit2.Call

interface FileRepository {
    /**
     * Besides the listener callbacks, the returned Retrofit Call gives the caller a handle on the
     * request; fileName defaults to null.
     */
    fun uploadFile(
        host: String,
        attachment: LocalAttachment,
        listener: FileUploadListener,
        errorListener: ErrorListener,
        fileName: String? = null
    ): Call<FileUploadResponse>

    fun getUrlMetadata(
        url: String,
        listener: MetadataListener,
        errorListener: ErrorListener
    )

    fun getStreamLocation(
        url: String,
        listener: StreamLocationListener,
        errorListener: ErrorListener
    )

    fun cancelUpload(localAttachment: LocalAttachment)

    fun interface FileUploadListener {
        fun onSuccess(uploads: FileUploadResponse)
    }

    fun interface MetadataListener {
        fun onSuccess(embed: MessageResponse.Embed)
    }

    fun interface ErrorListener {
        fun onFailure(throwable: Throwable)
    }

    fun interface StreamLocationListener {
        fun onSuccess(url: String)
    }
}
