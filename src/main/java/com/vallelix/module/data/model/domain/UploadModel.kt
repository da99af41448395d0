package com.vallelix.module.data.model.domain

/**
 * A local file being uploaded for a message; id is local to this app run.
 */
data class UploadModel(
    val id: Long,
    val messageEid: String,
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String,
    val state: State,
    val parentId: String? = null,
    /**
     * True for an attachment the message already had on the server, rather than a new upload.
     */
    val existing: Boolean = false
) {
    /**
     * Size in bytes.
     */
    val length: Long
        get() = size

    /**
     * "image", "video" or "file", as the API names attachment kinds.
     */
    val uploadType: String
        get() = when {
            mimeType.startsWith("image/") -> "image"
            mimeType.startsWith("video/") -> "video"
            else -> "file"
        }

    sealed class State {
        object Scheduled : State()
        data class InProgress(val progress: Int) : State()
        object Failed : State()

        /**
         * uploadEid is the eid the API gave the uploaded file.
         */
        data class Finished(val uploadEid: String) : State()
    }
}
