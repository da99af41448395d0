/*
 * Turns a TaskModel into the list row model or the detail model, and a loaded compose result into
 * the compose form model. All three share private helpers for the status-change rule, the assignee
 * label, the avatar URLs and the "+N" text. Edit, delete and duplicate rights are found by
 * checking whether the task's permissions string contains each MessagePermission token. Display
 * text comes from StringProvider, and dates are formatted with DateUtil. Translations are mapped
 * only when one is given.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.HasTaskModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.ui.models.mappers.CommonMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import javax.inject.Inject

/**
 * Maps tasks to what the task screens show: the list rows, the detail and the compose form. The
 * assignee line names the user ("you" for the active user) or the group; up to two avatars are
 * shown and the rest is counted as "+N".
 */
class TaskUiMapper @Inject constructor(
    private val stringProvider: StringProvider,
    private val commonMappers: CommonMappers,
    private val dateUtil: DateUtil
) {

    /**
     * Builds a list row. showMoreIcon is true when at least one of edit, delete or duplicate is
     * allowed. dueDateText stays null when the task has no due date. recipientGroupName is the
     * name of the first GROUP recipient, or null when there is none.
     */
    fun mapToUiModel(
        task: TaskModel,
        activeUserEid: String,
        translationModel: TranslationModel?
    ): TaskUiModel.TaskItemUiModel {
        val permissions = task.permissions
        // Authorship is decided only by comparing the author eid with the active user's eid.
        val isCreatedByActiveUser = task.authorEid == activeUserEid
        return TaskUiModel.TaskItemUiModel(
            eid = task.eid,
            permissions = permissions,
            title = task.title,
            isCompleted = task.isCompleted,
            isAllowedToChangeStatus = isAllowedToChangeStatus(task, activeUserEid),
            hasAttachments = task.attachments.isNotEmpty(),
            showSharedIcon = task.taskType == HasTaskModel.Type.SHARED,
            dueDate = task.dueDate,
            dueDateText = task.dueDate?.let { DateUtil.DATE_FORMAT_LOCALIZED.format(it) },
            taskType = TaskType.fromDomain(task.taskType),
            showMoreIcon = canEdit(permissions) || canDelete(permissions) || canDuplicate(permissions),
            canEditTask = canEdit(permissions),
            canDeleteTask = canDelete(permissions),
            canDuplicateTask = canDuplicate(permissions),
            authorName = task.authorName?.fullName.orEmpty(),
            isCreatedByActiveUser = isCreatedByActiveUser,
            recipientGroupName = task.recipients.firstOrNull { it.type == RecipientModel.Type.GROUP }?.name,
            isMultipleRecipientsForGroupTask = task.isMultipleRecipientsForGroupTask,
            assignedToLabel = assignedToLabel(task.taskType, task.recipients, activeUserEid),
            firstAvatarUrl = avatarUrl(task.recipients.getOrNull(0)),
            secondAvatarUrl = avatarUrl(task.recipients.getOrNull(1)),
            assigneeCountText = assigneeCountText(task.numRecipients),
            translation = translationModel?.let(commonMappers::translation)
        )
    }

    /**
     * Builds the detail screen model, which adds the completer fields, the created-by line,
     * markdown body, attachments and options to the fields the list row also has.
     */
    @Suppress("LongParameterList")
    fun mapToDetailUiModel(
        task: TaskModel,
        translationModel: TranslationModel?,
        activeUserEid: String,
        isFromMyTasks: Boolean,
        taskAttachmentFeatureToggleModel: FeatureToggleModel,
        networkModel: NetworkResponse
    ): TaskDetailUiModel {
        val permissions = task.permissions
        val isCreatedByActiveUser = task.authorEid == activeUserEid
        val isShared = task.taskType == HasTaskModel.Type.SHARED
        // The completer is kept only for a shared task that is already completed; in every other
        // case all completed-by fields come out null.
        val completedBy = task.completedBy.takeIf { isShared && task.isCompleted }
        val userRecipient = task.recipients.firstOrNull { it.type == RecipientModel.Type.USER }
        val groupRecipient = task.recipients.firstOrNull { it.type == RecipientModel.Type.GROUP }
        // When the completer is the active user, their name is wrapped by getTaskUserYouLabel;
        // otherwise the plain full name is used.
        val completedByName = completedBy?.let {
            if (it.eid == activeUserEid) stringProvider.getTaskUserYouLabel(it.name.fullName) else it.name.fullName
        }
        // notCompletedByCount is derived by subtraction: for example, 5 assignees with 2 completed
        // gives 3. The assignee is hidden only when the detail was opened from My Tasks, the user
        // is not the author and the task is assigned to an individual.
        return TaskDetailUiModel(
            eid = task.eid,
            title = task.title,
            isCompleted = task.isCompleted,
            createdByLabel = if (isCreatedByActiveUser) {
                // The author's own tasks get a fixed label rather than their name.
                stringProvider.getCreatedByMeLabel()
            } else {
                // With no author name the created-by label is null.
                task.authorName?.fullName?.let(stringProvider::getCreatedByLabel)
            },
            dateCreated = dateUtil.timeSince(task.createdDate.time),
            assignedToUserEid = userRecipient?.eid,
            assignedToGroupEid = groupRecipient?.eid,
            completedByEid = completedBy?.eid,
            completedByLabel = completedBy?.let {
                // The provider is told whether a group is the recipient and given the group's
                // name, falling back to the user's name. If it returns null, the completer's name
                // is used alone.
                stringProvider.getSharedCompletedByLabel(
                    groupRecipient != null,
                    groupRecipient?.name ?: userRecipient?.name,
                    completedByName
                ) ?: completedByName
            },
            completedByAvatarUrl = completedBy?.avatarUrl,
            completedByMultipleLabel = if (task.taskType == HasTaskModel.Type.SPLIT || task.numRecipients > 1) {
                // Used for split tasks or when there is more than one recipient. For example, a
                // shared task with one recipient gets null.
                completedByMultipleLabel(task)
            } else {
                null
            },
            isAllowedToChangeStatus = isAllowedToChangeStatus(task, activeUserEid),
            completedByCount = task.numCompleted,
            notCompletedByCount = task.numAssignees - task.numCompleted,
            dueDate = task.dueDate,
            showMoreIcon = canEdit(permissions) || canDelete(permissions) || canDuplicate(permissions),
            description = task.body.takeIf { it.isNotEmpty() },
            taskType = TaskType.fromDomain(task.taskType),
            tags = task.tags.joinToString(", ") { it.recommended.name },
            authorName = task.authorName?.fullName.orEmpty(),
            isCreatedByActiveUser = isCreatedByActiveUser,
            isMultipleRecipients = task.numRecipients > 1,
            shouldHideAssignee = isFromMyTasks && !isCreatedByActiveUser && task.isAssignedToIndividual,
            isMultipleRecipientsForGroupTask = task.isMultipleRecipientsForGroupTask,
            assignedToLabel = assignedToLabel(task.taskType, task.recipients, activeUserEid).orEmpty(),
            firstAvatarUrl = avatarUrl(task.recipients.getOrNull(0)),
            secondAvatarUrl = avatarUrl(task.recipients.getOrNull(1)),
            assigneeCountText = assigneeCountText(task.numRecipients),
            type = MessageModel.Type.TASK,
            permissions = permissions,
            body = commonMappers.markdownBody(
                task,
                isExpanded = true,
                isMarkDownEnabled = taskAttachmentFeatureToggleModel.taskFormatting
            ),
            translation = translationModel?.let(commonMappers::translation),
            attachments = commonMappers.attachments(task),
            options = commonMappers.options(task, networkModel, taskAttachmentFeatureToggleModel)
        )
    }

    /**
     * The description is the markdown body only when formatting is enabled and that body is
     * non-empty; otherwise it is the plain body. Task types are offered only when the first
     * recipient is a group.
     */
    fun mapToComposeUiModel(result: ComposeTaskResult.ComposeTaskModelLoaded): ComposeTaskUiModel {
        val task = result.composeTaskModel
        val recipient = task.recipients.firstOrNull()
        return ComposeTaskUiModel(
            title = task.title,
            description = if (result.isTaskFormattingEnabled && task.markdownBody.isNotEmpty()) task.markdownBody else task.body,
            tagsText = task.tags.joinToString(", ") { it.recommended.name },
            showTaskTypes = recipient?.type == RecipientModel.Type.GROUP,
            isTagsEnabled = result.isTagsEnabled,
            recipientEid = recipient?.eid,
            dueDate = task.dueDate,
            taskType = TaskType.fromDomain(task.taskType),
            assignedToLabel = recipient?.name?.let {
                // A group name is wrapped with the group label, while an individual's name is
                // shown as it is. With no recipient or no name the label is null.
                if (recipient.type == RecipientModel.Type.GROUP) stringProvider.getTaskRecipientGroupLabel(it) else it
            },
            firstAvatarUrl = avatarUrl(recipient),
            secondAvatarUrl = avatarUrl(task.recipients.getOrNull(1)),
            assigneeCountText = assigneeCountText(task.numRecipients)
        )
    }

    /** The creator and every assignee may tick a task off. */
    private fun isAllowedToChangeStatus(task: TaskModel, activeUserEid: String) =
        task.authorEid == activeUserEid ||
            task.recipients.any { it.eid == activeUserEid || it.type == RecipientModel.Type.GROUP } ||
            task.recipients.isEmpty()

    /**
     * Only the first recipient decides the label. A group on a SPLIT task gets the split label,
     * any other group gets the shared label, and a user gets the individual label with a flag for
     * whether they are the active user. An empty list gives null, which the detail model turns
     * into an empty string.
     */
    private fun assignedToLabel(taskType: HasTaskModel.Type, recipients: List<RecipientModel>, activeUserEid: String): String? {
        val recipient = recipients.firstOrNull() ?: return null
        return when {
            recipient.type == RecipientModel.Type.GROUP && taskType == HasTaskModel.Type.SPLIT ->
                stringProvider.getSplitTaskAssigneeLabel(recipient.name)
            recipient.type == RecipientModel.Type.GROUP ->
                stringProvider.getSharedTaskAssigneeLabel(recipient.name?.let(stringProvider::getTaskRecipientGroupLabel))
            else -> stringProvider.getIndividualTaskAssigneeLabel(recipient.eid == activeUserEid, recipient.name)
        }
    }

    /**
     * The zero branch is checked first, so 0 of 0 reads as nobody. Otherwise 3 of 5 gives the
     * multiple label. Its flag is true only for a group recipient on a task that is not SPLIT.
     */
    private fun completedByMultipleLabel(task: TaskModel) = when (task.numCompleted) {
        0 -> stringProvider.getTaskCompletedByNobodyLabel()
        task.numAssignees -> stringProvider.getTaskCompletedByEverybodyLabel()
        else -> stringProvider.getTaskCompletedByMultipleLabel(
            task.numCompleted,
            task.numAssignees,
            task.recipients.any { it.type == RecipientModel.Type.GROUP } && task.taskType != HasTaskModel.Type.SPLIT
        )
    }

    private fun avatarUrl(recipient: RecipientModel?) = recipient?.thumbnailUrl

    /**
     * Only the recipients beyond the two avatars are counted: 5 recipients give "+3", and 2 or
     * fewer give null.
     */
    private fun assigneeCountText(numRecipients: Int) =
        if (numRecipients > MAX_AVATARS) "+${numRecipients - MAX_AVATARS}" else null

    /**
     * This is a substring check on the permissions string, not a parsed list.
     */
    private fun canEdit(permissions: String) = permissions.contains(MessageModel.MessagePermission.EDIT.permission)

    private fun canDelete(permissions: String) = permissions.contains(MessageModel.MessagePermission.DELETE.permission)

    private fun canDuplicate(permissions: String) = permissions.contains(MessageModel.MessagePermission.DUPLICATE.permission)

    private companion object {
        // Matches the first and second avatar fields that each model fills.
        const val MAX_AVATARS = 2
    }
}
