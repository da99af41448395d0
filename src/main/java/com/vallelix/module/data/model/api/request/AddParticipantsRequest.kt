/*
 * Request body listing the participants to add to something.
 */
package com.vallelix.module.data.model.api.request

import com.vallelix.module.data.model.api.response.ApiObjectResponse

data class AddParticipantsRequest(
    val participants: List<ApiObjectResponse>
)
