package com.vallelix.feature.uploads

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
