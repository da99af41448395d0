/*
 * Adds a User-Agent to each request, a versioned Accept when none was set, and a Capabilities
 * header from feature toggles, then proceeds with the rebuilt request; the version and toggle
 * lookups block the calling thread.
 */
package com.vallelix.api.interceptor

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository
import com.vallelix.util.NetworkUtils
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor responsible for adding default headers to every outgoing request.
 */
class DefaultHeaderInterceptor @Inject constructor(
    private val networkUtils: NetworkUtils,
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    private val featureToggleRepository: FeatureToggleRepository
) :
    Interceptor {

    companion object {
        const val API_VERSION_PREFFIX = "application/vnd.vallelix.api-v"
        /**
         * The trailing space becomes part of the Accept value, e.g. api version 12 gives
         * "application/vnd.vallelix.api-v12+json ".
         */
        const val API_VERSION_POSTFIX = "+json "
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked on the incoming request so a caller's own Accept is kept and no versioned one is
        // added.
        val acceptHeader = chain.request().header("Accept")
        val builder = chain.request().newBuilder()
            .addHeader("User-Agent", networkUtils.userAgent)

        if (acceptHeader == null) {
            val apiVersion = localFeatureToggleRepository.apiVersion.blockingGet()
            builder.addHeader("Accept", "$API_VERSION_PREFFIX$apiVersion$API_VERSION_POSTFIX")
        }

        if (featureToggleRepository.areNetworkTogglesAvailable()) {
            // An empty toggle stream makes firstOrError fail, and blockingGet then throws out of
            // intercept.
            val featureToggles = featureToggleRepository.observeCombinedToggles().firstOrError().blockingGet()
            // Off toggles become null and are dropped; the rest join with ", ", so with
            // announcements off the string is empty.
            val capabilities = listOf(
                "feature_announcements".takeIf { featureToggles.isFeatureAnnouncementEnabled }
            ).filterNotNull().joinToString()
            if (capabilities.isNotEmpty()) {
                builder.addHeader("Capabilities", capabilities)
            }
        }

        return chain.proceed(builder.build())
    }
}
