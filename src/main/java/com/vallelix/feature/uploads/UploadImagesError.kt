package com.vallelix.feature.uploads

import com.vallelix.feature.tasks.data.ResizeImageException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a resize error for [ResizeImageException]s and a general error otherwise.
 */
internal suspend fun FlowCollector<UploadsResult>.emitImageError(e: Throwable) {
    emit(
        if (e is ResizeImageException) {
            UploadsResult.ImageResizeError(e.cause)
        } else {
            UploadsResult.Error(e)
        },
    )
}
