/*
 * Turns screen calls into actions posted to a CoViewModel backed by JourneyCenterInteractor, and
 * folds the results that come back into JourneyCenterState through a reducer. Each of subscribe,
 * updateLoadingState and onError posts exactly one action. The reducer copies the previous state
 * and changes only the fields a result carries, so any field a result does not name keeps its last
 * value.
 */
package com.vallelix.feature.journeys.center

import com.vallelix.feature.moremenu.UserProfileUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class JourneyCenterViewModel @Inject constructor(interactor: JourneyCenterInteractor) :
    CoViewModel<JourneyCenterAction, JourneyCenterResult, JourneyCenterState>(interactor) {

    /**
     * State before any result arrives: a profile made of empty strings and nulls, both flags
     * false, and an empty error.
     */
    override fun getDefaultState(): JourneyCenterState = JourneyCenterState(
            userProfile = UserProfileUiModel("", null, "", "", null, "", ""),
            isLoading = false,
            isEmpty = false,
            error = OneShot.empty()
        )

    fun subscribe() {
        postAction(JourneyCenterAction.Subscribe)
    }

    fun updateLoadingState(isLoading: Boolean, isEmpty: Boolean) {
        postAction(JourneyCenterAction.UpdateLoadingState(isLoading, isEmpty))
    }

    fun onError(error: Throwable) {
        postAction(JourneyCenterAction.OnError(error))
    }

    override fun stateReducer(): (JourneyCenterState, JourneyCenterResult) -> JourneyCenterState =
        { prevState, result ->
            when (result) {
                is JourneyCenterResult.UserProfileLoaded -> {
                    prevState.copy(userProfile = result.userProfile)
                }

                is JourneyCenterResult.LoadingStateUpdated -> {
                    prevState.copy(
                        isLoading = result.isLoading,
                        isEmpty = result.isEmpty
                    )
                }

                is JourneyCenterResult.Error -> {
                    // Each Error result wraps its throwable in a new OneShot, replacing whatever
                    // error the state held before.
                    prevState.copy(error = OneShot(result.error))
                }
            }
        }
}
