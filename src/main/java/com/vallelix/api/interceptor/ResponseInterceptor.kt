package com.vallelix.api.interceptor

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.vallelix.Environment
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.module.data.model.error.AuthenticationError
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns failures into the errors the app handles: a missing connection or a timeout becomes an
 * ApiError (NO_CONNECTION, SOCKET_TIMEOUT), an error reply of the API an ApiError with the code from
 * its body ({"code": 1234, "message": "..."}) or from the status (401 INVALID_TOKEN, 5xx
 * SERVER_DOWN, else GENERIC_ERROR), and an error reply of the auth host an AuthenticationError from
 * its OAuth body ({"error": "invalid_grant", ...}). Replies from other hosts pass unchanged.
 */
class ResponseInterceptor @Inject constructor(
    private val gson: Gson,
    private val environment: Environment
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: SocketTimeoutException) {
            throw ApiError(ApiError.Code.SOCKET_TIMEOUT, e.message, null)
        } catch (e: UnknownHostException) {
            throw ApiError(ApiError.Code.NO_CONNECTION, e.message, null)
        } catch (e: ConnectException) {
            throw ApiError(ApiError.Code.NO_CONNECTION, e.message, null)
        } catch (e: NoRouteToHostException) {
            throw ApiError(ApiError.Code.NO_CONNECTION, e.message, null)
        }
        if (response.isSuccessful) {
            return response
        }
        val host = request.url.host
        return when (host) {
            environment.apiBaseUrl.toHttpUrl().host -> throw apiError(response)
            environment.authBaseUrl.toHttpUrl().host -> throw authenticationError(response)
            else -> response
        }
    }

    private fun apiError(response: Response): ApiError {
        val body = parse(response, ApiErrorBody::class.java)
        val code = body?.code ?: when (response.code) {
            HTTP_UNAUTHORIZED -> ApiError.Code.INVALID_TOKEN
            in HTTP_SERVER_ERRORS -> ApiError.Code.SERVER_DOWN
            else -> ApiError.Code.GENERIC_ERROR
        }
        return ApiError(code, null, body?.message)
    }

    private fun authenticationError(response: Response): AuthenticationError {
        val body = parse(response, AuthErrorBody::class.java)
        // The OAuth error name matches the type name, e.g. "invalid_grant" is INVALID_GRANT.
        val type = AuthenticationError.Type.values().firstOrNull { it.name.equals(body?.error, ignoreCase = true) }
            ?: if (response.code == HTTP_TOO_MANY_REQUESTS) AuthenticationError.Type.RATE_LIMITED else AuthenticationError.Type.UNKNOWN
        return AuthenticationError(type, body?.description)
    }

    /**
     * Reads and closes the body; a body that is not the expected JSON gives null.
     */
    private fun <T> parse(response: Response, type: Class<T>): T? = response.use {
        try {
            it.body?.string()?.let { json -> gson.fromJson(json, type) }
        } catch (e: JsonParseException) {
            null
        }
    }

    private data class ApiErrorBody(val code: ApiError.Code?, val message: String?)

    private data class AuthErrorBody(
        val error: String?,
        @SerializedName("error_description") val description: String?
    )

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_TOO_MANY_REQUESTS = 429
        val HTTP_SERVER_ERRORS = 500..599
    }
}
