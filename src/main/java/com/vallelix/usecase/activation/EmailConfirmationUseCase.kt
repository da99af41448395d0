/*
 * Confirms a user's e-mail address. It passes the network, user, address and token straight to
 * UserService and returns its response unchanged.
 */
package com.vallelix.usecase.activation

import com.vallelix.api.webservice.UserService
import com.vallelix.module.data.model.api.response.EmailConfirmationResponse
import javax.inject.Inject

/**
 * Adds no validation or error handling, so any exception from the service call reaches the caller.
 */
class EmailConfirmationUseCase @Inject constructor(private val userService: UserService) {

    /**
     * Confirms the e-mail address with the token from the confirmation link.
     */
    suspend fun confirm(
        networkEid: String,
        userEid: String,
        email: String,
        token: String
    ): EmailConfirmationResponse = userService.confirmEmail(
        confirmNetworkEid = networkEid,
        userEid = userEid,
        confirmEmail = email,
        verificationToken = token
    )
}
