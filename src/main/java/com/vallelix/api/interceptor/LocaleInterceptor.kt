package com.vallelix.api.interceptor

import com.vallelix.Environment
import java.util.Locale
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's current locale as Accept-Language to the API and auth hosts, so texts and error
 * messages come back in the user's language. The locale is read per call, so a change applies at
 * once.
 */
class LocaleInterceptor @Inject constructor(private val environment: Environment) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        if (host != environment.apiBaseUrl.toHttpUrl().host && host != environment.authBaseUrl.toHttpUrl().host) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder().header("Accept-Language", Locale.getDefault().toLanguageTag()).build()
        )
    }
}
