/*
 * Turns a query string into a UiState: a blank or null query clears the search, and any other
 * query is trimmed and wrapped in a Search state. The state is held in LiveData, and
 * observeUiState lets a lifecycle owner subscribe to it.
 */
package com.vallelix.feature.search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.viewmodel.ViewModelUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor() : ViewModel(), ViewModelUiState<UiState> {
    val uiState = MutableLiveData<UiState>()

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<UiState>) {
        // search never stores null, so the !! only holds for values set through search.
        uiState.observe(owner) { state -> observer.onChanged(state!!) }
    }

    fun search(query: String?) {
        // Example: "  cat " becomes Search("cat"), while "   " or null becomes ClearedSearch.
        // Setting value directly requires the main thread.
        uiState.value = if (query.isNullOrBlank()) {
            SearchUiState.ClearedSearch
        } else {
            SearchUiState.Search(query.trim())
        }
    }
}
