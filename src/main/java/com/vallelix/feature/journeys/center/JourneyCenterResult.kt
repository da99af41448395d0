/*
 * Outcomes for the journey center screen: a loaded user profile, updated loading and emptiness
 * flags, or an error.
 */
package com.vallelix.feature.journeys.center

import com.vallelix.feature.moremenu.UserProfileUiModel

sealed class JourneyCenterResult {
    data class UserProfileLoaded(val userProfile: UserProfileUiModel) : JourneyCenterResult()
    data class LoadingStateUpdated(val isLoading: Boolean, val isEmpty: Boolean) : JourneyCenterResult()
    data class Error(val error: Throwable) : JourneyCenterResult()
}
