package com.vallelix.module.data.model.api.request

/**
 * Request model for composing Task.
 *
 * @property [images] Images attached to the message.
 * @property [files] Files attached to the message.
 * @property [body] Optional Message body in plain text.
 * @property [markdownBody] Optional Message body in Markdown syntax.
 */
data class ComposeTaskRequest(
    val messageType: String,
    val recipients: List<Recipient>,
    val taskType: String,
    val title: String,
    val images: List<MessageAttachmentRequest>? = null,
    val files: List<MessageAttachmentRequest>? = null,
    val dueDate: String?,
    val body: String?,
    val markdownBody: String?,
    val tags: List<TagRequest>
)
