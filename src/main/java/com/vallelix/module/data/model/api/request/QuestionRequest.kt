package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * The answer chosen for a journey quiz question.
 */
data class QuestionRequest(
    @SerializedName("choiceEID") val choiceEid: String
)
