package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.JoinNetworkResponse

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface ActivationService {

    /**
     * Activates the invited account and joins the network. The form carries the chosen password
     * and, when the network has them, the accepted privacyStatementVersion and agreementVersion.
     */
    @FormUrlEncoded
    @POST("networks/{network_eid}/join")
    suspend fun joinNetwork(
        @Path("network_eid") networkEid: String,
        @FieldMap params: Map<String, String>
    ): JoinNetworkResponse
}
