/*
 * Declares most of the network, group, message, event, file, user, alert, settings and device
 * endpoints as Retrofit Call methods. A caller runs each Call with enqueue or execute, and a Call
 * can be run only once. Most GETs fix their embed, properties[...] and sort parameters inside the
 * path string, so the fields present in a parsed response depend on those strings. QueryMap and
 * nullable Query parameters add filters at call time. Methods typed Call<Void> report success only
 * through the response code, so any changed state must be fetched again.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.DndRequest
import com.vallelix.module.data.model.api.request.EditedMessageRequest
import com.vallelix.module.data.model.api.request.NewMessageRequest
import com.vallelix.module.data.model.api.request.UserProfileRequest
import com.vallelix.module.data.model.api.response.AlertsCollectionResponse
import com.vallelix.module.data.model.api.response.ApiResponse
import com.vallelix.module.data.model.api.response.ApplicationResponse
import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.FileUploadResponse
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.GroupsCollectionResponse
import com.vallelix.module.data.model.api.response.LegalNoticeResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse
import com.vallelix.module.data.model.api.response.NetworkCollectionResponse
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PresenceResponse
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.module.data.model.api.response.RecipientGroupsCollectionResponse
import com.vallelix.module.data.model.api.response.TermsResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.api.response.UsersCollectionResponse
import com.vallelix.usecase.model.TimeZoneRequestBody

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The callback-style API of the repositories. Its Retrofit has no RxJava3 call adapter, so every
 * method returns a Call; several requests are the same as their suspend twins in VallelixServiceCo
 * or MessageService.
 */
@Suppress("TooManyFunctions")
interface VallelixService {

    /**
     * Needs no network_eid, so it can run before any network has been picked. The embed inlines
     * each network in the collection.
     */
    @GET("networks/?embed=networks")
    fun getNetworks(): Call<NetworkCollectionResponse>

    /**
     * Returns the network record with no embeds. getNetworkAggregate returns the network together
     * with its profile, groups and apps in one reply.
     */
    @GET("networks/{network_eid}/")
    fun getNetwork(@Path("network_eid") networkEid: String): Call<NetworkResponse>

    /**
     * The network with its profile, groups, apps and the latest feature announcement, as seen by
     * the given user.
     */
    @GET("networks/{network_eid}/aggregate/?embed=networkProfile.network,whoami,groups,apps,featureAnnouncement")
    fun getNetworkAggregate(
        @Path("network_eid") networkEid: String,
        @Query("user") userEid: String
    ): Call<NetworkAggregateResponse>

    /**
     * Uses the same aggregate resource as getNetworkAggregate, but embeds only groups and sends no
     * user query, so the reply is smaller.
     */
    @GET("networks/{network_eid}/aggregate/?embed=groups")
    fun getGroupsAggregate(@Path("network_eid") networkEid: String): Call<NetworkAggregateResponse>

    /**
     * Returns the terms currently in force. Their eid is the value that acceptTermsOfService needs
     * in its path.
     */
    @GET("networks/{network_eid}/terms/current/")
    fun getCurrentTerms(@Path("network_eid") networkEid: String): Call<TermsResponse>

    /**
     * The terms eid in the path ties the acceptance to one specific version of the terms, not to
     * whatever is current when the request arrives.
     */
    @POST("networks/{network_eid}/terms/{terms_eid}/accept")
    fun acceptTermsOfService(
        @Path("network_eid") networkEid: String,
        @Path("terms_eid") termsEid: String
    ): Call<Void>

    /**
     * Returns the current privacy statement. Its eid feeds acceptPrivacyStatement, following the
     * same pattern as the terms pair above.
     */
    @GET("networks/{network_eid}/privacy-statement/current/")
    fun getCurrentPrivacyStatement(@Path("network_eid") networkEid: String): Call<PrivacyStatementResponse>

