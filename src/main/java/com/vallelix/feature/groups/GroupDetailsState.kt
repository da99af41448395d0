/*
 * Group-details screen state holds the about model, a loading flag and an error wrapped in
 * OneShot, with UiStateWithId delegated.
 */
package com.vallelix.feature.groups

import com.vallelix.ui.models.GroupAboutUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

internal data class GroupDetailsState(
    val groupAboutUiModel: GroupAboutUiModel?,
    val isLoading: Boolean,
    val error: OneShot<Throwable?>
) : UiStateWithId by UiStateWithIdDelegate()
