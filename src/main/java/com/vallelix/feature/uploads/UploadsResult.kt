/*
 * Lists every result the uploads feature can report: image resize stages, a failed upload, a
 * request to open images and a general error.
 */
package com.vallelix.feature.uploads

import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.viewmodel.rx.Result

sealed class UploadsResult : Result {
    /**
     * The invalid-image count is carried separately from imageUris.
     */
    data class ImageResizeRequired(val imageUris: List<String>, val invalidImagesCount: Int) : UploadsResult()

    data object ImageResizeStarted : UploadsResult()
    data class ImageResizeError(val throwable: Throwable) : UploadsResult()
    data object ImageResizeFinished : UploadsResult()
    data class UploadFailed(val upload: UploadModel) : UploadsResult()

    data class OpenImages(val imageUrls: List<String>, val imageNames: List<String>, val selectedItemPosition: Int) : UploadsResult()

    data class Error(val throwable: Throwable) : UploadsResult()
}
