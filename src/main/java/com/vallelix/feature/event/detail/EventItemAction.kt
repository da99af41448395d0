/*
 * Declares the actions this screen posts; LoadData asks for an event by two ids, an audience size
 * and a translation flag.
 */
package com.vallelix.feature.event.detail

import com.vallelix.viewmodel.rx.Action

sealed class EventItemAction : Action {
    data class LoadData(
        val networkEid: String,
        val messageEid: String,
        val audienceSize: Int,
        val withTranslation: Boolean
    ) : EventItemAction()
}
