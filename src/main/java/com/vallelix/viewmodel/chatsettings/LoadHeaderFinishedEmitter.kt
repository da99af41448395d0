/*
 * Emits LoadingFinished after a 200 ms pause and ignores the throwable argument.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class LoadHeaderFinishedEmitter : suspend (FlowCollector<ChatSettingsResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, throwable: Throwable) {
        // This wait is cancellable, so cancelling during it skips the LoadingFinished emission.
        delay(200L)

        collector.emit(ChatSettingsResult.LoadingFinished)
    }
}
