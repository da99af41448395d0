/*
 * Gson model of a reply listing user EIDs, each read from an object's EID key.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class UsersEidsCollectionResponse(@SerializedName("users") val eids: List<EidContainer>) {
    data class Embedded(val eids: List<EidContainer>)
    data class EidContainer(
        @SerializedName("EID")
        val eid: String
    )
}
