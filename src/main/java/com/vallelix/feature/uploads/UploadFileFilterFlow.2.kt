package com.vallelix.feature.uploads

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that only passes on the [UploadModel]s whose state is [UploadModel.State.Failed].
 *
 * @param flow [Flow] of [UploadModel]s.
 */
internal class UploadFileFilterFlow(private val flow: Flow<UploadModel>) : Flow<UploadModel> {
    /**
     * Each collection starts a fresh collection of the upstream flow, wrapped so only failed
     * states pass through.
     */
    override suspend fun collect(collector: FlowCollector<UploadModel>) {
        flow.collect(UploadFileFilterCollector(collector))
    }
}
