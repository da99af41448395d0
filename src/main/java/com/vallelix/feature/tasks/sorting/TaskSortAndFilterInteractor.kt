/*
 * Keeps the task list's sort and filter settings for one network and collection, and turns screen
 * actions into results through one merged flow. Stored criteria come from the observe use case. A
 * draft copy lives in draftCriteria: draft edits change it, and SaveDraftOptions writes it back
 * through the repository into the slot chosen by the collection type. Picker actions read the
 * stored criteria once, or the draft when asked, and emit an open result. Selection actions pass
 * the stored criteria to helper flows and emit nothing. LoadDraftOptions should run before draft
 * edits, because it overwrites the whole draft.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.tasks.data.TaskRepository.TasksCollectionType
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.LoadDraftOptions
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.NewAssigneeSelection
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.NewAuthorsFilterSelection
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.NewDueDateFilterSelection
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.NewStatusFilterSelection
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.NewTagSelection
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.OpenAuthorFilterScreen
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.OpenDueDateFilterSelection
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.OpenSortAndOrderSelection
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.OpenTagSelection
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.OpenTaskStatusFilterScreen
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.SaveDraftOptions
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.ShowAssignedByMe
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.ShowOrHideCompletedTasks
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.SortOptionsChanged
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterAction.SubscribeToOptions
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.AssigneeFilter
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.AssigneeFilterType
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.OnOptionsChanged
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.SaveSuccessful
import com.vallelix.feature.tasks.usecase.ObserveTaskSortAndFilterUseCase
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.tags.TagsRepository
import com.vallelix.usecase.FetchGroupUseCase
import com.vallelix.usecase.GetActiveUserUseCaseCo
import com.vallelix.usecase.GetUserUseCaseCo
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform

/**
 * Implements CoInteractor, so a view model feeds actions in and collects results. The constructor
 * dependencies are only read; the class's one mutable field is draftCriteria.
 */
