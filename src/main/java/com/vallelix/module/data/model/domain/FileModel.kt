package com.vallelix.module.data.model.domain

interface FileModel : FileAttachmentModel, HasDateModel {
    val extension: String
    val filename: String
    val hasSubfolders: Boolean
    val numChildren: Int
    val trashed: Boolean
    val fileUrl: String?
    /**
     * Folders from the root down to this file.
     */
    val path: List<PathItem>

    data class PathItem(val eid: String, val name: String)
}
