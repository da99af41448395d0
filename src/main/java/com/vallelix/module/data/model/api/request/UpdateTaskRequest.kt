package com.vallelix.module.data.model.api.request

/**
 * The edited task; due is an ISO date time, and only one of body and bodyMarkdown is set.
 */
data class UpdateTaskRequest(
    val target: String,
    val due: String?,
    val subject: String,
    val images: List<MessageAttachmentRequest>,
    val files: List<MessageAttachmentRequest>,
    val body: String?,
    val bodyMarkdown: String?,
    val tags: List<TagRequest>
)
