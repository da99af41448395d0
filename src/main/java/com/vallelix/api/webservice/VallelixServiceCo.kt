/*
 * Declares Retrofit suspend calls for the timeline, message recipients, network data and feature
 * toggles, message reactions, subscriptions and flags, roles and user settings. Calls that return
 * a body type throw HttpException on a non-2xx reply, while Response<Unit> calls return the status
 * for the caller to check. lockMessage, setMessageReactable and setMessageCommentable post form
 * data to the same message URL, each sending only its own field.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.FeatureToggleResponse
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.RecipientsCollectionResponse
import com.vallelix.module.data.model.api.response.RolesResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("TooManyFunctions")
interface VallelixServiceCo {

    @GET("networks/{network_eid}/timeline/" +
            "?embed=messages.author,messages.recipient,messages.recipients,messages.app,messages.attachments," +
            "messages.images,messages.files,messages.videos,messages.recentCommenters,messages.pinner" +
            "&properties[messages.app]=name,localName,icon,iconThumbnailUrl" +
            "&properties[messages.author]=avatarThumbnailUrl,EID,external,fullName,pronouns,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&properties[messages.images]=messageType,file" +
            "&properties[messages.files]=messageType,file" +
            "&properties[messages.videos]=messageType,file,numVideoViews" +
            "&properties[messages.recentCommenters]=avatarThumbnailUrl,EID,external,fullName,pronouns,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&properties[messages.recipient]=type,EID,name,parent,fullName,avatarThumbnailUrl,deleted,userState,groupType,_user" +
            "&properties[messages.recipient.parent]=name" +
            "&properties[messages.recipients]=type,EID,name,fullName,avatarThumbnailUrl,deleted,userState,groupType,_user" +
            "&properties[messages.pinner]=type,EID,name,fullName,avatarThumbnailUrl" +
            "&limit[messages.recentCommenters]=3"
    )
    /**
     * Null query values are left out, so getTimeline("n1", null, "T", null, null, 20) adds only
     * date_before=T&limit=20 to the fixed query.
     */
    suspend fun getTimeline(
        @Path("network_eid") networkEid: String?,
        @Query("date_after") dateAfter: String?,
        @Query("date_before") dateBefore: String?,
        @Query("user") user: String?,
        @Query("group") group: String?,
        @Query("limit") limit: Int
    ): MessagesCollectionResponse

    /**
     * Paged by an offset that counts items rather than pages: the third page of 25 recipients uses
     * limit 25 and offset 50.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/recipients/?embed=recipients")
    suspend fun getMessageRecipients(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): RecipientsCollectionResponse

    @GET("networks/{network_eid}/")
    suspend fun getNetwork(@Path("network_eid") networkEid: String): NetworkResponse

    /**
     * Besides the network profile, whoami is embedded; the timezone argument is sent as a query
     * value.
     */
    @GET(
        "networks/{network_eid}/aggregate/?embed=networkProfile.network,whoami"
    )
    suspend fun getNetworkProfile(
        @Path("network_eid") networkEid: String,
        @Query("timezone") timeZone: String
    ): NetworkAggregateResponse

    /**
     * Calls the aggregate endpoint like getNetworkProfile, but keeps only the network property of
     * networkProfile and sends no timezone.
     */
    @GET(
        "/networks/{network_eid}/aggregate/?embed=networkProfile.network&" +
            "properties[networkProfile]=network"
    )
    suspend fun getNetworkFeatureToggles(
        @Path("network_eid") networkEid: String
    ): FeatureToggleResponse

    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/like")
    suspend fun reactMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Field("reactionType") reactionType: String
    ): Response<Unit>

    /**
     * Sends no body and no reaction type.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/unlike")
    suspend fun unReactMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Response<Unit>

    /**
     * subscribeToMessage and unsubscribeFromMessage take no body and differ only in the last path
     * segment.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/subscribe")
    suspend fun subscribeToMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Response<Unit>

    @POST("networks/{network_eid}/messages/{message_eid}/unsubscribe")
    suspend fun unsubscribeFromMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Response<Unit>

    /**
     * The Boolean is form-encoded as the text true or false under the locked key.
     */
    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/")
    suspend fun lockMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Field("locked") locked: Boolean
    ): Response<Unit>

    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/")
    suspend fun setMessageReactable(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Field("reactable") isReactable: Boolean
    ): Response<Unit>

    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/")
    suspend fun setMessageCommentable(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Field("commentable") isCommentable: Boolean
    ): Response<Unit>

    /**
     * limit=100 is fixed and there is no offset parameter, so one call asks for at most 100 roles.
     */
    @GET("networks/{network_eid}/roles/?embed=roles&limit=100")
    suspend fun getRoles(
        @Path("network_eid") networkEid: String
    ): RolesResponse

    @GET("networks/{network_eid}/users/{user_eid}/settings/")
    suspend fun getSettings(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): UserSettingsResponse

    /**
     * The body uses UserSettingsResponse, the type getSettings returns, so settings read there can
     * be edited and posted back. The reply is a FeedbackResponse rather than the settings.
     */
    @POST("networks/{network_eid}/users/{user_eid}/settings/")
    suspend fun updateSettings(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Body userSettings: UserSettingsResponse
    ): FeedbackResponse
}
