/*
 * Fetches the current privacy statement for a network and relays the outcome to a Listener: a
 * success passes on the response, which may be null, and any error becomes onFailure.
 */
package com.vallelix.feature.legaldocuments.usecase

import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.storage.repository.network.NetworkRepository
import javax.inject.Inject

class GetPrivacyStatementUseCase @Inject constructor(private val repository: NetworkRepository) {
    fun getCurrentPrivacyStatement(networkEid: String, listener: Listener) {
        repository.getCurrentPrivacyStatement(
            networkEid = networkEid,
            onSuccess = { response -> listener.onSuccess(response) },
            onError = { listener.onFailure() }
        )
    }

    interface Listener {

        /**
         * Callers must handle a null response.
         */
        fun onSuccess(response: PrivacyStatementResponse?)

        fun onFailure()
    }
}
