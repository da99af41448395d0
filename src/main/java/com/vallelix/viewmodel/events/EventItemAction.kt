/*
 * Carries the network id, message id and audience size for one event load.
 */
package com.vallelix.viewmodel.events

import com.vallelix.viewmodel.rx.Action

sealed class EventItemAction : Action {
    data class LoadData(
        val networkEid: String,
        val messageEid: String,
        val audienceSize: Int
    ) : EventItemAction()
}
