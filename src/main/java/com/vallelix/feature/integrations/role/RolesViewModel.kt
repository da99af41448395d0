/*
 * Posts a single Load action and reduces the three loading results into RolesState.
 */
package com.vallelix.feature.integrations.role

import com.vallelix.viewmodel.coroutines.CoViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The roles of the active network, for a web app that asks the user to pick one.
 */
@HiltViewModel
class RolesViewModel @Inject constructor(
    interactor: RolesInteractor,
) : CoViewModel<RolesAction, RolesResult, RolesState>(interactor) {

    /**
     * Starts idle with no roles, so nothing shows until load is called.
     */
    override fun getDefaultState() = RolesState(isLoading = false, isError = false, roles = emptyList())

    fun load() {
        postAction(RolesAction.Load)
    }

    override fun stateReducer(): (RolesState, RolesResult) -> RolesState = { state, result ->
        when (result) {
            // A new load clears an earlier error but keeps roles already shown.
            RolesResult.LoadingStarted -> state.copy(isLoading = true, isError = false)
            is RolesResult.LoadingFinished -> state.copy(isLoading = false, roles = result.roles)
            // On error, previously loaded roles stay in the state alongside the error flag.
            RolesResult.LoadingError -> state.copy(isLoading = false, isError = true)
        }
    }
}
