package com.vallelix.ui.models

/**
 * One answer of a poll as shown in a list; percent is 0..100 of all votes.
 */
data class PollAnswerUiModel(
    val eid: String,
    val pollEid: String,
    val title: String,
    val percent: Int,
    val winner: Boolean,
    val hasPollEnded: Boolean,
    val isVoteAllowed: Boolean,
    val hasUserVoted: Boolean,
) {
    /** The vote button of this answer takes taps. */
    val isEnabled: Boolean get() = isVoteAllowed && !hasPollEnded

    /** A vote can still be cast or changed on this answer. */
    val isVotable: Boolean get() = isVoteAllowed && !hasPollEnded
}
