/*
 * Loads a group's details through the interactor and reduces the results into a loading flag, the
 * about model and a one-off error.
 */
package com.vallelix.feature.groups

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The about page of a group: description, member count, type and creation date.
 */
@HiltViewModel
internal class GroupDetailsViewModel @Inject constructor(
    interactor: GroupDetailsInteractor,
) : CoViewModel<Action, Result, GroupDetailsState>(interactor) {

    /**
     * No about model until the first GroupDetailsLoaded arrives.
     */
    override fun getDefaultState() = GroupDetailsState(
        groupAboutUiModel = null,
        isLoading = false,
        error = OneShot.empty(),
    )

    fun loadGroupDetails(networkEid: String, groupEid: String) {
        postAction(GroupDetailsAction.LoadGroupDetails(networkEid, groupEid))
    }

    /**
     * The reducer takes the generic Result type, so any result other than the three group results
     * leaves the state unchanged.
     */
    override fun stateReducer(): (GroupDetailsState, Result) -> GroupDetailsState = { state, result ->
        when (result) {
            // Loading does not clear an earlier model, so the old details stay visible while new
            // ones load.
            GroupDetailsResult.Loading -> state.copy(isLoading = true)
            is GroupDetailsResult.GroupDetailsLoaded -> state.copy(isLoading = false, groupAboutUiModel = result.groupAboutUiModel)
            is GroupDetailsResult.Error -> state.copy(isLoading = false, error = OneShot(result.throwable))
            else -> state
        }
    }
}
