/*
 * Holds the UI state of a task sort-and-filter screen and turns UI calls into actions for the
 * injected interactor. Each public method posts one TaskSortAndFilterAction, most of them carrying
 * the collection type, the network eid and the apply-immediately flag. Results come back through
 * stateReducer, which copies the previous state with new criteria, labels, a tags flag or a
 * OneShot payload for a screen to open. init must run before any method that reads collectionType.
 * The author, assignee and tag labels are built from each OnOptionsChanged result through
 * StringProvider.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterCustom
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.usecase.StringProvider
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.vallelix.talpabackstage.R
import java.time.format.DateTimeFormatter

@HiltViewModel
class TaskSortAndFilterViewModel @Inject constructor(
    interactor: TaskSortAndFilterInteractor,
    sharedStorageUtils: SharedStorageUtils,
    val stringProvider: StringProvider
) : CoViewModel<TaskSortAndFilterAction, TaskSortAndFilterResult, TaskSortAndFilterState>(interactor) {

    /**
     * Read once at construction; the !! throws a NullPointerException if storage holds no network
     * eid, so the view model cannot be built before one is stored.
     */
    private var networkEid: String = sharedStorageUtils.networkEid!!
    /**
     * Passed as-is to the new-selection actions and inverted for the open-filter-screen actions;
     * it stays false until init sets it.
     */
    private var isApplyFiltersImmediately = false
    /**
     * Because this is lateinit, every method that posts collectionType throws
     * UninitializedPropertyAccessException if called before init; only loadIsTagsEnabled,
     * showOrHideCompletedTasks, clearDraftFilters and showAssignedByMe avoid it.
     */
    private lateinit var collectionType: TaskRepository.TasksCollectionType
    /**
     * Starting state before any result arrives: no criteria, empty labels, tags disabled, the
     * clear button hidden and an empty OneShot for every one-time event.
     */
    override fun getDefaultState() =
        TaskSortAndFilterState(
            criteria = null,
            showClearFiltersButton = false,
            isTagsEnabled = false,
            authorsLabel = "",
            assigneeLabel = "",
            tagsLabel = "",
            saveSuccessful = OneShot.empty(),
            openTagSelection = OneShot.empty(),
            openDueDateFilterSelection = OneShot.empty(),
            openDueDateFilterSelectionNew = OneShot.empty(),
            openAuthorFilterSelection = OneShot.empty(),
            openTaskStatusFilterSelection = OneShot.empty(),
            openSortAndOrderSelection = OneShot.empty(),
            error = OneShot.empty()
        )

    /**
     * Each branch copies the previous state and changes only its own fields, so a field a result
     * does not touch keeps its last value.
     */
    override fun stateReducer(): (TaskSortAndFilterState, TaskSortAndFilterResult) -> TaskSortAndFilterState =
        { prevState, result ->
            when (result) {
                is TaskSortAndFilterResult.OpenAuthorFilter -> {
                    prevState.copy(
                        openAuthorFilterSelection = OneShot(result.authorsEidsList)
                    )
                }
                is TaskSortAndFilterResult.OpenTagSelection -> {
                    prevState.copy(
                        openTagSelection = OneShot(result.tagEidList)
                    )
                }
                is TaskSortAndFilterResult.OpenDueDateFilterSelection -> {
                    prevState.copy(
                        openDueDateFilterSelection = OneShot(result.dueDateFilters)
                    )
                }
                is TaskSortAndFilterResult.OpenDueDateFilterSelectionNew -> {
                    // Pairs the chosen filter with the custom range as [start, end] ISO strings,
                    // or with null when either end is missing.
                    prevState.copy(
                        openDueDateFilterSelectionNew = OneShot(result.dueDateFilter to getCustomDateRangeString(result.dueDateCustomFilter))
                    )
                }
                is TaskSortAndFilterResult.Error -> {
                    prevState.copy(
                        error = OneShot(result.throwable)
                    )
                }
                is TaskSortAndFilterResult.OnOptionsChanged -> {
                    // Only this result changes criteria and the three labels; the clear button
                    // shows when filterCount is above zero, so 0 hides it and 2 shows it.
                    prevState.copy(
                        criteria = result.criteria,
                        showClearFiltersButton = result.criteria.filters.filterCount > 0,
                        authorsLabel = getAuthorsLabel(result),
                        assigneeLabel = getAssigneeLabel(result),
                        tagsLabel = getTagsLabel(result)
                    )
                }
                is TaskSortAndFilterResult.OpenSortAndOrderSelection -> {
                    prevState.copy(
                        openSortAndOrderSelection = OneShot(result.sorting to result.order)
                    )
                }
                is TaskSortAndFilterResult.LoadIsTagsEnabled -> {
                    prevState.copy(
                        isTagsEnabled = result.isTagsEnabled
                    )
                }
                is TaskSortAndFilterResult.SaveSuccessful -> {
                    // Carries the saved criteria out to the screen as a one-time event.
                    prevState.copy(
                        saveSuccessful = OneShot(result.criteria)
                    )
                }
                is TaskSortAndFilterResult.OpenTaskStatusFilter -> {
                    prevState.copy(
                        openTaskStatusFilterSelection = OneShot(result.statusFilter)
                    )
                }
            }
        }

    /**
     * Builds the created-by string from the first author's name and appends a count of the
     * remaining authors when there are two or more; for example, three authors give the formatted
     * string followed by ", + 2".
     */
    private fun getAuthorsLabel(changed: TaskSortAndFilterResult.OnOptionsChanged): String {
        val numberOfAuthors = changed.criteria.filters.authorsEidsList.size
        // Falls back to the TASK_FILTER_DATE_RANGE_ALL_TIME string when the result carries no
        // first author name.
        val firstAuthorName = changed.firstAuthorName ?: stringProvider.getStringById(R.string.TASK_FILTER_DATE_RANGE_ALL_TIME)

        val label =
            StringBuilder().also { value ->
                value.append(stringProvider.getStringById(R.string.EVENT_CREATED_BY_TITLE, firstAuthorName))
                // With zero or one author, no suffix is added.
                if (numberOfAuthors >= 2) {
                    value.append(", ")
                    value.append("+")
                    value.append(" ")
                    value.append(numberOfAuthors - 1)
                }
            }
        return label.toString()
    }

    /**
     * Uses the assignee name from the result, or the all-assignees title when that name is null.
     */
    private fun getAssigneeLabel(changed: TaskSortAndFilterResult.OnOptionsChanged): String {
        return changed.assigneeName ?: stringProvider.getStringById(R.string.TASKS_RECIPIENTS_ALL_ASSIGNEES_TITLE)
    }

    /**
     * A null first tag name gives the plain tags title whatever the list size. A name with fewer
     * than two tags gives just that name. Two or more tags give the name plus ", + n-1"; for
     * example, 4 tags whose first is named Urgent give "Urgent, + 3".
     */
    private fun getTagsLabel(changed: TaskSortAndFilterResult.OnOptionsChanged): String {
        val numberOfTags = changed.criteria.filters.tagEidList.size
        val firstTagName = changed.firstTagName

        if (firstTagName != null && numberOfTags >= 2) {
            val label =
                StringBuilder().also { value ->
                    value.append(firstTagName)
                    value.append(", ")
                    value.append("+")
                    value.append(" ")
                    value.append(numberOfTags - 1)
                }
            return label.toString()
        } else if (firstTagName != null) {
            return firstTagName
        }
        return stringProvider.getStringById(R.string.TITLE_TAGS)
    }

    // Returns null unless both the start and the end date are set
    private fun getCustomDateRangeString(date: DueDateFilterCustom?): Array<String>? {
        // Both dates are formatted with ISO_DATE_TIME; a null filter or a null date makes the
        // matching string null.
        val startDateString = date?.startDate?.format(DateTimeFormatter.ISO_DATE_TIME)
        val endDateString = date?.endDate?.format(DateTimeFormatter.ISO_DATE_TIME)
        if (startDateString == null || endDateString == null) {
            return null
        } else {
            return arrayOf(startDateString, endDateString)
        }
    }

    /**
     * Loads the stored draft options for the current collection type and network.
     */
    fun loadDraftOptions() {
        postAction(TaskSortAndFilterAction.LoadDraftOptions(collectionType, networkEid))
    }

    fun loadIsTagsEnabled() {
        postAction(TaskSortAndFilterAction.LoadIsTagsEnabled)
    }

    /**
     * Forwards isDraft together with the collection type and network eid; any options that follow
     * arrive through the reducer as OnOptionsChanged.
     */
    fun subscribeToOptions(isDraft: Boolean) {
        postAction(TaskSortAndFilterAction.SubscribeToOptions(collectionType, isDraft, networkEid))
    }

    /**
     * Must be called before the other methods, since it sets the flag and the lateinit collection
     * type that they read.
     */
    fun init(
        isApplyFiltersImmediately: Boolean,
        collectionType: TaskRepository.TasksCollectionType
    ) {
        this.isApplyFiltersImmediately = isApplyFiltersImmediately
        this.collectionType = collectionType
    }

    /**
     * Forwards isApplyFiltersImmediately unchanged, as every new-selection method here does.
     */
    fun newTagSelection(tagEidList: List<String>) {
        postAction(
            TaskSortAndFilterAction.NewTagSelection(
                collectionType,
                tagEidList,
                isApplyFiltersImmediately,
                networkEid
            )
        )
    }

    fun showOrHideCompletedTasks(showCompletedTasks: Boolean) {
        postAction(TaskSortAndFilterAction.ShowOrHideCompletedTasks(showCompletedTasks))
    }

    fun sortOptionsChanged(
        sortBy: Sorting,
        sortOrder: Order
    ) {
        postAction(
            TaskSortAndFilterAction.SortOptionsChanged(
                collectionType,
                sortBy,
                sortOrder,
                isApplyFiltersImmediately,
                networkEid
            )
        )
    }

    /**
     * Passes the inverse of isApplyFiltersImmediately, as the other open-filter-screen methods do;
     * the reducer then fills openTagSelection from the result.
     */
    fun openSelectTagsScreen() {
        postAction(TaskSortAndFilterAction.OpenTagSelection(collectionType, !isApplyFiltersImmediately, networkEid))
    }

    /**
     * Carries no collection type or network eid, so it does not depend on init.
     */
    fun clearDraftFilters() {
        postAction(TaskSortAndFilterAction.ClearDraftFilters)
    }

    /**
     * On success, the reducer places the saved criteria in saveSuccessful.
     */
    fun saveDraftOptions() {
        postAction(TaskSortAndFilterAction.SaveDraftOptions(collectionType, networkEid))
    }

    /**
     * All three due-date inputs may be null and are forwarded unchanged with the current flag.
     */
    fun newDueDateFiltersSelection(
        dueDateFilters: List<DueDateFilter>?,
        dueDateFilter: DueDateFilterNew?,
        dueDateFilterCustom: DueDateFilterCustom?
    ) {
        postAction(
            TaskSortAndFilterAction.NewDueDateFilterSelection(
                collectionType,
                dueDateFilters,
                dueDateFilter,
                dueDateFilterCustom,
                isApplyFiltersImmediately,
                networkEid
            )
        )
    }

    fun openDueDateFilterScreen() {
        postAction(TaskSortAndFilterAction.OpenDueDateFilterSelection(collectionType, !isApplyFiltersImmediately, networkEid))
    }

    fun openAuthorFilterScreen() {
        postAction(TaskSortAndFilterAction.OpenAuthorFilterScreen(collectionType, !isApplyFiltersImmediately, networkEid))
    }

    fun openTaskStatusFilterScreen() {
        postAction(TaskSortAndFilterAction.OpenTaskStatusFilterScreen(collectionType, !isApplyFiltersImmediately, networkEid))
    }

    /**
     * Unlike the other open methods, this one sends no apply-immediately flag.
     */
    fun openSortAndOrderSelection() {
        postAction(TaskSortAndFilterAction.OpenSortAndOrderSelection(collectionType, networkEid))
    }

    /**
     * userEid, groupEid and groupType are all nullable and are passed through as-is.
     */
    fun newAssigneeSelection(
        userEid: String?,
        groupEid: String?,
        groupType: GroupType?
    ) {
        postAction(
            TaskSortAndFilterAction.NewAssigneeSelection(
                collectionType,
                userEid,
                groupEid,
                groupType,
                isApplyFiltersImmediately,
                networkEid
            )
        )
    }

    /**
     * Like showOrHideCompletedTasks, this sends only the boolean, with no collection type or
     * network eid.
     */
    fun showAssignedByMe(showAssignedByMe: Boolean) {
        postAction(TaskSortAndFilterAction.ShowAssignedByMe(showAssignedByMe))
    }

    fun newStatusFilterSelection(statusFilter: StatusFilter) {
        postAction(
            TaskSortAndFilterAction.NewStatusFilterSelection(
                collectionType,
                statusFilter,
                isApplyFiltersImmediately,
                networkEid
            )
        )
    }

    fun newAuthorSelection(usersEids: List<String>) {
        postAction(
            TaskSortAndFilterAction.NewAuthorsFilterSelection(
                collectionType,
                usersEids,
                isApplyFiltersImmediately,
                networkEid
            )
        )
    }
}
