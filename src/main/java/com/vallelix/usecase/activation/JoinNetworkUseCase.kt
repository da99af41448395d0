package com.vallelix.usecase.activation

import com.vallelix.api.webservice.ActivationService
import com.vallelix.module.data.model.api.response.JoinNetworkResponse
import javax.inject.Inject

/**
 * Activates an invited account: params hold the chosen password and the accepted legal document
 * versions.
 */
class JoinNetworkUseCase @Inject constructor(
    private val activationService: ActivationService,
) {
    suspend fun join(networkEid: String, params: Map<String, String>): JoinNetworkResponse =
        activationService.joinNetwork(networkEid, params)
}
