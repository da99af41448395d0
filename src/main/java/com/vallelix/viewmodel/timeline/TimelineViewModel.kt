/*
 * Posts timeline actions and reduces the interactor's results into TimelineState, including the
 * results of the message, poll and event delegates. init wires the delegates to this view model's
 * postAction, so their actions join the same stream. initTimeline sets up the observation before
 * the first page load. Later loads change only storage and the loading flags.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.ui.pinning.PinnedItemsUiModel
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.ComposeOption
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.event.EventActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.delegates.poll.PollResult
import com.vallelix.viewmodel.delegates.poll.PollViewModelDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject

/**
 * The network, group or user timeline. Message, poll and event actions come from the delegates
 * and go through the same action stream.
 */
@HiltViewModel
class TimelineViewModel @Inject constructor(
    interactor: TimelineInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val pollViewModelDelegate: PollViewModelDelegate.Impl,
    private val eventActionsViewModelDelegate: EventActionsViewModelDelegate.Impl,
) : CoViewModel<Action, Result, TimelineState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    PollViewModelDelegate by pollViewModelDelegate,
    EventActionsViewModelDelegate by eventActionsViewModelDelegate {

    /**
     * Gives each delegate this view model's postAction, so the actions the delegates post enter
     * the interactor's stream and their results come back to stateReducer.
     */
    init {
        messageActionsViewModelDelegate.postAction = ::postAction
        pollViewModelDelegate.setPostAction(::postAction)
        eventActionsViewModelDelegate.setPostAction(::postAction)
    }

    /**
     * isLoading starts true, so progress shows before LoadingStarted arrives. The restriction
     * stays Unrestricted until the first TimelineLoaded.
     */
    override fun getDefaultState() = TimelineState(
        isLoading = true,
        isError = false,
        items = emptyList(),
        pinnedItemsUiModel = null,
        fabState = OneShot.empty(),
        isSearchEnabled = false,
        timelineRestriction = TimelineRestriction.Unrestricted,
        navigateTo = OneShot.empty(),
        pinMessage = OneShot.empty(),
        error = OneShot.empty(),
        animateVotedPoll = OneShot.empty(),
        showSnackbar = OneShot.empty(),
        showDuplicationInProgress = OneShot.empty(),
    )

    /**
     * Results not listed fall to else and leave the state unchanged, so a result type a delegate
     * adds has no effect until it is handled here.
     */
    override fun stateReducer(): (TimelineState, Result) -> TimelineState = { state, result ->
        when (result) {
            // A new load clears an earlier error flag.
            TimelineResult.LoadingStarted -> state.copy(isLoading = true, isError = false)
            TimelineResult.LoadingFinished -> state.copy(isLoading = false)
            is TimelineResult.LoadingFailed -> state.copy(isLoading = false, isError = true, error = OneShot(result.error))
            is TimelineResult.TimelineLoaded -> with(result) {
                // Tiles and pins are rebuilt in full from every TimelineLoaded with the same
                // viewer, toggles, network and pronouns. No pins leave pinnedItemsUiModel null.
                val pins = uiMessageMapper.mapPinnedItems(pinnedMessages, true, viewerEid, featureToggles, network, pronouns)
                state.copy(
                    items = uiMessageMapper.map(messages, viewerEid, group, featureToggles, network, pronouns),
                    // Several pins show as pages with tabs.
                    pinnedItemsUiModel = pins.takeIf { it.isNotEmpty() }?.let { PinnedItemsUiModel(it, it.size > 1) },
                    isSearchEnabled = featureToggles.searchV2,
                    timelineRestriction = restriction,
                )
            }
            is TimelineResult.ComposeOptionsLoaded -> state.copy(fabState = OneShot(FabState.of(result.options.map { it.toFabAction() })))
            is PollResult.VoteSucceeded -> with(result) {
                // The voted poll is mapped on its own and fired as a one-shot, and items is left
                // unchanged.
                state.copy(
                    animateVotedPoll = OneShot(
                        uiMessageMapper.mapToPollTileUiModel(poll, featureToggleModel = featureToggles, networkResponse = network, pronouns = pronouns)
                    )
                )
            }
            is MessageDetailResult.Navigation -> state.copy(navigateTo = OneShot(result.navigateTo))
            is MessageDetailResult.Error -> state.copy(error = OneShot(result.error))
            is MessageDetailResult.PinFinished -> state.copy(pinMessage = OneShot(getPinResultMessage(result.pinResult)))
            // Report and block results all set the same snackbar field with their own text, and a
            // later result overwrites the field.
            MessageDetailResult.MessageReported -> state.copy(showSnackbar = OneShot(getReportMessageSuccessText()))
            MessageDetailResult.UserReported -> state.copy(showSnackbar = OneShot(getReportUserSuccessText()))
            MessageDetailResult.MessageBlocked -> state.copy(showSnackbar = OneShot(getBlockMessageSuccessText()))
            MessageDetailResult.UserBlocked -> state.copy(showSnackbar = OneShot(getBlockUserSuccessText()))
            MessageDetailResult.MessageDuplicated -> state.copy(showDuplicationInProgress = OneShot(Unit))
            else -> state
        }
    }

    /** Starts observing the stored timeline and its realtime updates, then loads the newest page. */
    fun initTimeline(networkEid: String, groupEid: String?, userEid: String?) {
        // InitTimeline is posted before LoadData, so the observation and the listener are
        // requested ahead of the newest-page fetch.
        postAction(TimelineAction.InitTimeline(networkEid, groupEid, userEid))
        loadData(networkEid, groupEid, userEid)
    }

    fun loadData(networkEid: String, groupEid: String?, userEid: String?) {
        postAction(TimelineAction.LoadData(networkEid, groupEid, userEid))
    }

    fun loadMore(networkEid: String, groupEid: String?, userEid: String?, olderThan: Date?) {
        postAction(TimelineAction.LoadMore(networkEid, groupEid, userEid, olderThan))
    }

    fun loadComposeOptions(networkEid: String, groupEid: String?, userEid: String?) {
        postAction(TimelineAction.LoadComposeOptions(networkEid, groupEid, userEid))
    }

    fun openComposeScreen(messageType: MessageModel.Type, networkEid: String, groupEid: String?, userEid: String?) {
        postAction(TimelineAction.OpenComposeScreen(messageType, networkEid, groupEid, userEid))
    }

    /**
     * The when has no else, so a new ComposeOption case will not compile until it is mapped here.
     */
    private fun ComposeOption.toFabAction() = when (this) {
        ComposeOption.ComposeNews -> FabAction.NEWS
        ComposeOption.ComposePrivateMessage -> FabAction.START_CHAT
        ComposeOption.ComposeUpdate -> FabAction.UPDATE
        ComposeOption.ComposePoll -> FabAction.POLL
        ComposeOption.ComposePublicEvent -> FabAction.PUBLIC_EVENT
    }
}
