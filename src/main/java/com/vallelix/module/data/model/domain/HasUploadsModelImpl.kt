package com.vallelix.module.data.model.domain

data class HasUploadsModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val uploads: List<UploadModel>
) : HasUploadsModel, MessageModel {
    /**
     * Copies eid, type and permissions from the given message and adds the uploads.
     */
    constructor(messageModel: MessageModel, uploads: List<UploadModel>) : this(
        eid = messageModel.eid,
        type = messageModel.type,
        permissions = messageModel.permissions,
        uploads = uploads
    )
}
