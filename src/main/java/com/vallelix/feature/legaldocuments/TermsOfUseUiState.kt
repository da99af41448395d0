package com.vallelix.feature.legaldocuments

import com.vallelix.ui.state.UiState

/**
 * What the terms-of-use dialog shows: a spinner until the terms' name is known, then the name.
 */
sealed class TermsOfUseUiState : UiState {
    data object Loading : TermsOfUseUiState()
    data class NameLoaded(val name: String) : TermsOfUseUiState()
}
