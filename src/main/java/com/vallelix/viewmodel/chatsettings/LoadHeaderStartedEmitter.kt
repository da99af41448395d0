/*
 * Emits a single LoadingStarted, and its function type matches the action Flow.onStart takes.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class LoadHeaderStartedEmitter : suspend (FlowCollector<ChatSettingsResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>) {
        collector.emit(ChatSettingsResult.LoadingStarted)
    }
}
