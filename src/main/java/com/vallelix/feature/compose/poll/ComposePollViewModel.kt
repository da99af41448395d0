/*
 * Turns UI calls into ComposeAction messages sent through postAction, and folds each ComposeResult
 * that comes back into a ComposePollState through stateReducer. Events the screen should react to
 * once, such as answer lists, navigation and failures, are wrapped in OneShot. The poll id starts
 * as a random temporary id, and initPoll may replace it. initPoll must run before any method that
 * reads networkEid, because that field is lateinit.
 */
package com.vallelix.feature.compose.poll

import androidx.lifecycle.LifecycleObserver
import com.vallelix.module.data.model.domain.AnswerModel
import com.vallelix.ui.models.InputAnswerUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class ComposePollViewModel @Inject constructor(
    interactor: ComposePollInteractor,
) : CoViewModel<ComposeAction, ComposeResult, ComposePollState>(interactor), LifecycleObserver {

    companion object {
        const val COMPOSING_POLL_EID = "COMPOSING_POLL_EID"
    }

    /**
     * Set only by initPoll. initRecipient, loadDefaultRecipient, selectRecipient and postPoll read
     * it, so calling any of them first throws UninitializedPropertyAccessException.
     */
    private lateinit var networkEid: String
    lateinit var pollEid: String
        private set

    /**
     * The random UUID gives each ViewModel instance its own temporary id, while the shared prefix
     * lets isComposingNewPoll recognise it.
     */
    init {
        // A poll that has not been saved yet gets a temporary id with this prefix
        pollEid = COMPOSING_POLL_EID + UUID.randomUUID()
    }

    /**
     * isLoading stays true until a Recipient, DefaultRecipient, LoadPollSucceed,
     * PollValidationFailed or PostPollFailed result clears it. Every event field starts empty, so
     * nothing fires on the first render.
     */
    override fun getDefaultState() =
        ComposePollState(
            isLoading = true,
            recipientEid = OneShot.empty(),
            hasRecipient = false,
            isRecipientInitialised = false,
            newAnswer = OneShot.empty(),
            answers = OneShot.empty(),
            confirmDiscard = OneShot.empty(),
            closeComposer = OneShot.empty(),
            pollPosted = OneShot.empty(),
            postPollFailed = OneShot.empty(),
            validationFailed = OneShot.empty(),
        )

    /**
     * Every branch returns a copy, even for results that change nothing, such as
     * LoadRecipientFailed. hasRecipient is derived from whether a name is present: a
     * DefaultRecipient with a null recipient gives hasRecipient false and recipientName null.
     * PostPollSucceed leaves isLoading true.
     */
    override fun stateReducer() = { prevState: ComposePollState, stateChange: ComposeResult ->
        when (stateChange) {
            is ComposeResult.Recipient ->
                prevState.copy(
                    isLoading = false,
                    hasRecipient = stateChange.recipientName != null,
                    recipientName = stateChange.recipientName,
                )

            is ComposeResult.DefaultRecipient ->
                prevState.copy(
                    isLoading = false,
                    hasRecipient = stateChange.recipient?.name != null,
                    recipientName = stateChange.recipient?.name,
                )

            is ComposeResult.RemoveRecipientSucceed ->
                prevState.copy(
                    hasRecipient = false,
                )

            is ComposeResult.InitRecipientFailed ->
                prevState.copy(
                    isRecipientInitialised = false,
                )

            is ComposeResult.InitRecipientSucceed ->
                prevState.copy(
                    isRecipientInitialised = true,
                )

            is ComposeResult.LoadRecipientFailed -> prevState.copy()

            is ComposeResult.LoadAnswersSucceed -> prevState.copy(
                answers = collectAnswers(stateChange).let { OneShot(it) },
            )

            is ComposeResult.AddAnswerSucceed ->
                prevState.copy(
                    newAnswer = InputAnswerUiModel(stateChange.allowAddNewLine).let {
                        OneShot(
                            it,
                        )
                    },
                )

            is ComposeResult.RemoveAnswersSucceed ->
                prevState.copy(answers = collectAnswers(stateChange).let { OneShot(it) })

            is ComposeResult.AddAnswerFailed -> prevState.copy()
            is ComposeResult.SaveAnswerSucceed -> prevState.copy()
            is ComposeResult.SavePollChangesSucceed -> prevState.copy(
                title = stateChange.poll.title,
                body = stateChange.poll.body,
            )

            is ComposeResult.CloseComposer -> prevState.copy(closeComposer = OneShot(Unit))
            is ComposeResult.ConfirmDiscardChanges -> prevState.copy(confirmDiscard = OneShot(Unit))
            is ComposeResult.PollValidationFailed -> prevState.copy(
                isLoading = false,
                validationFailed = OneShot(stateChange.motive),
            )
            is ComposeResult.PostPollStarted -> prevState.copy(isLoading = true)
            is ComposeResult.PostPollSucceed -> prevState.copy(pollPosted = OneShot(stateChange.pollEid))
            is ComposeResult.PostPollFailed -> prevState.copy(isLoading = false, postPollFailed = OneShot(Unit))
            is ComposeResult.LoadPollSucceed -> prevState.copy(
                isLoading = false,
                recipientEid = OneShot(stateChange.recipientEid),
                title = stateChange.title,
                body = stateChange.body,
            )
        }
    }

    /**
     * With a pollEid, the temporary id is replaced and the poll is loaded. Without one, the
     * temporary id is kept and answers are initialised for it. For example, initPoll("n1", null)
     * posts InitPollAnswers("COMPOSING_POLL_EID<uuid>").
     */
    fun initPoll(networkEid: String, pollEid: String?) {
        this.networkEid = networkEid
        pollEid?.let {
            this.pollEid = it
            // isComposingNewPoll is evaluated after the assignment, so the flag describes the id
            // that was passed in. It is true unless that id itself carries the temporary prefix.
            postAction(ComposeAction.LoadPoll(this.pollEid, !isComposingNewPoll()))
        } ?: postAction(ComposeAction.InitPollAnswers(this.pollEid))
    }

    fun initRecipient() {
        postAction(ComposeAction.InitRecipient(networkEid))
    }

    fun loadDefaultRecipient() {
        postAction(ComposeAction.LoadDefaultRecipient(pollEid, networkEid))
    }

    fun removeRecipient() {
        postAction(ComposeAction.RemoveRecipient(pollEid))
    }

    fun selectRecipient(recipientEid: String) {
        postAction(ComposeAction.LoadRecipient(pollEid, networkEid, recipientEid))
    }

    fun addAnswer() {
        postAction(ComposeAction.AddAnswer(pollEid))
    }

    fun removeAnswer(index: Int) {
        postAction(ComposeAction.RemoveAnswer(pollEid, index))
    }

    fun changeAnswer(index: Int, text: String?) {
        postAction(ComposeAction.SaveAnswerChanges(pollEid, index, text))
    }

    fun savePollChanges(title: String?, body: String?) {
        postAction(ComposeAction.SavePollChanges(pollEid, title, body))
    }

    /**
     * For a poll still on its temporary id this is false, so the interactor can tell a new post
     * from a save of an existing poll.
     */
    fun postPoll() {
        val isExistingPoll = !isComposingNewPoll()
        postAction(ComposeAction.PostPoll(networkEid, pollEid, isExistingPoll))
    }

    fun onBackPressed() {
        postAction(ComposeAction.CloseComposer(pollEid))
    }

    /**
     * This is a plain prefix test, so any id passed to initPoll that starts with the prefix also
     * counts as new.
     */
    fun isComposingNewPoll() = pollEid.startsWith(COMPOSING_POLL_EID)

    private fun collectAnswers(succeed: ComposeResult.LoadAnswersSucceed) =
        mapAnswersModelToUiModel(succeed.answers, succeed.allowAddNewLine)

    /**
     * After a removal the last answer always gets the new-line input, whereas a load uses the flag
     * carried in the result.
     */
    private fun collectAnswers(succeed: ComposeResult.RemoveAnswersSucceed) =
        mapAnswersModelToUiModel(succeed.answers, true)

    private fun mapAnswersModelToUiModel(
        answerModels: List<AnswerModel>,
        allowAddNewLine: Boolean,
    ): List<InputAnswerUiModel> {
        // Only the last answer can get withNewLine. With three answers and allowAddNewLine true,
        // indices 0 and 1 get false and index 2 gets true. An empty list maps to an empty list.
        return answerModels.mapIndexed { index, answer ->
            InputAnswerUiModel(
                withNewLine = allowAddNewLine && index == answerModels.size - 1,
                title = answer.title,
            )
        }
    }
}
