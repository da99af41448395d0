/*
 * Narrows an untyped upstream flow to UploadImages actions; every collect call collects upstream
 * through a new UploadImagesFilterCollector.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadImagesFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<UploadsAction.UploadImages> {
    override suspend fun collect(collector: FlowCollector<UploadsAction.UploadImages>) {
        upstream.collect(UploadImagesFilterCollector(collector))
    }
}
