/*
 * Loads one page of groups for one of four search collection types and stores that page in the
 * repository. For each page it emits a flag that is true when the page came back full. An empty
 * query lists all groups of the matching structured type through the legacy repository, and any
 * other query calls the search endpoint. Both sources use callbacks, so each is wrapped in a
 * callbackFlow that emits a single list and then closes, or closes with the error. Offset 0 goes
 * to saveGroups and later offsets go to addGroups, so pages are meant to be requested in order
 * starting at 0.
 */
package com.vallelix.usecase

import androidx.annotation.VisibleForTesting
import com.vallelix.api.webservice.VallelixService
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import javax.inject.Inject

class SearchGroupsUseCase @Inject constructor(
    private val api: VallelixService,
    private val legacyRepository: GroupRepository,
    private val groupRepository: com.vallelix.storage.repository.GroupRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    fun execute(
        networkEid: String,
        query: String,
        offset: Int = 0,
        count: Int = 20,
        groupsType: GroupsCollectionType,
    ): Flow<GroupMetaModel> {
        // The check runs when execute is called, so an unsupported type throws before any flow is
        // built or collected.
        if (groupsType != GroupsCollectionType.MY_BASIC_GROUPS_SEARCH && groupsType !=
            GroupsCollectionType.SEARCH &&
            groupsType != GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH &&
            groupsType != GroupsCollectionType.MY_DEPARTMENTS_SEARCH
        ) {
            throw IllegalAccessException("For getting groups use ${GetGroupsUseCase::class.java.canonicalName}")
        }

        // this overrides the temporary types that are used only for searching (that's why there are _SEARCH on the end)
        val filterGroupsType = when (groupsType) {
            GroupsCollectionType.MY_BASIC_GROUPS_SEARCH -> GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED
            GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH -> GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED
            GroupsCollectionType.MY_DEPARTMENTS_SEARCH -> GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED
            else -> GroupsCollectionType.NON_ENTERPRISE_GROUPS
        }

        val flow = (
            if (query.isEmpty()) {
                // Listing uses the mapped structured type, but search passes the original _SEARCH
                // type, because loadSearch chooses its endpoint variant from it. Note that
                // loadSearch takes count before offset.
                loadAllGroups(networkEid, offset, count, filterGroupsType)
            } else {
                loadSearch(networkEid, query, count, offset, groupsType)
            }
            ).onEach {
            // Results are stored under the requested _SEARCH type, not under the mapped filter
            // type.
            if (offset == 0) {
                groupRepository.saveGroups(groupsType, null, it.map { it.toModel() })
            } else {
                groupRepository.addGroups(groupsType, null, it.map { it.toModel() })
            }
        }

        // With count 20, a page of 20 groups emits true and a page of 13 emits false, so an exact
        // final page of 20 still reports true.
        return flow.map { GroupMetaModel(it.size == count) }.flowOn(dispatcher)
    }

    private fun loadSearch(
        networkEid: String,
        query: String,
        count: Int,
        offset: Int,
        type: GroupsCollectionType,
    ): Flow<List<GroupResponse>> = callbackFlow {
        val call = object : Callback<GroupsCollectionResponse> {
            override fun onResponse(
                call: Call<GroupsCollectionResponse>,
                response: Response<GroupsCollectionResponse>,
            ) {
                // A missing body or embedded list sends an empty list instead of failing; in
                // Retrofit this covers an unsuccessful HTTP response, whose body is null.
                trySend(response.body()?.embedded?.groups ?: emptyList())
                close()
            }

            override fun onFailure(call: Call<GroupsCollectionResponse>, t: Throwable) {
                // Closing with the throwable makes the collector receive it as an exception.
                close(t)
            }
        }

        // Plain SEARCH sends no filter map; the other types add type and scope from
        // getTypeAndScope, which would throw for SEARCH.
        if (type == GroupsCollectionType.SEARCH) {
            api.searchGroups(networkEid, query, count, offset)
                .enqueue(call)
        } else {
            api.searchGroups(networkEid, query, count, offset, getTypeAndScope(type))
                .enqueue(call)
        }

        // Keeps the producer suspended until a callback closes the channel; callbackFlow throws
        // IllegalStateException if the block returns without awaitClose.
        awaitClose()
    }

    @VisibleForTesting
    internal fun getTypeAndScope(type: GroupsCollectionType): HashMap<String, String> {
        return when (type) {
            GroupsCollectionType.MY_BASIC_GROUPS_SEARCH -> hashMapOf(
                "type" to "basic",
                "scope" to "my_groups",
            )
            GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH -> hashMapOf(
                "type" to "business_unit,local_department",
                "scope" to "my_groups",
            )
            GroupsCollectionType.MY_DEPARTMENTS_SEARCH -> hashMapOf(
                "type" to "department",
                "scope" to "my_groups",
            )
            else -> throw IllegalArgumentException("Wrong group type $type")
        }
    }

    private fun loadAllGroups(
        networkEid: String,
        offset: Int,
        count: Int,
        type: GroupsCollectionType,
    ): Flow<List<GroupResponse>> = callbackFlow {
        legacyRepository.getGroups(
            networkEid, type, null, "my_groups", count, offset,
            {
                    // The success callback's second argument is ignored; only the group list is
                    // emitted.
                    groups, _ ->
                trySend(groups)
                close()
            },
        ) {
            // The error lambda ends the flow with its argument as the failure cause.
            close(it)
        }
        awaitClose()
    }.flowOn(dispatcher)
}
