/*
 * Exposes the file payload of a legacy message response as a file model, with the creation date
 * supplied by a LegacyHasDateModel delegate built from the same response. Each property is read
 * once at construction, and the url and path are normalized on the way. Equality compares the date
 * plus every file property, while hashing uses the file properties alone.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * Implementation of the [FileModel] interface, based on the legacy API response.
 *
 * @param message [MessageResponse] to wrap
 */
class LegacyFileModel(message: MessageResponse) : FileModel,
    HasDateModel by LegacyHasDateModel(message) {

    /**
     * Construction needs a non-null file; otherwise the not-null assertion throws.
     */
    private val file = message.file!!
    override val extension = file.extension
    override val filename = file.filename
    override val hasSubfolders = file.hasSubfolders
    override val mimeType = file.mimeType
    /**
     * Reads the same filename field as filename, so the two properties always hold the same value.
     */
    override val name = file.filename
    override val numChildren = file.numChildren
    override val size = file.size
    override val trashed = file.isTrashed
    /**
     * A blank url such as "  " becomes null, the same as a missing one.
     */
    override val fileUrl = file.fileUrl?.takeIf { it.isNotBlank() }
    /**
     * A missing path yields an empty list; each entry keeps only its eid and name.
     */
    override val path: List<FileModel.PathItem> =
        file.path?.map { FileModel.PathItem(it.eid, it.name) } ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LegacyFileModel

        if (createdDate != other.createdDate) return false
        if (extension != other.extension) return false
        if (filename != other.filename) return false
        if (hasSubfolders != other.hasSubfolders) return false
        if (mimeType != other.mimeType) return false
        if (name != other.name) return false
        if (numChildren != other.numChildren) return false
        if (size != other.size) return false
        if (trashed != other.trashed) return false
        if (fileUrl != other.fileUrl) return false
        if (path != other.path) return false

        return true
    }

    /**
     * Leaving out createdDate still keeps the equals contract: objects that are equal share every
     * hashed field, so their hashes match.
     */
    override fun hashCode(): Int {
        var result = extension.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + hasSubfolders.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + numChildren
        result = 31 * result + size.hashCode()
        result = 31 * result + trashed.hashCode()
        result = 31 * result + (fileUrl?.hashCode() ?: 0)
        result = 31 * result + path.hashCode()
        return result
    }
}
