package com.vallelix.usecase.activation

import com.vallelix.api.webservice.UserService
import com.vallelix.module.data.model.api.response.EmailConfirmationResponse
import javax.inject.Inject

class EmailConfirmationUseCase @Inject constructor(private val userService: UserService) {

    /**
     * The signature is passed as the service's confirmEmail argument and networkEid as
     * confirmNetworkEid.
     */
    suspend fun confirm(
        userEid: String,
        verificationToken: String,
        networkEid: String,
        signature: String
    ): EmailConfirmationResponse = userService.confirmEmail(
        userEid = userEid,
        verificationToken = verificationToken,
        confirmNetworkEid = networkEid,
        confirmEmail = signature
    )
}
