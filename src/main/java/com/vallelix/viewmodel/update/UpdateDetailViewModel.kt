/*
 * Holds the state of a screen that shows one update or app update. Actions go out through
 * postAction, and each Result that comes back is folded by stateReducer into a new UpdateState
 * copy. Message actions such as translate, report, block and pin are served by the injected
 * delegate. The class exposes the delegate's interface and lends it postAction, so the delegate's
 * results reach the same reducer. Call loadUpdate to start a load; translate reloads with
 * withTranslation set.
 */
package com.vallelix.viewmodel.update

import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UpdateDetailViewModel @Inject constructor(
    interactor: UpdateInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl
) : CoViewModel<Action, Result, UpdateState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate {

    init {
        // Gives the delegate this view model's postAction, so the actions it posts are handled
        // here and their results reach stateReducer.
        messageActionsViewModelDelegate.postAction = ::postAction
    }

    /**
     * The screen starts in loading, with nothing mapped and no pending one-shot events, so nothing
     * is shown or fired before the first result.
     */
    override fun getDefaultState() = UpdateState(
        isLoading = true,
        isError = false,
        update = null,
        appUpdate = null,
        error = OneShot.empty(),
        navigateTo = OneShot.empty(),
        showSnackbar = OneShot.empty()
    )

    override fun stateReducer(): (UpdateState, Result) -> UpdateState = { state, result ->
        when (result) {
            // A new load clears isError, so a retry hides the previous failure while it runs.
            UpdateResult.LoadingStarted -> state.copy(isLoading = true, isError = false)
            // Only clears isLoading; an earlier LoadingFailed keeps isError set.
            UpdateResult.LoadingFinished -> state.copy(isLoading = false)
            UpdateResult.LoadingFailed -> state.copy(isLoading = false, isError = true)
            is UpdateResult.LoadingSucceed -> state.copy(
                update = result.update?.let {
                    // Each field is mapped only when present and is otherwise set to null, so a
                    // success carrying only appUpdate also clears a previously mapped update.
                    // isLoading is left for LoadingFinished to clear.
                    uiMessageMapper.mapToUpdateTileUiModel(
                        update = it,
                        translation = result.translation,
                        viewerEid = result.sender,
                        compact = false,
                        featureToggleModel = result.featureToggle,
                        networkResponse = result.network,
                        pronouns = result.pronounsList
                    )
                },
                appUpdate = result.appUpdate?.let {
                    uiMessageMapper.mapToAppUpdateTileUiModel(
                        update = it,
                        translation = result.translation,
                        viewerEid = result.sender,
                        compact = false,
                        featureToggleModel = result.featureToggle,
                        networkResponse = result.network,
                        pronouns = result.pronounsList
                    )
                }
            )
            is MessageDetailResult.Error -> state.copy(error = OneShot(result.error))
            is MessageDetailResult.Navigation -> state.copy(navigateTo = OneShot(result.navigateTo))
            // Each report and block outcome shows its own snackbar text and leaves the rest of the
            // state unchanged.
            MessageDetailResult.MessageReported -> state.copy(showSnackbar = OneShot(getReportMessageSuccessText()))
            MessageDetailResult.UserReported -> state.copy(showSnackbar = OneShot(getReportUserSuccessText()))
            MessageDetailResult.MessageBlocked -> state.copy(showSnackbar = OneShot(getBlockMessageSuccessText()))
            MessageDetailResult.UserBlocked -> state.copy(showSnackbar = OneShot(getBlockUserSuccessText()))
            is MessageDetailResult.PinFinished -> state.copy(showSnackbar = OneShot(getPinResultMessage(result.pinResult)))
            else -> {
                // A result of any other type is logged and leaves the state as it is, so an
                // unhandled result does not throw here.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                state
            }
        }
    }

    override fun translate(networkEid: String, messageEid: String) {
        messageActionsViewModelDelegate.translate(networkEid, messageEid)
        // Reloads with the translation so the update is mapped with it.
        loadUpdate(networkEid, messageEid, true)
    }

    /**
     * Posts LoadData, whose outcome comes back as UpdateResult values through stateReducer;
     * withTranslation defaults to false for a plain load.
     */
    fun loadUpdate(networkEid: String, updateEid: String, withTranslation: Boolean = false) {
        postAction(UpdateAction.LoadData(networkEid, updateEid, withTranslation))
    }
}
