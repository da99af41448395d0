/*
 * Defines the closed set of upload actions as immutable data classes implementing Action, so a
 * `when` over them can be exhaustive.
 */
package com.vallelix.feature.uploads

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.viewmodel.rx.Action

sealed class UploadsAction : Action {
    /**
     * Every URI in imageUris shares one messageEid and messageType; shouldResize and taskType
     * default to null and may be omitted.
     */
    data class UploadImages(
        val messageEid: String,
        val imageUris: List<String>,
        val shouldResize: Boolean? = null,
        val messageType: MessageModel.Type,
        val taskType: String? = null,
    ) : UploadsAction()

    data class UploadFile(
        val messageEid: String,
        val fileUri: String,
        val uploadType: String? = null,
        val messageType: MessageModel.Type,
        val taskType: String? = null,
    ) : UploadsAction()

    /**
     * Identifies the upload by numeric id alone, with no messageEid.
     */
    data class DeleteUpload(val uploadId: Long) : UploadsAction()

    data class ImageClick(
        val messageEid: String,
        val messageType: MessageModel.Type,
        val item: ComposeAttachmentUiModel,
    ) : UploadsAction()

    /**
     * Unlike the upload actions, taskType has no default, so callers must pass it, even as null.
     */
    data class SendImageRemovedEvent(val messageType: MessageModel.Type, val taskType: String?) :
        UploadsAction()
}
