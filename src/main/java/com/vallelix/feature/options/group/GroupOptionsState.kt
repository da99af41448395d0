package com.vallelix.feature.options.group

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The options offered for a group; a failed load is a one-off error.
 */
data class GroupOptionsState(
    val options: List<GroupOptionUiModel>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
