package com.vallelix.usecase

import com.vallelix.Environment
import com.vallelix.storage.IDBHandler
import java.net.URI
import javax.inject.Inject

class CheckIsInternalUrlUseCase @Inject constructor(
    private val environment: Environment,
    private val dbHandler: IDBHandler
) {

    /**
     * Test if particular URL belongs to the app, i.e. is one of:
     * - Network base URL from the user profile
     * - Network subdomain URL
     * - Application base URL
     */
    fun execute(url: String, networkEid: String): Boolean {
        // Throws IllegalStateException for an unknown network.
        val network =
            dbHandler.getNetwork(networkEid) ?: error("No network with eid: $networkEid")

        val clientUrl = network.subdomain + ".company.example"
        val networkHost = removeWww(getHost(network.baseUrl))
        val apiHost = removeWww(getHost(environment.apiBaseUrl))
        val urlHost = removeWww(getHost(url))
        // Hosts must match exactly and case-sensitively; a deeper subdomain of an allowed host
        // does not match.
        return urlHost.isNotEmpty() && (clientUrl == urlHost ||
                networkHost == urlHost ||
                apiHost == urlHost)
    }

    private fun removeWww(host: String): String {
        return if (host.startsWith("www.", ignoreCase = true)) {
            host.substring(4)
        } else {
            host
        }
    }

    private fun getHost(url: String): String {
        // URI.create throws IllegalArgumentException on malformed input.
        val uri = URI.create(url)
        return uri.host ?: ""
    }
}
