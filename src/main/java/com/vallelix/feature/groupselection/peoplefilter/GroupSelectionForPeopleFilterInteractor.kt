/*
 * Turns a flow of group-selection actions into a flow of results for a people filter.
 * actionProcessor sends each kind of action to its own pipeline and merges what they emit. Root
 * loading waits for the first active user, then fetches either business units and departments
 * (internal users) or the user's own groups (external users). The load pipelines report progress
 * as loading-started and loading-failed results, while subscriptions pass the parent triple and
 * this instance to emission helpers. networkEid is read once, at construction, and every fetch
 * uses it.
 */
package com.vallelix.feature.groupselection.peoplefilter

import com.vallelix.extensions.filterSome
import com.vallelix.feature.groupselection.GroupSelectionAction
import com.vallelix.feature.groupselection.GroupSelectionResult
import com.vallelix.module.data.model.domain.GroupModel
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

internal class GroupSelectionForPeopleFilterInteractor @Inject constructor(
    private val getGroupsUseCase: GetGroupsUseCase,
    internal val groupRepository: GroupRepository,
    internal val getGroupTypesUseCase: GetGroupTypesUseCase,
    private val userRepository: UserRepository,
    sharedStorageUtils: SharedStorageUtils
) : CoInteractor<GroupSelectionAction, GroupSelectionResult> {

    /**
     * Read once when the interactor is built; the !! makes construction throw NullPointerException
     * if shared storage holds no value.
     */
    internal val networkEid: String = sharedStorageUtils.networkEid!!

    /**
     * take(1) means only the first user that passes filterSome decides the branch, so a later
     * change of active user does not reload the root.
     */
    private fun loadRootScreen(): Flow<GroupSelectionResult> =
        userRepository.activeUserFlow.filterSome().take(1).flatMapLatest { currentUser ->
            if (currentUser.isExternal == true) loadRootScreenExternalUser() else loadRootInternalUserScreen()
        }.onStart {
            // Runs before the user flow is collected, so loading-started always comes before any
            // other result of this load.
            emitLoadingStarted()
        }.catch {
            // Any failure, including one from the user flow, becomes a loading-failed result and
            // ends this flow.
            emitLoadingFailed(it)
        }

    /**
     * Each emission of the paired fetch becomes LoadingFinished; the groups themselves are not
     * carried in the result.
     */
    private fun loadRootInternalUserScreen(): Flow<GroupSelectionResult> = combineLatestWithPair(
        getGroupsUseCase.execute(networkEid, GroupsCollectionType.BUSINESS_UNITS),
        getGroupsUseCase.execute(networkEid, GroupsCollectionType.DEPARTMENTS)
    ).map { GroupSelectionResult.LoadingFinished }

    private fun loadRootScreenExternalUser(): Flow<GroupSelectionResult> =
        getGroupsUseCase.execute(networkEid, GroupsCollectionType.EXTERNAL_MY_GROUPS).map { GroupSelectionResult.LoadingFinished }

    /**
     * Waits for an active user to exist, then observes the root collections that user sees.
     */
    private fun subscribeToRootScreen(action: GroupSelectionAction.SubscribeToRootScreen): Flow<GroupSelectionResult> =
        userRepository.activeUserFlow.filterSome().take(1)
            .transformLatest(SubscribeToRootScreenFlatMapLatest(this, action))
            .catch(SubscribeToRootScreenErrorHandler())

    /**
     * flatMapLatest cancels only the earlier run of the same action type, so a new LoadGroups does
     * not stop a running SubscribeToGroups, and results from the four branches can interleave.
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

    /** offset is the number of rows shown; a full page means more may follow. */
    private fun loadGroups(
        groups: GroupSelectionAction.LoadGroups
    ): Flow<GroupSelectionResult> = flow<Triple<String?, GroupModel?, GroupsCollectionType>> {
        // Resolves the parent first; of the emitted triple only the parent eid and collection type
        // are used below.
        emitParentGroup(GroupSelectionAction.SubscribeToGroups(groups.parentGroupEid, groups.type), this@GroupSelectionForPeopleFilterInteractor)
    }.transform<Triple<String?, GroupModel?, GroupsCollectionType>, GroupSelectionResult> { (parentGroupEid, _, groupCollectionType) ->
        emit(GroupSelectionResult.HasMore(getGroupsUseCase.execute(networkEid, groupCollectionType, parentGroupEid, offset = groups.offset).first().hasMore))
        emit(GroupSelectionResult.LoadingFinished)
    }.onStart {
        emitLoadingStarted()
    }.catch {
        emitLoadingFailed(it)
    }

    /**
     * Unlike loadGroups, no loading-started result is emitted, and failures go through emitError
     * rather than loading-failed.
     */
    private fun subscribeToGroups(action: GroupSelectionAction.SubscribeToGroups): Flow<GroupSelectionResult> =
        flow<Triple<String?, GroupModel?, GroupsCollectionType>> {
            emitParentGroup(action, this@GroupSelectionForPeopleFilterInteractor)
        }.transformLatest<Triple<String?, GroupModel?, GroupsCollectionType>, GroupSelectionResult> {
            // transformLatest drops the previous emission work whenever a new parent triple
            // arrives.
            emitGroupsFor(it, action, this@GroupSelectionForPeopleFilterInteractor)
        }.catch {
            emitError(it)
        }

    /**
     * Maps the two root ids to collections, e.g. "GLOBAL_DEPARTMENT" gives DEPARTMENTS; any other
     * value, including null, throws IllegalArgumentException.
     */
    internal fun getGroupCollectionTypeForRootGroup(rootGroupEid: String?): GroupsCollectionType = when (rootGroupEid) {
        "BUSINESS_UNIT" -> GroupsCollectionType.BUSINESS_UNITS
        "GLOBAL_DEPARTMENT" -> GroupsCollectionType.DEPARTMENTS
        else -> throw IllegalArgumentException("Unsupported rootGroupEid $rootGroupEid")
    }

    internal fun getGroupCollectionType(type: GroupType): GroupsCollectionType = when (type) {
        // BUSINESS_UNIT is the only type mapped, to LOCAL_DEPARTMENTS; every other type throws.
        GroupType.BUSINESS_UNIT -> GroupsCollectionType.LOCAL_DEPARTMENTS
        else -> throw IllegalArgumentException("Unsupported collection type $type")
    }
}
