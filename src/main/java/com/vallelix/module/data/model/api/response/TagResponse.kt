/*
 * Gson model of a tag and its recommended name, mapped to and from TagModel.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.domain.TagModel

data class TagResponse(
    @SerializedName("EID") val eid: String,
    val recommended: Name
) {
    data class Name(val name: String)

    companion object {
        /**
         * Converts field by field; fromDomain reverses it, so a round trip yields an equal data
         * class.
         */
        fun toDomain(response: TagResponse): TagModel =
            TagModel(response.eid, TagModel.Name(response.recommended.name))

        fun fromDomain(model: TagModel): TagResponse =
            TagResponse(model.eid, Name(model.recommended.name))
    }
}
