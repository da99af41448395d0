/*
 * Narrows an untyped upstream flow to DeleteUpload actions: each collect call collects upstream
 * through a new DeleteUploadFilterCollector, which drops all other values.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteUploadFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<UploadsAction.DeleteUpload> {
    override suspend fun collect(collector: FlowCollector<UploadsAction.DeleteUpload>) {
        upstream.collect(DeleteUploadFilterCollector(collector))
    }
}
