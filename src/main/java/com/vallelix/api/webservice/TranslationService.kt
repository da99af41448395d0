/*
 * Two Retrofit suspend endpoints that fetch a translation for either a message or a page in a
 * network, both parsed into the same MessageTranslationResponse type.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.MessageTranslationResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface TranslationService {

    @GET("networks/{network_eid}/messages/{messageEid}/translation/")
    suspend fun getTranslation(
        @Path("network_eid") networkEid: String,
        @Path("messageEid") messageEid: String
    ): MessageTranslationResponse

    @GET("networks/{network_eid}/pages/{pageEid}/translation/")
    suspend fun getPageTranslation(
        @Path("network_eid") networkEid: String,
        @Path("pageEid") pageEid: String
    ): MessageTranslationResponse
}
