package com.vallelix.feature.groupselection.peoplefilter

import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.groupselection.GroupSelectionAction
import com.vallelix.feature.groupselection.GroupSelectionResult
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetGroupsUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

internal class GroupSelectionForPeopleFilterInteractor @Inject constructor(
    private val getGroupsUseCase: GetGroupsUseCase,
    private val groupRepository: GroupRepository,
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
    private val userRepository: UserRepository,
    sharedStorageUtils: SharedStorageUtils
) : CoInteractor<GroupSelectionAction, GroupSelectionResult> {

    /**
     * Read once at construction; the `!!` makes creating this interactor throw when no network eid
     * is stored, so it must only be built after one is set.
     */
    private val networkEid: String = sharedStorageUtils.networkEid!!

    /**
     * Only the first active user is used (`take(1)`), so a later user change does not reload the
     * root; the role picks between the external and internal root screens.
     */
    private fun loadRootScreen(): Flow<GroupSelectionResult> =
        userRepository.activeUserFlow.filterSome().take(1).flatMapLatest { currentUser ->
            if (currentUser.networkRole == NetworkRole.EXTERNAL_USER) loadRootScreenExternalUser() else loadRootInternalUserScreen()
        }.onStart {
            // The loading state goes out before any groups arrive, so the screen clears an earlier
            // error while loading.
            emit(GroupSelectionResult.RootScreenLoading(showingError = Option.None().asOptional))
        }.catch {
            emit(GroupSelectionResult.RootScreenLoadingError(showingError = true.asOptional))
        }

    /**
     * Both first pages are combined, so nothing is emitted until business units and departments
     * have each produced a value, and every later value from either one emits again.
     */
    private fun loadRootInternalUserScreen(): Flow<GroupSelectionResult> = combineLatestWithPair(
        getGroupsUseCase.execute(networkEid, GroupsCollectionType.BUSINESS_UNITS, page = 1),
        getGroupsUseCase.execute(networkEid, GroupsCollectionType.DEPARTMENTS, page = 1)
    ).toTypedFlow()

    private fun loadRootScreenExternalUser(): Flow<GroupSelectionResult> =
        getGroupsUseCase.execute(networkEid, GroupsCollectionType.EXTERNAL_MY_GROUPS).toTypedFlow()

    /**
     * Waits for an active user to exist, then observes the root group's children, as a
     * `SubscribeToGroups` action would.
     */
    private fun subscribeToRootScreen(action: GroupSelectionAction.SubscribeToRootScreen): Flow<GroupSelectionResult> =
        userRepository.activeUserFlow.filterSome().take(1).flatMapLatest {
            subscribeToGroups(
                GroupSelectionAction.SubscribeToGroups(
                    parentGroupEid = action.rootGroupEid,
                    disableGroupsWithoutChildren = action.disableGroupsWithoutChildren
                )
            )
        }.catch { throwable ->
            emit(GroupSelectionResult.RootScreenLoadingError(showingError = throwable.asOptional))
        }

    /**
     * Each action type gets its own stream, and `flatMapLatest` cancels the previous run of that
     * type only when a new action of the same type arrives; different types run side by side.
     */
    override fun actionProcessor(action: Flow<GroupSelectionAction>): Flow<GroupSelectionResult> = merge(
        action
            .filterIsInstance<GroupSelectionAction.LoadRootScreen>()
            .flatMapLatest { loadRootScreen() },
        action
            .filterIsInstance<GroupSelectionAction.SubscribeToRootScreen>()
            .flatMapLatest { subscribeToRootScreen(it) },
        action
            .filterIsInstance<GroupSelectionAction.LoadGroups>()
            .flatMapLatest { loadGroups(it) },
        action
            .filterIsInstance<GroupSelectionAction.SubscribeToGroups>()
            .flatMapLatest { subscribeToGroups(it) }
    )

    private fun loadGroups(
        groups: GroupSelectionAction.LoadGroups
    ): Flow<GroupSelectionResult> = flow {
        // Only the first status from the use case is used; a Loading or Uninitialized first status
        // ends the flow without emitting anything.
        when (val result = getGroupsUseCase.execute(
            networkEid,
            getGroupCollectionTypeForRootGroup(groups.parentGroupEid),
            page = groups.page,
            pageSize = groups.pageSize
        ).first()) {
            is Status.Failure -> emit(
                GroupSelectionResult.AllGroupsError(
                    showingError = result.exception.asOptional,
                    preventPaging = groups.preventPaging
                )
            )
            is Status.Loading, is Status.Uninitialized -> Unit
            is Status.Success -> emit(
                GroupSelectionResult.AllGroupsPresent(
                    allGroups = result.map { it.sortedBy { it.name.sanitized } },
                    showingError = Option.None
                )
            )
        }
    }.catch { throwable ->
        emit(GroupSelectionResult.AllGroupsError(showingError = throwable.asOptional, preventPaging = false))
    }

    private fun subscribeToGroups(action: GroupSelectionAction.SubscribeToGroups): Flow<GroupSelectionResult> = flow {
        // Each change in the stored reference list cancels the lookup still running and starts a
        // new one, so only the newest list is resolved.
        emitAll(
            groupRepository.observeGroups(networkEid, action.parentGroupEid).mapLatest { subscribedGroupsReference ->
                getGroupsUseCase.execute(
                    networkEid = networkEid,
                    subscribedGroupsReference = subscribedGroupsReference,
                    disableGroupsWithoutChildren = action.disableGroupsWithoutChildren
                ).first()
            }
        )
    }.flatMapLatest {
        // Groups are sorted by sanitized name, so the order stays stable however the repository
        // returns them.
        flow {
            when (it) {
                is Status.Failure -> emit(
                    GroupSelectionResult.AllGroupsError(
                        showingError = it.exception.asOptional,
                        preventPaging = false
                    )
                )
                is Status.Loading, is Status.Uninitialized -> Unit
                is Status.Success -> {
                    emit(
                        GroupSelectionResult.AllGroupsPresent(
                            allGroups = it.map { it.sortedBy { it.name.sanitized } },
                            showingError = Option.None
                        )
                    )
                }
            }
        }
    }.catch { throwable ->
        emit(GroupSelectionResult.AllGroupsError(showingError = throwable.asOptional, preventPaging = false))
    }

    /**
     * Keys are the literal root identifiers; a null or any other value throws.
     */
    private fun getGroupCollectionTypeForRootGroup(rootGroupEid: String?): GroupsCollectionType = when (rootGroupEid) {
        "BUSINESS_UNIT" -> GroupsCollectionType.BUSINESS_UNITS
        "GLOBAL_DEPARTMENT" -> GroupsCollectionType.DEPARTMENTS
        else -> throw IllegalArgumentException("Unsupported rootGroupEid $rootGroupEid")
    }

    private fun getGroupCollectionType(type: GroupType): GroupsCollectionType = when (type) {
        GroupType.BUSINESS_UNIT -> GroupsCollectionType.LOCAL_DEPARTMENTS
        else -> throw IllegalArgumentException("Unsupported collection type $type")
    }
}
