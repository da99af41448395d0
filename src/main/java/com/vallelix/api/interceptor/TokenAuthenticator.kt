package com.vallelix.api.interceptor

import android.content.Context
import com.vallelix.Environment
import com.vallelix.api.webservice.AuthService
import com.vallelix.util.SharedStorageUtils
import dagger.Lazy
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 from the API by refreshing the access token once and retrying the request with it.
 * When no token can be had, the 401 goes back to the caller, which ResponseInterceptor turns into
 * an INVALID_TOKEN ApiError.
 */
class TokenAuthenticator @Inject constructor(
    private val sharedStorageUtils: SharedStorageUtils,
    private val context: Context,
    private val environment: Environment,
    private val authService: Lazy<AuthService>
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // Only API calls are retried, and only once: a second 401 means the new token is refused
        // as well.
        if (request.url.host != environment.apiBaseUrl.toHttpUrl().host || response.priorResponse != null) {
            return null
        }
        val staleToken = request.header(AUTHORIZATION)?.removePrefix(BEARER)
        val token = sharedStorageUtils.refreshAccessToken(context, authService.get(), staleToken) ?: return null
        return request.newBuilder().header(AUTHORIZATION, BEARER + token).build()
    }
}

internal const val AUTHORIZATION = "Authorization"
internal const val BEARER = "Bearer "

private val refreshLock = Any()

/**
 * Trades the stored refresh token for a new token pair, stores both and returns the new access
 * token; null when no refresh token is stored. Calls are serialised, so requests that find the same
 * stale token refresh once and the others take the token stored meanwhile. The app's package name
 * is the OAuth client id. Errors of the token call (e.g. AuthenticationError INVALID_GRANT from
 * ResponseInterceptor) reach the caller.
 */
internal fun SharedStorageUtils.refreshAccessToken(context: Context, authService: AuthService, staleToken: String?): String? {
    synchronized(refreshLock) {
        val current = getValidAccessToken()
        if (current != null && current != staleToken && isAccessTokenValid()) {
            return current
        }
        val refreshToken = if (isRefreshTokenValid()) getValidRefreshToken() else null
        val tokens = refreshToken?.let { authService.refreshToken(context.packageName, it).execute().body() } ?: return null
        storeAccessToken(tokens.accessToken, tokens.expiresIn)
        storeRefreshToken(tokens.refreshToken)
        return tokens.accessToken
    }
}
