/*
 * Adapts a flow of FinishEditMode actions into a ChatSettingsResult flow by wrapping each
 * downstream collector in ChatSettingsInteractorActionProcessorInlinedMap1Collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorActionProcessorInlinedMap1(
    private val unsafeTransform: Flow<ChatSettingsAction.FinishEditMode>
) : Flow<ChatSettingsResult> {
    /**
     * Each call collects the upstream flow again with a fresh wrapper.
     */
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult>) {
        unsafeTransform.collect(ChatSettingsInteractorActionProcessorInlinedMap1Collector(collector))
    }
}
