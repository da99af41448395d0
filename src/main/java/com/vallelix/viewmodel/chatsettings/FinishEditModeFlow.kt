package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the [ChatSettingsAction.FinishEditMode] values of the upstream flow.
 */
class FinishEditModeFlow<out T>(private val upstream: Flow<T>) : Flow<T> {

    /**
     * Nothing is buffered and no coroutine is started, so filtering runs in the caller's coroutine
     * at the upstream's own pace.
     */
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(
            FinishEditModeFlowCollector(collector)
        )
    }
}
