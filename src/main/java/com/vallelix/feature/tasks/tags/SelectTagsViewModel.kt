/*
 * Posts tag actions to the interactor and folds its results into SelectTagsState. Each domain tag
 * is mapped to a UI model that is checked when its eid is in the result's selection. The search
 * flag is set in the view model when search is called and copied into the state only with the next
 * LoadingSucceeded, so the empty views match the list that search produced.
 */
package com.vallelix.feature.tasks.tags

import com.vallelix.ui.models.TagUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectTagsViewModel @Inject constructor(
    interactor: SelectTagsInteractor,
) : CoViewModel<SelectTagsAction, SelectTagsResult, SelectTagsState>(interactor) {

    /**
     * Set at query time rather than taken from a result, so it follows the latest query.
     */
    private var isSearching = false

    override fun getDefaultState() = SelectTagsState(
        isLoading = false,
        tags = emptyList(),
        selectedTagEids = emptyList(),
        isSearching = false,
        error = OneShot.empty(),
    )

    /**
     * Subscribes to the network's tags and fetches them, with [preSelectedTagEids] checked.
     */
    fun init(networkEid: String, preSelectedTagEids: List<String>) {
        // The subscription is posted before the load, and both use the same network eid.
        postAction(SelectTagsAction.SubscribeToData(networkEid))
        postAction(SelectTagsAction.LoadTags(networkEid, preSelectedTagEids))
    }

    fun changeTagSelection(tagEid: String, isChecked: Boolean) {
        postAction(if (isChecked) SelectTagsAction.SelectTag(tagEid) else SelectTagsAction.UnSelectTag(tagEid))
    }

    fun search(text: String?) {
        // Null or blank text counts as not searching; for example, "  " leads to the plain empty
        // view rather than the search one.
        isSearching = !text.isNullOrBlank()
        postAction(SelectTagsAction.SearchTags(text))
    }

    fun clearSelection() {
        postAction(SelectTagsAction.ClearSelection)
    }

    override fun stateReducer(): (SelectTagsState, SelectTagsResult) -> SelectTagsState = { state, result ->
        when (result) {
            SelectTagsResult.LoadingStarted -> state.copy(isLoading = true)
            SelectTagsResult.LoadingFinished -> state.copy(isLoading = false)
            is SelectTagsResult.LoadingSucceeded -> state.copy(
                tags = result.tags.map { TagUiModel.fromDomain(it, it.eid in result.selectedTagEids) },
                selectedTagEids = result.selectedTagEids,
                isSearching = isSearching,
            )
            is SelectTagsResult.Error -> state.copy(isLoading = false, error = OneShot(result.error))
        }
    }
}
