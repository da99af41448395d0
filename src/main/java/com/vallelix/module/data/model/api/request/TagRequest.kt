/*
 * Refers to a tag by its EID, as used in UpdateTaskRequest.
 */
package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

data class TagRequest(
    @SerializedName("EID") val eid: String
)
