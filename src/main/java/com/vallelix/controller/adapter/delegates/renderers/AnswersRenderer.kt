/*
 * Renders a poll's answers either as an inline list or, when there are too many, as one button
 * that opens the poll details. render picks the mode, and renderAnswers builds a fresh
 * DelegatableAdapter that uses a voting delegate while the user may still vote and a results
 * delegate otherwise. Clicks reach answerClickListener, often after ANIMATION_DELAY so the list
 * changes show first. The adapter field is shared with the voting callback, which uses it to
 * update rows in place.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.widget.Button
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.PollAnswerDelegate
import com.vallelix.controller.adapter.delegates.PollAnswerVotesDelegate
import com.vallelix.extensions.setTintCompat
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.HasPoll
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.PollAnswerUiModel
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.NetworkColors

class AnswersRenderer(
    private val openPollDetailsButton: Button,
    private val answersRecyclerView: RecyclerView,
    private val stringProvider: StringProvider,
    private val answerClickListener: (messageEid: String, answerEid: String, isSelected: Boolean) -> Unit,
    private val messageClickListener: (Message) -> Unit = {},
    private val displayFullAnswers: Boolean = false
) : Renderer<HasPoll> {

    companion object {
        const val MAX_ANSWERS_RENDER = 7
        const val ANIMATION_DELAY = 500L
    }

    private val context = openPollDetailsButton.context
    private val networkColor = NetworkColors.getInstance().networkButtonColor

    private lateinit var adapter: DelegatableAdapter

    override fun render(item: HasPoll) {
        // Voting is offered only when it is allowed, the user has not voted yet and the poll is
        // still open, so an ended poll shows results even to a user who never voted.
        val showVoteButton = item.isVoteAllowed && !item.hasUserVoted && !item.isEnded

        // With eight answers and displayFullAnswers false, the list is replaced by the details
        // button, while seven or fewer answers are shown inline.
        if (!displayFullAnswers && item.answers.size > MAX_ANSWERS_RENDER) {
            renderDetailButton(item, showVoteButton)
        } else {
            renderAnswers(item, showVoteButton)
        }
    }

    private fun renderDetailButton(item: HasPoll, showVoteButton: Boolean) {
        openPollDetailsButton.background.setTintCompat(networkColor)

        openPollDetailsButton.setText(
            stringProvider.getPollButtonText(
                showVoteButton,
                item.isEnded,
                item.hasUserVoted
            )
        )
        openPollDetailsButton.setVisible(true)
        answersRecyclerView.setVisible(false)

        // The whole poll item goes to messageClickListener, which does nothing unless a listener
        // was supplied.
        openPollDetailsButton.setOnClickListener { messageClickListener.invoke(item) }
    }

    private fun renderAnswers(item: HasPoll, showVoteButton: Boolean) {
        val answersRecyclerView = this.answersRecyclerView
        // A new adapter is created and attached on every render, so earlier rows and delegates are
        // discarded rather than reused.
        adapter = DelegatableAdapter().apply {
            answersRecyclerView.layoutManager = LinearLayoutManager(answersRecyclerView.context)
            answersRecyclerView.itemAnimator = DefaultItemAnimator()
            answersRecyclerView.adapter = this

            if (showVoteButton) {
                addDelegate(
                    PollAnswerDelegate(context) { messageEid, answerEid, isSelected ->
                        item.answers.forEachIndexed { index, answer ->
                            if (answer.eid != answerEid) {
                                // After a pick, every other answer is replaced by a copy with
                                // isVoteAllowed false at the same index, while the picked row is
                                // left as it is.
                                adapter.updateItem(answer.copy(isVoteAllowed = false), index)
                            }
                        }

                        // The vote is reported ANIMATION_DELAY, 500 ms, after the row updates, not
                        // at once.
                        answersRecyclerView.postDelayed(
                            { answerClickListener.invoke(messageEid, answerEid, isSelected) },
                            ANIMATION_DELAY
                        )
                    }
                )
            } else {
                val animation = item.animateChanges
                addDelegate(
                    PollAnswerVotesDelegate(
                        context,
                        stringProvider,
                        animation
                    ) { messageEid, answerEid, isSelected ->
                        if (!isSelected && item is PollTileUiModel) {
                            // An answer that is not currently selected on a PollTileUiModel starts
                            // a local re-render with only that answer marked as voted and a
                            // ChangingVote animation. This call builds a new adapter, and the
                            // click is reported after the delay. Any other click, or a poll of
                            // another type, is reported immediately.
                            render(
                                item.copy(
                                    answers = item.answers.map {
                                        it.copy(hasUserVoted = it.eid == answerEid)
                                    },
                                    animateChanges = PollTileUiModel.PollAnimation.ChangingVote
                                )
                            )
                            answersRecyclerView.postDelayed(
                                { answerClickListener.invoke(messageEid, answerEid, isSelected) },
                                ANIMATION_DELAY
                            )
                        } else {
                            answerClickListener.invoke(messageEid, answerEid, isSelected)
                        }
                    }
                )
            }
        }

        answersRecyclerView.setVisible(true)
        openPollDetailsButton.setVisible(false)
        // Each answer is copied with isVoteAllowed taken from showVoteButton, so every row matches
        // the delegate chosen above.
        adapter.setItems(item.answers.map { it.copy(isVoteAllowed = showVoteButton) })
    }
}
