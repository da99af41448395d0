/*
 * Posts LoadData for one message and reduces the interactor's results into EditHistoryState, with
 * the rows built by EditHistoryUiMappers.
 */
package com.vallelix.viewmodel.edithistory

import com.vallelix.ui.models.mappers.EditHistoryUiMappers
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditHistoryViewModel @Inject constructor(
    interactor: EditHistoryInteractor,
    private val editHistoryUiMappers: EditHistoryUiMappers,
) : CoViewModel<EditHistoryAction, Result, EditHistoryState>(interactor) {

    override fun getDefaultState() = EditHistoryState(
        items = emptyList(),
        isLoading = false,
        isError = false,
        error = OneShot.empty(),
    )

    fun loadData(networkEid: String, messageEid: String) {
        postAction(EditHistoryAction.LoadData(networkEid, messageEid))
    }

    /**
     * Result is a shared type, so besides EditHistoryResult this reducer accepts
     * MessageDetailResult.Error and leaves the state unchanged for any other result. DataLoaded
     * replaces items: with three messages the mapper is called with indices 0, 1 and 2 and size 3,
     * and a null for one of them leaves two rows.
     */
    override fun stateReducer(): (EditHistoryState, Result) -> EditHistoryState = { state, result ->
        when (result) {
            // Clearing isError on start lets a retry hide an earlier failure; the old items stay
            // in place.
            EditHistoryResult.LoadingStarted -> state.copy(isLoading = true, isError = false)
            EditHistoryResult.LoadingFinished -> state.copy(isLoading = false)
            EditHistoryResult.LoadingFailed -> state.copy(isLoading = false, isError = true)
            is EditHistoryResult.DataLoaded -> state.copy(
                // Types without a history view map to null and are left out.
                items = result.messages.mapIndexedNotNull { index, message ->
                    editHistoryUiMappers.mapToUiModel(
                        message,
                        index,
                        result.messages.size,
                        result.pronounsList,
                        result.networkResponse,
                        result.featureToggleModel,
                    )
                },
            )
            is MessageDetailResult.Error -> state.copy(error = OneShot(result.error))
            else -> state
        }
    }
}
