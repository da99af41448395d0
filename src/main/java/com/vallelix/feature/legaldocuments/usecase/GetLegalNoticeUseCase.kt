/*
 * Fetches the current legal notice for a network and relays the outcome to a Listener: a success
 * passes on the response, which may be null, and any error becomes onFailure.
 */
package com.vallelix.feature.legaldocuments.usecase

import com.vallelix.module.data.model.api.response.LegalNoticeResponse
import com.vallelix.storage.repository.network.NetworkRepository
import javax.inject.Inject

class GetLegalNoticeUseCase @Inject constructor(private val repository: NetworkRepository) {
    fun getCurrentLegalNotice(networkEid: String, listener: Listener) {
        repository.getCurrentLegalNotice(
            networkEid = networkEid,
            onSuccess = { response -> listener.onSuccess(response) },
            onError = { listener.onFailure() }
        )
    }

    interface Listener {

        /**
         * Callers must handle a null response.
         */
        fun onSuccess(response: LegalNoticeResponse?)

        fun onFailure()
    }
}