    /**
     * The reply has no body, so success is known only from the response code.
     */
    @POST("networks/{network_eid}/privacy-statement/{statement_eid}/accept")
    fun acceptPrivacyStatement(
        @Path("network_eid") networkEid: String,
        @Path("statement_eid") privacyStatementEid: String
    ): Call<Void>

    /**
     * Unlike the terms and the privacy statement, the legal notice has no accept endpoint in this
     * interface.
     */
    @GET("networks/{network_eid}/legal-notice/current/")
    fun getCurrentLegalNotice(@Path("network_eid") networkEid: String): Call<LegalNoticeResponse>

    /**
     * The embed returns the listed group fields, including the current user's relation under _user
     * and numMembers, in one reply.
     */
    @GET(
        "networks/{network_eid}/groups/{group_eid}" +
            "/?embed=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,description,_user,numMembers,headerBackgroundUrl"
    )
    fun getGroup(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String
    ): Call<GroupResponse>

    /**
     * params holds the filters of the list (parent, scope, type, addressable_for, include_hidden).
     */
    @GET("networks/{network_eid}/groups/?embed=groups")
    fun getGroups(
        @Path("network_eid") networkEid: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @QueryMap params: Map<String, String>
    ): Call<GroupsCollectionResponse>

    /**
     * Same filters as getGroups, with the groups nested under their parents.
     */
    @GET("networks/{network_eid}/groups/structured/?embed=groups")
    fun getGroupsStructured(
        @Path("network_eid") networkEid: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @QueryMap params: Map<String, String>
    ): Call<GroupsCollectionResponse>

    /**
     * properties[groups] trims each group to the listed fields, and properties[groups._user] trims
     * the user part to permissions and role. The reply is parsed into
     * RecipientGroupsCollectionResponse, not GroupsCollectionResponse.
     */
    @GET(
        "networks/{network_eid}/groups/?embed=groups" +
            "&properties[groups]=EID,type,emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,_user" +
            "&properties[groups._user]=permissions,role"
    )
    fun getGroupsForRecipients(
        @Path("network_eid") networkEid: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @QueryMap params: Map<String, String>
    ): Call<RecipientGroupsCollectionResponse>

    /**
     * Plain text search over groups. The overload below takes the same parameters plus a QueryMap
     * for extra filters.
     */
    @GET("networks/{network_eid}/groups/?embed=groups")
    fun searchGroups(
        @Path("network_eid") networkEid: String,
        @Query("q") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Call<GroupsCollectionResponse>

    /**
     * Each typeAndScope entry becomes an extra query parameter. An empty map sends the same
     * request as the overload above.
     */
    @GET("networks/{network_eid}/groups/?embed=groups")
    fun searchGroups(
        @Path("network_eid") networkEid: String,
        @Query("q") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @QueryMap typeAndScope: Map<String, String>
    ): Call<GroupsCollectionResponse>

    /**
     * The reply's data holds the new role in the group.
     */
    @POST("networks/{network_eid}/groups/{group_eid}/join")
    fun joinGroup(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String
    ): Call<FeedbackResponse>

    /**
     * Unlike joinGroup, the reply has no body, so the caller does not get the user's new role
     * back.
     */
    @POST("networks/{network_eid}/groups/{group_eid}/leave")
    fun leaveGroup(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String
    ): Call<Void>

    /**
     * Sends the same request as MessageService.getMessage. The caller's map supplies the embed and
     * properties.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/")
    fun getMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @QueryMap embed: Map<String, String>
    ): Call<MessageResponse>

    /**
     * Call twin of MessageService.getMessages, with the same fixed embed. offset is the number of
     * messages to skip, and limit is the page size.
     */
    @GET("networks/{network_eid}/messages/?embed=messages,messages.author,messages.attachments,messages.images,messages.files,messages.videos")
    fun getMessages(
        @Path("network_eid") networkEid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @QueryMap messageFilter: Map<String, String>
    ): Call<MessagesCollectionResponse>

    /**
     * Call twin of the suspend createMessage, with the same ApiResponse reply.
     */
    @POST("networks/{network_eid}/messages/")
    fun createMessage(
        @Path("network_eid") networkEid: String,
        @Body request: NewMessageRequest
    ): Call<ApiResponse>

    /**
     * PUT of the edited message. The reply is Void, so the server's version has to be loaded again
     * with getMessage.
     */
    @PUT("networks/{network_eid}/messages/{message_eid}/")
    fun updateMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Body request: EditedMessageRequest
    ): Call<Void>

