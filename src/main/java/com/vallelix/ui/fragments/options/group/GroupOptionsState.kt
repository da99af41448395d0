/*
 * UI state holding the mapped option rows, with its id behaviour supplied by a delegate.
 */
package com.vallelix.ui.fragments.options.group

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate

data class GroupOptionsState(
    val options: List<GroupOptionUiModel>
) : UiStateWithId by UiStateWithIdDelegate()
