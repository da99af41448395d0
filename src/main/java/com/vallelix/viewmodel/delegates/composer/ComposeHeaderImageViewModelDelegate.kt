/*
 * Turns header-image UI events into HeaderImageAction values delivered through the postAction
 * callback, which the owner must assign before calling any method. Most methods forward one fixed
 * or argument-carrying action; cropping is the only step with logic, posting completion and then
 * either an upload built from a local attachment or a read error.
 */
package com.vallelix.viewmodel.delegates.composer

import com.vallelix.feature.header.HeaderImageAction
import com.vallelix.feature.header.HeaderImageAction.CaptureImageScreen
import com.vallelix.feature.header.HeaderImageAction.DeleteHeaderImage
import com.vallelix.feature.header.HeaderImageAction.ImageCaptureDone
import com.vallelix.feature.header.HeaderImageAction.ImageCaptureStarted
import com.vallelix.feature.header.HeaderImageAction.ImageCropDone
import com.vallelix.feature.header.HeaderImageAction.OpenImageCropper
import com.vallelix.feature.header.HeaderImageAction.ReadingImageFileError
import com.vallelix.feature.header.HeaderImageAction.SelectImageScreen
import com.vallelix.feature.header.HeaderImageAction.ShowImageSelectMenu
import com.vallelix.feature.header.HeaderImageAction.UploadHeaderImage
import com.vallelix.util.FileUtils
import java.io.File
import javax.inject.Inject

interface ComposeHeaderImageViewModelDelegate {
    fun openCoverImageSelectionUI()
    fun captureImageAttachmentClicked()
    fun selectImageAttachmentClicked()
    fun headerImageCaptureStarted(file: File?)
    fun headerImageSelected(uri: String)
    fun headerImageCaptured()
    fun headerImageCropped(networkId: String, uri: String, headerType: String)
    fun deleteHeaderImageConfirmed()

    class Imp @Inject constructor(private val fileUtils: FileUtils): ComposeHeaderImageViewModelDelegate {
        // Because this is lateinit, calling any delegate method before it is set throws
        // UninitializedPropertyAccessException.
        lateinit var postAction: (action: HeaderImageAction) -> Unit

        override fun captureImageAttachmentClicked() = postAction(
            CaptureImageScreen
        )

        override fun openCoverImageSelectionUI() = postAction(ShowImageSelectMenu)

        override fun selectImageAttachmentClicked() = postAction(
            SelectImageScreen
        )

        // A null file is passed through unchanged inside ImageCaptureStarted.
        override fun headerImageCaptureStarted(file: File?) = postAction(ImageCaptureStarted(file))

        override fun headerImageSelected(uri: String) = postAction(
            OpenImageCropper(
                uri = uri
            )
        )
        override fun headerImageCaptured() = postAction(ImageCaptureDone)

        override fun headerImageCropped(networkId: String, uri: String, headerType: String) {
            // Crop completion is posted before the attachment is read, so it is sent even when the
            // file turns out unreadable.
            postAction(ImageCropDone(uri))

            try {
                val imageAttachment = fileUtils.createLocalImageAttachment(uri)
                postAction(UploadHeaderImage(networkId, imageAttachment, headerType))
            } catch (ex: IllegalArgumentException) {
                postAction(ReadingImageFileError)
            }
        }

        override fun deleteHeaderImageConfirmed() = postAction(DeleteHeaderImage)
    }
}
