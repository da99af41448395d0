package com.vallelix.module.data.model.domain

interface HasUploadsModel : MessageModel {
    /**
     * Local files still being uploaded for this message.
     */
    val uploads: List<UploadModel>
}
