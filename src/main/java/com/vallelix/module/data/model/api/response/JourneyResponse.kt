/*
 * Describes a journey as Gson reads it from JSON, with its steps, progress and optional quiz
 * results held in nested data classes; the top-level object also supplies eid and type through
 * IApiObject.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class JourneyResponse(
    @SerializedName("EID")
    override val eid: String,
    override val type: String,
    val networkEID: String,
    val title: String,
    val status: String,
    val backgroundColor: String,
    val createdAt: ZonedDateTime,

    val backgroundImageUrl: String,

    val steps: List<Step>,

    @SerializedName("_meta")
    val meta: Meta
) : IApiObject {
    /**
     * Read from the "_meta" key; quiz is nullable, so a journey can carry progress without any
     * quiz data.
     */
    data class Meta(
        val progress: Progress,
        val quiz: Quiz?
    )

    data class Step(
        val type: String,
        val completionStatus: String,
        val title: String,
        @SerializedName("EID")
        val eid: String
    )

    data class Progress(
        val progressStatus: String,
        val enrolledAt: ZonedDateTime,
        val startedAt: ZonedDateTime?,
        val completedAt: ZonedDateTime?,
        val totalSteps: Int,
        val completedSteps: Int
    )

    data class Quiz(
        val totalQuestions: Int,
        val chosenCorrectly: Int,
        val questions: List<QuestionResponse>
    )
}
