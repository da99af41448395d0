package com.vallelix.feature.uploads

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits all updates of the upload with the given [id] into [collector].
 */
internal suspend fun UploadsInteractorDelegate.emitUploadById(collector: FlowCollector<Optional<UploadModel>>, id: Long) {
    // Suspends until the repository flow completes, so later steps in the caller wait for it.
    collector.emitAll(
        uploadRepository.getUploadByIdFlow(id),
    )
}
