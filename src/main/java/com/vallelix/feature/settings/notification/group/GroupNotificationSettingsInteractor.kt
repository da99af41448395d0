/*
 * Turns the group notification screen's actions into results, sending each kind of action through
 * its own stream and merging them all into one. Loads, subscriptions and bulk changes restart when
 * a newer action of their kind arrives, while per-group changes run side by side. Two pieces of
 * state connect the streams. The first is requestsInProgress, which configure fills and subscribe
 * reads. The second is the holder's per-kind MetaWrapper, which loadMore sets from each page,
 * configure and configureAll adjust, and subscribe passes on with the items. configureAll also
 * writes its change back to the repository, where subscribe picks it up.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsAction.ConfigureAllNotifications
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsAction.DisableNotification
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsAction.EnableNotification
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsAction.LoadMore
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsAction.LoadTitle
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsAction.Subscribe
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsResult as Result
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.usecase.ConfigureAllGroupNotificationsUseCase
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetGroupsUseCase
import com.vallelix.usecase.GroupMetaModel
import com.vallelix.usecase.SearchGroupsUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

/**
 * The user's groups of one kind with their notification setting: pages them in (searching in the
 * search kinds), keeps how many have notifications off for the all-groups header, and turns one
 * group's or all groups' notifications on or off.
 */
