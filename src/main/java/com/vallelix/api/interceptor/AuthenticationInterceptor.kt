package com.vallelix.api.interceptor

import android.content.Context
import com.vallelix.Environment
import com.vallelix.api.webservice.AuthService
import com.vallelix.util.SharedStorageUtils
import dagger.Lazy
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored access token as a bearer Authorization header to calls to the API host, so the
 * token never goes to other hosts. A token that expires within five minutes is refreshed first.
 * AuthService is taken lazily because its client runs through this interceptor.
 */
class AuthenticationInterceptor @Inject constructor(
    private val sharedStorageUtils: SharedStorageUtils,
    private val context: Context,
    private val environment: Environment,
    private val authService: Lazy<AuthService>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A caller-supplied Authorization header is kept as it is.
        if (request.url.host != environment.apiBaseUrl.toHttpUrl().host || request.header(AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        var token = sharedStorageUtils.getValidAccessToken()
        if (!sharedStorageUtils.isAccessTokenValid() && sharedStorageUtils.isRefreshTokenValid()) {
            token = sharedStorageUtils.refreshAccessToken(context, authService.get(), token) ?: token
        }
        // Without any token the call goes out unauthenticated, as the login and activation calls do.
        if (token.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, BEARER + token).build())
    }
}
