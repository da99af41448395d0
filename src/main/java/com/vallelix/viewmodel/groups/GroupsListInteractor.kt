/*
 * Splits the action stream by type and merges the four result flows. LoadData and LoadMore use
 * flatMapLatest, so a newer action of the same type cancels the older one. JoinGroup and
 * LeaveGroup use flatMapMerge, so several groups can change at once. loadingInProgress is the one
 * shared state: trackProgress adds and removes a group's eid around each join or leave, and
 * loadData combines it with the stored groups, so ItemsLoaded is emitted again whenever a
 * membership change starts or ends.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.api.webservice.VallelixService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.usecase.GetGroupsUseCase
import com.vallelix.usecase.JoinGroupUseCaseCo
import com.vallelix.usecase.SearchGroupsUseCase
import com.vallelix.viewmodel.groups.GroupsListAction.JoinGroup
import com.vallelix.viewmodel.groups.GroupsListAction.LeaveGroup
import com.vallelix.viewmodel.groups.GroupsListAction.LoadData
import com.vallelix.viewmodel.groups.GroupsListAction.LoadMore
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import retrofit2.HttpException
import retrofit2.await
import retrofit2.awaitResponse

/**
 * LoadData follows the stored groups of one collection, LoadMore fetches a page of it into the
 * store, and JoinGroup / LeaveGroup change the membership and store the refreshed group, so the
 * followed list shows the change.
 */
internal class GroupsListInteractor @Inject constructor(
    private val getGroupsUseCase: GetGroupsUseCase,
    private val searchGroupsUseCase: SearchGroupsUseCase,
    private val joinGroupUseCase: JoinGroupUseCaseCo,
    private val groupRepository: GroupRepository,
    private val api: VallelixService,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<GroupsListAction, GroupsListResult> {

    /** Eids of the groups whose join or leave has not finished yet. */
    private val loadingInProgress = MutableStateFlow<Set<String>>(emptySet())

    override fun actionProcessor(actions: Flow<GroupsListAction>): Flow<GroupsListResult> = merge(
        actions.filterIsInstance<LoadData>().flatMapLatest(::loadData),
        actions.filterIsInstance<LoadMore>().flatMapLatest(::loadMore),
        actions.filterIsInstance<JoinGroup>().flatMapMerge(transform = ::joinGroup),
        actions.filterIsInstance<LeaveGroup>().flatMapMerge(transform = ::leaveGroup)
    )

    /**
     * combine waits for one value from each side. loadingInProgress is a StateFlow and always has
     * one, so the first ItemsLoaded comes as soon as the store emits. Every group is paired with
     * this action's groupsType.
     */
    private fun loadData(action: LoadData): Flow<GroupsListResult> =
        combine(
            groupRepository.getGroupsFlow(action.groupsType, action.parentEid),
            loadingInProgress
        ) { groups, inProgress ->
            GroupsListResult.ItemsLoaded(groups.map { it to action.groupsType }, inProgress)
        }

    /**
     * Only hasMore is taken from the page; the groups themselves reach the screen through the
     * store that loadData follows. A successful page gives LoadingStarted, HasMoreChanged,
     * LoadingFinished. On failure onCompletion cannot emit, so the order is LoadingStarted, then
     * Error.
     */
    private fun loadMore(action: LoadMore): Flow<GroupsListResult> =
        when (action.groupsType) {
            // SEARCH pages by the query text and ignores parentEid and isAdmin; every other type
            // ignores search.
            GroupsCollectionType.SEARCH -> searchGroupsUseCase.execute(
                networkEid = action.networkEid,
                query = action.search,
                offset = action.offset,
                groupsType = action.groupsType
            )

            else -> getGroupsUseCase.execute(
                networkEid = action.networkEid,
                groupsType = action.groupsType,
                parentEid = action.parentEid,
                isAdmin = action.isAdmin,
                offset = action.offset
            )
        }
            .map<_, GroupsListResult> { GroupsListResult.HasMoreChanged(it.hasMore) }
            .onStart { emit(GroupsListResult.LoadingStarted) }
            .onCompletion { emit(GroupsListResult.LoadingFinished) }
            .catch { emit(GroupsListResult.Error(it)) }

    private fun joinGroup(action: JoinGroup): Flow<GroupsListResult> =
        flow {
            // collect() runs the join flow to its end and discards its values, so a result is
            // emitted only after the join finishes.
            joinGroupUseCase.execute(action.networkEid, action.groupEid).collect()
            // A PUBLIC group gives JoinedGroup; any other type gives RequestedMembershipGroup.
            emit(
                if (action.groupType == GroupType.PUBLIC) {
                    GroupsListResult.JoinedGroup
                } else {
                    GroupsListResult.RequestedMembershipGroup
                }
            )
        }.trackProgress(action.groupEid)

    private fun leaveGroup(action: LeaveGroup): Flow<GroupsListResult> =
        flow {
            // awaitResponse returns non-2xx responses instead of throwing, hence the explicit
            // check below. Its HttpException is turned into an Error by trackProgress, and the
            // refetch is skipped.
            val response = api.leaveGroup(action.networkEid, action.groupEid).awaitResponse()
            if (!response.isSuccessful) throw HttpException(response)
            // Storing the refetched group makes loadData's store flow emit the new membership.
            // await throws for a non-2xx status, which also ends in an Error.
            groupRepository.updateGroup(api.getGroup(action.networkEid, action.groupEid).await().toModel())
            emit(GroupsListResult.LeftGroup)
        }
            .flowOn(dispatcher)
            .trackProgress(action.groupEid)

    /**
     * Marks the group as in progress while the flow runs; a failure becomes an Error result.
     */
    private fun Flow<GroupsListResult>.trackProgress(groupEid: String): Flow<GroupsListResult> =
        onStart { loadingInProgress.update { it + groupEid } }
            .onCompletion { loadingInProgress.update { it - groupEid } }
            .catch { emit(GroupsListResult.Error(it)) }
}
