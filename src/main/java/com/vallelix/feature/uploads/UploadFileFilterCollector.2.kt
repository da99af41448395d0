package com.vallelix.feature.uploads

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the emitted [UploadModel] and forwards those with [UploadModel.State.Failed] to the
 * original [collector].
 */
internal class UploadFileFilterCollector(private val collector: FlowCollector<UploadModel>) : FlowCollector<UploadModel> {
    override suspend fun emit(value: UploadModel) {
        // Any other state is dropped without being emitted, so downstream collectors only ever see
        // failed uploads.
        if (value.state is UploadModel.State.Failed) {
            collector.emit(value)
        }
    }
}
