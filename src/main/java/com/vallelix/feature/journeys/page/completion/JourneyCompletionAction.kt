/*
 * Sealed set of actions for the journey completion screen; its single action carries the journey
 * id to subscribe to.
 */
package com.vallelix.feature.journeys.page.completion

import com.vallelix.viewmodel.rx.Action

sealed class JourneyCompletionAction : Action {
    data class SubscribeToData(val journeyEid: String) : JourneyCompletionAction()
}
