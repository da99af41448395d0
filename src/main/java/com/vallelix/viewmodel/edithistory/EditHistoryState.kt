package com.vallelix.viewmodel.edithistory

import com.vallelix.ui.models.EditHistoryUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The versions of a message, newest first, and whether they are loading or failed to load.
 */
data class EditHistoryState(
    val items: List<EditHistoryUiModel>,
    val isLoading: Boolean,
    val isError: Boolean,
    val error: OneShot<Throwable?>,
) : UiStateWithId by UiStateWithIdDelegate()
