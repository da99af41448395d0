/*
 * Reads from local storage the family a task belongs to. That is the root task, which is the
 * parent or the task itself when it has none, followed by every stored task whose parent is that
 * root.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.IDBHandler
import javax.inject.Inject

class GetLocalAssociatedTasksUseCase @Inject constructor(private val dbHandler: IDBHandler) {
    fun execute(networkEid: String, taskEid: String): List<MessageResponse> {
        val task = dbHandler.getTask(networkEid, taskEid, true)
            ?: error("Task not found")

        val parentTask = if (task.parentEid != null)
            dbHandler.getTask(networkEid, task.parentEid, true)
        else task

        val tasks = dbHandler.getAllMessagesByParent(
            MessageModel.Type.TASK.type,
            task.parentEid ?: task.eid,
        )
        // listOfNotNull drops a parent task that is missing locally, leaving only the children.
        return listOfNotNull(parentTask) + tasks
    }
}
