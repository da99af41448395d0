/*
 * Screen inputs: start subscribing, report the loading and emptiness flags, or pass on an error.
 */
package com.vallelix.feature.journeys.center

sealed class JourneyCenterAction {
    data object Subscribe : JourneyCenterAction()
    data class UpdateLoadingState(val isLoading: Boolean, val isEmpty: Boolean) : JourneyCenterAction()
    data class OnError(val throwable: Throwable) : JourneyCenterAction()
}
