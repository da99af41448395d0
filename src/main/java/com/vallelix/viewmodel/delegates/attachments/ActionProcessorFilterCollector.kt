package com.vallelix.viewmodel.delegates.attachments

import kotlinx.coroutines.flow.FlowCollector

// Passes on only StartFileDownload actions to the wrapped collector.
class ActionProcessorFilterCollector<T>(private val unsafeFlow: FlowCollector<T>) : FlowCollector<T> {
    /**
     * Every other value is dropped without error, so new action types must be added here to reach
     * the wrapped collector.
     */
    override suspend fun emit(value: T) {
        when (value) {
            is AttachmentsAction.StartFileDownload -> unsafeFlow.emit(value)
        }
    }
}
