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
    constructor(model: MessageModel, uploads: List<UploadModel>) : this(
        eid = model.eid,
        type = model.type,
        permissions = model.permissions,
        uploads = uploads
    )
}
