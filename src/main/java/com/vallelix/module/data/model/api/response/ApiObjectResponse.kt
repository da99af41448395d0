/*
 * Minimal API object holding only its "EID" identifier and type.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ApiObjectResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String
) : IApiObject
