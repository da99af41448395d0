package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.ActivityControlResponse
import com.vallelix.module.data.model.api.response.ActivityControlStatementResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ActivityControlService {

    /**
     * The day's usage and limit of the current user, counted in the given time zone. The caller in
     * feature.activitycontrol names the second argument userEid, but VallelixApplication passes the
     * time zone id there.
     */
    @GET(
        "networks/{network_eid}/aggregate/?embed=networkProfile.activityControl" +
            "&properties[networkProfile]=activityControl"
    )
    suspend fun getActivityControlConditions(
        @Path("network_eid") networkEid: String,
        @Query("timezone") timeZone: String
    ): ActivityControlResponse

    @GET("networks/{network_eid}/activity-control/statement/")
    suspend fun getActivityControlStatement(@Path("network_eid") networkEid: String): ActivityControlStatementResponse

    @POST("networks/{network_eid}/users/{user_eid}/activity-control/accept")
    suspend fun acceptActivityControlStatement(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): Response<Unit>
}
