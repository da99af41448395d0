/*
 * Loads one page of groups from a callback-based API and bridges it into a Flow. It stores the
 * page, then emits a GroupMetaModel with paging and membership metadata. Search types are rejected
 * up front. Because storage happens in onEach before map, the page is saved before the caller
 * receives the result. The whole chain runs on the injected IO dispatcher.
 */
package com.vallelix.usecase

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.GroupsCollectionResponse
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.group.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class GetGroupsUseCase @Inject constructor(
    private val api: GroupRepository,
    private val groupRepository: com.vallelix.storage.repository.GroupRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) {

    fun execute(
        networkEid: String,
        groupsType: GroupsCollectionType,
        parentEid: String? = null,
        isAdmin: Boolean = false,
        offset: Int = 0,
        count: Int = 20
    ): Flow<GroupMetaModel> {
        // The exception is thrown when execute is called, before any Flow exists. The caller
        // therefore sees it directly rather than as a flow error.
        if (groupsType == GroupsCollectionType.SEARCH ||
            groupsType == GroupsCollectionType.MY_BASIC_GROUPS_SEARCH ||
            groupsType == GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH
        ) {
            throw IllegalAccessException("For search use ${SearchGroupsUseCase::class.java.canonicalName}")
        }

        // Nothing is fetched or stored until the returned Flow is collected, and each collection
        // repeats the request.
        return loadGroups(networkEid, groupsType, parentEid, isAdmin, count, offset)
            .onEach { (groups, _) ->
                val domainGroups = groups.map { it.toModel() }
                // Offset 0 goes to saveGroups and later offsets to addGroups, both keyed by type
                // and parentEid.
                if (offset == 0) {
                    groupRepository.saveGroups(groupsType, parentEid, domainGroups)
                } else {
                    groupRepository.addGroups(groupsType, parentEid, domainGroups)
                }
            }
            .map { (groups, meta) ->
                val hasNextPage = groups.size == count
                // hasNextPage requires exactly count groups, so 20 of 20 gives true and 19 gives
                // false. meta is null when the API sent none.
                GroupMetaModel(
                    hasNextPage,
                    meta = meta?.let {
                        GroupMetaModel.Meta(
                            it.totalMemberships,
                            it.numDisabledNotifications
                        )
                    }
                )
            }
            .flowOn(dispatcher)
    }

    /**
     * Turns the single-callback API into a Flow that emits at most one pair. On success it sends
     * the pair and closes. On error it closes with the throwable, so collectors receive it as an
     * exception.
     */
    private fun loadGroups(
        networkEid: String,
        groupsType: GroupsCollectionType,
        parentEid: String?,
        isAdmin: Boolean,
        count: Int,
        offset: Int
    ): Flow<Pair<List<GroupResponse>, GroupsCollectionResponse.Meta?>> = callbackFlow {
        api.getGroups(
            networkEid = networkEid,
            groupsType = groupsType,
            parentEid = parentEid,
            scope = getScope(isAdmin, groupsType),
            count = count,
            offset = offset,
            onSuccess = { groups, meta ->
                trySend(groups to meta)
                close()
            },
            onError = {
                close(it)
            }
        )
        // Keeps the callbackFlow open until one of the callbacks closes it. Returning from the
        // block without awaitClose makes callbackFlow fail with an IllegalStateException.
        awaitClose()
    }

    private fun getScope(isAdmin: Boolean, groupsType: GroupsCollectionType): String {
        // Only an admin requesting MY_LOCAL_DEPARTMENTS gets "relevant_groups". Every other
        // combination gets "my_groups".
        return if (isAdmin && groupsType == GroupsCollectionType.MY_LOCAL_DEPARTMENTS) {
            "relevant_groups"
        } else {
            "my_groups"
        }
    }
}
