/*
 * Rebuilds the stored group assignees of one task. execute loads the task for the current network,
 * sorts its recipients into business units, departments, local departments keyed by parent and
 * basic groups, and saves them through the repository. cachedTaskEid is set only after saving, so
 * it always names the task whose assignees were last saved.
 */
package com.vallelix.feature.groupselection.taskassignees

import com.vallelix.extensions.filterSome
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.util.SharedStorageUtils
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class ExtractGroupAssigneesFromTaskUseCase @Inject constructor(
    private val groupSelectionTaskAssigneesRepository: GroupSelectionTaskAssigneesRepository,
    private val taskRepository: TaskRepository,
    private val sharedStorageUtils: SharedStorageUtils
) {

    private var cachedTaskEid: String? = null

    suspend fun execute(taskEid: String?) {
        // The task is loaded again only when its EID changes or the last load failed; a repeated
        // null EID also returns early, so stored assignees stay.
        if (taskEid == cachedTaskEid) return

        // Clearing comes before the suspending load, so while it waits or if it throws the
        // repository holds no assignees.
        groupSelectionTaskAssigneesRepository.clear()

        // Throws NullPointerException when no network EID is stored.
        val networkEid = sharedStorageUtils.networkEid!!
        val task = taskRepository.getSingleTaskFlow(networkEid, taskEid).filterSome().first()
        val (businessUnits, directRecipientBUs) = generateBusinessUnits(task)
        val departments = task.recipients.filter { it.groupType == GroupType.DEPARTMENT }
        // Local departments without a parent are dropped; the rest are keyed by parent EID, so two
        // under business unit X give X -> [both].
        val localDepartments = task.recipients.filter {
            it.groupType == GroupType.LOCAL_DEPARTMENT && it.parent != null
        }.groupBy { it.parent!!.eid }
        val basicGroups = task.recipients.filter {
            it.groupType != null && GroupType.isBasicGroup(it.groupType!!)
        }

        groupSelectionTaskAssigneesRepository.saveGroupAssignees(
            businessUnits, directRecipientBUs, departments, localDepartments, basicGroups
        )
        cachedTaskEid = taskEid
    }

    private fun generateBusinessUnits(task: TaskModel): Pair<List<RecipientModel>, List<RecipientModel>> {
        val directBusinessUnits = task.recipients.filter { it.groupType == GroupType.BUSINESS_UNIT }
        // Example: recipients A (business unit), B with parent A and C with parent X (a business
        // unit) give direct [A]; A is dropped as already direct and X is kept once, so the pair is
        // ([A, X] sorted by name, [A]).
        val parentBusinessUnits = task.recipients.mapNotNull { it.parent }.filter {
            it.groupType == GroupType.BUSINESS_UNIT
        }.filter { parentBU ->
            directBusinessUnits.none { directBU -> directBU.eid == parentBU.eid }
        }.distinctBy { it.eid }

        val businessUnits = buildList {
            addAll(directBusinessUnits)
            addAll(parentBusinessUnits)
        }.sortedBy { it.name }
        return Pair(businessUnits, directBusinessUnits)
    }
}
