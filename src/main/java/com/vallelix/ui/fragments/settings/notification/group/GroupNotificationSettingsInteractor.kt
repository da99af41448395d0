/*
 * Turns the group notification settings screen's actions into results. The action stream is moved
 * onto the I/O scheduler and split by action class, each class runs through its own transformer,
 * and the outputs are merged back. Group pages are fetched or searched, and single or bulk
 * notification toggles call remote use cases. Two pieces of state are shared: the set of group ids
 * with a toggle in flight, held here, and the per-collection meta in GroupAllSelectedHolder. The
 * Subscribe stream combines the repository's group list with both.
 */
package com.vallelix.ui.fragments.settings.notification.group

import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.TimerScheduler
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.usecase.ConfigureAllGroupNotificationsUseCase
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetGroupsUseCaseRx
import com.vallelix.usecase.SearchGroupsUseCase
import com.vallelix.util.combineLatestWithTriple
import com.vallelix.util.concatWith
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class GroupNotificationSettingsInteractor(
    private val groupRepository: GroupRepository,
    private val getGroupsUseCase: GetGroupsUseCaseRx,
    private val searchGroupsUseCase: SearchGroupsUseCase,
    private val configureGroupNotificationsUseCase: ConfigureGroupNotificationsUseCase,
    private val configureAllGroupNotificationsUseCase: ConfigureAllGroupNotificationsUseCase,
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
    private val groupAllSelectedHolder: GroupAllSelectedHolder,
    @TimerScheduler private val timerScheduler: Scheduler,
    @IoScheduler private val ioScheduler: Scheduler
) : Interactor<GroupNotificationSettingsAction, GroupNotificationSettingsResult> {

    /**
     * Holds the ids of groups whose single-group request is running. It starts as an empty set, so
     * its value is never null, which updateNotificationRequestsInProgress relies on.
     */
    private val configureNotificationRequestsInProgress = BehaviorSubject.createDefault(emptySet<String>())

    private val enableAllNotificationsProcessor = ObservableTransformer<GroupNotificationSettingsAction.ConfigureAllNotifications, GroupNotificationSettingsResult> {
        it.switchMap { action ->
            val enable = action.currentStatus == AllSelectedResult.NEUTRAL || action.currentStatus == AllSelectedResult.DISABLED
            handleConfiguringAllNotification(
                configureAllGroupNotificationsUseCase
                    .execute(action.networkEid, action.type.toParameter(), enable),
                action.type,
                action.currentStatus,
                enable
            )
        }
    }

    private val enableNotificationProcessor = ObservableTransformer<GroupNotificationSettingsAction.EnableNotification, GroupNotificationSettingsResult> {
        // Unlike the bulk toggle's switchMap, flatMap lets requests for several groups run side by
        // side. Each request is tracked by its group id in the in-flight set.
        it.flatMap { action ->
            handleConfiguringNotification(
                configureGroupNotificationsUseCase.execute(action.networkEid, action.groupEid, true),
                action.groupEid,
                true,
                action.groupsType
            )
        }
    }

    private val disableNotificationProcessor = ObservableTransformer<GroupNotificationSettingsAction.DisableNotification, GroupNotificationSettingsResult> {
        // Mirrors the enable processor with the flag set to false, and its requests also run
        // concurrently.
        it.flatMap { action ->
            handleConfiguringNotification(
                configureGroupNotificationsUseCase.execute(action.networkEid, action.groupEid, false),
                action.groupEid,
                false,
                action.groupsType
            )
        }
    }

    private val loadDataProcessor = ObservableTransformer<GroupNotificationSettingsAction.LoadMore, GroupNotificationSettingsResult> {
        // switchMap abandons an earlier page request once a newer LoadMore arrives, so only the
        // latest load reports its results.
        it.switchMap { action ->
            val fetchGroups = when (action.groupsType) {
                // The three search collections go through the search use case with the query, and
                // every other collection is paged without one.
                GroupsCollectionType.MY_BASIC_GROUPS_SEARCH,
                GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH,
                GroupsCollectionType.MY_DEPARTMENTS_SEARCH -> searchGroupsUseCase.execute(
                    networkEid = action.networkEid,
                    search = action.search,
                    offset = action.offset,
                    type = action.groupsType
                )
                else -> getGroupsUseCase.execute(networkEid = action.networkEid, type = action.groupsType, offset = action.offset)
            }
            // Emits LoadingStarted, then HasMoreChanged, then LoadingFinished 200 ms later, and a
            // failure replaces the rest with one Error. On success, any returned meta replaces
            // this collection's holder entry with its in-progress flag cleared. A missing meta
            // leaves the entry untouched.
            fetchGroups
                .doOnSuccess { metaModel ->
                    metaModel.meta?.let { meta ->
                        groupAllSelectedHolder.changeAllSelected(action.groupsType) { MetaWrapper(meta, false) }
                    }
                }
                .map<GroupNotificationSettingsResult> { metaModel -> GroupNotificationSettingsResult.HasMoreChanged(metaModel.hasMore) }
                .toObservable()
                .startWithItem(GroupNotificationSettingsResult.LoadingStarted)
                .concatWith(
                    Observable.just(GroupNotificationSettingsResult.LoadingFinished)
                        .delay(200, TimeUnit.MILLISECONDS, timerScheduler)
                )
                .onErrorReturn(GroupNotificationSettingsResult::Error)
        }
    }

    private val subscribeToDataProcessor = ObservableTransformer<GroupNotificationSettingsAction.Subscribe, GroupNotificationSettingsResult> {
        // Each Subscribe replaces the previous one. Identical repository lists are skipped, and
        // every group is paired with the requested collection type.
        it.switchMap { action ->
            val groups = groupRepository.observeGroups(action.groupsType)
                .distinctUntilChanged()
                .switchMap { groups ->
                    Observable.just(groups.map { item -> item to action.groupsType })
                }
            // Basic groups resolve with a null type, while business units and departments use
            // their GroupType value, and any other collection throws. The localized name is
            // resolved once per Subscribe and reused for every emission.
            val type = when (action.groupsType) {
                GroupsCollectionType.MY_BASIC_GROUPS_SEARCH,
                GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED -> null
                GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH,
                GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED -> GroupType.BUSINESS_UNIT.type
                GroupsCollectionType.MY_DEPARTMENTS_SEARCH,
                GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED -> GroupType.DEPARTMENT.type
                else -> error("wrong groupType -> ${action.groupsType}")
            }
                .let { getGroupTypesUseCase.getGroupTypeName(action.networkEid, it) }
                .let(LocalizedGroupType::parse)

            val dataObservable = groups.distinctUntilChanged()
            val requestInProgressObservable = configureNotificationRequestsInProgress.distinctUntilChanged()
            // Re-emits when the list, the in-flight set or the holder's map changes. The map is
            // narrowed to this collection's entry, paired with its type, and a result equal to the
            // previous one is suppressed.
            dataObservable.combineLatestWithTriple(requestInProgressObservable, groupAllSelectedHolder.allSelectedObservable)
                .map { (items, requestInProgress, allSelected) ->
                    GroupNotificationSettingsResult
                        .ItemsLoaded(items, requestInProgress, action.groupsType to allSelected[action.groupsType], type)
                }
                .distinctUntilChanged()
        }
    }

    private val titleProcessor = ObservableTransformer<GroupNotificationSettingsAction.LoadTitle, GroupNotificationSettingsResult> {
        // Uses the same type mapping as the Subscribe stream, resolved synchronously for each
        // action into one TitleLoaded.
        it.map { action ->
            val type = when (action.groupsType) {
                GroupsCollectionType.MY_BASIC_GROUPS_SEARCH,
                GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED -> null
                GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH,
                GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED -> GroupType.BUSINESS_UNIT.type
                GroupsCollectionType.MY_DEPARTMENTS_SEARCH,
                GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED -> GroupType.DEPARTMENT.type
                else -> error("wrong groupType -> ${action.groupsType}")
            }
            val name = getGroupTypesUseCase.getGroupTypeName(action.networkEid, type).let(LocalizedGroupType::parse)
            GroupNotificationSettingsResult.TitleLoaded(name)
        }
    }

    /**
     * publish shares one upstream subscription among the six ofType branches, so each action
     * reaches only the branch matching its class.
     */
    override fun actionProcessor() = ObservableTransformer<GroupNotificationSettingsAction, GroupNotificationSettingsResult> { actions ->
        actions.observeOn(ioScheduler).publish { selector ->
            val loadDataObservable = selector
                .ofType(GroupNotificationSettingsAction.LoadMore::class.java)
                .compose(loadDataProcessor)

            val subscribeObservable = selector
                .ofType(GroupNotificationSettingsAction.Subscribe::class.java)
                .compose(subscribeToDataProcessor)

            val enableNotification = selector
                .ofType(GroupNotificationSettingsAction.EnableNotification::class.java)
                .compose(enableNotificationProcessor)

            val disableNotification = selector
                .ofType(GroupNotificationSettingsAction.DisableNotification::class.java)
                .compose(disableNotificationProcessor)

            val enableAllNotification = selector
                .ofType(GroupNotificationSettingsAction.ConfigureAllNotifications::class.java)
                .compose(enableAllNotificationsProcessor)

            val titleObservable = selector
                .ofType(GroupNotificationSettingsAction.LoadTitle::class.java)
                .compose(titleProcessor)

            // Results from all six branches interleave in the order they are produced.
            listOf(
                loadDataObservable,
                subscribeObservable,
                enableNotification,
                disableNotification,
                enableAllNotification,
                titleObservable
            )
                .let { Observable.merge(it) }
        }
    }

    /**
     * Adds groupEid when isEnable is true and removes it otherwise, so here the flag means the
     * request started, not the notification setting. Adding an id already present, or removing an
     * absent one, leaves the set equal.
     */
    private fun updateNotificationRequestsInProgress(groupEid: String, isEnable: Boolean) {
        var requests = configureNotificationRequestsInProgress.value!!
        requests = if (isEnable) requests + groupEid else requests - groupEid
        configureNotificationRequestsInProgress.onNext(requests)
    }

    private fun handleConfiguringNotification(
        completable: Completable,
        groupEid: String,
        isEnable: Boolean,
        groupsCollectionType: GroupsCollectionType
    ): Observable<GroupNotificationSettingsResult> {
        // The id is marked on subscription and unmarked on either outcome, so the in-flight set
        // drops it whether the call succeeds or fails.
        val settingsUpdate = completable
            .doOnSubscribe { updateNotificationRequestsInProgress(groupEid, true) }
            .doOnComplete {
                updateNotificationRequestsInProgress(groupEid, false)
                // The meta counts groups with notifications off, so enabling one lowers it
                groupAllSelectedHolder.changeAllSelected(groupsCollectionType) { meta ->
                    if (isEnable)
                        // With no meta loaded yet for the collection, the lambda keeps it null.
                        // For example, a count of 3 becomes 2 after an enable and 4 after a
                        // disable.
                        meta?.let { it.copy(meta = it.meta.dec()) }
                    else
                        meta?.let { it.copy(meta = it.meta.inc()) }
                }
            }
            .doOnError { updateNotificationRequestsInProgress(groupEid, false) }
            .toObservable<GroupNotificationSettingsResult>()
        // The completable itself emits no items. On success the stream ends with one
        // NotificationEnabled or NotificationDisabled, and on failure it emits only an Error
        // result.
        return (GroupNotificationSettingsResult
            .NotificationEnabled
            .takeIf { isEnable }
            ?: GroupNotificationSettingsResult.NotificationDisabled)
            .let {
                settingsUpdate
                    .concatWith(it)
                    .onErrorReturn(GroupNotificationSettingsResult::Error)
            }
    }

    /**
     * Only the three structured collections map to a bulk request parameter, and a search
     * collection throws. Bulk toggles must therefore come from a structured list.
     */
    private fun GroupsCollectionType.toParameter() = when (this) {
        GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED -> "basic"
        GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED -> "business_unit,local_department"
        GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED -> "department"
        else -> throw IllegalArgumentException("shouldn't happen")
    }

    /**
     * Mirrors a finished bulk toggle locally. It blocks until the repository emits the
     * collection's current list, then sets receiveNotifications to checked on each group, creating
     * metadata with empty fields where none exists. It then saves the whole list back.
     */
    private fun selectAllIndividuals(groupsCollectionType: GroupsCollectionType, checked: Boolean) {
        val groups = groupRepository.observeGroups(groupsCollectionType)
            .blockingFirst()
            .map { group ->
                val meta = group
                    .endUserMetadata
                    ?.copy(receiveNotifications = checked)
                    ?: GroupModel.EndUserMetadata("", "", checked)
                group.copy(endUserMetadata = meta)
            }
        groupRepository.saveGroups(groupsCollectionType, null, groups)
    }

    private fun updateAllSelected(groupsCollectionType: GroupsCollectionType, action: AllSelectedResult) {
        // Moves the entry to the state that the bulk toggle produced, derived by toMetaWrapper
        // from the status before the toggle. An absent meta stays absent.
        groupAllSelectedHolder.changeAllSelected(groupsCollectionType) { meta ->
            meta?.let { toMetaWrapper(action, it) }
        }
    }

    private fun makeInProgress(groupsCollectionType: GroupsCollectionType) {
        // Flags the entry as busy while keeping its count, and does nothing when no meta is
        // loaded.
        groupAllSelectedHolder.changeAllSelected(groupsCollectionType) { meta ->
            meta?.copy(isInProgress = true)
        }
    }

    private fun rollbackAllSelected(groupsCollectionType: GroupsCollectionType, action: AllSelectedResult) {
        // Restores, after a failed bulk request, the state that the old status stood for.
        groupAllSelectedHolder.changeAllSelected(groupsCollectionType) { meta ->
            meta?.let { rollback(action, it) }
        }
    }

    private fun handleConfiguringAllNotification(
        completable: Completable,
        groupsCollectionType: GroupsCollectionType,
        oldAllSelected: AllSelectedResult,
        checked: Boolean
    ): Observable<GroupNotificationSettingsResult> {
        // makeInProgress runs as soon as this is subscribed, and the remote request starts only
        // after a 200 ms delay. On success the entry is updated before every group is rewritten in
        // the repository, and on failure it is rolled back. The stream ends with LoadingFinished,
        // or with a single Error.
        val settingsUpdate = completable
            .startWith(Completable.fromCallable { makeInProgress(groupsCollectionType) }.delay(200, TimeUnit.MILLISECONDS, timerScheduler))
            .doOnComplete {
                updateAllSelected(groupsCollectionType, oldAllSelected)
                selectAllIndividuals(groupsCollectionType, checked)
            }
            .doOnError {
                rollbackAllSelected(groupsCollectionType, oldAllSelected)
            }
            .toObservable<GroupNotificationSettingsResult>()

        return settingsUpdate.concatWith(GroupNotificationSettingsResult.LoadingFinished).onErrorReturn(GroupNotificationSettingsResult::Error)
    }

    /**
     * The meta counts groups with notifications off. A bulk enable from NEUTRAL or DISABLED drops
     * it to min(), and a bulk disable from ENABLED raises it to max(), each clearing the busy
     * flag. IN_PROGRESS only keeps the flag set.
     */
    internal fun toMetaWrapper(action: AllSelectedResult, meta: MetaWrapper) = when (action) {
        AllSelectedResult.NEUTRAL -> meta.copy(meta = meta.meta.min(), isInProgress = false)
        AllSelectedResult.ENABLED -> meta.copy(meta = meta.meta.max(), isInProgress = false)
        AllSelectedResult.DISABLED -> meta.copy(meta = meta.meta.min(), isInProgress = false)
        AllSelectedResult.IN_PROGRESS -> meta.copy(isInProgress = true)
    }

    /**
     * Undoes a bulk toggle: ENABLED returns to min() and DISABLED to max(), the counts those
     * statuses stood for. NEUTRAL keeps its partial count and only clears the busy flag.
     */
    internal fun rollback(action: AllSelectedResult, meta: MetaWrapper) = when (action) {
        AllSelectedResult.NEUTRAL -> meta.copy(isInProgress = false)
        AllSelectedResult.ENABLED -> meta.copy(meta = meta.meta.min(), isInProgress = false)
        AllSelectedResult.DISABLED -> meta.copy(meta = meta.meta.max(), isInProgress = false)
        AllSelectedResult.IN_PROGRESS -> meta.copy(isInProgress = true)
    }
}
