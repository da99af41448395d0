package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.ApplicationResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface AppsService {

    /**
     * One app of the network with its entries, for when the local database does not hold it.
     */
    @GET("networks/{network_eid}/apps/{app_eid}/")
    suspend fun getApp(
        @Path("network_eid") networkEid: String,
        @Path("app_eid") appEid: String
    ): ApplicationResponse
}
