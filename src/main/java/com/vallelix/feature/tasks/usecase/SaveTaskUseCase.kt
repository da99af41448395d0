/*
 * Decides which local task tabs a single task response belongs to and saves it into each matching
 * collection. It weighs the active user's link to the task (direct user recipient, member of a
 * recipient group, or author), the task type, a parent eid, the recipient count and the edit and
 * delete permissions. A response can land in both tabs, in one, or in neither. All work runs on
 * the injected IO dispatcher.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.data.TaskRepository.TasksCollectionType
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.storage.IDBHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Saves a local copy of a single task response to the matching task collections in the database
 * (see [TaskRepository.TasksCollectionType]).
 * If there is no active profile user, does nothing.
 */
class SaveTaskUseCase @Inject constructor(
    private val taskRepository: TaskRepository,
    private val dbHandler: IDBHandler,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun execute(networkEid: String, response: MessageResponse) = withContext(ioDispatcher) {
        // Without an active profile user the block returns Unit at once and nothing is saved.
        val activeProfileUser = dbHandler.getActiveProfileUser() ?: return@withContext

        // Only recipients of user type are checked here; if embedded or recipients is null, the
        // result is false.
        val isRecipient: Boolean = response.embedded?.recipients
            ?.filter { it.type == RecipientModel.Type.USER.type }
            ?.map { it.eid }
            ?.contains(activeProfileUser.eid)
            ?: false

        // Any single group recipient flagged as a member is enough; a null member flag counts as
        // not a member.
        val isMemberOfRecipientGroup: Boolean = response.embedded?.recipients
            ?.filter { it.type == RecipientModel.Type.GROUP.type }
            ?.any { recipientModel ->
                recipientModel.endUserMetaData?.isMember == true
            }
            ?: false

        val isAuthor = response.embedded?.author?.eid == activeProfileUser.eid

        val isSharedTaskType = response.taskType == MessageResponse.TaskType.SHARED
        val isSplitTaskType = response.taskType == MessageResponse.TaskType.SPLIT
        val isIndividualTaskType = response.taskType == MessageResponse.TaskType.INDIVIDUAL

        val hasParentEid = response.parentEid != null

        // The permissions string is split on commas and must contain both the edit and delete
        // tokens as exact entries; if the string is null, the result is false.
        val hasEditAndDeletePermissions: Boolean =
            response.endUserMetadata.permissions
                ?.split(",")
                ?.containsAll(
                    listOf(
                        MessageModel.MessagePermission.EDIT.permission,
                        MessageModel.MessagePermission.DELETE.permission,
                    ),
                )
                ?: false

        // For example, a shared task with no parent, two recipients and a user who is only a group
        // member gives false here, but the same task with a parent eid gives true.
        val shouldSaveToMyTasksTab = getShouldSaveToMyTasksTab(
            isRecipient,
            isMemberOfRecipientGroup,
            isSharedTaskType,
            isSplitTaskType,
            isAuthor,
            hasParentEid,
            numRecipients = response.numRecipients,
        )
        val shouldSaveToOtherTasksTab = getShouldSaveToOtherTasksTab(
            isSharedTaskType,
            hasParentEid,
            hasEditAndDeletePermissions,
            isSplitTaskType,
            isIndividualTaskType,
            isRecipient,
        )

        // The two checks are independent, so the same response can be written to both collections.
        if (shouldSaveToMyTasksTab) saveToMyTasksTab(networkEid, response)
        if (shouldSaveToOtherTasksTab) saveToOtherTasksTab(networkEid, response)
    }

    private fun saveToMyTasksTab(networkEid: String, response: MessageResponse) {
        taskRepository.saveSingle(networkEid, response, TasksCollectionType.MY_TASKS)
    }

    private fun saveToOtherTasksTab(networkEid: String, response: MessageResponse) {
        taskRepository.saveSingle(networkEid, response, TasksCollectionType.OTHER_TASKS)
    }

    /**
     * A direct user recipient always qualifies, whatever the task type. Otherwise the user must be
     * a group member on a shared task that has a parent or exactly one recipient, or a group
     * member on a split task they did not author.
     */
    private fun getShouldSaveToMyTasksTab(
        isRecipient: Boolean,
        isMemberOfRecipientGroup: Boolean,
        isSharedTaskType: Boolean,
        isSplitTaskType: Boolean,
        isAuthor: Boolean,
        hasParentEid: Boolean,
        numRecipients: Int,
    ) = isRecipient ||
        (isMemberOfRecipientGroup &&
            isSharedTaskType &&
            (hasParentEid ||
                numRecipients == 1)) ||
        (isMemberOfRecipientGroup && isSplitTaskType && !isAuthor)

    /**
     * Edit and delete rights are required in every branch. A shared task with a parent eid never
     * goes here, and an individual task goes here only if the user is not a direct recipient.
     */
    private fun getShouldSaveToOtherTasksTab(
        isSharedTaskType: Boolean,
        hasParentEid: Boolean,
        hasEditAndDeletePermissions: Boolean,
        isSplitTaskType: Boolean,
        isIndividualTaskType: Boolean,
        isRecipient: Boolean,
    ) = (isSharedTaskType && !hasParentEid && hasEditAndDeletePermissions) ||
        (isSplitTaskType && hasEditAndDeletePermissions) ||
        (isIndividualTaskType && hasEditAndDeletePermissions && !isRecipient)
}
