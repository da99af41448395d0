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
    /**
     * The kind the caller asked to upload as ("image", "video"), sent along with the file; null
     * sends none.
     */
    val uploadType: String? = null,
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
