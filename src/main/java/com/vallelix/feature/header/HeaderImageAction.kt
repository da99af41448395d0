/*
 * Actions for the header image flow: opening the choice menu, capturing or picking an image,
 * cropping it, then uploading or deleting it, plus a file read error. The cropper input and crop
 * result are URI strings, and capture start may carry no file.
 */
package com.vallelix.feature.header

import com.vallelix.module.data.model.domain.LocalAttachment
import com.vallelix.viewmodel.rx.Action
import java.io.File

sealed class HeaderImageAction : Action {

    data object ShowImageSelectMenu : HeaderImageAction()

    data object CaptureImageScreen : HeaderImageAction()

    data object SelectImageScreen : HeaderImageAction()

    data class OpenImageCropper(val uri: String) : HeaderImageAction()

    data object ReadingImageFileError : HeaderImageAction()

    data class ImageCaptureStarted(val file: File?) : HeaderImageAction()

    data object ImageCaptureDone : HeaderImageAction()

    data class ImageCropDone(val uri: String) : HeaderImageAction()

    data class UploadHeaderImage(val networkEid: String, val localAttachment: LocalAttachment, val headerType: String) : HeaderImageAction()

    data object DeleteHeaderImage : HeaderImageAction()

}
