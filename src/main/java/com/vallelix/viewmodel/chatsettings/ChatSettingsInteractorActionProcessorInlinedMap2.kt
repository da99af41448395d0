/*
 * Turns each StartEditMode action from the upstream flow into a ChatSettingsResult by collecting
 * it through ChatSettingsInteractorActionProcessorInlinedMap2Collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorActionProcessorInlinedMap2(
    private val unsafeTransform: Flow<ChatSettingsAction.StartEditMode>
) : Flow<ChatSettingsResult> {
    /**
     * Each collection collects the upstream again, giving one emission out per action in.
     */
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult>) {
        unsafeTransform.collect(ChatSettingsInteractorActionProcessorInlinedMap2Collector(collector))
    }
}
