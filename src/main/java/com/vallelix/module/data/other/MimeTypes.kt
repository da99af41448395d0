package com.vallelix.module.data.other

private const val DIRECTORY_MIME_TYPE = "inode/directory"

val String?.isImageMimeType: Boolean
    get() = this?.startsWith("image/") == true

@JvmName("isImageMimeTypeOf")
fun String?.isImageMimeType(): Boolean = isImageMimeType

fun String?.isVideoMimeType(): Boolean = this?.startsWith("video/") == true

/**
 * Folders in the files section carry this mime type.
 */
val String?.isDirectoryMimeType: Boolean
    get() = this == DIRECTORY_MIME_TYPE
