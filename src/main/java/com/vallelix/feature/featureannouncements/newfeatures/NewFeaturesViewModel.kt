/*
 * Turns screen calls into NewFeaturesAction values posted to the interactor, and folds the
 * NewFeaturesResult values that come back into NewFeaturesState through stateReducer. Each result
 * touches one field of the previous state and leaves the others as they were.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NewFeaturesViewModel @Inject constructor(interactor: NewFeaturesInteractor) :
    CoViewModel<NewFeaturesAction, NewFeaturesResult, NewFeaturesState>(interactor) {

    /**
     * Starts with isLoading true, so the screen shows loading before the first LoadingStarted
     * result arrives.
     */
    override fun getDefaultState() = NewFeaturesState(
        newFeatures = emptyList(),
        error = OneShot.empty(),
        isLoading = true,
        isLastPage = false
    )

    override fun stateReducer(): (NewFeaturesState, NewFeaturesResult) -> NewFeaturesState = { prevState, result ->
        when (result) {
            is NewFeaturesResult.Error -> prevState.copy(error = OneShot(result.error))
            is NewFeaturesResult.DataLoaded -> prevState.copy(newFeatures = result.announcements.map { it.toUiModel() })
            NewFeaturesResult.LoadingStarted -> prevState.copy(isLoading = true)
            NewFeaturesResult.LoadingFinished -> prevState.copy(isLoading = false)
            is NewFeaturesResult.HasMoreChanged -> prevState.copy(isLastPage = !result.hasMore)
        }
    }

    /**
     * The first page is number 0; loadMore passes the caller's page number unchanged.
     */
    fun load(networkEid: String) = postAction(NewFeaturesAction.LoadData(networkEid, 0))

    fun loadMore(networkEid: String, page: Int) = postAction(NewFeaturesAction.LoadData(networkEid, page))

    fun subscribe(networkEid: String) = postAction(NewFeaturesAction.Subscribe(networkEid))

    fun updateNetworkFeatureToggle(networkEid: String) =
        postAction(NewFeaturesAction.UpdateNetworkFeatureToggles(networkEid))
}
