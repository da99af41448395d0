package com.vallelix.viewmodel.delegates.poll

import com.vallelix.viewmodel.rx.Action

/**
 * Votes and poll endings posted by PollViewModelDelegate and carried out by PollInteractorDelegate.
 */
sealed class PollAction : Action {
    data class VotePoll(val networkEid: String, val messageEid: String, val answerEid: String) : PollAction()
    data class UnVotePoll(val networkEid: String, val messageEid: String) : PollAction()
    data class EndPoll(val networkEid: String, val messageEid: String) : PollAction()
}
