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
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.AuthorFilterScreenLoaded
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.IsTagsEnabledLoaded
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.OnOptionsChanged
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.SaveFailed
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.SaveSuccessful
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.SelectedDueDateFiltersLoaded
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.SelectedTagsForTagSelectionScreenLoaded
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.SortAndOrderFilterScreenLoaded
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterResult.TaskStatusFilterScreenLoaded
import com.vallelix.feature.tasks.usecase.ObserveTaskSortAndFilterUseCase
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.tags.TagsRepository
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

class TaskSortAndFilterInteractor @Inject constructor(
    private val taskSortAndFilterRepository: TaskSortAndFilterRepository,
    private val observeTaskSortAndFilterUseCase: ObserveTaskSortAndFilterUseCase,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    private val tagsRepository: TagsRepository,
    private val getUserUseCaseCo: GetUserUseCaseCo,
    private val getActiveUserUseCaseCo: GetActiveUserUseCaseCo,
    private val stringProvider: StringProvider,
    private val dbHandler: IDBHandler,
) : CoInteractor<TaskSortAndFilterAction, TaskSortAndFilterResult> {

    /**
     * Working copy of the sort and filter criteria that the screen edits. Edits change only this
     * copy; nothing is persisted until SaveDraftOptions writes it through the repository.
     */
    private val draftCriteria = MutableStateFlow(TaskSortAndFilterCriteria.defaultCriteria())

    /**
     * Each action type gets its own stream. flatMapLatest cancels unfinished work only for a
     * previous action of the same type, so different action types can run at the same time.
     */
    override fun actionProcessor(action: Flow<TaskSortAndFilterAction>): Flow<TaskSortAndFilterResult> {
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
            action.filterIsInstance<TaskSortAndFilterAction.ResetDraftFilters>()
                .flatMapLatest { clearDraftFilters() },
            action.filterIsInstance<TaskSortAndFilterAction.SubscribeToOptions>()
                .flatMapLatest { subscribeToOptions(it) },
        )
    }

    private fun subscribeToOptions(action: SubscribeToOptions): Flow<TaskSortAndFilterResult> {
        // In draft-only mode the screen follows unsaved edits; otherwise it follows the stored
        // criteria for the chosen collection type.
        val optionsFlow = if (action.isTrackDraftOnly) {
            draftCriteria.asStateFlow()
        } else {
            observeTaskSortAndFilterUseCase(action.networkEid)
                .map { it.getByType(action.collectionType) }
        }
        // combine emits nothing until both the options and the tags have emitted once. After that
        // it emits again whenever either one changes, so tag names refresh without any option
        // changing.
        return optionsFlow.combine(tagsRepository.getFlow(action.networkEid)) { options, tags ->
            // An empty name is passed whenever an assignee filter is set
            val assigneeName = options.filters.assigneeFilterList.firstOrNull()?.let { "" }
            OnOptionsChanged(
                options,
                getFirstTagName(options, tags),
                getFirstAuthorName(options, action.networkEid),
                assigneeName,
            )
        }
    }

    /**
     * take(1) gives the screen a single snapshot of the stored criteria instead of live updates.
     */
    private fun loadSortAndOrderFilter(action: OpenSortAndOrderSelection) = observeTaskSortAndFilterUseCase(action.networkEid)
        .take(1)
        .map { SortAndOrderFilterScreenLoaded(it.getByType(action.collectionType)) }

    private fun loadSelectedTaskStatusFilter(action: OpenTaskStatusFilterScreen) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            .map { TaskStatusFilterScreenLoaded(it) }

    private fun loadSelectedAuthorFilter(action: OpenAuthorFilterScreen) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            .map { AuthorFilterScreenLoaded(it) }

    /**
     * The draft is persisted as it is at the moment of saving. Any failure, including an
     * unsupported collection type, is turned into SaveFailed instead of ending the stream.
     */
    private fun saveDraftOptions(action: SaveDraftOptions) = flow {
        saveOptions(action.networkEid, action.collectionType, draftCriteria.value)
        emit(SaveSuccessful(draftCriteria.value))
    }.catch { emit(SaveFailed(Exception("Failed to save options", it))) }

    @Suppress("ThrowsCount")
    private suspend fun saveOptions(networkEid: String, type: TasksCollectionType, criteria: TaskSortAndFilterCriteria) {
        // Only MY_TASKS and OTHER_TASKS can be saved, and each passes its criteria in its own
        // argument slot with null in the other. Any other type throws, and saveDraftOptions
        // reports that as SaveFailed.
        when (type) {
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

    private fun loadDraftOptions(action: LoadDraftOptions) = observeTaskSortAndFilterUseCase(action.networkEid)
        .take(1)
        .mapLatest {
            // Loading replaces the whole draft with the stored criteria, so unsaved edits are
            // discarded. This flow emits no result; the screen sees the change through
            // subscribeToOptions in draft-only mode.
            draftCriteria.value = it.getByType(action.collectionType)
        }
        .toTypedFlow()

    private fun clearDraftFilters() = flow<TaskSortAndFilterResult> {
        // A reset clears only the filters, and sortBy and sortOrder are kept. The status filter
        // goes back to UNCOMPLETED, not to an empty or "all" value.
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
     * Reads the toggles once. Later toggle changes are not pushed to this result.
     */
    private fun loadIsTagsEnabled() = featureToggleRepositoryCo.getCombinedTogglesFlow()
        .take(1)
        .map { IsTagsEnabledLoaded(it.isTagsFeatureEnabled) }

    private fun loadSelectedTagsForTagSelection(action: OpenTagSelection) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            .map {
                SelectedTagsForTagSelectionScreenLoaded.ForOpenTaskSelectionScreen(
                    tagEidList = it.filters.tagEidList,
                    tagsFilterType = it.filters.tagsFilterType,
                )
            }

    /**
     * Both sources are limited to one value, so this emits a single result, and only after both
     * the toggles and the stored criteria are available.
     */
    private fun loadSelectedDueDateFilters(action: OpenDueDateFilterSelection) = featureToggleRepositoryCo
        .getCombinedTogglesFlow()
        .take(1)
        .combine(
            observeTaskSortAndFilterUseCase(action.networkEid).take(1)
                .map { it.getByType(action.collectionType) },
        ) { toggles, criteria ->
            SelectedDueDateFiltersLoaded(
                dueDateFilters = criteria.filters.dueDateFilters,
                dueDateCustomFilter = criteria.filters.dueDateCustomFilter,
                isMyTasksScreen = action.isMyTasksScreen,
                isMultipleDeadlinesEnabled = toggles.isMultipleDeadlinesFeatureEnabled,
            )
        }

    private fun sortOptionsChanged(action: SortOptionsChanged) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            .map { _ ->
                fun modifyCriteria(criteria: TaskSortAndFilterCriteria) =
                    criteria.copy(sortBy = action.sortBy, sortOrder = action.sortOrder)
                // The draft update runs only after the stored criteria emit once, and it changes
                // only sort fields of the draft. The transform drops the Unit, so no result is
                // emitted.
                draftCriteria.value = modifyCriteria(draftCriteria.value)
            }
            .transform<Unit, TaskSortAndFilterResult> { }

    private fun newTagSelection(action: NewTagSelection) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            .map { _ ->
                fun modifyCriteria(criteria: TaskSortAndFilterCriteria) =
                    criteria.copy(filters = criteria.filters.copy(tagEidList = action.tagEidList))
                // Replaces the whole tag list in the draft. The tags filter type is not changed.
                draftCriteria.value = modifyCriteria(draftCriteria.value)
            }
            .transform<Unit, TaskSortAndFilterResult> { }

    private fun showOrHideCompletedTasks(action: ShowOrHideCompletedTasks) = flow<TaskSortAndFilterResult> {
        // Applied to the draft right away, with no wait for the stored criteria. No result is
        // emitted.
        draftCriteria.value = draftCriteria.value.copy(
            filters = draftCriteria.value.filters.copy(showCompletedTasks = action.showCompletedTasks)
        )
    }

    private fun showAssignedByMe(action: ShowAssignedByMe) = flow<TaskSortAndFilterResult> {
        draftCriteria.value = draftCriteria.value.copy(
            filters = draftCriteria.value.filters.copy(showAssignedByMe = action.showAssignedByMe)
        )
    }

    private fun newStatusFilterSelection(action: NewStatusFilterSelection) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            .map { _ ->
                fun modifyCriteria(criteria: TaskSortAndFilterCriteria) =
                    criteria.copy(filters = criteria.filters.copy(statusFilter = action.statusFilter))
                // Sets the status filter on the draft and leaves every other filter as it is.
                draftCriteria.value = modifyCriteria(draftCriteria.value)
            }
            .transform<Unit, TaskSortAndFilterResult> { }

    private fun newAuthorsFilterSelection(action: NewAuthorsFilterSelection) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            .map { _ ->
                fun modifyCriteria(criteria: TaskSortAndFilterCriteria) =
                    criteria.copy(filters = criteria.filters.copy(authorsEidsList = action.usersEids))
                // Replaces the whole author list. An empty list removes the author filter.
                draftCriteria.value = modifyCriteria(draftCriteria.value)
            }
            .transform<Unit, TaskSortAndFilterResult> { }

    private fun newAssigneeSelection(action: NewAssigneeSelection) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            .map { _ ->
                // Returns null when the selection can't be turned into an assignee filter
                fun modifyCriteria(criteria: TaskSortAndFilterCriteria): TaskSortAndFilterCriteria? {
                    // A user eid takes precedence over a group eid when both are set.
                    val assigneeEid = action.userEid ?: action.groupEid
                    val assigneeFilterType = getAssigneeFilterType(action.groupType, action.userEid)
                    if (assigneeEid != null && assigneeFilterType != null) {
                        return criteria.copy(
                            filters = criteria.filters.copy(
                                assigneeFilterList = listOf(
                                    AssigneeFilter(
                                        assigneeEid,
                                        assigneeFilterType,
                                    ),
                                ),
                            ),
                        )
                    }
                    return null
                }
                // An incomplete or unsupported selection leaves the draft as it is. A valid one
                // replaces any earlier assignee with a single-entry list.
                draftCriteria.value = modifyCriteria(draftCriteria.value) ?: draftCriteria.value
            }
            .transform<Unit, TaskSortAndFilterResult> { }

    private fun newDueDateFilterSelection(action: NewDueDateFilterSelection) =
        observeTaskSortAndFilterUseCase(action.networkEid)
            .take(1)
            .map { it.getByType(action.collectionType) }
            .map { _ ->
                fun modifyCriteria(criteria: TaskSortAndFilterCriteria) =
                    criteria.copy(
                        filters = criteria.filters.copy(
                            dueDateFilters = action.dueDateFilters.orEmpty(),
                            dueDateFilter = action.dueDateFilter ?: TaskSortAndFilterCriteria.DueDateFilterNew.ALL,
                            dueDateCustomFilter = action.dueDateCustomFilter,
                        )
                    )
                // A null list becomes an empty list, and a null single filter becomes ALL. The
                // custom filter is stored as given, null included.
                draftCriteria.value = modifyCriteria(draftCriteria.value)
            }
            .transform<Unit, TaskSortAndFilterResult> { }

    private fun getAssigneeFilterType(
        groupType: GroupType?,
        userEid: String?,
    ): AssigneeFilterType? = when {
        // The order of these checks matters. Any user eid makes the filter INDIVIDUAL, whatever
        // the group type is.
        userEid != null -> AssigneeFilterType.INDIVIDUAL
        groupType == GroupType.BUSINESS_UNIT -> AssigneeFilterType.BUSINESS_UNIT
        groupType == GroupType.DEPARTMENT -> AssigneeFilterType.DEPARTMENT
        groupType == GroupType.LOCAL_DEPARTMENT -> AssigneeFilterType.LOCAL_DEPARTMENT
        // Basic groups are checked only after the specific group types. A group type that matches
        // none of them gives null, and the selection is then ignored.
        groupType != null && GroupType.isBasicGroup(groupType) -> AssigneeFilterType.GROUP
        else -> null
    }

    private fun getFirstTagName(criteria: TaskSortAndFilterCriteria, tags: List<TagModel>): String? {
        val firstTagEid = criteria.filters.tagEidList.firstOrNull()
        // Only the first selected tag is named. The result is null when nothing is selected, the
        // tag is not among the loaded tags, or it has no recommended name.
        return tags.find { it.eid == firstTagEid }?.recommended?.name
    }

    private suspend fun getFirstAuthorName(criteria: TaskSortAndFilterCriteria, networkEid: String) =
        criteria.filters.authorsEidsList.firstOrNull()?.let {
            // When the first author is the active user, the "me" string is shown instead of a
            // name.
            if (it == getActiveUserUseCaseCo.execute().eid) {
                stringProvider.getMeString()
            } else {
                // The local database is tried first. Only when it gives no user or no name is the
                // first value of the network user flow used, and the result can still be null.
                dbHandler.getUser(it)?.fullName
                    ?: getUserUseCaseCo.getUserFlow(networkEid, it).take(1).firstOrNull()?.fullName
            }
        }
}