    /**
     * Deletes the message. The body is Void, so any 2xx status counts as success.
     */
    @DELETE("networks/{network_eid}/messages/{message_eid}/")
    fun deleteMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Call<Void>

    /**
     * Locking has no endpoint of its own. It is a form-encoded POST to the message itself,
     * carrying locked=true or locked=false.
     */
    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/")
    fun lockMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Field("locked") locked: Boolean
    ): Call<Void>

    /**
     * The same form POST to the message path as lockMessage, but it sends only the commentable
     * field.
     */
    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/")
    fun setMessageCommentable(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Field("commentable") isCommentable: Boolean
    ): Call<Void>

    /**
     * Like and unlike are separate endpoints, so the caller chooses one based on the current state
     * instead of toggling.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/like")
    fun likeMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Call<Void>

    @POST("networks/{network_eid}/messages/{message_eid}/unlike")
    fun unlikeMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Call<Void>

    /**
     * Subscribe and unsubscribe follow the same pair pattern as like and unlike.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/subscribe")
    fun subscribeToMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Call<Void>

    @POST("networks/{network_eid}/messages/{message_eid}/unsubscribe")
    fun unsubscribeFromMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Call<Void>

    /**
     * Counts a view of the message; markMessageRead sets the user's read flag.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/view")
    fun readMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Call<Void>

    /**
     * Sends the same request as MessageService.markMessageRead, returned as a Call.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/read")
    fun markMessageRead(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Call<Void>

    /**
     * rsvp is the lowercased status name, e.g. "attending".
     */
    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/rsvp")
    fun updateMessageRsvp(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Field("rsvp") rsvp: String
    ): Call<Void>

    /**
     * cancelMessage and reinstateMessage differ only in the last path segment, and both return
     * Void.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/cancel")
    fun cancelMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Call<Void>

    @POST("networks/{network_eid}/messages/{message_eid}/reinstate")
    fun reinstateMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Call<Void>

    /**
     * Events from startFrom on (or from now), ascending; lastSeenEid continues after that event.
     */
    @GET("networks/{network_eid}/events/?period=future&embed=messages,messages.author,messages.attachments")
    fun getFutureEvents(
        @Path("network_eid") networkEid: String,
        @Query("last_seen") lastSeenEid: String?,
        @Query("start_from") startFrom: String?,
        @Query("timezone") timeZone: String,
        @Query("limit") limit: Int
    ): Call<MessagesCollectionResponse>

    /**
     * Events before startFrom (or before now), descending.
     */
    @GET("networks/{network_eid}/events/?period=past&embed=messages,messages.author,messages.attachments")
    fun getPastEvents(
        @Path("network_eid") networkEid: String,
        @Query("last_seen") lastSeenEid: String?,
        @Query("start_from") startFrom: String?,
        @Query("timezone") timeZone: String,
        @Query("limit") limit: Int
    ): Call<MessagesCollectionResponse>

    /**
     * Files and folders in a folder or group, as file messages.
     */
    @GET("networks/{network_eid}/files/?embed=messages,messages.author")
    fun getFiles(
        @Path("network_eid") networkEid: String,
        @Query("parent") containerEid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<MessagesCollectionResponse>

    /**
     * Unlike FilesService.getRecentFiles, this takes only a limit, with no offset and no group
     * filter, so only the first page can be requested.
     */
    @GET("networks/{network_eid}/files/recent/?embed=messages,messages.author")
    fun getRecentFiles(
        @Path("network_eid") networkEid: String,
        @Query("limit") limit: Int
    ): Call<MessagesCollectionResponse>

    /**
     * Call twin of FileService.uploadFile. Because name is marked encoded, Retrofit sends it
     * exactly as given, so any encoding must be done by the caller.
     */
    @Multipart
    @POST("networks/{network_eid}/files/")
    fun uploadFile(
        @Path("network_eid") networkEid: String,
        @Query(value = "name", encoded = true) name: String,
        @Part file: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Call<FileUploadResponse>

    /**
     * Follows the redirects of a file or video URL; the final request's URL is where the stream
     * lives.
     */
    @HEAD
    fun getStreamLocation(@Url url: String): Call<Void>

    /**
     * Call twin of MessageService.getUrlMetadata. Here Retrofit encodes the url query value
     * itself.
     */
    @GET("metadata/")
    fun getUrlMetadata(@Query("url") url: String): Call<MessageResponse.Embed>

    /**
     * Settings are scoped by both the network eid and the user eid.
     */
    @GET("networks/{network_eid}/users/{user_eid}/settings/")
    fun getSettings(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): Call<UserSettingsResponse>

    /**
     * The body has the same UserSettingsResponse type that getSettings returns, so a caller can
     * change the fetched object and post it back.
     */
    @POST("networks/{network_eid}/users/{user_eid}/settings/")
    fun updateSettings(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Body userSettings: UserSettingsResponse
    ): Call<FeedbackResponse>

    /**
     * params holds the embed of AlertListEmbedProvider and, for the next page, created_before.
     */
    @GET("networks/{network_eid}/alerts/")
    fun getAlerts(
        @Path("network_eid") networkEid: String,
        @Query("limit") limit: Int,
        @QueryMap params: Map<String, String>
    ): Call<AlertsCollectionResponse>

    /**
     * Marks a single alert as read. markAllAlertsRead marks every alert of the network without
     * naming any of them.
     */
    @POST("networks/{network_eid}/alerts/{alert_eid}/read")
    fun markAlertRead(
        @Path("network_eid") networkEid: String,
        @Path("alert_eid") alertEid: String
    ): Call<Void>

    @POST("networks/{network_eid}/alerts/read")
    fun markAllAlertsRead(@Path("network_eid") networkEid: String): Call<Void>

    /**
     * Returns one app of the network. The network aggregate also embeds the apps.
     */
    @GET("networks/{network_eid}/apps/{app_eid}/")
    fun getApp(
        @Path("network_eid") networkEid: String,
        @Path("app_eid") appEid: String
    ): Call<ApplicationResponse>

    /**
     * timezone, when given, lets the reply tell whether the user's birthday is today there.
     */
    @GET(
        "networks/{network_eid}/users/{user_eid}/" +
            "?embed=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState,birthday,languages,primaryEmail,telephoneNumbers,address"
    )
    fun getUser(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Query("timezone") timeZone: String?
    ): Call<UserResponse>

    /**
     * The users of the network, optionally only the members of groupEid, matching query.
     */
    @GET("networks/{network_eid}/users/?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    /**
     * groupEid and query are each omitted when null. With both null, the request lists all users
     * of the network, sorted by fullName in ascending order.
     */
    fun getUsers(
        @Path("network_eid") networkEid: String,
        @Query("group") groupEid: String?,
        @Query("q") query: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<UsersCollectionResponse>

    /**
     * Sends the same request as getUsers without a group filter. alphabet is sent as q.
     */
    @GET("networks/{network_eid}/users/?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    fun getNetworkUsers(
        @Path("network_eid") networkEid: String,
        @Query("q") alphabet: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<UsersCollectionResponse>

    /**
     * Members come from the group's own users resource, not from the group filter of getUsers.
     * alphabet is sent as q.
     */
    @GET("networks/{network_eid}/groups/{group_eid}/users/?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    fun getGroupMembers(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String,
        @Query("q") alphabet: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<UsersCollectionResponse>

    /**
     * Users whose birthday is today or soon, nearest first.
     */
    @GET("networks/{network_eid}/users/birthdays/?embed=users&properties[users]=avatarThumbnailUrl,EID,fullName,jobTitle,birthday")
    fun getBirthdays(
        @Path("network_eid") networkEid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<UsersCollectionResponse>

    /**
     * The audience of a message, optionally narrowed by rsvpStatus. A null rsvpStatus is omitted,
     * which lists every audience member.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/audience/?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    fun getMessageAudience(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Query("rsvp") rsvpStatus: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<UsersCollectionResponse>

    /**
     * filter is one of read, acknowledged or completed, "true" or "false".
     */
    @GET("networks/{network_eid}/messages/{message_eid}/addressees/?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    /**
     * Each filter entry becomes a query parameter. An empty map sends no filter.
     */
    fun getAddressees(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @QueryMap filter: Map<String, String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<UsersCollectionResponse>

    /**
     * completed is a non-null Boolean, so it is sent on every request. A null groupEid or query is
     * dropped.
     */
    @GET("networks/{network_eid}/tasks/{task_eid}/assignees/?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    fun getAssignees(
        @Path("network_eid") networkEid: String,
        @Path("task_eid") taskEid: String,
        @Query("group") groupEid: String?,
        @Query("completed") completed: Boolean,
        @Query("q") query: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<UsersCollectionResponse>

    /**
     * Uses the same likers resource as getMessageReactors but never sends reactionType, so it
     * matches that call with reactionType set to null.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/likers/?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    fun getMessageLikers(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<UsersCollectionResponse>

    /**
     * reactionType narrows the list to one reaction (lowercased name); null lists all.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/likers/?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    fun getMessageReactors(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Query("reactionType") reactionType: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<UsersCollectionResponse>

    /**
     * Presence and DND status are separate per-user resources, each read with its own GET.
     */
    @GET("networks/{network_eid}/users/{user_eid}/presence/")
    fun getPresenceStatus(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): Call<PresenceResponse>

    @GET("networks/{network_eid}/users/{user_eid}/dnd/")
    fun getDndStatus(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): Call<DndResponse>

    /**
     * The reply is a DndResponse, the same type that getDndStatus returns, so the caller gets the
     * resulting state without a second request.
     */
    @POST("networks/{network_eid}/users/{user_eid}/dnd/")
    fun setDndStatus(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Body dndRequest: DndRequest
    ): Call<DndResponse>

    /**
     * The profile update is a POST to the user resource itself, with a UserProfileRequest body.
     * The reply is a FeedbackResponse and not the updated user.
     */
    @POST("networks/{network_eid}/users/{user_eid}/")
    fun updateUserProfile(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Body userProfileRequest: UserProfileRequest
    ): Call<FeedbackResponse>

    /**
     * Drops the uploaded avatar, so the default one shows again.
     */
    @DELETE("networks/{network_eid}/users/{user_eid}/avatar")
    fun resetAvatar(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): Call<Void>

    /**
     * The time zone travels in a JSON body here. getUser and the event lists take it as a timezone
     * query parameter instead.
     */
    @POST("networks/{network_eid}/users/{user_eid}/timezone")
    fun setTimezone(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Body timeZoneRequestBody: TimeZoneRequestBody
    ): Call<Void>

    /**
     * Sends the address a link to set a new password.
     */
    @FormUrlEncoded
    @POST("users/password/forgot")
    fun forgotPassword(@Field("email") email: String): Call<Void>

    /**
     * Sends the user an e-mail with a link to change the password.
     */
    @POST("users/{user_eid}/password/change")
    fun changePassword(@Path("user_eid") userEid: String): Call<Void>

    /**
     * The push registration of this device; devices belong to the account, not to a network.
     */
    @GET("devices/{device_id}/")
    fun getDevice(@Path("device_id") deviceId: String): Call<DeviceResponse>

    /**
     * Uses the same DeviceResponse type that getDevice returns. No device id appears in the path,
     * so the body alone identifies the device.
     */
    @POST("devices/")
    fun updateDevice(@Body device: DeviceResponse): Call<FeedbackResponse>
}
