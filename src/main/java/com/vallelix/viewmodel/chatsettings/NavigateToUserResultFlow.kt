/*
 * Exposes an untyped upstream flow as ChatSettingsResult values. On collect, each element goes
 * through NavigateToUserResultCollector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateToUserResultFlow(private val upstream: Flow<Any>) : Flow<ChatSettingsResult> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult>) =
        upstream.collect(NavigateToUserResultCollector(collector))
}
