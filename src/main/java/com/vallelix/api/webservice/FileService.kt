package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.FileUploadResponse

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * File uploads. NetworkModule gives this service a client without read or write timeouts.
 */
interface FileService {

    /**
     * Uploads one file as the multipart part "file"; params may add a "type" part (image, video).
     * The name is sent as given, so a caller that URI-encodes it (uploadFileCo) keeps that
     * encoding.
     */
    @Multipart
    @POST("networks/{network_eid}/files/")
    fun uploadFile(
        @Path("network_eid") networkEid: String,
        @Query(value = "name", encoded = true) name: String,
        @Part file: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Single<FileUploadResponse>

    @Multipart
    @POST("networks/{network_eid}/files/")
    suspend fun uploadFileCo(
        @Path("network_eid") networkEid: String,
        @Query(value = "name", encoded = true) name: String,
        @Part file: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): FileUploadResponse

    /**
     * Copies an attachment already on the server, e.g. when a message is duplicated, and returns
     * the new file.
     */
    @POST("networks/{network_eid}/files/{file_eid}/clone")
    suspend fun cloneAttachment(
        @Path("network_eid") networkEid: String,
        @Path("file_eid") attachmentEid: String
    ): FileUploadResponse
}
