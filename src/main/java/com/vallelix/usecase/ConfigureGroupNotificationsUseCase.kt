/*
 * Toggles a group's notification setting optimistically. The stored group is changed first, then
 * the server is called, and on any failure the local flag is flipped back. Afterwards the group is
 * refetched from the server and written to both the database handler and the repository, so both
 * local copies take the server's state.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.GroupService
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.GroupRepository
import javax.inject.Inject

class ConfigureGroupNotificationsUseCase @Inject constructor(
    private val groupService: GroupService,
    private val groupRepository: GroupRepository,
    private val dbHandler: IDBHandler,
) {
    suspend fun execute(networkId: String, groupId: String, enabled: Boolean) {
        try {
            configureLocally(groupId, enabled)
            configureNotification(networkId, groupId, enabled)
        } catch (_: Throwable) {
            // Roll back the optimistic local change when the remote call fails
            configureLocally(groupId, !enabled)
        }
        // Runs after both the success path and the rollback path, so the server's value replaces
        // any local guess; a failure here is not caught.
        syncGroup(networkId, groupId)
    }

    private suspend fun configureNotification(
        networkId: String,
        groupId: String,
        enabled: Boolean,
    ) {
        if (enabled) {
            groupService.enableNotifications(networkId, groupId)
        } else {
            groupService.disableNotifications(networkId, groupId)
        }
    }

    private fun configureLocally(
        groupId: String,
        enabled: Boolean,
    ) {
        dbHandler.getGroup(groupId)
            .let { groupResponse ->
                val endUserMetadata = groupResponse?.endUserMetadata?.copy(
                    isNotificationsEnabled = enabled
                )
                // The !! throws when no group is stored for groupId; in execute the rollback then
                // fails the same way and the exception leaves execute.
                groupResponse!!.copy(endUserMetadata = endUserMetadata)
            }.also {
                dbHandler.addGroup(it)
                groupRepository.updateGroup(it.toModel())
            }
    }

    private suspend fun syncGroup(
        networkId: String,
        groupId: String,
    ) {
        groupService.getGroup(
            networkId,
            groupId,
        ).also {
            dbHandler.addGroup(it)
            groupRepository.updateGroup(it.toModel())
        }
    }
}
