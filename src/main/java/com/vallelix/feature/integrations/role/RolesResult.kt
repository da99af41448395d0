/*
 * The results a load emits: LoadingStarted first, then LoadingFinished with roles or LoadingError.
 */
package com.vallelix.feature.integrations.role

import com.vallelix.module.data.model.domain.RolesModel

sealed class RolesResult {
    data class LoadingFinished(val roles: List<RolesModel>) : RolesResult()
    data object LoadingError : RolesResult()
    data object LoadingStarted : RolesResult()
}
