/*
 * Loads one page of recipient groups from the group API for a message type and a recipient kind,
 * and stores it in the local recipient group repository. execute moves to the IO dispatcher,
 * checks the cache only for the first page, turns the callback-based API call into a suspend call,
 * and then hands the page to the repository. The message type and the recipient kind pick one
 * collection type through a two-level lookup. The Boolean result tells the caller whether a full
 * page came back, so that another page may exist.
 */
package com.vallelix.usecase

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.RecipientGroupRepository
import com.vallelix.storage.repository.group.GroupRepository
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadRecipientGroupsUseCase @Inject constructor(
    private val api: GroupRepository,
    private val recipientGroupRepository: RecipientGroupRepository,
    private val sharedStorageUtils: SharedStorageUtils,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Read once on first use and reused after that; the !! throws NullPointerException at that
     * first read, inside execute, if shared storage holds no network id.
     */
    private val networkEid by lazy { sharedStorageUtils.networkEid!! }

    /**
     * Returns true only when the page was full. For example, with count 20, a reply of 20 groups
     * gives true and a reply of 13 gives false. If the last page holds exactly count groups, the
     * next call gets an empty list and returns false.
     */
    suspend fun execute(
        messageType: MessageModel.Type,
        groupRecipientType: RecipientGroupRepository.GroupRecipientType,
        parentEid: String? = null,
        offset: Int = 0,
        count: Int = 20
    ): Boolean {
        return withContext(ioDispatcher) {
            // Runs before the request, so with offset 0 the cache check happens even if the
            // request or the type lookup later throws.
            validateCache(offset, messageType)
            val newGroups = loadRecipientGroups(networkEid, messageType, groupRecipientType, parentEid, count, offset)
            // Offset 0 goes to saveGroups and every later offset to addGroups, so a listing has to
            // start with offset 0 before later pages are added.
            if (offset == 0) {
                recipientGroupRepository.saveGroups(groupRecipientType, parentEid, newGroups.map { it.toModel() })
            } else {
                recipientGroupRepository.addGroups(groupRecipientType, parentEid, newGroups.map { it.toModel() })
            }
            // This is compared with the requested count, not with any total from the server.
            newGroups.size == count
        }
    }

    private fun validateCache(offset: Int, messageType: MessageModel.Type) {
        if (offset == 0) {
            // accountId!! throws if no account id is stored; this is reached only for the first
            // page.
            recipientGroupRepository.validateCache(networkEid, sharedStorageUtils.accountId!!, messageType)
        }
    }

    private suspend fun loadRecipientGroups(
        networkEid: String,
        messageType: MessageModel.Type,
        groupRecipientType: RecipientGroupRepository.GroupRecipientType,
        parentEid: String?,
        count: Int,
        offset: Int
    ): List<RecipientGroupResponse> = suspendCoroutine { cont ->
        val groupsCollectionType = getGroupsCollectionType(messageType, groupRecipientType)
        api.getGroupsForRecipients(
            networkEid,
            groupsCollectionType,
            parentEid,
            count,
            offset,
            { cont.resume(it) },
            { cont.resumeWithException(it) }
        )
    }

    /**
     * Any message type other than these five throws IllegalArgumentException before the API is
     * called.
     */
    private fun getGroupsCollectionType(messageType: MessageModel.Type, groupRecipientType: RecipientGroupRepository.GroupRecipientType) =
        when (messageType) {
            MessageModel.Type.NEWS -> getGroupsCollectionTypeForNews(groupRecipientType)
            MessageModel.Type.UPDATE -> getGroupsCollectionTypeForUpdate(groupRecipientType)
            MessageModel.Type.EVENT -> getGroupsCollectionTypeForEvents(groupRecipientType)
            MessageModel.Type.POLL -> getGroupsCollectionTypeForPolls(groupRecipientType)
            MessageModel.Type.TASK -> getGroupsCollectionTypeForTasks(groupRecipientType)
            else -> throw IllegalArgumentException("messageType ${messageType.name} && groupRecipientType ${groupRecipientType.name} is not yet supported!")
        }

    /**
     * Each of these five lookups is a when expression with no else branch, so it must cover all
     * four GroupRecipientType values; adding a value means adding a branch to all five.
     */
    private fun getGroupsCollectionTypeForNews(groupRecipientType: RecipientGroupRepository.GroupRecipientType) =
        when (groupRecipientType) {
            RecipientGroupRepository.GroupRecipientType.BUSINESS_UNITS -> GroupsCollectionType.BUSINESS_UNITS_ADDRESSABLE_FOR_NEWS
            RecipientGroupRepository.GroupRecipientType.DEPARTMENTS -> GroupsCollectionType.DEPARTMENTS_ADDRESSABLE_FOR_NEWS
            RecipientGroupRepository.GroupRecipientType.LOCAL_DEPARTMENTS -> GroupsCollectionType.LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_NEWS
            RecipientGroupRepository.GroupRecipientType.GROUPS -> GroupsCollectionType.GROUPS_ADDRESSABLE_FOR_NEWS
        }

    private fun getGroupsCollectionTypeForUpdate(groupRecipientType: RecipientGroupRepository.GroupRecipientType) =
        when (groupRecipientType) {
            RecipientGroupRepository.GroupRecipientType.BUSINESS_UNITS -> GroupsCollectionType.BUSINESS_UNITS_ADDRESSABLE_FOR_UPDATES
            RecipientGroupRepository.GroupRecipientType.DEPARTMENTS -> GroupsCollectionType.DEPARTMENTS_ADDRESSABLE_FOR_UPDATES
            RecipientGroupRepository.GroupRecipientType.LOCAL_DEPARTMENTS -> GroupsCollectionType.LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_UPDATES
            RecipientGroupRepository.GroupRecipientType.GROUPS -> GroupsCollectionType.GROUPS_ADDRESSABLE_FOR_UPDATES
        }

    private fun getGroupsCollectionTypeForEvents(groupRecipientType: RecipientGroupRepository.GroupRecipientType) =
        when (groupRecipientType) {
            RecipientGroupRepository.GroupRecipientType.BUSINESS_UNITS -> GroupsCollectionType.BUSINESS_UNITS_ADDRESSABLE_FOR_EVENTS
            RecipientGroupRepository.GroupRecipientType.DEPARTMENTS -> GroupsCollectionType.DEPARTMENTS_ADDRESSABLE_FOR_EVENTS
            RecipientGroupRepository.GroupRecipientType.LOCAL_DEPARTMENTS -> GroupsCollectionType.LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_EVENTS
            RecipientGroupRepository.GroupRecipientType.GROUPS -> GroupsCollectionType.GROUPS_ADDRESSABLE_FOR_EVENTS
        }

    private fun getGroupsCollectionTypeForPolls(groupRecipientType: RecipientGroupRepository.GroupRecipientType) =
        when (groupRecipientType) {
            RecipientGroupRepository.GroupRecipientType.BUSINESS_UNITS -> GroupsCollectionType.BUSINESS_UNITS_ADDRESSABLE_FOR_POLLS
            RecipientGroupRepository.GroupRecipientType.DEPARTMENTS -> GroupsCollectionType.DEPARTMENTS_ADDRESSABLE_FOR_POLLS
            RecipientGroupRepository.GroupRecipientType.LOCAL_DEPARTMENTS -> GroupsCollectionType.LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_POLLS
            RecipientGroupRepository.GroupRecipientType.GROUPS -> GroupsCollectionType.GROUPS_ADDRESSABLE_FOR_POLLS
        }

    private fun getGroupsCollectionTypeForTasks(groupRecipientType: RecipientGroupRepository.GroupRecipientType) =
        when (groupRecipientType) {
            RecipientGroupRepository.GroupRecipientType.BUSINESS_UNITS -> GroupsCollectionType.BUSINESS_UNITS_ADDRESSABLE_FOR_TASKS
            RecipientGroupRepository.GroupRecipientType.DEPARTMENTS -> GroupsCollectionType.DEPARTMENTS_ADDRESSABLE_FOR_TASKS
            RecipientGroupRepository.GroupRecipientType.LOCAL_DEPARTMENTS -> GroupsCollectionType.LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_TASKS
            RecipientGroupRepository.GroupRecipientType.GROUPS -> GroupsCollectionType.GROUPS_ADDRESSABLE_FOR_TASKS
        }
}
