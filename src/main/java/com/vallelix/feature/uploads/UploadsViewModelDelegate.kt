/*
 * Turns screen-level upload calls into UploadsAction objects and passes each one to a postAction
 * callback that is assigned from outside. The interface fixes the calls. Impl only maps arguments
 * into actions, apart from a type filter and an id conversion. postAction must be set before any
 * call. Impl also deletes temporary image files through FileHelper in onCleared.
 */
package com.vallelix.feature.uploads

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.util.FileHelper
import javax.inject.Inject

interface UploadsViewModelDelegate {
    var postAction: (UploadsAction) -> Unit
    fun uploadImages(
        messageEid: String,
        imageUris: List<String>,
        messageType: MessageModel.Type,
        extra: String? = null,
        update: Boolean? = null,
    )
    fun uploadFile(
        messageEid: String,
        fileUri: String,
        uploadType: String? = null,
        messageType: MessageModel.Type,
        taskType: String? = null,
    )
    fun deleteUpload(attachment: ComposeAttachmentUiModel)
    fun sendImageRemovedEvent(attachment: ComposeAttachmentUiModel, messageType: MessageModel.Type, type: String? = null)
    fun imageClicked(messageEid: String, messageType: MessageModel.Type, item: ComposeAttachmentUiModel)

    class Impl @Inject constructor(private val fileHelper: FileHelper) : UploadsViewModelDelegate {
        // Unset until a caller assigns it, so any Impl method called before then throws
        // UninitializedPropertyAccessException.
        override lateinit var postAction: (UploadsAction) -> Unit

        override fun uploadImages(messageEid: String, imageUris: List<String>, messageType: MessageModel.Type, extra: String?, update: Boolean?) {
            postAction(UploadsAction.UploadImages(messageEid, imageUris, update, messageType))
        }

        override fun uploadFile(
            messageEid: String,
            fileUri: String,
            uploadType: String?,
            messageType: MessageModel.Type,
            taskType: String?,
        ) {
            postAction(UploadsAction.UploadFile(messageEid, fileUri, uploadType, messageType, taskType))
        }

        override fun deleteUpload(attachment: ComposeAttachmentUiModel) {
            // Only the id reaches the action, and the rest of the attachment is dropped.
            postAction(UploadsAction.DeleteUpload(attachment.id.toLong()))
        }

        override fun sendImageRemovedEvent(attachment: ComposeAttachmentUiModel, messageType: MessageModel.Type, type: String?) {
            // Non-image attachments post nothing, so only image removals are reported.
            if (attachment.type != ComposeAttachmentUiModel.AttachmentType.IMAGE) return

            postAction(UploadsAction.SendImageRemovedEvent(messageType, type))
        }

        override fun imageClicked(messageEid: String, messageType: MessageModel.Type, item: ComposeAttachmentUiModel) {
            postAction(UploadsAction.ImageClick(messageEid, messageType, item))
        }

        // This is not part of the interface, so the owner must hold Impl itself to call it.
        fun onCleared() {
            fileHelper.deleteTempImageFilesFromDisk()
        }
    }
}
