/*
 * Defines the closed set of Result values for header image work: showing the menu, picking or
 * capturing an image, cropping, uploading and deleting. Because the class is sealed, a when over
 * it can cover every case without an else branch.
 */
package com.vallelix.feature.header

import com.vallelix.viewmodel.rx.Result
import java.io.File

sealed class HeaderImageResults : Result {
    data object DeleteHeaderImage : HeaderImageResults()
    data object ImageCaptureDone : HeaderImageResults()
    data object ShowHeaderImageMenu : HeaderImageResults()
    data object OpenSelectImageAttachment : HeaderImageResults()
    data object OpenCaptureImageAttachment : HeaderImageResults()
    data object UploadHeaderImageInProgress : HeaderImageResults()
    /**
     * Both crop results carry the image location as a plain String, not a parsed Uri.
     */
    data class OnImageCropDone(val uri: String) : HeaderImageResults()
    data class OpenImageCropper(val uri: String) : HeaderImageResults()
    data class HeaderImageCaptureStarted(val file: File?) : HeaderImageResults()
    data class UploadHeaderImageDone(val eid: String?) : HeaderImageResults()
    data class UploadHeaderImageError(val error: Throwable?) : HeaderImageResults()
}
