/*
 * Carries the message type, task type, title and recipients for creating a task.
 */
package com.vallelix.module.data.model.api.request

data class CreateTaskRequest(
    val messageType: String,
    val recipients: List<Recipient>,
    val taskType: String,
    val title: String,
)
