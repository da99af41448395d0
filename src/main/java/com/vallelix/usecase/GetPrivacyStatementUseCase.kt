/*
 * Fetches a network's current privacy statement from the network repository and passes the
 * response to a listener; on failure the lambda drops what the repository reports, so onFailure
 * gets no cause.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.storage.repository.network.NetworkRepository
import javax.inject.Inject

class GetPrivacyStatementUseCase @Inject constructor(private val repository: NetworkRepository) {

    fun getCurrentPrivacyStatement(networkEid: String, listener: Listener) {
        repository.getCurrentPrivacyStatement(networkEid, listener::onSuccess) { listener.onFailure() }
    }

    interface Listener {
        fun onSuccess(response: PrivacyStatementResponse)
        fun onFailure()
    }
}
