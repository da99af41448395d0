package com.vallelix.module.data.model.domain

/**
 * One answer of a poll; percentageVotes is 0 to 100. A new answer has no votes yet.
 */
data class AnswerModel(
    val eid: String,
    val title: String,
    val numVotes: Int = 0,
    val percentageVotes: Int = 0,
    val hasUserVoted: Boolean = false
)
