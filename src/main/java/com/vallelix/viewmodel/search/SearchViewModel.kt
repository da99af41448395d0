/*
 * Holds the current search state for observers; each search call replaces it synchronously on the
 * calling thread.
 */
package com.vallelix.viewmodel.search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.viewmodel.ViewModelUiState

/**
 * Publishes the trimmed search query, or a cleared search state for a blank query.
 */
class SearchViewModel : ViewModel(), ViewModelUiState<UiState> {

    val uiState = MutableLiveData<UiState>()

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<UiState>) {
        uiState.observe(owner, observer)
    }

    /**
     * For example, "  cats " publishes Search("cats"), while null, "" or "   " publish
     * ClearedSearch.
     */
    fun search(search: String?) {
        if (search.isNullOrBlank()) {
            uiState.value = SearchUiState.ClearedSearch
        } else {
            uiState.value = SearchUiState.Search(search.trim())
        }
    }
}
