package com.vallelix.module.data.model.domain

/**
 * code is a predefined option of the network; a non-empty custom text wins over it.
 */
data class PronounsModel(
    val code: String?,
    val custom: String?
)
