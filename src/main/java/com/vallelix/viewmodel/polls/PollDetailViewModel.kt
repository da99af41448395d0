package com.vallelix.viewmodel.polls

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.delegates.poll.PollViewModelDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import com.vallelix.viewmodel.rx.RxViewModel

import io.reactivex.rxjava3.core.Scheduler

class PollDetailViewModel(
    interactor: PollInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    @UiScheduler uiScheduler: Scheduler,
    @ComputationScheduler computationScheduler: Scheduler,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val pollViewModelDelegate: PollViewModelDelegate.Impl,
    private val stringProvider: StringProvider
) : RxViewModel<Action, Result, PollState>(interactor, uiScheduler, computationScheduler),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    PollViewModelDelegate by pollViewModelDelegate {

    init {
        // Both delegates send their actions through this view model's stream, so their results
        // reach stateReducer.
        messageActionsViewModelDelegate.setPostAction(::postAction)
        pollViewModelDelegate.setPostAction(::postAction)
    }

    fun loadPoll(networkEid: String, pollEid: String) {
        postAction(PollAction.LoadPollData(networkEid, pollEid))
    }

    /**
     * The screen starts in the loading state so the first render shows progress before any result
     * comes in.
     */
    override fun getDefaultState() = PollState(true, false, null, OneShot.empty(), OneShot.empty(), OneShot.empty())

    override fun stateReducer(): (PollState, Result) -> PollState = { prevState, result ->
        when (result) {
            // Clearing the animation here stops a reload from replaying the last vote animation on
            // the poll that is already shown.
            PollResult.LoadingStarted -> prevState.copy(
                isPollLoading = true,
                isPollLoadingFailed = false,
                poll = prevState.poll?.copy(
                    pollAnimation = null
                )
            )
            is PollResult.LoadingSucceed -> {
                // isPollLoading is left as it is here, because the repository stream can emit
                // while the load is still running; LoadingFinished or LoadingFailed clears it.
                prevState.copy(
                    poll = uiMessageMapper.mapToPollTileUiModel(
                        result.poll,
                        hasComposerBorder = false
                    ).copy(
                        pollAnimation = getPollAnimation(prevState, result)
                    )
                )
            }
            is PollResult.LoadingFailed -> {
                prevState.copy(isPollLoading = false, isPollLoadingFailed = true)
            }
            PollResult.LoadingFinished -> prevState.copy(isPollLoading = false)
            is MessageDetailResult.Navigation -> prevState.copy(navigationState = OneShot(result.navigateTo))
            is MessageDetailResult.Error -> prevState.copy(
                isPollLoading = false,
                isPollLoadingFailed = true
            )
            is com.vallelix.viewmodel.delegates.poll.PollResult.VoteSucceeded -> {
                // A vote changes no state here; the updated poll arrives through the repository
                // stream as LoadingSucceed.
                prevState.copy()
            }
            MessageDetailResult.MessageReported -> prevState.copy(
                showToastOneShot = OneShot(getReportSuccessMessage()),
            )
            MessageDetailResult.RequestStoragePermission -> prevState.copy(
                requestPermissionOneShot = OneShot(Unit)
            )
            MessageDetailResult.FileDownloadStarted ->
                prevState.copy(
                    showToastOneShot = OneShot(stringProvider.getFileDownloadStartedMessage())
                )
            else -> {
                // Unknown results are reported and the state is kept, so a new result type never
                // crashes the reducer.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                prevState.copy()
            }
        }
    }

    // Animates a first vote or a changed answer compared to the previously shown poll.
    private fun getPollAnimation(
        state: PollState,
        result: PollResult.LoadingSucceed
    ): PollTileUiModel.PollAnimation? {
        // Both eids are null when no answer has a vote, so a poll with no vote before and after
        // yields no VoteChanged animation.
        val myPreviousAnswerEid = state.poll?.answers?.firstOrNull { it.hasUserVoted }?.eid
        val myAnswerEid = result.poll.answers.firstOrNull { it.hasUserVoted }?.eid
        return when {
            // With no poll shown yet there is nothing to animate from, so the first load after
            // opening never animates.
            state.poll == null -> null
            // This is checked before the eid comparison, so a first vote reports FirstVote and not
            // VoteChanged even though the eids also differ.
            !state.poll.hasUserVoted && result.poll.hasUserVoted -> PollTileUiModel.PollAnimation.FirstVote
            myPreviousAnswerEid != myAnswerEid -> PollTileUiModel.PollAnimation.VoteChanged
            else -> null
        }
    }
}
