/*
 * These are the results the group-details interactor emits: a loading marker, the loaded about
 * model, or the throwable from a failed load.
 */
package com.vallelix.feature.groups

import com.vallelix.ui.models.GroupAboutUiModel
import com.vallelix.viewmodel.rx.Result

sealed interface GroupDetailsResult : Result {

    data object Loading : GroupDetailsResult

    data class GroupDetailsLoaded(val groupAboutUiModel: GroupAboutUiModel?) : GroupDetailsResult

    data class Error(val throwable: Throwable) : GroupDetailsResult
}
