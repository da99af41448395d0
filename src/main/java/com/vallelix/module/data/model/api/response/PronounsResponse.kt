package com.vallelix.module.data.model.api.response

/**
 * The pronouns a network offers in one locale.
 */
data class PronounsResponse(
    val locale: String,
    val options: List<Options>
) {
    data class Options(
        val code: String,
        val value: String
    )
}
