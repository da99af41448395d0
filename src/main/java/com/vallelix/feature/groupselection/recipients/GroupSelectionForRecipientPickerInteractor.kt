/*
 * actionProcessor gives each action type its own branch. Loads write pages into the repository
 * through the use case and emit only progress and paging results, while the subscribe branches
 * combine repository flows into RootScreenLoaded and GroupsLoaded whenever the stored groups or
 * the selection change. Selecting and unselecting only change the repository, so the screen learns
 * of them through that subscription. Load and subscribe branches run on the IO dispatcher and
 * report failures as Error results.
 */
package com.vallelix.feature.groupselection.recipients

import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.groupselection.GroupSelectionAction
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.GroupSelectionResult
import com.vallelix.feature.groupselection.util.GroupSelectionMapper
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.RecipientGroupRepository
import com.vallelix.storage.repository.RecipientGroupRepository.GroupRecipientType
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.ui.models.RootGroupEid
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.LoadRecipientGroupsUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * Picks the recipient groups of a message: loads the addressable groups page by page into the
 * RecipientGroupRepository, observes them there and keeps the selection.
 */
class GroupSelectionForRecipientPickerInteractor @Inject constructor(
    private val loadRecipientGroupsUseCase: LoadRecipientGroupsUseCase,
    private val recipientGroupRepository: RecipientGroupRepository,
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
    private val networkRepository: NetworkRepositoryCo,
    private val sharedStorageUtils: SharedStorageUtils,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CoInteractor<GroupSelectionAction, GroupSelectionResult> {

    /**
     * flatMapLatest per action type means a new action of that type cancels the previous flow of
     * the same type, e.g. a second SubscribeToGroups for another folder stops observing the first,
     * while branches of different types run side by side.
     */
    override fun actionProcessor(action: Flow<GroupSelectionAction>): Flow<GroupSelectionResult> = merge(
        action.filterIsInstance<GroupSelectionAction.LoadRootScreen>().flatMapLatest { loadRootScreen(it) },
        action.filterIsInstance<GroupSelectionAction.SubscribeToRootScreen>().flatMapLatest { subscribeToRootScreen(it) },
        action.filterIsInstance<GroupSelectionAction.LoadGroups>().flatMapLatest { loadGroups(it) },
        action.filterIsInstance<GroupSelectionAction.SubscribeToGroups>().flatMapLatest { subscribeToGroups(it) },
        action.filterIsInstance<GroupSelectionAction.SelectGroup>().flatMapLatest {
            // Emits nothing; the change reaches the screen when getSelectedGroupEidsFlow updates a
            // running GroupsLoaded subscription.
            flow<GroupSelectionResult> { recipientGroupRepository.selectGroup(it.groupEid) }
        },
        action.filterIsInstance<GroupSelectionAction.UnselectGroup>().flatMapLatest {
            flow<GroupSelectionResult> { recipientGroupRepository.unselectGroup(it.groupEid) }
        },
        action.filterIsInstance<GroupSelectionAction.FinishSelection>().flatMapLatest { finishSelection() }
    )

    /**
     * Requires a stored network eid: it is read at each use, and a missing one throws, which the
     * load and subscribe branches report as Error.
     */
    private val networkEid get() = sharedStorageUtils.networkEid!!

    /**
     * The resulting message type feeds both the use case queries and getNetworkPermission.
     */
    private fun messageType(type: GroupSelectionCollectionType) = GroupSelectionMapper.getMessageTypeByCollectionType(type)

    /** First pages of the three root collections; the root rows show only the non-empty ones. */
    private fun loadRootScreen(action: GroupSelectionAction.LoadRootScreen): Flow<GroupSelectionResult> = flow<GroupSelectionResult> {
        // The three collections are fetched one after another, with no parent or offset given and
        // their hasMore answers ignored.
        listOf(GroupRecipientType.BUSINESS_UNITS, GroupRecipientType.DEPARTMENTS, GroupRecipientType.GROUPS).forEach {
            loadRecipientGroupsUseCase.execute(messageType(action.type), it)
        }
        // Reached only after all three fetches succeed; a failure in any of them goes through
        // withLoading's catch instead.
        emit(GroupSelectionResult.LoadingFinished)
    }.withLoading()

    /**
     * combine emits once all three collections have emitted, then again on every change to any of
     * them; a null parent selects each top-level collection.
     */
    private fun subscribeToRootScreen(action: GroupSelectionAction.SubscribeToRootScreen): Flow<GroupSelectionResult> =
        combine(
            recipientGroupRepository.getGroupsFlow(GroupRecipientType.BUSINESS_UNITS, null),
            recipientGroupRepository.getGroupsFlow(GroupRecipientType.DEPARTMENTS, null),
            recipientGroupRepository.getGroupsFlow(GroupRecipientType.GROUPS, null)
        ) { businessUnits, departments, groups ->
            val type = action.type
            // Group types and the active network are read again on every emission; the cast lets
            // catch emit Error into the same flow type.
            GroupSelectionResult.RecipientResult.RootScreenLoaded(
                hasUsers = type is GroupSelectionCollectionType.RecipientPickerForTasks && type.canAssignIndividualTasks,
                hasNetwork = networkRepository.getActiveNetwork()?.hasPermission(getNetworkPermission(messageType(type))) ?: false,
                hasBusinessUnits = businessUnits.isNotEmpty(),
                hasDepartments = departments.isNotEmpty(),
                hasBasicGroups = groups.isNotEmpty(),
                groupTypes = getGroupTypesUseCase.getGroupTypes(networkEid),
                type = type,
                networkEid = networkEid
            ) as GroupSelectionResult
        }.catch { emit(GroupSelectionResult.Error(it)) }.flowOn(ioDispatcher)

    /** offset is the number of rows shown; a full page means more may follow. */
    private fun loadGroups(action: GroupSelectionAction.LoadGroups): Flow<GroupSelectionResult> = flow {
        // A root row eid loads its whole collection with no parent; any other eid loads that
        // unit's local departments.
        val (recipientType, parentEid) = recipientTypeOf(action.parentGroupEid)
        // HasMore is emitted before LoadingFinished; the offset is passed through as given, e.g.
        // 20 asks for the rows after the first 20.
        emit(GroupSelectionResult.HasMore(loadRecipientGroupsUseCase.execute(messageType(action.type), recipientType, parentEid, action.offset)))
        emit(GroupSelectionResult.LoadingFinished)
    }.withLoading()

    private fun subscribeToGroups(action: GroupSelectionAction.SubscribeToGroups): Flow<GroupSelectionResult> {
        // Resolved once, when the subscription is created, not on each emission.
        val (recipientType, parentEid) = recipientTypeOf(action.parentGroupEid)
        // Re-emits when either the level's groups or the selection changes; root levels have no
        // parent eid, so their parentGroupModel is null.
        return combine(
            recipientGroupRepository.getGroupsFlow(recipientType, parentEid),
            recipientGroupRepository.getSelectedGroupEidsFlow()
        ) { groups, selectedGroupEids ->
            GroupSelectionResult.RecipientResult.GroupsLoaded(
                groups = groups,
                groupTypes = getGroupTypesUseCase.getGroupTypes(networkEid),
                selectedGroupEids = selectedGroupEids,
                parentGroupModel = parentEid?.let { recipientGroupRepository.getParentGroup(it) },
                parentGroupEid = action.parentGroupEid,
                type = action.type,
                networkResponse = networkRepository.getActiveNetwork()
            ) as GroupSelectionResult
        }.catch { emit(GroupSelectionResult.Error(it)) }.flowOn(ioDispatcher)
    }

    /** Hands back the picked groups and starts the next picker with none selected. */
    private fun finishSelection(): Flow<GroupSelectionResult> = flow {
        // Emitted before the clear, so the result holds the selection as it was.
        emit(
            GroupSelectionResult.RecipientResult.ReturnSelectedGroups(
                recipientGroupRepository.getSelectedGroups(),
                getGroupTypesUseCase.getGroupTypes(networkEid)
            )
        )
        // Clearing also updates getSelectedGroupEidsFlow, so any still-running GroupsLoaded
        // subscription re-emits with no selected eids.
        recipientGroupRepository.clearSelectedGroupEids()
    }

    /**
     * onStart emits LoadingStarted before the upstream work begins; catch sits after onStart, so a
     * failure anywhere emits LoadingFailed and then Error, and flowOn moves all of it, including
     * the use case calls, to the IO dispatcher.
     */
    private fun Flow<GroupSelectionResult>.withLoading(): Flow<GroupSelectionResult> =
        onStart { emit(GroupSelectionResult.LoadingStarted) }
            .catch {
                emit(GroupSelectionResult.LoadingFailed)
                emit(GroupSelectionResult.Error(it))
            }
            .flowOn(ioDispatcher)

    /** Root rows stand for a whole collection; any other eid is a business unit's local departments. */
    private fun recipientTypeOf(parentGroupEid: String): Pair<GroupRecipientType, String?> =
        when (RootGroupEid.parse(parentGroupEid)) {
            RootGroupEid.BUSINESS_UNIT -> GroupRecipientType.BUSINESS_UNITS to null
            RootGroupEid.GLOBAL_DEPARTMENT -> GroupRecipientType.DEPARTMENTS to null
            RootGroupEid.BASIC_GROUPS -> GroupRecipientType.GROUPS to null
            else -> GroupRecipientType.LOCAL_DEPARTMENTS to parentGroupEid
        }

    /** The network-wide permission that lets the whole network receive a message of this type. */
    private fun getNetworkPermission(messageType: MessageModel.Type) = when (messageType) {
        // Polls, news and events have their own permissions; every other message type uses
        // post_to_network.
        MessageModel.Type.POLL -> "post_polls_to_network"
        MessageModel.Type.NEWS -> "post_news"
        MessageModel.Type.EVENT -> "post_events_to_network"
        else -> "post_to_network"
    }
}
