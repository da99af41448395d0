/*
 * Models the search box as either an entered term or a cleared state.
 */
package com.vallelix.ui.state.search

import com.vallelix.ui.state.UiState

sealed class SearchUiState : UiState {
    data class Search(val searchTerm: String) : SearchUiState()
    data object ClearedSearch : SearchUiState()
}
