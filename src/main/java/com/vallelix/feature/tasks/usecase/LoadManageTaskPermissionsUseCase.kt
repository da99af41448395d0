/*
 * Decides whether the current account may assign group tasks and individual tasks in the active
 * network. Individual permission comes only from network permission strings. Group permission is
 * also granted when at least one task-addressable group exists. The group list comes from a
 * callback API bridged into a coroutine and cached for one network and account pair, so repeated
 * calls skip the fetch until either changes.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.storage.repository.group.GroupRepository
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.util.SharedStorageUtils
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject

/**
 * Loads the permissions for managing tasks of the active network.
 * Group task permission grant: "assign_group_tasks", "manage_group_tasks" or has tasks assignable groups.
 * Individual task permission grant: "assign_individual_tasks" or "manage_individual_tasks".
 */
class LoadManageTaskPermissionsUseCase @Inject constructor(
    private val networkRepositoryCo: NetworkRepositoryCo,
    private val groupRepository: GroupRepository,
    private val sharedStorageUtils: SharedStorageUtils,
) {
    /**
     * This field and cachedAccountId form the cache key. Both are set with cachedGroups only in
     * the success callback, so a failed fetch keeps the previous cache.
     */
    private var cachedNetworkEid: String? = null
    private var cachedGroups: List<RecipientGroupResponse>? = null
    private var cachedAccountId: String? = null

    data class ManageTaskPermissions(
        val canAssignGroupTasks: Boolean,
        val canAssignIndividualTasks: Boolean,
    )

    suspend fun execute(): ManageTaskPermissions {
        val network = networkRepositoryCo.activeNetworkFlow.first()
        val accountId = sharedStorageUtils.accountId

        /**
         * This refetches when nothing is cached or when the network or account differs. Only one
         * entry is kept, so switching from network A to B and back to A fetches twice.
         */
        val tasksGroups =
            if (
                cachedGroups == null ||
                cachedNetworkEid != network.eid ||
                cachedAccountId != accountId
            ) {
                fetchGroups(network.eid, accountId)
            } else {
                cachedGroups!!
            }

        val groupPermission = network.hasPermission("manage_group_tasks") ||
            network.hasPermission("assign_group_tasks")
        val individualPermission = network.hasPermission("manage_individual_tasks") ||
            network.hasPermission("assign_individual_tasks")

        /**
         * For example, a network lacking both group permissions but having one addressable group
         * still yields canAssignGroupTasks true.
         */
        return ManageTaskPermissions(
            canAssignGroupTasks = groupPermission || tasksGroups.isNotEmpty(),
            canAssignIndividualTasks = individualPermission,
        )
    }

    /**
     * The call suspends until the repository invokes one listener; the success path fills the
     * cache before resuming.
     */
    private suspend fun fetchGroups(networkEid: String, accountId: String?): List<RecipientGroupResponse> =
        suspendCoroutine { continuation ->
            groupRepository.getGroupsForRecipients(
                networkEid,
                GroupsCollectionType.ALL_ADDRESSABLE_FOR_TASKS,
                null,
                1,
                0,
                GroupRepository.RecipientGroupsListener { groups ->
                    cachedNetworkEid = networkEid
                    cachedGroups = groups
                    cachedAccountId = accountId
                    continuation.resume(groups)
                },
                GroupRepository.ErrorListener { throwable ->
                    continuation.resumeWithException(throwable!!)
                },
            )
        }
}
