package com.vallelix.module.data.model.domain

/**
 * One answer of a poll; percentageVotes is 0 to 100.
 */
data class AnswerModel(
    val eid: String,
    val title: String,
    val numVotes: Int,
    val percentageVotes: Int,
    val hasUserVoted: Boolean
)
