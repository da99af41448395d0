package com.vallelix.module.data.model.api.response

/**
 * The statement a locked out user has to accept.
 */
data class ActivityControlStatementResponse(
    val name: String?,
    val url: String?
)
