/*
 * Declares the lookups for networks and their terms of service, privacy statement and legal
 * notice, plus the two accept calls. Each call takes one single-method listener and the shared
 * ErrorListener. Only getNetworkAggregate is documented to store data locally, before its listener
 * runs.
 */
package com.vallelix.storage.repository.network

import com.vallelix.module.data.model.api.response.LegalNoticeResponse
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.module.data.model.api.response.TermsResponse

/**
 * Networks and their legal documents through the callback API of the web service. Results and
 * errors arrive only through the listeners; the accept calls report success with no response.
 */
interface NetworkRepository {

    fun interface NetworkAggregateListener {
        fun onSuccess(response: NetworkAggregateResponse)
    }

    fun interface NetworkListener {
        fun onSuccess(network: NetworkResponse)
    }

    fun interface NetworkCollectionListener {
        fun onSuccess(networks: List<NetworkResponse>)
    }

    fun interface TermsOfServiceListener {
        fun onSuccess(terms: TermsResponse)
    }

    /**
     * The argument is nullable, so this listener can also serve acceptPrivacyStatement, and
     * callers of getCurrentPrivacyStatement must handle null as well.
     */
    fun interface PrivacyStatementListener {
        fun onSuccess(privacyStatement: PrivacyStatementResponse?)
    }

    fun interface LegalNoticeListener {
        fun onSuccess(legalNotice: LegalNoticeResponse)
    }

    fun interface ErrorListener {
        fun onFailure(error: Throwable)
    }

    /** Stores the network with its groups and apps before onSuccess runs. */
    fun getNetworkAggregate(networkEid: String, userId: String?, onSuccess: NetworkAggregateListener, onError: ErrorListener)

    /**
     * Returns a single NetworkResponse, whereas getNetworkAggregate returns the wider aggregate
     * response.
     */
    fun getNetwork(networkEid: String, onSuccess: NetworkListener, onError: ErrorListener)

    fun getNetworks(onSuccess: NetworkCollectionListener, onError: ErrorListener)

    fun getCurrentTerms(networkEid: String, onSuccess: TermsOfServiceListener, onError: ErrorListener)

    fun getCurrentPrivacyStatement(networkEid: String, onSuccess: PrivacyStatementListener, onError: ErrorListener)

    fun getCurrentLegalNotice(networkEid: String, onSuccess: LegalNoticeListener, onError: ErrorListener)

    /**
     * Terms are accepted by termsId, while the privacy statement below is accepted by a version
     * string.
     */
    fun acceptTermsOfService(networkEid: String, termsId: String, onSuccess: TermsOfServiceListener, onError: ErrorListener)

    fun acceptPrivacyStatement(networkEid: String, version: String, onSuccess: PrivacyStatementListener, onError: ErrorListener)
}
