package com.vallelix.feature.uploads

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the [UploadModel]s of [flow] to [UploadsResult.UploadFailed].
 *
 * @param flow [Flow] of [UploadModel]s.
 */
internal class UploadFileMapFlow(private val flow: Flow<UploadModel>) : Flow<UploadsResult> {
    /**
     * Collection stays cold: the upstream flow runs only when this flow is collected, once per
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<UploadsResult>) {
        flow.collect(UploadFileMapCollector(collector))
    }
}
