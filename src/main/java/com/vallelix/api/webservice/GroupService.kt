/*
 * Declares Retrofit calls for groups in a network: turning notifications on or off for one group
 * or for all groups of a type, and reading a group, a group seen as a message recipient, and the
 * network's default recipient. Each @Path name must match its placeholder exactly, and the
 * templates spell it both as networkEid and network_eid.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.RecipientGroupResponse

import io.reactivex.rxjava3.core.Maybe

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupService {

    /**
     * Response<Unit> hands back the status instead of throwing on a non-2xx reply, so callers must
     * check isSuccessful themselves.
     */
    @POST("networks/{networkEid}/groups/{groupEid}/disable-notifications")
    suspend fun disableNotifications(@Path("networkEid") networkEid: String, @Path("groupEid") groupEid: String): Response<Unit>

    /**
     * The type query picks which kind of group is affected; no group id is in the path.
     */
    @POST("networks/{networkEid}/groups/enable-notifications")
    suspend fun enableAllNotifications(@Path("networkEid") networkEid: String, @Query("type") groupType: String): Response<Unit>

    @POST("networks/{networkEid}/groups/disable-notifications")
    suspend fun disableAllNotifications(
        @Path("networkEid") networkEid: String,
        @Query("type") groupType: String
    ): Response<Unit>

    @POST("networks/{networkEid}/groups/{groupEid}/enable-notifications")
    suspend fun enableNotifications(@Path("networkEid") networkEid: String, @Path("groupEid") groupEid: String): Response<Unit>

    /**
     * Calls with a body return type, unlike the Response<Unit> ones, throw HttpException on a
     * non-2xx reply.
     */
    @GET(
        "networks/{network_eid}/groups/{group_eid}" +
            "/?embed=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,description,_user,numMembers,headerBackgroundUrl"
    )
    suspend fun getGroup(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String
    ): GroupResponse

    @GET(
        "networks/{network_eid}/groups/{group_eid}" +
            "/?properties[self]=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,_user&properties[_user]=permissions,role"
    )
    /**
     * Same URL as getRecipientGroupCo, exposed as an RxJava Maybe that sends the request on
     * subscription rather than as a suspend call.
     */
    fun getRecipientGroup(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String
    ): Maybe<RecipientGroupResponse>

    @GET(
        "networks/{network_eid}/groups/{group_eid}" +
            "/?properties[self]=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,_user&properties[_user]=permissions,role"
    )
    suspend fun getRecipientGroupCo(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String
    ): RecipientGroupResponse

    /**
     * Returns the same GroupResponse type as getGroup, but only the network id is sent.
     */
    @GET("networks/{network_eid}/recipients/default")
    suspend fun getDefaultRecipient(@Path("network_eid") networkEid: String): GroupResponse
}
