/*
 * Chooses how the interactor sets a loaded task's recipient: clear it, switch it to the current
 * user, or keep the task's own recipients. The choice depends on task type, the caller's
 * permissions and the fetch type.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.feature.tasks.usecase.LoadManageTaskPermissionsUseCase
import com.vallelix.module.data.model.domain.HasTaskModel
import com.vallelix.module.data.model.domain.TaskModel

internal suspend fun ComposeTaskInteractor.updateRecipientForDuplication(
    taskModel: TaskModel,
    taskPermissions: LoadManageTaskPermissionsUseCase.ManageTaskPermissions,
    fetchType: ComposeTaskAction.FetchTaskDetail.FetchType
) {
    // Only the first recipient's permissions are checked, and a missing recipient, metadata or
    // permission list counts as false.
    val hasManageTasks = taskModel.recipients.firstOrNull()?.endUserMetadata?.permissions?.contains(
        "manage_tasks_within_group"
    ) == true

    val isIndividual = taskModel.taskType == HasTaskModel.Type.INDIVIDUAL
    val isSharedOrSplit = taskModel.taskType == HasTaskModel.Type.SHARED || taskModel.taskType == HasTaskModel.Type.SPLIT
    val isAssignOthersPermissionMissing = isIndividual && !taskPermissions.canAssignIndividualTasks
    val needsResetBasedOnRecipients = isSharedOrSplit && !hasManageTasks
    val isMultiRecipientDuplication = fetchType == ComposeTaskAction.FetchTaskDetail.FetchType.DUPLICATE && taskModel.numRecipients > 1
    val isDuplicationWithAssignmentError = fetchType == ComposeTaskAction.FetchTaskDetail.FetchType.DUPLICATE && (isAssignOthersPermissionMissing || needsResetBasedOnRecipients)

    // Order matters: a DUPLICATE with more than one recipient is cleared even when a permission is
    // also missing. For example, a SHARED task with 3 recipients and no manage permission is
    // cleared. Any non-DUPLICATE fetch always falls through to changeRecipient.
    when {
        isMultiRecipientDuplication -> clearRecipient(taskModel.eid, taskModel.taskType)
        isDuplicationWithAssignmentError -> changeRecipientToCurrentUser(taskModel.eid)
        else -> changeRecipient(taskModel.eid, taskModel.recipients, taskModel.taskType)
    }
}
