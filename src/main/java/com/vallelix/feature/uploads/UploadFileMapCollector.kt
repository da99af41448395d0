/*
 * Adapts a results collector so each upload model it receives is passed on, wrapped as an
 * upload-failed result.
 */
package com.vallelix.feature.uploads

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a [UploadModel] and maps it to [UploadsResult.UploadFailed].
 */
internal class UploadFileMapCollector(private val collector: FlowCollector<UploadsResult>) : FlowCollector<UploadModel> {

    override suspend fun emit(value: UploadModel) {
        // Every model is wrapped as failed, whatever its state, and passed on in the order
        // received.
        collector.emit(UploadsResult.UploadFailed(value))
    }
}
