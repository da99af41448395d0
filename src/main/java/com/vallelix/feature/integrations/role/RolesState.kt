/*
 * Plain state of a roles list: loading and error flags plus the loaded roles.
 */
package com.vallelix.feature.integrations.role

import com.vallelix.module.data.model.domain.RolesModel
import com.vallelix.ui.state.UiState

data class RolesState(
    val isLoading: Boolean,
    val isError: Boolean,
    val roles: List<RolesModel>,
) : UiState
