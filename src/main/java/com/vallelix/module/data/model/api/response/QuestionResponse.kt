/*
 * Describes a quiz question with its choices, the correct choice and the submitted one, each
 * choice keyed by its JSON EID.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("EID") val eid: String,
    val title: String,
    val description: String?,
    val correctChoice: Choice?,
    val submittedChoice: Choice?,
    val choices: List<Choice>?
) {
    data class Choice(
        @SerializedName("EID") val eid: String,
        val text: String
    )
}
