/*
 * Gson model for a paged recipients result: "_embedded" holds the recipient list and "_pagination"
 * the total count, and either may be null.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class RecipientsCollectionResponse(
        @SerializedName("_embedded") val embedded: Embedded? = null,
        @SerializedName("_pagination") val pagination: Pagination?) {
    data class Pagination(val total: Int)
    data class Embedded(val recipients: List<MessageResponse.Recipient>? = null)
}
