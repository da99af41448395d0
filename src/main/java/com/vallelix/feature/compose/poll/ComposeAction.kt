package com.vallelix.feature.compose.poll

/**
 * What the poll composer asks its interactor to do; every action names the draft poll by its eid.
 */
sealed class ComposeAction {
    data class InitRecipient(val networkEid: String) : ComposeAction()
    data class LoadDefaultRecipient(val pollEid: String, val networkEid: String) : ComposeAction()
    data class LoadRecipient(val pollEid: String, val networkEid: String, val recipientEid: String) : ComposeAction()
    data class RemoveRecipient(val pollEid: String) : ComposeAction()
    data class InitPollAnswers(val pollEid: String) : ComposeAction()

    /** isEditingPoll loads a posted poll from the database instead of the local draft. */
    data class LoadPoll(val pollEid: String, val isEditingPoll: Boolean) : ComposeAction()
    data class AddAnswer(val pollEid: String) : ComposeAction()
    data class RemoveAnswer(val pollEid: String, val position: Int) : ComposeAction()
    data class SaveAnswerChanges(val pollEid: String, val answerPosition: Int, val answerTitle: String?) : ComposeAction()
    data class SavePollChanges(val pollEid: String, val title: String?, val pollBody: String?) : ComposeAction()
    data class PostPoll(val networkEid: String, val pollEid: String, val isEditPoll: Boolean) : ComposeAction()
    data class CloseComposer(val pollEid: String) : ComposeAction()
}
