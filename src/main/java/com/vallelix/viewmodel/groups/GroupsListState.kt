/*
 * State of a groups list screen: the mapped group rows, the loading and paging flags, and error
 * and snackbar values wrapped in OneShot.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.ui.models.GroupItemUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

internal data class GroupsListState(
    val items: List<GroupItemUiModel>,
    val isLoading: Boolean,
    val isLastPage: Boolean,
    val error: OneShot<Throwable>,
    val showSnackbar: OneShot<SnackbarType>
) : UiStateWithId by UiStateWithIdDelegate() {

    /** The membership change a snackbar confirms. */
    enum class SnackbarType {
        JOINED,
        LEFT,
        REQUEST_SENT
    }
}
