package com.vallelix.module.data.model.api.response

/**
 * The user's permissions once the e-mail address is confirmed.
 */
data class EmailConfirmationResponse(
    val permissions: String?
)
