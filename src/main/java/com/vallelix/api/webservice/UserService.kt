/*
 * Declares Retrofit endpoints for user data: the current identity, single and multiple user
 * profiles, profile updates, email confirmation, and user lists for a network, a group, or a
 * message's audience, likers and addressees. Most endpoints exist twice with identical URL
 * templates. One copy is a suspend function returning the parsed body, and the other returns an
 * RxJava Single that emits the body or an error, so a change to one URL must be mirrored in its
 * twin. Field selection and sorting are fixed in the path strings, and Retrofit appends the @Query
 * arguments after them.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.UserProfileRequest
import com.vallelix.module.data.model.api.response.EmailConfirmationResponse
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.api.response.UsersCollectionResponse
import com.vallelix.module.data.model.api.response.WhoAmIResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {

    /**
     * The only endpoint here without a network in its path. embed is non-null, so it is always
     * sent.
     */
    @GET("whoami/")
    suspend fun getWhoAmI(@Query("embed") embed: String): WhoAmIResponse

    /**
     * The embed property list is fixed in the template, so a field added here must also be added
     * to getUser below to keep both variants returning the same data.
     */
    @GET("networks/{network_eid}/users/{user_eid}/" +
            "?embed=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState,birthday,languages,primaryEmail,telephoneNumbers,address")
    suspend fun getUserCo(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): UserResponse

    @GET("networks/{network_eid}/users/{user_eid}/" +
            "?embed=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState,birthday,languages,primaryEmail,telephoneNumbers,address")
    fun getUser(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): Single<UserResponse>

    @FormUrlEncoded
    @POST("networks/{networkEID}/users/{userID}/confirm")
    suspend fun confirmEmail(
        @Path("networkEID") confirmNetworkEid: String,
        @Path("userID") userEid: String,
        @Query("expect") expect: String = "200-ok",
        @Field("email") confirmEmail: String,
        @Field("confirm_token") verificationToken: String
    ): EmailConfirmationResponse

    /**
     * Sent as POST with the request object serialised as the body by the configured converter. The
     * result is parsed as FeedbackResponse rather than UserResponse.
     */
    @POST("networks/{network_eid}/users/{user_eid}/")
    suspend fun updateUserProfileCo(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Body userProfileRequest: UserProfileRequest
    ): FeedbackResponse

    @POST("networks/{network_eid}/users/{user_eid}/")
    fun updateUserProfile(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Body userProfileRequest: UserProfileRequest
    ): Single<FeedbackResponse>

    /**
     * Nullable group, role and q are omitted from the URL when null. getUsers below takes them as
     * non-null and so always sends all three, while scope, offset and limit are always sent by
     * both.
     */
    @GET("networks/{network_eid}/users/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle&sort[fullName]=asc")
    suspend fun getUsersCo(
        @Path("network_eid") networkEid: String,
        @Query("group") group: String?,
        @Query("scope") scope: String,
        @Query("role") role: String?,
        @Query("q") q: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): UsersCollectionResponse

    @GET("networks/{network_eid}/users/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle&sort[fullName]=asc")
    fun getUsers(
        @Path("network_eid") networkEid: String,
        @Query("group") group: String,
        @Query("scope") scope: String,
        @Query("role") role: String,
        @Query("q") q: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<UsersCollectionResponse>

    /**
     * All requested users travel in the one eid string, and no offset or limit is sent, unlike
     * getUsersCo, which shares the same template.
     */
    @GET("networks/{network_eid}/users/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle&sort[fullName]=asc")
    suspend fun getMultipleUsersCo(
        @Path("network_eid") networkEid: String,
        @Query("eid") eid: String
    ): UsersCollectionResponse

    @GET("networks/{network_eid}/users/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle&sort[fullName]=asc")
    fun getMultipleUsers(
        @Path("network_eid") networkEid: String,
        @Query("eid") eid: String
    ): Single<UsersCollectionResponse>

    /**
     * The rsvp key is sent together with offset and limit. The parameter is named response here
     * and rsvpStatus in getAudience, but both fill the same rsvp key.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/audience/" +
            "?embed=users,users.avatar" +
            "&properties[users]=EID,avatarThumbnailUrl,fullName,name,jobTitle,deleted,userState,external")
    suspend fun getAudienceCo(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Query("rsvp") response: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): UsersCollectionResponse

    @GET("networks/{network_eid}/messages/{message_eid}/audience/" +
            "?embed=users,users.avatar" +
            "&properties[users]=EID,avatarThumbnailUrl,fullName,name,jobTitle,deleted,userState,external")
    fun getAudience(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Query("rsvp") rsvpStatus: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<UsersCollectionResponse>

    @GET("networks/{network_eid}/messages/{message_eid}/likers/" +
            "?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    fun getMessageLikers(
        @Path("network_eid") networkId: String,
        @Path("message_eid") messageId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<UsersCollectionResponse>

    @GET("networks/{network_eid}/messages/{message_eid}/likers/" +
            "?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    suspend fun getMessageLikersCo(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): UsersCollectionResponse

    /**
     * Readers and non-readers come from the addressees endpoint. Retrofit renders the Boolean read
     * argument as true or false in the query string.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/addressees/" +
            "?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    suspend fun getMessageReadersCo(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Query("read") isRead: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): UsersCollectionResponse

    @GET("networks/{network_eid}/messages/{message_eid}/addressees/" +
            "?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc")
    fun getMessageReaders(
        @Path("network_eid") networkId: String,
        @Path("message_eid") messageId: String,
        @Query("read") hasBeenRead: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<UsersCollectionResponse>

    @GET("networks/{network_eid}/groups/{group_eid}/users/" +
            "?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle" +
            "&sort[fullName]=asc")
    fun getGroupMembers(
        @Path("network_eid") networkId: String,
        @Path("group_eid") groupId: String,
        @Query("q") queryString: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<UsersCollectionResponse>

    /**
     * keyword is nullable here and omitted when null, while getGroupMembers above requires a
     * non-null queryString that is always sent as q.
     */
    @GET("networks/{network_eid}/groups/{group_eid}/users/" +
            "?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle" +
            "&sort[fullName]=asc")
    suspend fun getGroupMembersCo(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String,
        @Query("q") keyword: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): UsersCollectionResponse
}
