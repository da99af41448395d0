/*
 * Builds a task creation request with one recipient and the fixed message type "task". It returns
 * the service call unchanged, so the caller chooses the scheduling and error handling.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.module.data.model.api.request.CreateTaskRequest
import com.vallelix.module.data.model.api.request.Recipient

import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class CreateTaskUseCase @Inject constructor(
    private val taskService: TaskService,
) {

    fun execute(
        networkEid: String,
        recipientEid: String,
        recipientType: String,
        title: String,
        taskType: String,
    ): Completable {
        // Each call sends exactly one recipient.
        val recipients = listOf(
            Recipient(
                eid = recipientEid,
                type = recipientType
            )
        )

        val request = CreateTaskRequest(
            messageType = "task",
            recipients = recipients,
            taskType = taskType,
            title = title
        )

        return taskService.createTask(networkEid, request)
    }
}
