/*
 * Holds the immutable group selection screen state, which the view model replaces with a modified
 * copy for each result; the OneShot fields carry single events such as an error, a load-more check
 * and the groups to return.
 */
package com.vallelix.feature.groupselection

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.ui.models.GroupSelectionUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Identity comes from UiStateWithIdDelegate by delegation, so each construction, copy() included,
 * creates a new delegate instance.
 */
data class GroupSelectionState(
    val error: OneShot<Throwable>,
    val items: List<GroupSelectionUiModel>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val parentHeader: String?,
    val listHeader: String?,
    val parentGroupUiModel: GroupSelectionUiModel?,
    val checkLoadMore: OneShot<Unit>,
    val returnSelectedGroups: OneShot<List<GroupSelectionUiModel>>,
    val networkResponse: NetworkResponse?
) : UiStateWithId by UiStateWithIdDelegate()
