/*
 * Wraps a list of authors that Gson reads from the JSON key _embedded.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class AuthorsCollectionResponse(
    @SerializedName("_embedded")
    val embedded: Embedded? = null
) {
    data class Embedded(
        val authors: List<UserResponse>
    )

    /**
     * Falls back to an empty list when embedded is absent or null.
     */
    val authors get() = embedded?.authors ?: emptyList()
}
