/*
 * Fetches the current legal notice for a network from NetworkRepository and passes the result to a
 * Listener: onSuccess gets the response, and onFailure receives no error detail.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.LegalNoticeResponse
import com.vallelix.storage.repository.network.NetworkRepository
import javax.inject.Inject

class GetLegalNoticeUseCase @Inject constructor(private val repository: NetworkRepository) {

    fun getCurrentLegalNotice(networkEid: String, listener: Listener) {
        repository.getCurrentLegalNotice(
            networkEid,
            { response -> listener.onSuccess(response) },
            { listener.onFailure() }
        )
    }

    interface Listener {
        fun onSuccess(response: LegalNoticeResponse)
        fun onFailure()
    }
}
