package com.vallelix.viewmodel.delegates.poll

import javax.inject.Inject

/**
 * Poll actions of the screens that show polls; each call posts one PollAction.
 */
interface PollViewModelDelegate {
    fun vote(networkEid: String, messageEid: String, answerEid: String)
    fun retractVote(networkEid: String, messageEid: String)
    fun endPoll(networkEid: String, messageEid: String)

    class Impl @Inject constructor() : PollViewModelDelegate {
        private lateinit var postAction: (PollAction) -> Unit

        /** Must be called before any action; the view model passes its own postAction. */
        fun setPostAction(postAction: (PollAction) -> Unit) {
            this.postAction = postAction
        }

        override fun vote(networkEid: String, messageEid: String, answerEid: String) {
            postAction(PollAction.VotePoll(networkEid, messageEid, answerEid))
        }

        override fun retractVote(networkEid: String, messageEid: String) {
            postAction(PollAction.UnVotePoll(networkEid, messageEid))
        }

        override fun endPoll(networkEid: String, messageEid: String) {
            postAction(PollAction.EndPoll(networkEid, messageEid))
        }
    }
}
