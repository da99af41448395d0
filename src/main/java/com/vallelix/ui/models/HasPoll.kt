package com.vallelix.ui.models

interface HasPoll : Message {
    val answers: List<PollAnswerUiModel>
    val hasUserVoted: Boolean
    val isEnded: Boolean
    val isVoteAllowed: Boolean

    /** How the answers animate on the next bind; null for none. */
    val animateChanges: PollTileUiModel.PollAnimation?
}
