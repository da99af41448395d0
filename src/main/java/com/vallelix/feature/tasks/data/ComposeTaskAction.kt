/*
 * Defines the closed set of actions for composing a task: field edits, tag and recipient
 * selection, save variants, fetches and attachment removal. Most cases carry the taskEid of the
 * task they act on; the two data objects carry no data. Because the class is sealed, a when over
 * ComposeTaskAction can cover every case without an else branch.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.viewmodel.rx.Action
import java.time.LocalDateTime

sealed class ComposeTaskAction : Action {
    data class Init(val taskEid: String, val isEditMode: Boolean, val isTaskFormattingEnabled: Boolean) : ComposeTaskAction()
    data class TitleChanged(val taskEid: String, val title: String) : ComposeTaskAction()
    data class DescriptionChanged(
        val taskEid: String,
        val description: String,
        val isTaskFormattingEnabled: Boolean,
    ) : ComposeTaskAction()
    data class SaveMarkdownBody(val taskEid: String, val markdownBody: String) : ComposeTaskAction()
    data class NewTagSelection(val taskEid: String, val tagEidList: List<String>) : ComposeTaskAction()
    data class TaskTypeChanged(val taskEid: String, val taskType: ComposeTaskType) : ComposeTaskAction()
    /**
     * dueDate is nullable, so this action can also carry the absence of a due date.
     */
    data class DueDateChanged(val taskEid: String, val dueDate: LocalDateTime?) : ComposeTaskAction()
    /**
     * Carries the recipient's name, icon URL and type alongside its eid; recipientIconUrl may be
     * null.
     */
    data class RecipientChanged(
        val taskEid: String,
        val recipientEid: String,
        val recipientName: String,
        val recipientIconUrl: String?,
        val recipientType: RecipientModel.Type,
        val isMemberOfGroupRecipient: Boolean,
    ) : ComposeTaskAction()
    data class OpenTagSelection(val taskEid: String) : ComposeTaskAction()
    data object OpenRecipientPicker : ComposeTaskAction()
    /**
     * CreateTask, DuplicateTask and UpdateTask share the same fields and differ only by their case
     * type.
     */
    data class CreateTask(val taskEid: String, val isTaskFormattingEnabled: Boolean) : ComposeTaskAction()
    data class DuplicateTask(val taskEid: String, val isTaskFormattingEnabled: Boolean) : ComposeTaskAction()
    data class UpdateTask(val taskEid: String, val isTaskFormattingEnabled: Boolean) : ComposeTaskAction()
    data class FetchCurrentUser(val taskEid: String) : ComposeTaskAction()
    /**
     * FetchType records whether the fetched detail is meant for editing or for duplicating.
     */
    data class FetchTaskDetail(val taskEid: String, val fetchType: FetchType) : ComposeTaskAction() {
        enum class FetchType { EDIT, DUPLICATE }
    }
    data class FetchUser(val taskEid: String, val userId: String) : ComposeTaskAction()
    data class DeleteAttachment(val taskEid: String, val attachmentEid: String) : ComposeTaskAction()
    data object LoadTaskPermissions : ComposeTaskAction()
}
