package com.vallelix.feature.groupselection.peoplefilter

import com.vallelix.extensions.filterSome
import com.vallelix.feature.groupselection.GroupSelectionAction
import com.vallelix.feature.groupselection.GroupSelectionResult
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.ui.models.RootGroupEid
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetGroupsUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

internal class GroupSelectionForPeopleFilterInteractor @Inject constructor(
    private val getGroupsUseCase: GetGroupsUseCase,
    internal val groupRepository: GroupRepository,
    internal val getGroupTypesUseCase: GetGroupTypesUseCase,
    private val userRepository: UserRepository,
    sharedStorageUtils: SharedStorageUtils
) : CoInteractor<GroupSelectionAction, GroupSelectionResult> {

    /**
     * Read once at construction; the `!!` makes creating this interactor throw when no network eid
     * is stored, so it must only be built after one is set.
     */
    internal val networkEid: String = sharedStorageUtils.networkEid!!

    override fun actionProcessor(action: Flow<GroupSelectionAction>): Flow<GroupSelectionResult> = merge(
        action.filterIsInstance<GroupSelectionAction.LoadRootScreen>().flatMapLatest { loadRootScreen() },
        action.filterIsInstance<GroupSelectionAction.SubscribeToRootScreen>().flatMapLatest { subscribeToRootScreen(it) },
        action.filterIsInstance<GroupSelectionAction.LoadGroups>().flatMapLatest { loadGroups(it) },
        action.filterIsInstance<GroupSelectionAction.SubscribeToGroups>().flatMapLatest { subscribeToGroups(it) }
    )

    /**
     * Only the first active user is used (`take(1)`), so a later user change does not reload the
     * root; external users get their own groups, others the first pages of business units and
     * departments.
     */
    private fun loadRootScreen(): Flow<GroupSelectionResult> = isExternalUser().flatMapLatest { isExternal ->
        flow<GroupSelectionResult> {
            if (isExternal) {
                getGroupsUseCase.execute(networkEid, GroupsCollectionType.EXTERNAL_MY_GROUPS).first()
            } else {
                getGroupsUseCase.execute(networkEid, GroupsCollectionType.BUSINESS_UNITS).first()
                getGroupsUseCase.execute(networkEid, GroupsCollectionType.DEPARTMENTS).first()
            }
            emit(GroupSelectionResult.LoadingFinished)
        }
    }.withLoading()

    /** The root rows follow the stored collections; business units and departments show only when there are any. */
    private fun subscribeToRootScreen(action: GroupSelectionAction.SubscribeToRootScreen): Flow<GroupSelectionResult> =
        isExternalUser().flatMapLatest { isExternal ->
            if (isExternal) {
                groupRepository.getGroupsFlow(GroupsCollectionType.EXTERNAL_MY_GROUPS).map<_, GroupSelectionResult> { groups ->
                    GroupSelectionResult.PeopleFilterResult.RootScreenLoadedExternalUser(
                        groups, getGroupTypesUseCase.getGroupTypes(networkEid), action.type
                    )
                }
            } else {
                combine(
                    groupRepository.getGroupsFlow(GroupsCollectionType.BUSINESS_UNITS),
                    groupRepository.getGroupsFlow(GroupsCollectionType.DEPARTMENTS)
                ) { businessUnits, departments ->
                    GroupSelectionResult.PeopleFilterResult.RootScreenLoaded(
                        hasBusinessUnits = businessUnits.isNotEmpty(),
                        hasDepartments = departments.isNotEmpty(),
                        groupTypes = getGroupTypesUseCase.getGroupTypes(networkEid),
                        type = action.type
                    )
                }
            }
        }.catch { emit(GroupSelectionResult.Error(it)) }

    /** offset is the number of rows shown; a full page means more may follow. */
    private fun loadGroups(action: GroupSelectionAction.LoadGroups): Flow<GroupSelectionResult> = flow {
        val (collectionType, parentEid) = collectionOf(action.parentGroupEid)
        emit(GroupSelectionResult.HasMore(getGroupsUseCase.execute(networkEid, collectionType, parentEid, offset = action.offset).first().hasMore))
        emit(GroupSelectionResult.LoadingFinished)
    }.withLoading()

    private fun subscribeToGroups(action: GroupSelectionAction.SubscribeToGroups): Flow<GroupSelectionResult> {
        val (collectionType, parentEid) = collectionOf(action.parentGroupEid)
        return groupRepository.getGroupsFlow(collectionType, parentEid).map<_, GroupSelectionResult> { groups ->
            GroupSelectionResult.PeopleFilterResult.GroupsLoaded(
                groups = groups.sortedBy { it.name },
                parentGroupModel = parentEid?.let { groupRepository.getGroupFlow(it).first().toNullable() },
                parentGroupEid = action.parentGroupEid,
                groupTypes = getGroupTypesUseCase.getGroupTypes(networkEid)
            )
        }.catch { emit(GroupSelectionResult.Error(it)) }
    }

    private fun isExternalUser(): Flow<Boolean> =
        userRepository.activeUserFlow.filterSome().take(1).map { it.isExternal == true }

    private fun Flow<GroupSelectionResult>.withLoading(): Flow<GroupSelectionResult> =
        onStart { emit(GroupSelectionResult.LoadingStarted) }
            .catch {
                emit(GroupSelectionResult.LoadingFailed)
                emit(GroupSelectionResult.Error(it))
            }

    /** Root rows stand for a whole collection; any other eid is a business unit's local departments. */
    internal fun collectionOf(parentGroupEid: String): Pair<GroupsCollectionType, String?> =
        when (RootGroupEid.parse(parentGroupEid)) {
            RootGroupEid.BUSINESS_UNIT -> GroupsCollectionType.BUSINESS_UNITS to null
            RootGroupEid.GLOBAL_DEPARTMENT -> GroupsCollectionType.DEPARTMENTS to null
            else -> GroupsCollectionType.LOCAL_DEPARTMENTS to parentGroupEid
        }
}
