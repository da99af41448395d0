package com.vallelix.api.webservice

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.LoginInfoResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * OAuth endpoints on the auth base URL. The Retrofit built for this service has no RxJava3 call
 * adapter, so methods return Call; the interceptors run them synchronously with execute().
 */
interface AuthService {

    /**
     * Tells the app which identity provider a username logs in with: the password form or SAML.
     */
    @GET("login/info")
    fun getLoginInfo(@Query("username") username: String): Call<LoginInfoResponse>

    @FormUrlEncoded
    @POST("oauth2/token")
    fun login(
        @Field("client_id") clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String = "password"
    ): Call<TokenResponse>

    /**
     * Trades the refresh token for a new token pair; the old refresh token stops being valid.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    fun refreshToken(
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): Call<TokenResponse>

    /**
     * Revokes the given token (and the session it belongs to) on logout.
     */
    @FormUrlEncoded
    @POST("oauth2/revoke")
    fun invalidateToken(
        @Field("client_id") clientId: String,
        @Field("token") token: String
    ): Call<Void>

    /**
     * expiresIn is in seconds, as SharedStorageUtils.storeAccessToken expects it.
     */
    data class TokenResponse(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("refresh_token") val refreshToken: String,
        @SerializedName("expires_in") val expiresIn: Int,
        @SerializedName("token_type") val tokenType: String?
    )
}
