/*
 * Adapts an untyped upstream flow into ChatSettingsResult values by passing each element to
 * ParticipantsLoadedCollector on collect.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsLoadedFlow(private val upstream: Flow<Any>) : Flow<ChatSettingsResult> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult>) =
        upstream.collect(ParticipantsLoadedCollector(collector))
}