class TaskSortAndFilterInteractor @Inject constructor(
    private val taskSortAndFilterRepository: TaskSortAndFilterRepository,
    private val observeTaskSortAndFilterUseCase: ObserveTaskSortAndFilterUseCase,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    private val tagsRepository: TagsRepository,
    private val getUserUseCaseCo: GetUserUseCaseCo,
    private val getActiveUserUseCaseCo: GetActiveUserUseCaseCo,
    private val stringProvider: StringProvider,
    private val dbHandler: IDBHandler,
    private val fetchGroupUseCase: FetchGroupUseCase,
) : CoInteractor<TaskSortAndFilterAction, TaskSortAndFilterResult> {

    /**
     * Starts from the default criteria, so draft edits made before LoadDraftOptions build on
     * defaults rather than on what is stored. Being internal, it is reachable by code in the same
     * module, such as the helpers handed this interactor, and any write shows at once in a
     * draft-only subscription.
     */
    internal val draftCriteria = MutableStateFlow(TaskSortAndFilterCriteria.defaultCriteria())

    /**
     * Each action type gets its own filtered branch. flatMapLatest cancels a branch's unfinished
     * work when a newer action of the same type arrives, while branches of different types run
     * side by side. For example, a second SaveDraftOptions sent while the first save is still
     * suspended cancels the first save's flow.
     */
    override fun actionProcessor(action: Flow<TaskSortAndFilterAction>): Flow<TaskSortAndFilterResult> {
        // merge collects every branch concurrently and interleaves their results as they are
        // emitted, so results from different actions need not follow the order in which the
        // actions arrived.
        return merge(
            action.filterIsInstance<TaskSortAndFilterAction.OpenSortAndOrderSelection>()
                .flatMapLatest { loadSortAndOrderFilter(it) },
            action.filterIsInstance<TaskSortAndFilterAction.LoadIsTagsEnabled>()
                .flatMapLatest { loadIsTagsEnabled() },
            action.filterIsInstance<TaskSortAndFilterAction.OpenTaskStatusFilterScreen>()
                .flatMapLatest { loadSelectedTaskStatusFilter(it) },
            action.filterIsInstance<TaskSortAndFilterAction.OpenAuthorFilterScreen>()
                .flatMapLatest { loadSelectedAuthorFilter(it) },
            action.filterIsInstance<TaskSortAndFilterAction.OpenTagSelection>()
                .flatMapLatest { loadSelectedTagsForTagSelection(it) },
            action.filterIsInstance<TaskSortAndFilterAction.OpenDueDateFilterSelection>()
                .flatMapLatest { loadSelectedDueDateFilters(it) },
            action.filterIsInstance<TaskSortAndFilterAction.LoadDraftOptions>()
                .flatMapLatest { loadDraftOptions(it) },
            action.filterIsInstance<TaskSortAndFilterAction.SortOptionsChanged>()
                .flatMapLatest { sortOptionsChanged(it) },
            action.filterIsInstance<TaskSortAndFilterAction.ShowOrHideCompletedTasks>()
                .flatMapLatest { showOrHideCompletedTasks(it) },
            action.filterIsInstance<TaskSortAndFilterAction.ShowAssignedByMe>()
                .flatMapLatest { showAssignedByMe(it) },
            action.filterIsInstance<TaskSortAndFilterAction.NewTagSelection>()
                .flatMapLatest { newTagSelection(it) },
            action.filterIsInstance<TaskSortAndFilterAction.NewStatusFilterSelection>()
                .flatMapLatest { newStatusFilterSelection(it) },
            action.filterIsInstance<TaskSortAndFilterAction.NewAuthorsFilterSelection>()
                .flatMapLatest { newAuthorsFilterSelection(it) },
            action.filterIsInstance<TaskSortAndFilterAction.NewAssigneeSelection>()
                .flatMapLatest { newAssigneeSelection(it) },
            action.filterIsInstance<TaskSortAndFilterAction.NewDueDateFilterSelection>()
                .flatMapLatest { newDueDateFilterSelection(it) },
            action.filterIsInstance<TaskSortAndFilterAction.SaveDraftOptions>()
                .flatMapLatest { saveDraftOptions(it) },
            action.filterIsInstance<TaskSortAndFilterAction.ClearDraftFilters>()
                .flatMapLatest { clearDraftFilters() },
            action.filterIsInstance<TaskSortAndFilterAction.SubscribeToOptions>()
                .flatMapLatest { subscribeToOptions(it) },
        )
    }

    internal fun subscribeToOptions(action: SubscribeToOptions): Flow<TaskSortAndFilterResult> {
        val optionsFlow = if (action.isTrackDraftOnly) {
            draftCriteria.asStateFlow()
        } else {
            // Outside draft-only mode the stored criteria are observed and narrowed to the
            // requested collection, so later saves also reach the screen.
            observeTaskSortAndFilterUseCase(action.networkEid)
                .map { it.getByType(action.collectionType) }
        }
        // combine reruns the block whenever criteria or tags change, once both sides have emitted.
        // The block suspends on name lookups, so a slow user or group fetch delays the result.
        return optionsFlow.combine(tagsRepository.getFlow(action.networkEid)) { options, tags ->
            // The assignee filter's name (a user's or a group's) labels its chip
            val assigneeName = options.filters.assigneeFilterList.firstOrNull()?.let { getAssigneeName(it, action.networkEid) }
            // Only the first tag, author and assignee are turned into names. The assignee name is
            // null when its list is empty, and the tag and author names are also null when their
            // lookups miss.
            OnOptionsChanged(
                options,
                getFirstTagName(options, tags),
                getFirstAuthorName(options, action.networkEid),
                assigneeName,
            )
        }
    }

    /**
     * Reads the stored criteria once and completes, so the picker opens on the saved sort and
     * order even while a draft is being edited.
     */
    internal fun loadSortAndOrderFilter(action: OpenSortAndOrderSelection) = observeTaskSortAndFilterUseCase(action.networkEid)
        .take(1)
        .map { it.getByType(action.collectionType) }
        .map { TaskSortAndFilterResult.OpenSortAndOrderSelection(it.sortBy, it.order) }

    /**
     * take(1) makes this a one-shot read that completes after a single OpenTaskStatusFilter
     * result.
     */
    internal fun loadSelectedTaskStatusFilter(action: OpenTaskStatusFilterScreen) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            // While editing a draft, the picker opens on the draft's value.
            .map { TaskSortAndFilterResult.OpenTaskStatusFilter((if (action.useDraftCriteria) draftCriteria.value else it).filters.statusFilter) }

    /**
     * The stored criteria are read once and passed through two helper flows built from the action;
     * the outer one also receives this interactor.
     */
    internal fun loadSelectedAuthorFilter(action: OpenAuthorFilterScreen) =
        TaskSortAndFilterInteractorLoadSelectedAuthorFilterDraftFlow(
            TaskSortAndFilterInteractorLoadSelectedAuthorFilterFlow(observeTaskSortAndFilterUseCase(action.networkEid).take(1), action),
            action,
            this
        )

    /**
     * Cold flow: the save runs only when the branch collects it. Any failure becomes an Error
     * result instead of an exception escaping the merged flow, including the error thrown for an
     * unsupported collection type.
     */
    internal fun saveDraftOptions(action: SaveDraftOptions) = flow<TaskSortAndFilterResult> {
        saveOptions(action.networkEid, action.collectionType, draftCriteria.value)
        // Success is emitted only after saveOptions returns, and it carries the draft as read at
        // that moment.
        emit(SaveSuccessful(draftCriteria.value))
    }.catch { emit(TaskSortAndFilterResult.Error(Exception("Failed to save options", it))) }

    /**
     * The repository takes one slot per collection: MY_TASKS fills the first and passes null for
     * the second, and OTHER_TASKS does the reverse. Any other collection type throws
     * IllegalStateException through error().
     */
    @Suppress("ThrowsCount")
    internal suspend fun saveOptions(networkEid: String, collectionType: TasksCollectionType, criteria: TaskSortAndFilterCriteria) {
        when (collectionType) {
            TasksCollectionType.MY_TASKS -> taskSortAndFilterRepository.save(
                networkEid,
                criteria,
                null,
            )

            TasksCollectionType.OTHER_TASKS -> taskSortAndFilterRepository.save(
                networkEid,
                null,
                criteria,
            )

            else -> error("Invalid collection type")
        }
    }

    /**
     * Copies the collection's stored criteria into the draft once, replacing any edits already
     * there. The mapped value is Unit, so no meaningful value flows from the copy itself.
     */
    internal fun loadDraftOptions(action: LoadDraftOptions) = observeTaskSortAndFilterUseCase(action.networkEid)
        .take(1)
        .mapLatest {
            draftCriteria.value = it.getByType(action.collectionType)
        }
        .toTypedFlow<TaskSortAndFilterResult>()

    /**
     * Resets every filter to its cleared value but keeps sortBy and order, and emits nothing. The
     * Filters arguments are positional, so their order must match the Filters constructor.
     */
    internal fun clearDraftFilters() = flow<TaskSortAndFilterResult> {
        draftCriteria.value = draftCriteria.value.copy(
            filters = TaskSortAndFilterCriteria.Filters(
                false,
                emptyList(),
                emptyList(),
                TaskSortAndFilterCriteria.DueDateFilterNew.ALL,
                null,
                emptyList(),
                emptyList(),
                TaskSortAndFilterCriteria.StatusFilter.UNCOMPLETED,
                false,
            )
        )
    }

    /**
     * Only the first combined-toggles emission reaches the helper flow, so later toggle changes
     * never reach this branch.
     */
    internal fun loadIsTagsEnabled() =
        TaskSortAndFilterInteractorLoadIsTagsEnabledFlow(featureToggleRepositoryCo.getCombinedTogglesFlow().take(1))

    /**
     * Works like the status picker: one stored read, with the draft's tag list used instead when
     * useDraftCriteria is set.
     */
    internal fun loadSelectedTagsForTagSelection(action: OpenTagSelection) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            .map { TaskSortAndFilterResult.OpenTagSelection((if (action.useDraftCriteria) draftCriteria.value else it).filters.tagEidList) }

    /**
     * combine waits until both the one-shot toggles and the helper flow over the one-shot stored
     * criteria have emitted. It then builds each result with the helper lambda, which also
     * receives this interactor.
     */
    internal fun loadSelectedDueDateFilters(action: OpenDueDateFilterSelection) = featureToggleRepositoryCo
        .getCombinedTogglesFlow()
        .take(1)
        .combine(
            TaskSortAndFilterInteractorLoadSelectedDueDateFiltersFlow(observeTaskSortAndFilterUseCase(action.networkEid).take(1), action),
            TaskSortAndFilterInteractorLoadSelectedDueDateFiltersLambda(action, this),
        )

    /**
     * Each selection below waits for the stored criteria to emit once. Applied immediately, the
     * stored criteria are changed and saved; otherwise only the draft changes. No result is
     * emitted: the screen sees the change through subscribeToOptions.
     */
    internal fun sortOptionsChanged(action: SortOptionsChanged) =
        SortOptionsChangedSaveFlow(storedCriteria(action.networkEid, action.collectionType), action, this)
            .transform<Unit, TaskSortAndFilterResult> { }

    /**
     * As in sortOptionsChanged above, the empty transform discards every value the helper emits.
     * Collecting the branch therefore only runs the helper's work and yields no result.
     */
    internal fun newTagSelection(action: NewTagSelection) =
        NewTagSelectionSecondMapFlow(storedCriteria(action.networkEid, action.collectionType), action, this)
            .transform<Unit, TaskSortAndFilterResult> { }

    /**
     * Edits only the draft and keeps its other filters. The flow emits nothing, and the write
     * happens when the branch collects it.
     */
    internal fun showOrHideCompletedTasks(action: ShowOrHideCompletedTasks) = flow<TaskSortAndFilterResult> {
        draftCriteria.value = draftCriteria.value.copy(
            filters = draftCriteria.value.filters.copy(showCompletedTask = action.showCompletedTasks)
        )
    }

    /**
     * Same pattern as the completed-tasks toggle, applied to the assigned-by-me flag.
     */
    internal fun showAssignedByMe(action: ShowAssignedByMe) = flow<TaskSortAndFilterResult> {
        draftCriteria.value = draftCriteria.value.copy(
            filters = draftCriteria.value.filters.copy(showAssignedByMe = action.showAssignedByMe)
        )
    }

    internal fun newStatusFilterSelection(action: NewStatusFilterSelection) =
        NewStatusFilterSelectionMapFlow(storedCriteria(action.networkEid, action.collectionType), action, this)
            .transform<Unit, TaskSortAndFilterResult> { }

    internal fun newAuthorsFilterSelection(action: NewAuthorsFilterSelection) =
        NewAuthorsFilterSelectionSecondMapFlow(storedCriteria(action.networkEid, action.collectionType), action, this)
            .transform<Unit, TaskSortAndFilterResult> { }

    /**
     * The helper's elements are Unit? here rather than Unit; the empty transform drops them just
     * the same.
     */
    internal fun newAssigneeSelection(action: NewAssigneeSelection) =
        NewAssigneeSelectionSecondMapFlow(storedCriteria(action.networkEid, action.collectionType), action, this)
            .transform<Unit?, TaskSortAndFilterResult> { }

    internal fun newDueDateFilterSelection(action: NewDueDateFilterSelection) =
        DueDateFilterSelectionSaveFlow(storedCriteria(action.networkEid, action.collectionType), action, this)
            .transform<Unit, TaskSortAndFilterResult> { }

    /**
     * One-shot read of the stored criteria, narrowed to the collection. Each selection branch
     * hands this flow to its helper, so selections start from stored values, not from the draft.
     */
    private fun storedCriteria(networkEid: String, collectionType: TasksCollectionType) =
        observeTaskSortAndFilterUseCase(networkEid)
            .take(1)
            .map { it.getByType(collectionType) }

    /**
     * Precedence follows the order of the when branches: any non-null userEid yields INDIVIDUAL
     * whatever the group type. Example: (DEPARTMENT, "u1") gives INDIVIDUAL, (DEPARTMENT, null)
     * gives DEPARTMENT, and (null, null) gives null.
     */
    internal fun getAssigneeFilterType(
        groupType: GroupType?,
        userEid: String?,
    ): AssigneeFilterType? = when {
        userEid != null -> AssigneeFilterType.INDIVIDUAL
        groupType == GroupType.BUSINESS_UNIT -> AssigneeFilterType.BUSINESS_UNIT
        groupType == GroupType.DEPARTMENT -> AssigneeFilterType.DEPARTMENT
        groupType == GroupType.LOCAL_DEPARTMENT -> AssigneeFilterType.LOCAL_DEPARTMENT
        // Group types not matched above map to GROUP only when isBasicGroup accepts them. The rest
        // give null, which makes modifyAssigneeCriteria reject the selection.
        groupType != null && GroupType.isBasicGroup(groupType) -> AssigneeFilterType.GROUP
        else -> null
    }

    /**
     * Names only the first selected tag, looked up in the current tag list. It gives null when no
     * tag matches that eid or the match has no recommended value.
     */
    private fun getFirstTagName(criteria: TaskSortAndFilterCriteria, tags: List<TagModel>): String? {
        val firstTagEid = criteria.filters.tagEidList.firstOrNull()
        return tags.find { it.eid == firstTagEid }?.recommended?.name
    }

    /**
     * Shows the "me" string when the first author is the active user. Other authors are looked up
     * in the local database first, then in the first emission of the user flow, giving null if
     * both miss. The active user is fetched on every call.
     */
    private suspend fun getFirstAuthorName(criteria: TaskSortAndFilterCriteria, networkEid: String) =
        criteria.filters.authorsEidsList.firstOrNull()?.let {
            if (it == getActiveUserUseCaseCo.execute().eid) {
                stringProvider.getMeString()
            } else {
                dbHandler.getUser(it)?.fullName
                    ?: getUserUseCaseCo.getUserFlow(networkEid, it).take(1).firstOrNull()?.fullName
            }
        }

    /**
     * Individual assignees are looked up like authors, but without the "me" case. For groups, the
     * local database is tried first, then fetchGroupUseCase.
     */
    private suspend fun getAssigneeName(filter: AssigneeFilter, networkEid: String) =
        if (filter.type == AssigneeFilterType.INDIVIDUAL) {
            dbHandler.getUser(filter.assigneeEid)?.fullName
                ?: getUserUseCaseCo.getUserFlow(networkEid, filter.assigneeEid).take(1).firstOrNull()?.fullName
        } else {
            dbHandler.getGroup(filter.assigneeEid)?.name ?: fetchGroupUseCase.execute(networkEid, filter.assigneeEid).name
        }

    /**
     * Pure helpers that return updated copies of the criteria and leave the input unchanged.
     */
    companion object {
        /**
         * Replaces the sort field and the order together and keeps all filters.
         */
        fun modifyCriteria(action: SortOptionsChanged, criteria: TaskSortAndFilterCriteria) =
            criteria.copy(sortBy = action.sortBy, order = action.sortOrder)

        /**
         * Replaces the author list wholesale; an empty usersEids leaves it empty, as
         * clearDraftFilters does.
         */
        fun modifyAuthorsFilterCriteria(action: NewAuthorsFilterSelection, criteria: TaskSortAndFilterCriteria) =
            criteria.copy(filters = criteria.filters.copy(authorsEidsList = action.usersEids))

        /**
         * Returns null when the selection can't be turned into an assignee filter; a valid one
         * replaces any earlier assignee with a single-entry list. A user eid takes precedence over a
         * group eid when both are set.
         */
        fun modifyAssigneeCriteria(
            action: NewAssigneeSelection,
            interactor: TaskSortAndFilterInteractor,
            criteria: TaskSortAndFilterCriteria,
        ): TaskSortAndFilterCriteria? {
            val assigneeEid = action.userEid ?: action.groupEid
            val assigneeFilterType = interactor.getAssigneeFilterType(action.groupType, action.userEid)
            // Example: userEid null, groupEid "g1" and groupType DEPARTMENT give a single
            // DEPARTMENT entry for "g1". The same groupEid with groupType null yields no type, so
            // null is returned.
            if (assigneeEid != null && assigneeFilterType != null) {
                return criteria.copy(
                    filters = criteria.filters.copy(
                        assigneeFilterList = listOf(AssigneeFilter(assigneeEid, assigneeFilterType)),
                    ),
                )
            }
            return null
        }
    }
}

/** Replaces the whole tag list. */
internal fun newTagSelectionLambda5ModifyCriteria(action: NewTagSelection, criteria: TaskSortAndFilterCriteria?) =
    criteria!!.copy(filters = criteria.filters.copy(tagEidList = action.tagEidList))

/** Sets the status filter and leaves every other filter as it is. */
internal fun newStatusFilterSelectionLambda31ModifyCriteria30(action: NewStatusFilterSelection, criteria: TaskSortAndFilterCriteria?) =
    criteria!!.copy(filters = criteria.filters.copy(statusFilter = action.statusFilter))

/**
 * Missing values fall back: a null dueDateFilters becomes an empty list and a null dueDateFilter
 * becomes ALL. dueDateCustomFilter is copied as given, so a null there removes any earlier custom
 * filter.
 */
internal fun modifyDueDateCriteria(action: NewDueDateFilterSelection, criteria: TaskSortAndFilterCriteria) =
    criteria.copy(
        filters = criteria.filters.copy(
            dueDateFilterList = action.dueDateFilters.orEmpty(),
            dueDateFilter = action.dueDateFilter ?: TaskSortAndFilterCriteria.DueDateFilterNew.ALL,
            dueDateCustomFilter = action.dueDateCustomFilter,
        )
    )
