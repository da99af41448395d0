package com.vallelix.feature.uploads

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Cancels the upload of [model] and emits it into [collector].
 */
internal suspend fun UploadsInteractorDelegate.emitCancelledUpload(collector: FlowCollector<UploadModel>, model: UploadModel) {
    // Suspends until cancellation finishes and the model is emitted once; an exception from
    // cancelling propagates here.
    collector.emitAll(
        cancelUploadFlow(model),
    )
}
