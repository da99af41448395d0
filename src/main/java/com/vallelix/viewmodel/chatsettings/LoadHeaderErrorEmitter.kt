/*
 * Reports a header-load failure with two results: the Error carrying the cause, then LoadingError.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class LoadHeaderErrorEmitter : suspend (FlowCollector<ChatSettingsResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, throwable: Throwable) {
        collector.emit(ChatSettingsResult.Error(throwable))
        // Emitted second, so collectors get the cause before the loading-error marker.
        collector.emit(ChatSettingsResult.LoadingError)
    }
}
