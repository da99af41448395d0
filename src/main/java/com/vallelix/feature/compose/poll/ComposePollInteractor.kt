package com.vallelix.feature.compose.poll

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.symbolsCount
import com.vallelix.module.data.model.domain.AnswerModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.poll.AnswersRepository
import com.vallelix.storage.repository.poll.ComposePollModel
import com.vallelix.storage.repository.poll.ComposePollRepository
import com.vallelix.storage.repository.poll.PollRepository
import com.vallelix.ui.models.InputAnswerUiModel
import com.vallelix.usecase.CreatePollUseCase
import com.vallelix.usecase.EditPollUseCase
import com.vallelix.usecase.InitRecipientGroupsUseCase
import com.vallelix.usecase.LoadDefaultRecipientUseCase
import com.vallelix.usecase.LoadRecipientUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * Keeps the draft poll (ComposePollRepository) and its answers (AnswersRepository) keyed by poll
 * eid, validates the draft and posts it. At most MAX_ANSWERS answers; the list always ends with one
 * blank line while there is room for it.
 */
class ComposePollInteractor @Inject constructor(
    private val loadRecipientUseCase: LoadRecipientUseCase,
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    private val pollAnswersRepository: AnswersRepository,
    private val composePollRepository: ComposePollRepository,
    private val pollRepository: PollRepository,
    private val initRecipientGroupsUseCase: InitRecipientGroupsUseCase,
    private val createPollUseCase: CreatePollUseCase,
    private val editPollUseCase: EditPollUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : CoInteractor<ComposeAction, ComposeResult> {

    /**
     * Answer edits run one after another (flatMapConcat), since each one reads the list the one
     * before it saved. The actions are read where they are posted, so none is emitted before its
     * collector subscribes; only the loads and the post run on the IO dispatcher.
     */
    override fun actionProcessor(actions: Flow<ComposeAction>): Flow<ComposeResult> =
        merge(
            actions.filterIsInstance<ComposeAction.InitRecipient>().flatMapLatest { initRecipientGroups(it).flowOn(ioDispatcher) },
            actions.filterIsInstance<ComposeAction.LoadDefaultRecipient>().flatMapLatest { loadDefaultRecipient(it).flowOn(ioDispatcher) },
            actions.filterIsInstance<ComposeAction.LoadRecipient>().flatMapLatest { loadRecipient(it).flowOn(ioDispatcher) },
            actions.filterIsInstance<ComposeAction.LoadPoll>().flatMapLatest { loadPoll(it).flowOn(ioDispatcher) },
            actions.filterIsInstance<ComposeAction.PostPoll>().flatMapMerge { postPoll(it).flowOn(ioDispatcher) },
            actions.flatMapConcat { action -> flow { draftResult(action)?.let { emit(it) } } },
        )

    private fun draftResult(action: ComposeAction): ComposeResult? =
        when (action) {
            is ComposeAction.InitPollAnswers -> initAnswers(action.pollEid)
            is ComposeAction.RemoveRecipient -> {
                // Without a recipient the poll fails validation with MissingRecipient until one is
                // loaded again.
                composePollRepository.save(action.pollEid, composePollRepository.get(action.pollEid).copy(recipient = null))
                ComposeResult.RemoveRecipientSucceed
            }
            is ComposeAction.AddAnswer -> {
                val size = pollAnswersRepository.get(action.pollEid).size
                if (size >= MAX_ANSWERS) ComposeResult.AddAnswerFailed else ComposeResult.AddAnswerSucceed(size + 1 < MAX_ANSWERS)
            }
            is ComposeAction.RemoveAnswer -> removeAnswer(action)
            is ComposeAction.SaveAnswerChanges -> saveAnswer(action)
            is ComposeAction.SavePollChanges -> {
                // A null title is stored as empty; the body is stored as given.
                val updatedPoll = composePollRepository.get(action.pollEid).copy(title = action.title ?: "", body = action.pollBody)
                composePollRepository.save(action.pollEid, updatedPoll)
                ComposeResult.SavePollChangesSucceed(updatedPoll)
            }
            is ComposeAction.CloseComposer -> {
                val poll = composePollRepository.get(action.pollEid)
                val answers = pollAnswersRepository.get(action.pollEid)
                // Any content (title, body, more than three answers or a filled answer) asks first.
                val hasChanges = poll.title.isNotBlank() || poll.body?.isNotBlank() == true ||
                    answers.size > 3 || answers.any { it.title.isNotBlank() }
                if (hasChanges) ComposeResult.ConfirmDiscardChanges else ComposeResult.CloseComposer
            }
            else -> null
        }

    private fun initAnswers(pollEid: String): ComposeResult {
        val loadedAnswers = pollAnswersRepository.get(pollEid)
        return if (loadedAnswers.isEmpty()) {
            // A new poll starts with three blank answers, stored at once for later edits.
            val answers = getAnswersWithLastEmptyLine()
            pollAnswersRepository.save(pollEid, answers)
            ComposeResult.LoadAnswersSucceed(answers)
        } else {
            ComposeResult.LoadAnswersSucceed(getAnswersWithLastEmptyLine(loadedAnswers), loadedAnswers.size < MAX_ANSWERS)
        }
    }

    private fun initRecipientGroups(action: ComposeAction.InitRecipient): Flow<ComposeResult> =
        initRecipientGroupsUseCase.executeCo(action.networkEid, MessageModel.Type.POLL)
            .map<Any, ComposeResult> { ComposeResult.InitRecipientSucceed }
            .catch { emit(ComposeResult.InitRecipientFailed) }

    private fun loadDefaultRecipient(action: ComposeAction.LoadDefaultRecipient): Flow<ComposeResult> =
        flow<ComposeResult> {
            // The draft is read again when the recipient arrives, and the recipient is saved into it.
            val poll = composePollRepository.get(action.pollEid)
            emitAll(
                loadDefaultRecipientUseCase.executeCo(action.networkEid, MessageModel.Type.POLL).take(1).map { (recipient, _) ->
                    if (recipient == null) {
                        ComposeResult.LoadRecipientFailed
                    } else {
                        composePollRepository.save(poll.eid, composePollRepository.get(action.pollEid).copy(recipient = recipient))
                        ComposeResult.DefaultRecipient(recipient)
                    }
                }
            )
        }.catch { emit(ComposeResult.LoadRecipientFailed) }

    private fun loadRecipient(action: ComposeAction.LoadRecipient): Flow<ComposeResult> =
        flow<ComposeResult> {
            val poll = composePollRepository.get(action.pollEid)
            emitAll(
                loadRecipientUseCase.executeCo(action.networkEid, action.recipientEid, MessageModel.Type.POLL).take(1).map { recipient ->
                    val name = recipient!!.name
                    composePollRepository.save(poll.eid, composePollRepository.get(action.pollEid).copy(recipient = recipient))
                    ComposeResult.Recipient(name)
                }
            )
        }.catch { emit(ComposeResult.LoadRecipientFailed) }

    /**
     * Editing a posted poll copies its title, body and answers into the draft first, so later saves
     * start from the server's values. A new poll loads the draft kept in memory.
     */
    private fun loadPoll(action: ComposeAction.LoadPoll): Flow<ComposeResult> =
        flow {
            if (action.isEditingPoll) {
                val poll = pollRepository.getPollModelFromEid(action.pollEid) ?: return@flow
                composePollRepository.save(action.pollEid, ComposePollModel(eid = poll.eid, title = poll.title, body = poll.body))
                emit(ComposeResult.LoadPollSucceed(poll.title, poll.body, poll.recipients.firstOrNull()?.eid))
                pollAnswersRepository.save(action.pollEid, poll.answers)
                val answers = getAnswersWithLastEmptyLine(poll.answers)
                emit(ComposeResult.LoadAnswersSucceed(answers, answers.size < MAX_ANSWERS))
            } else {
                val draft = composePollRepository.get(action.pollEid)
                emit(ComposeResult.LoadPollSucceed(draft.title, draft.body, draft.recipient?.eid))
                val answers = getAnswersWithLastEmptyLine(pollAnswersRepository.get(action.pollEid))
                emit(ComposeResult.LoadAnswersSucceed(answers, answers.size < MAX_ANSWERS))
            }
        }

    private fun removeAnswer(action: ComposeAction.RemoveAnswer): ComposeResult {
        val currentAnswers = pollAnswersRepository.get(action.pollEid)
        val updatedAnswers = if (currentAnswers.size == 3) {
            // Of three answers the removed one goes and the other two stay in order; padding below
            // refills the third line.
            listOf(
                if (action.position == 0) currentAnswers[1] else currentAnswers[0],
                if (action.position == 2) currentAnswers[1] else currentAnswers[2],
            )
        } else {
            currentAnswers.filterIndexed { index, _ -> index != action.position }
        }
        val finalAnswers = getAnswersWithLastEmptyLine(updatedAnswers)
        pollAnswersRepository.save(action.pollEid, finalAnswers)
        return ComposeResult.RemoveAnswersSucceed(finalAnswers)
    }

    private fun saveAnswer(action: ComposeAction.SaveAnswerChanges): ComposeResult {
        val currentAnswers = pollAnswersRepository.get(action.pollEid)
        val title = action.answerTitle ?: ""
        val updatedAnswers = if (action.answerPosition == currentAnswers.size) {
            // The edited line is not stored yet: it is appended with a new local eid.
            currentAnswers + AnswerModel("$PREFIX_NEW_ANSWER_EID${UUID.randomUUID()}", title)
        } else {
            currentAnswers.mapIndexed { index, answer -> if (index == action.answerPosition) answer.copy(title = title) else answer }
        }
        pollAnswersRepository.save(action.pollEid, updatedAnswers)
        return ComposeResult.SaveAnswerSucceed
    }

    /**
     * A failed validation is emitted alone and nothing is posted.
     */
    private fun postPoll(action: ComposeAction.PostPoll): Flow<ComposeResult> =
        validatePoll(action.pollEid)?.let { flowOf(it) } ?: flow {
            emit(ComposeResult.PostPollStarted)
            if (action.isEditPoll) {
                editPollUseCase.execute(action.networkEid, action.pollEid)
            } else {
                createPollUseCase.execute(action.networkEid, action.pollEid)
            }
            emit(ComposeResult.PostPollSucceed(action.pollEid))
        }.catch { emit(ComposeResult.PostPollFailed) }

    private fun validatePoll(pollEid: String): ComposeResult.PollValidationFailed? {
        val poll = composePollRepository.get(pollEid)
        // A missing recipient is reported alone.
        if (poll.recipient == null) {
            return ComposeResult.PollValidationFailed(ValidationFailMotive.MissingRecipient)
        }
        val answers = pollAnswersRepository.get(pollEid)
        var hasLongOption = false
        var filledAnswersCount = 0
        val list = answers.mapIndexed { index, answer ->
            val isLongOption = answer.title.symbolsCount() > getCurrentPollAnswersCharLimit()
            if (isLongOption) hasLongOption = true
            val isEmptyAnswer = answer.title.isBlank()
            if (!isEmptyAnswer) filledAnswersCount++
            val isLastAnswer = index == answers.size - 1
            // A blank line before two filled answers is an error, except the last (input) line.
            InputAnswerUiModel(isLastAnswer, isEmptyAnswer && filledAnswersCount < 2 && !isLastAnswer, isLongOption, answer.title)
        }
        val questionMissing = poll.title.isBlank()
        val hasLongQuestion = poll.title.symbolsCount() > getCurrentPollQuestionCharLimit()
        // Missing fields take priority over the character limits.
        return if (filledAnswersCount < 2 || questionMissing) {
            ComposeResult.PollValidationFailed(ValidationFailMotive.MissingFields(list, questionMissing, false))
        } else if (hasLongOption || hasLongQuestion) {
            ComposeResult.PollValidationFailed(ValidationFailMotive.CharLimitExceeded(list, hasLongQuestion, false))
        } else {
            null
        }
    }

    /**
     * Appends blank answers until there are at least three and the last one is blank, while fewer
     * than MAX_ANSWERS: [] gives three blanks, [a, b] gives [a, b, ""].
     */
    private fun getAnswersWithLastEmptyLine(answers: List<AnswerModel> = emptyList()): List<AnswerModel> {
        val finalAnswers = answers.toMutableList()
        if (finalAnswers.size < MAX_ANSWERS) {
            while (finalAnswers.isEmpty() || finalAnswers.last().title.isNotEmpty() || finalAnswers.size < 3) {
                finalAnswers.add(AnswerModel("$PREFIX_NEW_ANSWER_EID${UUID.randomUUID()}", ""))
            }
        }
        return finalAnswers
    }

    companion object {
        const val PREFIX_NEW_ANSWER_EID = "NEW_"
        const val MAX_ANSWERS = 25
    }
}