class GroupNotificationSettingsInteractor @Inject constructor(
    private val groupRepository: GroupRepository,
    private val getGroupsUseCase: GetGroupsUseCase,
    private val searchGroupsUseCase: SearchGroupsUseCase,
    private val configureGroupNotificationsUseCase: ConfigureGroupNotificationsUseCase,
    private val configureAllGroupNotificationsUseCase: ConfigureAllGroupNotificationsUseCase,
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
    private val groupAllSelectedHolder: GroupAllSelectedHolder,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<GroupNotificationSettingsAction, Result> {

    /** EIDs of the groups whose setting is being changed; their rows show the change in progress. */
    private val requestsInProgress = MutableStateFlow(emptySet<String>())

    /**
     * The actions are read where they are posted, so none is emitted before its collector
     * subscribes; only the loads and changes run on the IO dispatcher.
     */
    @OptIn(FlowPreview::class)
    override fun actionProcessor(actions: Flow<GroupNotificationSettingsAction>): Flow<Result> = merge<Result>(
        actions.filterIsInstance<LoadMore>().transformLatest { emitAll(loadMore(it).flowOn(dispatcher)) },
        actions.filterIsInstance<Subscribe>().transformLatest { emitAll(subscribe(it).flowOn(dispatcher)) },
        actions.filterIsInstance<EnableNotification>().flatMapMerge { configure(it.networkEid, it.groupEid, true, it.groupsType).flowOn(dispatcher) },
        actions.filterIsInstance<DisableNotification>().flatMapMerge { configure(it.networkEid, it.groupEid, false, it.groupsType).flowOn(dispatcher) },
        actions.filterIsInstance<ConfigureAllNotifications>().transformLatest { emitAll(configureAll(it).flowOn(dispatcher)) },
        actions.filterIsInstance<LoadTitle>().map { Result.TitleLoaded(localizedType(it.networkEid, it.groupsType)) },
    )

    /**
     * A page's meta replaces the count of groups with notifications off for the kind.
     */
    private fun loadMore(action: LoadMore): Flow<Result> = when (action.groupsType) {
        // The search kinds go to the search use case with the typed query, and every other kind
        // pages through getGroupsUseCase without one. Each page's meta resets the header wrapper
        // with inProgress false, and the page's hasMore flag becomes the result. LoadingFinished
        // is emitted only on normal completion. A failure becomes Error through catch, and a load
        // cancelled by a newer LoadMore emits neither.
        GroupsCollectionType.MY_BASIC_GROUPS_SEARCH,
        GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH,
        GroupsCollectionType.MY_DEPARTMENTS_SEARCH -> searchGroupsUseCase.execute(
            networkEid = action.networkEid,
            query = action.search,
            offset = action.offset,
            groupsType = action.groupsType,
        )
        else -> getGroupsUseCase.execute(networkEid = action.networkEid, groupsType = action.groupsType, offset = action.offset)
    }
        .onEach { page -> page.meta?.let { meta -> groupAllSelectedHolder.changeAllSelected(action.groupsType) { MetaWrapper(meta, false) } } }
        .map<GroupMetaModel, Result> { Result.HasMoreChanged(it.hasMore) }
        .onStart { emit(Result.LoadingStarted) }
        .onCompletion { if (it == null) emit(Result.LoadingFinished) }
        .catch { emit(Result.Error(it)) }

    private fun subscribe(action: Subscribe): Flow<Result> {
        // Looked up once per Subscribe rather than on each emission. A kind outside the six listed
        // in localizedType throws here, before the combined flow is built.
        val type = localizedType(action.networkEid, action.groupsType)
        // Emits again whenever the stored groups, the in-progress EIDs or any kind's entry in the
        // holder changes, but only after all three have produced a value. Only this kind's entry
        // is used, so a change to another kind's entry repeats the previous result, which
        // distinctUntilChanged drops when results compare by value.
        return combine(
            groupRepository.getGroupsFlow(action.groupsType),
            requestsInProgress,
            groupAllSelectedHolder.allSelectedFlow,
        ) { groups, inProgress, allSelected ->
            Result.ItemsLoaded(groups.map { it to action.groupsType }, inProgress, action.groupsType to allSelected[action.groupsType], type)
        }.distinctUntilChanged()
    }

    /**
     * The meta counts the groups with notifications off, so turning one on lowers it.
     */
    private fun configure(networkEid: String, groupEid: String, enable: Boolean, groupsType: GroupsCollectionType) = flow<Result> {
        // Added before the request so that the row shows it as running while subscribe re-emits.
        // The set keeps one entry per EID, so two overlapping requests for the same group share
        // that entry, and the first one to end removes it.
        requestsInProgress.update { it + groupEid }
        try {
            configureGroupNotificationsUseCase.execute(networkEid, groupEid, enable)
        } finally {
            // Runs on success, failure and cancellation alike, so a row does not stay marked as
            // running after its request ends.
            requestsInProgress.update { it - groupEid }
        }
        // Reached only when the request succeeded. For example, with 5 groups off, enabling one
        // leaves 4 and disabling one makes 6. When no wrapper is stored yet for the kind, it stays
        // null.
        groupAllSelectedHolder.changeAllSelected(groupsType) { wrapper ->
            wrapper?.copy(meta = wrapper.meta.copy(disabledNotifications = wrapper.meta.disabledNotifications + if (enable) -1 else 1))
        }
        emit(if (enable) Result.NotificationEnabled else Result.NotificationDisabled)
    }.catch { emit(Result.Error(it)) }

    /**
     * A neutral or disabled header turns all on, an enabled one all off; on failure the header
     * keeps its status.
     */
    private fun configureAll(action: ConfigureAllNotifications) = flow<Result> {
        // True for NEUTRAL and DISABLED. Any other status gives false, which turns every group's
        // notifications off.
        val enable = action.currentStatus == AllSelectedResult.NEUTRAL || action.currentStatus == AllSelectedResult.DISABLED
        // The header shows the bulk change as running until one of the updates below clears the
        // flag.
        groupAllSelectedHolder.changeAllSelected(action.type) { it?.copy(inProgress = true) }
        try {
            // toParameter runs inside the try, so a search kind's IllegalArgumentException also
            // clears the flag before it reaches catch and becomes an Error.
            configureAllGroupNotificationsUseCase.execute(action.networkEid, action.type.toParameter(), enable)
        } catch (e: Throwable) {
            groupAllSelectedHolder.changeAllSelected(action.type) { it?.copy(inProgress = false) }
            // Rethrown so that the outer catch turns it into an Error result.
            throw e
        }
        // On success the count is set outright rather than adjusted. For example, with 12
        // memberships, turning all on gives 0 off and turning all off gives 12.
        groupAllSelectedHolder.changeAllSelected(action.type) { wrapper ->
            wrapper?.copy(meta = wrapper.meta.copy(disabledNotifications = if (enable) 0 else wrapper.meta.totalMemberships), inProgress = false)
        }
        // first() takes the groups stored for the kind at this moment. Each is saved back with the
        // new flag, so subscribe shows the rows switched without a reload.
        val groups = groupRepository.getGroupsFlow(action.type).first()
        groupRepository.saveGroups(action.type, null, groups.map { it.withNotifications(enable) })
        // A bulk change ends with LoadingFinished, not with NotificationEnabled or
        // NotificationDisabled.
        emit(Result.LoadingFinished)
    }.catch { emit(Result.Error(it)) }

    /**
     * A group without end-user metadata gets a new one with empty strings before the flag is set.
     */
    private fun GroupModel.withNotifications(enabled: Boolean) =
        copy(endUserMetadata = (endUserMetadata ?: GroupModel.EndUserMetadata("", "", enabled)).copy(notificationsEnabled = enabled))

    /** The network's name for the kind of group; basic groups have none of their own. */
    private fun localizedType(networkEid: String, groupsType: GroupsCollectionType): LocalizedGroupType {
        // The search and structured forms of a kind share one type. Any other collection kind
        // throws IllegalStateException through error.
        val type = when (groupsType) {
            GroupsCollectionType.MY_BASIC_GROUPS_SEARCH,
            GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED -> null
            GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH,
            GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED -> GroupType.BUSINESS_UNIT.type
            GroupsCollectionType.MY_DEPARTMENTS_SEARCH,
            GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED -> GroupType.DEPARTMENT.type
            else -> error("wrong groupType -> $groupsType")
        }
        // The network's name for the type is parsed into the localized model. For basic groups,
        // the lookup is given null.
        return LocalizedGroupType.parse(getGroupTypesUseCase.getGroupTypeName(networkEid, type))
    }

    /** The API's group-type filter; business units include local departments. */
    private fun GroupsCollectionType.toParameter() = when (this) {
        // Only the structured kinds have a bulk filter; a search kind throws
        // IllegalArgumentException.
        GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED -> "basic"
        GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED -> "business_unit,local_department"
        GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED -> "department"
        else -> throw IllegalArgumentException("No bulk setting for $this")
    }
}
