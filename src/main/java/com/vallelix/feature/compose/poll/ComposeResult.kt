/*
 * Defines the closed set of outcomes the poll composer reports: discard and close, recipient
 * setup, answer edits, validation, posting, and loading or saving a poll. Outcomes without data
 * are singletons whose toString gives their plain name, while outcomes with data are data classes
 * that compare by their payload.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.module.data.model.domain.AnswerModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.storage.repository.poll.ComposePollModel

/**
 * Because the class is sealed, a `when` over it can be exhaustive without an else branch, so every
 * new subclass must be handled there.
 */
sealed class ComposeResult {

    data object ConfirmDiscardChanges : ComposeResult() {
        override fun toString() = "ConfirmDiscardChanges"
    }

    data object CloseComposer : ComposeResult() {
        override fun toString() = "CloseComposer"
    }

    data object InitRecipientFailed : ComposeResult() {
        override fun toString() = "InitRecipientFailed"
    }

    data object InitRecipientSucceed : ComposeResult() {
        override fun toString() = "InitRecipientSucceed"
    }

    /**
     * The recipient may be null, so consumers must handle a missing group.
     */
    data class DefaultRecipient(val recipient: RecipientGroupModel?) : ComposeResult()

    /**
     * When allowAddNewLine is omitted, it defaults to true.
     */
    data class LoadAnswersSucceed(val answers: List<AnswerModel>, val allowAddNewLine: Boolean = true) : ComposeResult()

    data class Recipient(val recipientName: String?) : ComposeResult()

    data object LoadRecipientFailed : ComposeResult() {
        override fun toString() = "LoadRecipientFailed"
    }

    data object RemoveRecipientSucceed : ComposeResult() {
        override fun toString() = "RemoveRecipientSucceed"
    }

    data class PollValidationFailed(val motive: ValidationFailMotive) : ComposeResult()

    data object AddAnswerFailed : ComposeResult() {
        override fun toString() = "AddAnswerFailed"
    }

    data class AddAnswerSucceed(val allowAddNewLine: Boolean) : ComposeResult()

    data object SaveAnswerSucceed : ComposeResult() {
        override fun toString() = "SaveAnswerSucceed"
    }

    data class RemoveAnswersSucceed(val answers: List<AnswerModel>) : ComposeResult()

    data object PostPollStarted : ComposeResult() {
        override fun toString() = "PostPollStarted"
    }

    data class PostPollSucceed(val pollEid: String) : ComposeResult()

    data object PostPollFailed : ComposeResult() {
        override fun toString() = "PostPollFailed"
    }

    /**
     * Consumers must handle a null title, body or recipientEid.
     */
    data class LoadPollSucceed(val title: String?, val body: String?, val recipientEid: String?) : ComposeResult()

    data class SavePollChangesSucceed(val poll: ComposePollModel) : ComposeResult()
}
