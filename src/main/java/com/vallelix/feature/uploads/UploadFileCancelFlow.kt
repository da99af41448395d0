package com.vallelix.feature.uploads

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A [Flow] that cancels the [UploadModel] upload and then emits it.
 *
 * @param model [UploadModel] to be cancelled.
 */
internal fun UploadsInteractorDelegate.cancelUploadFlow(model: UploadModel) = flow {
    // The model is emitted only after cancellation returns; if it throws, nothing is emitted and
    // the exception propagates.
    cancelUploadUseCase.execute(model.id)
    emit(model)
}
