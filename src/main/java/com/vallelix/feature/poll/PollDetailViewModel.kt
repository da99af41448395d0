/*
 * Drives the poll detail screen: loadPoll posts a LoadPollData action, the interactor turns
 * actions into results, and stateReducer folds each result into an immutable PollState. Message
 * actions and voting come from two delegates; the class forwards their interfaces and hands them
 * its postAction so their actions enter the same stream. Poll data arrives as LoadingSucceed
 * results and is mapped into a tile model, tagged with an animation chosen by comparing the new
 * poll with the tile already in state.
 */
package com.vallelix.feature.poll

import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.delegates.poll.PollViewModelDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PollDetailViewModel @Inject constructor(
    interactor: PollInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val pollViewModelDelegate: PollViewModelDelegate.Impl
) : CoViewModel<Action, Result, PollState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    PollViewModelDelegate by pollViewModelDelegate {

    init {
        // Both delegates get postAction here, at construction, so the actions they create pass
        // through this view model's interactor and reducer like its own.
        messageActionsViewModelDelegate.postAction = ::postAction
        pollViewModelDelegate.setPostAction(::postAction)
    }

    fun loadPoll(networkEid: String, pollEid: String) {
        postAction(PollAction.LoadPollData(networkEid, pollEid))
    }

    override fun getDefaultState() =
        PollState(true, false, null, OneShot.empty(), OneShot.empty(), OneShot.empty())

    override fun stateReducer(): (PollState, Result) -> PollState = { prevState, result ->
        when (result) {
            // Clearing animateChanges on a reload keeps the tile already on screen from replaying
            // its last vote animation while loading.
            PollResult.LoadingStarted -> prevState.copy(
                isLoading = true,
                isLoadingFailed = false,
                poll = prevState.poll?.copy(animateChanges = null)
            )
            // isLoading is left as it is here, because the repository stream can emit while the
            // load is still running; LoadingFinished or LoadingFailed clears it.
            is PollResult.LoadingSucceed -> prevState.copy(poll = pollTile(prevState, result.poll, result))
            // Only the failed flag sets this apart from LoadingFinished; the previous poll, if
            // any, stays in state.
            PollResult.LoadingFailed -> prevState.copy(isLoading = false, isLoadingFailed = true)
            PollResult.LoadingFinished -> prevState.copy(isLoading = false)
            is MessageDetailResult.Navigation -> prevState.copy(navigateTo = OneShot(result.navigateTo))
            is MessageDetailResult.Error -> prevState.copy(isLoading = false, error = OneShot(result.error))
            // A vote's poll also arrives through the repository stream as LoadingSucceed.
            is com.vallelix.viewmodel.delegates.poll.PollResult.VoteSucceeded -> prevState.copy()
            // Each report or block outcome becomes snackbar text wrapped in a OneShot, the same
            // way navigation and errors are carried.
            MessageDetailResult.MessageReported -> prevState.copy(showSnackbar = OneShot(getReportMessageSuccessText()))
            MessageDetailResult.UserReported -> prevState.copy(showSnackbar = OneShot(getReportUserSuccessText()))
            MessageDetailResult.MessageBlocked -> prevState.copy(showSnackbar = OneShot(getBlockMessageSuccessText()))
            MessageDetailResult.UserBlocked -> prevState.copy(showSnackbar = OneShot(getBlockUserSuccessText()))
            is MessageDetailResult.PinFinished -> prevState.copy(showSnackbar = OneShot(getPinResultMessage(result.pinResult)))
            else -> {
                // Results no branch handles are reported through the logger and leave the state
                // unchanged apart from a copy.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                prevState.copy()
            }
        }
    }

    /**
     * Maps the full, non-compact tile for the viewer in result.userEid, using the toggles, network
     * and pronouns carried by the same result, then attaches the animation computed against the
     * previous state.
     */
    private fun pollTile(state: PollState, poll: PollModel, result: PollResult.LoadingSucceed) =
        uiMessageMapper.mapToPollTileUiModel(
            poll = poll,
            viewerEid = result.userEid,
            compact = false,
            featureToggleModel = result.featureToggles,
            networkResponse = result.networkResponseModel,
            pronouns = result.pronounsResponse
        ).copy(animateChanges = getPollAnimation(state, poll))

    // Animates a first vote or a changed answer compared to the previously shown poll.
    private fun getPollAnimation(
        state: PollState,
        poll: PollModel
    ): PollTileUiModel.PollAnimation? {
        // Example: the shown tile has answer A voted and the new poll has answer B voted, so the
        // ids differ and VoteChanged is returned; if the shown tile had no vote and the new poll
        // has one, FirstVote wins because it is checked first.
        val myPreviousAnswerEid = state.poll?.answers?.firstOrNull { it.hasUserVoted }?.eid
        val myAnswerEid = poll.answers.firstOrNull { it.hasUserVoted }?.eid
        return when {
            // No previous tile means a first load, which never animates.
            state.poll == null -> null
            !state.poll.hasUserVoted && poll.hasUserVoted -> PollTileUiModel.PollAnimation.FirstVote
            myPreviousAnswerEid != myAnswerEid -> PollTileUiModel.PollAnimation.VoteChanged
            else -> null
        }
    }
}
