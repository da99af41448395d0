/*
 * Turns composer UI actions into results for a poll draft, either a new one or an edit of a stored
 * poll. Each action type has its own RxJava transformer, and actionProcessor merges all their
 * outputs into one result stream. The draft's title, body and recipient live in
 * composePollRepository, and its answers live in pollAnswersRepository, both keyed by pollEid.
 * Most processors read one of these stores, build a changed copy and write it back. Answer lists
 * go through getAnswersWithLastEmptyLine, which keeps an empty entry line at the end and caps the
 * list at 25 answers.
 */
package com.vallelix.viewmodel.polls

import com.vallelix.dagger.IoScheduler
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
import com.vallelix.viewmodel.rx.Interactor

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import java.util.UUID
import javax.inject.Inject

/**
 * All processors below hold no state of their own, so everything shared between actions goes
 * through the injected repositories.
 */
class ComposePollInteractor @Inject constructor(
    @IoScheduler private val ioScheduler: Scheduler,
    private val loadRecipientUseCase: LoadRecipientUseCase,
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    private val pollAnswersRepository: AnswersRepository,
    private val composePollRepository: ComposePollRepository,
    private val pollRepository: PollRepository,
    private val initRecipientGroupsUseCase: InitRecipientGroupsUseCase,
    private val createPollUseCase: CreatePollUseCase,
    private val editPollUseCase: EditPollUseCase
) : Interactor<ComposeAction, ComposeResult> {

    /**
     * observeOn moves every processor's work, including the synchronous repository calls inside
     * map, onto the IO scheduler. publish gives every ofType branch the same single subscription
     * to the action stream.
     */
    override fun actionProcessor(): ObservableTransformer<in ComposeAction, out ComposeResult> {
        // Results from different branches are merged, so their relative order depends only on
        // timing. A LoadPoll action feeds two branches and yields both a LoadPollSucceed and a
        // LoadAnswersSucceed.
        return ObservableTransformer { actions ->
            actions.observeOn(ioScheduler).publish { shared ->
                Observable.merge(
                    shared.ofType(ComposeAction.InitRecipient::class.java).compose(initRecipientGroupsProcessor),
                    shared.ofType(ComposeAction.LoadDefaultRecipient::class.java).compose(loadDefaultRecipientProcessor),
                    shared.ofType(ComposeAction.RemoveRecipient::class.java).compose(removeRecipientProcessor),
                    shared.ofType(ComposeAction.LoadRecipient::class.java).compose(loadRecipientProcessor),
                    shared.ofType(ComposeAction.InitPollAnswers::class.java).compose(initAnswersProcessor),
                    shared.ofType(ComposeAction.AddAnswer::class.java).compose(addAnswerProcessor),
                    shared.ofType(ComposeAction.RemoveAnswer::class.java).compose(removeAnswerProcessor),
                    shared.ofType(ComposeAction.SaveAnswerChanges::class.java).compose(saveAnswerChangesProcessor),
                    shared.ofType(ComposeAction.PostPoll::class.java).compose(postPollProcessor),
                    shared.ofType(ComposeAction.CloseComposer::class.java).compose(closeComposerProcessor),
                    shared.ofType(ComposeAction.SavePollChanges::class.java).compose(savePollChangesProcessor),
                    shared.ofType(ComposeAction.LoadPoll::class.java).compose(loadMessageProcessor),
                    shared.ofType(ComposeAction.LoadPoll::class.java).compose(loadAnswersProcessor)
                )
            }
        }
    }

    /**
     * Produces the title, body and recipient for a LoadPoll action.
     */
    private val loadMessageProcessor =
        ObservableTransformer<ComposeAction.LoadPoll, ComposeResult> {
            // When editing, the stored poll's title and body are copied into the composer store,
            // so later edits and validation work on the draft.
            it.flatMap { loadPoll ->
                if (loadPoll.isEditingPoll) {
                    // The emitted recipientEid is the eid of the first stored recipient, or null
                    // if there are none.
                    pollRepository.get(loadPoll.pollEid)
                        .toObservable()
                        .flatMapSingle { message ->
                            composePollRepository.save(
                                loadPoll.pollEid,
                                ComposePollModel(eid = message.eid, title = message.title, body = message.body)
                            )
                            // The save runs synchronously before the message is passed on, so the
                            // draft already exists when LoadPollSucceed is emitted.
                            Single.just(message)
                        }
                        .map { poll ->
                            ComposeResult.LoadPollSucceed(
                                title = poll.title,
                                body = poll.body,
                                recipientEid = poll.recipients.firstOrNull()?.eid
                            )
                        }
                } else {
                    // Maybe.fromCallable completes empty if the callable returns null, in which
                    // case no result is emitted for this action.
                    Maybe.fromCallable { composePollRepository.get(loadPoll.pollEid) }
                        .toObservable()
                        .map { pollComposer ->
                            ComposeResult.LoadPollSucceed(
                                title = pollComposer.title,
                                body = pollComposer.body,
                                recipientEid = pollComposer.recipient?.eid
                            )
                        }
                }
            }
        }

    /**
     * Produces the answer list for a LoadPoll action, always padded with a trailing empty line
     * when there is room.
     */
    private val loadAnswersProcessor =
        ObservableTransformer<ComposeAction.LoadPoll, ComposeResult> {
            it.flatMap { loadPoll ->
                if (loadPoll.isEditingPoll) {
                    // When editing, the unpadded stored answers are saved as the draft's answers,
                    // and only the emitted list carries the padding.
                    pollRepository.get(loadPoll.pollEid)
                        .toObservable()
                        .flatMapSingle { message ->
                            pollAnswersRepository.save(loadPoll.pollEid, message.answers)
                            // The size < 25 flag is computed on the padded list. For example, 24
                            // stored answers pad to 25, so the flag is false.
                            val updatedAnswers = getAnswersWithLastEmptyLine(message.answers)
                            Single.just(updatedAnswers)
                        }.map { answers ->
                            ComposeResult.LoadAnswersSucceed(answers, answers.size < 25)
                        }
                } else {
                    // In draft mode a null answer list ends this branch without a result, the same
                    // way as in loadMessageProcessor.
                    Maybe.fromCallable { pollAnswersRepository.get(loadPoll.pollEid) }
                        .toObservable()
                        .map { answers ->
                            val updatedAnswers = getAnswersWithLastEmptyLine(answers)
                            ComposeResult.LoadAnswersSucceed(updatedAnswers, updatedAnswers.size < 25)
                        }
                }
            }
        }

    /**
     * Runs when the composer opens: it reuses answers already stored for pollEid, or otherwise
     * seeds the store.
     */
    private val initAnswersProcessor =
        ObservableTransformer<ComposeAction.InitPollAnswers, ComposeResult> {
            it.map {
                // Seeding with no input gives exactly three empty answers, and those are saved so
                // that later index-based edits have rows to address.
                val pollEid = it.pollEid
                // on poll composer init
                val loadedAnswers = pollAnswersRepository.get(pollEid)
                if (loadedAnswers.isEmpty()) {
                    // initialize with 3 empty
                    val updatedAnswers = getAnswersWithLastEmptyLine()
                    pollAnswersRepository.save(pollEid, updatedAnswers)
                    // The second constructor argument is left at its default here.
                    ComposeResult.LoadAnswersSucceed(updatedAnswers)
                } else {
                    // loaded from memory
                    val updatedAnswers = getAnswersWithLastEmptyLine(loadedAnswers)
                    // The loaded list is padded for display only and is not saved back. The room
                    // flag uses the stored count, not the padded one.
                    ComposeResult.LoadAnswersSucceed(updatedAnswers, loadedAnswers.size < 25)
                }
            }
        }

    /**
     * The catch sits inside flatMap, so a failing use case yields InitRecipientFailed for that
     * action and the outer result stream is not terminated.
     */
    private val initRecipientGroupsProcessor =
        ObservableTransformer<ComposeAction.InitRecipient, ComposeResult> { actions ->
            actions.flatMap {
                initRecipientGroupsUseCase.execute(it.networkEid, MessageModel.Type.POLL)
                    .map<ComposeResult> { ComposeResult.InitRecipientSucceed }
                    .onErrorReturn { ComposeResult.InitRecipientFailed }
            }
        }

    /**
     * The draft is read before the use case runs, so the saved copy only adds the recipient to the
     * state at the time of the action.
     */
    private val loadDefaultRecipientProcessor =
        ObservableTransformer<ComposeAction.LoadDefaultRecipient, ComposeResult> { actions ->
            actions.flatMapSingle {
                // A null first element in the use case's result is reported as
                // LoadRecipientFailed, and nothing is saved in that case.
                val poll = composePollRepository.get(it.pollEid)
                loadDefaultRecipientUseCase.execute(it.networkEid, MessageModel.Type.POLL)
                    .map { data ->
                        val recipient = data.first
                        if (recipient == null) {
                            ComposeResult.LoadRecipientFailed
                        } else {
                            composePollRepository.save(
                                poll.eid,
                                poll.copy(recipient = recipient)
                            )
                            ComposeResult.DefaultRecipient(recipient)
                        }
                    }.onErrorReturn {
                        ComposeResult.LoadRecipientFailed
                    }
            }
        }

    /**
     * On success the loaded recipient is stored on the draft and only its name is emitted. Any
     * error becomes LoadRecipientFailed.
     */
    private val loadRecipientProcessor =
        ObservableTransformer<ComposeAction.LoadRecipient, ComposeResult> { actions ->
            actions.flatMapMaybe {
                val poll = composePollRepository.get(it.pollEid)
                loadRecipientUseCase.execute(it.networkEid, it.recipientEid, MessageModel.Type.POLL)
                    .map<ComposeResult> { recipient ->
                        composePollRepository.save(poll.eid, poll.copy(recipient = recipient))
                        ComposeResult.Recipient(recipient!!.name)
                    }.onErrorReturn { ComposeResult.LoadRecipientFailed }
            }
        }

    /**
     * Clears the draft's recipient. validatePoll will then report MissingRecipient until a new
     * recipient is set.
     */
    private val removeRecipientProcessor =
        ObservableTransformer<ComposeAction.RemoveRecipient, ComposeResult> { actions ->
            actions.map {
                val pollComposer = composePollRepository.get(it.pollEid)
                composePollRepository.save(
                    it.pollEid,
                    pollComposer.copy(recipient = null)
                )
                ComposeResult.RemoveRecipientSucceed
            }
        }

    /**
     * Only checks capacity and stores nothing. The new row is persisted later through
     * SaveAnswerChanges at position == size.
     */
    private val addAnswerProcessor =
        ObservableTransformer<ComposeAction.AddAnswer, ComposeResult> { actions ->
            actions.map {
                val pollEid = it.pollEid
                val currentAnswers = pollAnswersRepository.get(pollEid)
                // Examples: 25 stored answers give AddAnswerFailed, 24 give
                // AddAnswerSucceed(false) because the new row fills the last slot, and 3 give
                // AddAnswerSucceed(true).
                if (currentAnswers.size >= 25) {
                    // maximum reached, can't add more
                    ComposeResult.AddAnswerFailed
                } else {
                    ComposeResult.AddAnswerSucceed(currentAnswers.size + 1 < 25)
                }
            }
        }

    /**
     * Removes the answer at position from the stored list, then re-pads, saves and emits the
     * result.
     */
    private val removeAnswerProcessor =
        ObservableTransformer<ComposeAction.RemoveAnswer, ComposeResult> { actions ->
            actions.map {
                val pollEid = it.pollEid
                val position = it.position
                val updatedAnswers = ArrayList<AnswerModel>()
                val currentAnswers = pollAnswersRepository.get(pollEid)
                // With exactly three answers, the two stored entries not at position are kept.
                // The padding below then restores the list to three lines.
                if (currentAnswers.size == 3) {
                    // keep two of the three answers; the missing line is filled up with an empty one below
                    if (position == 0) {
                        // item is first
                        updatedAnswers.add(currentAnswers[1])
                    } else {
                        // Worked cases: removing position 0 keeps [1,2], position 1 keeps [0,2]
                        // and position 2 keeps [0,1]. Padding then appends one empty line.
                        updatedAnswers.add(currentAnswers[0])
                    }
                    updatedAnswers.add(currentAnswers[if (position == 2) 1 else 2])
                } else {
                    // For any other size, every entry except the one at position is kept in order.
                    // A position outside the list removes nothing.
                    currentAnswers.forEachIndexed { index, answer ->
                        if (index != position) updatedAnswers.add(answer)
                    }
                }
                // Padding happens before saving, so the stored list and the emitted list are the
                // same.
                val finalAnswers = getAnswersWithLastEmptyLine(updatedAnswers)
                pollAnswersRepository.save(pollEid, finalAnswers)
                ComposeResult.RemoveAnswersSucceed(finalAnswers)
            }
        }

    /**
     * Writes one answer's title into the stored list. A null title is stored as an empty string.
     */
    private val saveAnswerChangesProcessor =
        ObservableTransformer<ComposeAction.SaveAnswerChanges, ComposeResult> { actions ->
            actions.map {
                val pollEid = it.pollEid
                val currentAnswers = pollAnswersRepository.get(pollEid)
                val position = it.answerPosition
                val updatedAnswers = ArrayList<AnswerModel>()
                // Position equal to the list size means the trailing line shown by the UI, which
                // the store may not contain yet.
                if (position == currentAnswers.size) {
                    // position is past the stored answers: append a new answer with the title
                    updatedAnswers.addAll(currentAnswers)
                    // Answer eids generated here start with PREFIX_NEW_ANSWER_EID followed by a
                    // random UUID.
                    updatedAnswers.add(
                        AnswerModel(
                            UUID.randomUUID().let { "${PREFIX_NEW_ANSWER_EID}$it" },
                            it.answerTitle ?: ""
                        )
                    )
                } else {
                    // Otherwise only the entry at position gets the new title. A position beyond
                    // size leaves every entry unchanged, but the list is still saved.
                    currentAnswers.forEachIndexed { index, answer ->
                        if (index == position) {
                            updatedAnswers.add(answer.copy(title = it.answerTitle ?: ""))
                        } else {
                            updatedAnswers.add(answer)
                        }
                    }
                }
                // The saved list is not re-padded, so the store can lack the trailing empty line
                // that the UI shows.
                pollAnswersRepository.save(pollEid, updatedAnswers)
                ComposeResult.SaveAnswerSucceed
            }
        }

    /**
     * A null title is stored as an empty string, while the body is stored exactly as given,
     * including null.
     */
    private val savePollChangesProcessor =
        ObservableTransformer<ComposeAction.SavePollChanges, ComposeResult> { actions ->
            actions.map {
                val pollEid = it.pollEid
                val currentPoll = composePollRepository.get(pollEid)
                val updatedPoll = currentPoll.copy(title = it.title ?: "", body = it.pollBody)
                composePollRepository.save(pollEid, updatedPoll)
                ComposeResult.SavePollChangesSucceed(updatedPoll)
            }
        }

    /**
     * For each PostPoll action, emits either one validation failure, or PostPollStarted, then the
     * use case's items, then PostPollSucceed.
     */
    private val postPollProcessor =
        ObservableTransformer<ComposeAction.PostPoll, ComposeResult> {
            it.flatMap { postPoll ->
                // validate
                val networkEid = postPoll.networkEid
                val pollEid = postPoll.pollEid
                // validatePoll returns null only when the draft passes every check, which is what
                // lets run start the post.
                validatePoll(pollEid)?.let {
                    Observable.just(it)
                } ?: run {
                    // try to post
                    if (postPoll.isEditPoll) {
                        // Edit and create are chosen by the action's flag, and both receive only
                        // the ids, so the use case works from the stored draft.
                        editPollUseCase.execute(networkEid, pollEid)
                    } else {
                        createPollUseCase.execute(networkEid, pollEid)
                    }.toObservable<ComposeResult>()
                        .startWithItem(ComposeResult.PostPollStarted)
                        .concatWith(Observable.just(ComposeResult.PostPollSucceed(pollEid)))
                        .onErrorReturn {
                            // onErrorReturn is placed after startWithItem, so PostPollStarted has
                            // already been emitted before any PostPollFailed replaces the rest of
                            // the sequence.
                            ComposeResult.PostPollFailed
                        }
                }
            }
        }

    /**
     * Decides whether closing needs a confirmation, based on whether the draft holds any user
     * content.
     */
    private val closeComposerProcessor =
        ObservableTransformer<ComposeAction.CloseComposer, ComposeResult> { actions ->
            actions.map {
                val pollEid = it.pollEid
                val poll = composePollRepository.get(pollEid)
                val shouldDiscardChanges =
                    when {
                        // Any one condition is enough to ask for confirmation: a non-blank title,
                        // a non-blank body, more than three answers, or any answer with a
                        // non-blank title.
                        poll.title.isNotBlank() -> true
                        poll.body?.isNotBlank() == true -> true
                        // Answers are read only if title and body are both blank. For example,
                        // three blank answers with an empty title give CloseComposer.
                        pollAnswersRepository.get(pollEid).let { answers ->
                            answers.size > 3 || answers.any { answer -> answer.title.isNotBlank() }
                        } -> true
                        else -> false
                    }
                if (shouldDiscardChanges) {
                    ComposeResult.ConfirmDiscardChanges
                } else {
                    ComposeResult.CloseComposer
                }
            }
        }

    /**
     * Returns a new list that copies the input, which may be null, and pads it through
     * addLastEmptyAnswer only while it has fewer than 25 entries.
     */
    private fun getAnswersWithLastEmptyLine(answers: List<AnswerModel>? = null): List<AnswerModel> {
        val finalAnswers = ArrayList<AnswerModel>()
        if (answers != null) {
            finalAnswers.addAll(answers)
        }
        // the update can only be done until the maximum number is reached
        if (finalAnswers.size < 25) {
            // A list of exactly 25 filled answers is returned as is, with no trailing empty line.
            addLastEmptyAnswer(finalAnswers)
        }
        return finalAnswers.toList()
    }

    // appends empty answers until the last one is empty and there are at least 3
    private fun addLastEmptyAnswer(updatedAnswers: MutableList<AnswerModel>) {
        // Examples: [] gets three empty answers. [A,B] gets one, giving [A,B,""]. [A,B,C] gets
        // one, giving four entries. A whitespace-only title counts as filled here, because the
        // check is isNotEmpty rather than isNotBlank.
        while (updatedAnswers.isEmpty() ||
            updatedAnswers.last().title.isNotEmpty() ||
            updatedAnswers.size < 3
        ) {
            updatedAnswers.add(AnswerModel(UUID.randomUUID().let { "$PREFIX_NEW_ANSWER_EID$it" }, ""))
        }
    }

    /**
     * Returns null when the draft can be posted. Otherwise it returns the first failing reason,
     * checked in this order: recipient, then missing fields, then length limits.
     */
    private fun validatePoll(pollEid: String): ComposeResult.PollValidationFailed? {
        val poll = composePollRepository.get(pollEid)
        if (poll.recipient == null) {
            return ComposeResult.PollValidationFailed(ValidationFailMotive.MissingRecipient)
        }
        // One pass over the answers counts blank and filled ones and builds per-row UI models for
        // the error display.
        val answers = pollAnswersRepository.get(pollEid)
        // validate and get info all at once
        var hasEnoughAnswers = false
        var hasLongOption = false
        var hasLongQuestion = false
        var filledAnswersCount = 0
        var emptyAnswersCount = 0
        val list = answers.mapIndexed { index, answerModel ->
            val isLongOptionDetected = answerModel.title.symbolsCount() > 30
            if (isLongOptionDetected) hasLongOption = true
            val isEmptyAnswer = answerModel.title.isBlank()
            if (isEmptyAnswer) emptyAnswersCount++ else filledAnswersCount++
            val isLastAnswer = index == answers.size - 1 // last line
            // filledAnswersCount only includes rows before this one. For example, with ["", A, B,
            // ""], row 0 is marked as an error, and row 3 is not, since it is last and two rows
            // are already filled.
            val showErrorForEmptyAnswer = isEmptyAnswer && filledAnswersCount < 2 && !isLastAnswer // empty answers before two filled ones are errors, except on the last line
            return@mapIndexed InputAnswerUiModel(
                isLastAnswer,
                showErrorForEmptyAnswer,
                isLongOptionDetected,
                answerModel.title
            )
        }
        // At least two non-blank answers are needed. For example, five answers with three blank
        // leaves two, which is enough.
        if (answers.size - emptyAnswersCount >= 2 && !poll.title.isNullOrBlank()) {
            hasEnoughAnswers = true
        }
        // A title longer than 80 symbols is reported only if no field is missing, because the
        // missing-fields check comes first.
        if (poll.title.symbolsCount() > 80) hasLongQuestion = true

        return if (!hasEnoughAnswers || poll.title.isNullOrBlank()) {
            // The boolean tells the UI whether the title itself is the missing field.
            ComposeResult.PollValidationFailed(ValidationFailMotive.MissingFields(list, poll.title.isNullOrBlank()))
        } else if (hasLongOption || hasLongQuestion) {
            ComposeResult.PollValidationFailed(ValidationFailMotive.CharLimitExceeded(list, hasLongQuestion))
        } else null
    }

    companion object {
        /**
         * Prefix of the eids that this class generates for answers added locally.
         */
        const val PREFIX_NEW_ANSWER_EID = "NEW_"
    }
}
