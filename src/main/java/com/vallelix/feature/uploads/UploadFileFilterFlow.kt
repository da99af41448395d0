package com.vallelix.feature.uploads

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes through only UploadFile actions from an untyped upstream, keeping their order and
 * dropping everything else.
 */
class UploadFileFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<UploadsAction.UploadFile> {
    override suspend fun collect(collector: FlowCollector<UploadsAction.UploadFile>) {
        upstream.collect(UploadFileFilterCollector(collector))
    }
}

/**
 * A [Flow] that only passes on the [UploadModel]s whose state is [UploadModel.State.Failed].
 *
 * @param flow [Flow] of [UploadModel]s.
 */
internal class FailedUploadFilterFlow(private val flow: Flow<UploadModel>) : Flow<UploadModel> {
    /**
     * Each collection starts a fresh collection of the upstream flow, wrapped so only failed
     * states pass through.
     */
    override suspend fun collect(collector: FlowCollector<UploadModel>) {
        flow.collect(FailedUploadFilterCollector(collector))
    }
}
