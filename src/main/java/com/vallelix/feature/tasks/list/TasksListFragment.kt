/*
 * Shows one paged list of tasks, either the user's own or other people's, chosen by a collection
 * type that the companion factories set. Task data comes from a TasksViewModel shared across the
 * activity: onChanged takes the myTasksState or otherTasksState slice and feeds its loading,
 * refresh and paging flags and its items into a RecyclerView adapter or an empty view. A
 * TaskSortAndFilterViewModel scoped to this fragment fills in the filter chips. Its one-shot open
 * events navigate to selection screens or launch activities. Results come back through
 * activity-result launchers or the back stack entry's SavedStateHandle and are handed back to that
 * view model. Row actions go either to the task view model or to the host's
 * TasksFragment.TasksListener, which the attaching context must implement.
 */
package com.vallelix.feature.tasks.list

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.TaskDelegate
import com.vallelix.dagger.MainDispatcher
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getVisible
import com.vallelix.extensions.navigateSafe
import com.vallelix.extensions.sendAnalyticsEventForTaskCompletion
import com.vallelix.extensions.sendAnalyticsForInitiateTaskEditing
import com.vallelix.extensions.sendAnalyticsForInitiateTaskRemoval
import com.vallelix.extensions.sendAnalyticsForTaskRemoval
import com.vallelix.extensions.setUpAnimationLoopingAtEnd
import com.vallelix.extensions.setVisible
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.feature.groupselection.GroupSelectionActivity
import com.vallelix.feature.groupselection.GroupSelectionActivity.SelectedRecipientExtra
import com.vallelix.feature.groupselection.GroupSelectionActivity.SelectedRecipientExtra.Group
import com.vallelix.feature.groupselection.GroupSelectionActivity.SelectedRecipientExtra.Groups
import com.vallelix.feature.groupselection.GroupSelectionActivity.SelectedRecipientExtra.User
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.groupSelectionLauncher
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.tasks.data.TaskOperation
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.data.TaskUiModel
import com.vallelix.feature.tasks.data.TaskUiModel.TaskItemUiModel
import com.vallelix.feature.tasks.data.TasksState
import com.vallelix.feature.tasks.home.TasksFragment
import com.vallelix.feature.tasks.home.TasksFragmentDirections
import com.vallelix.feature.tasks.home.TasksViewModel
import com.vallelix.feature.tasks.other.DeleteTaskConfirmationDialogFragment
import com.vallelix.feature.tasks.other.TasksFeedbackDelegate
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterState
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterViewModel
import com.vallelix.feature.tasks.tags.SelectTagsActivity
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.DividerItemDecoration
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.DialogUtils
import com.vallelix.util.LoadMoreListener
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.argumentOrDefault
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import com.vallelix.viewmodel.selectusers.TaskAuthorsInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import nl.vallelix.vallelix.databinding.FragmentTasksListBinding
import nl.vallelix.talpabackstage.R
import java.net.URL

@AndroidEntryPoint(Fragment::class)
class TasksListFragment :
    Hilt_TasksListFragment(),
    Observer<TasksState> {

    /**
     * Shared at activity scope, so a MY_TASKS instance and an OTHER instance in the same activity
     * see the same TasksState. Each one reads only its own slice in onChanged.
     */
    internal val viewModel: TasksViewModel by activityViewModels()

    /**
     * Kept so onDestroyView can dismiss a confirmation that is still showing. It stays null until
     * showEditTaskConfirmation runs.
     */
    private var editTaskConfirmationDialog: Dialog? = null

    /**
     * Set only by initViewModels when the activity is a BridgeViewModel. While it is null, the
     * configuration update in onViewCreated is skipped through the safe call.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    /**
     * Holds the rows currently on screen. showEmptyView and showContent diff against
     * adapter.items, and setupLoadMoreListener uses its size as the paging offset.
     */
    private val adapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }

    /**
     * Falls back to MY_TASKS when never set. Every choice between own and other people's tasks in
     * this class (refresh, paging, deletion, state slice, navigation arguments) keys off this
     * value.
     */
    private var tasksCollectionType: TasksCollectionType by argumentOrDefault(TasksCollectionType.MY_TASKS)

    /**
     * binding.root is first read in onCreateView, and that view is returned as the fragment's
     * view.
     */
    private val binding by ViewBindingDelegate(FragmentTasksListBinding::inflate)

    /**
     * Scoped to this fragment, so each list instance keeps its own sort and filter criteria.
     */
    private val sortAndFilterViewModel: TaskSortAndFilterViewModel by viewModels()

    /**
     * Assigned in onCreateView through registerAuthorsSelectorLauncher, while the two launchers
     * below register at construction. onDestroy unregisters it only if that assignment ran.
     */
    private lateinit var selectTaskAuthorsLauncher: ActivityResultLauncher<Intent>

    /**
     * Only RESULT_OK results reach the handler. A cancelled tag picker leaves the current tag
     * selection untouched.
     */
    private val selectTagsRecipientLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            handleNewTagSelectionResult(result)
        }
    }

    /**
     * The picker returns a SelectedRecipientExtra, which is handed to
     * handleAssigneeSelectionResult for all three of its variants.
     */
    private val selectAssigneeRecipientLauncher by groupSelectionLauncher { selectedRecipient ->
        handleAssigneeSelectionResult(selectedRecipient)
    }

    /**
     * Built from setupLoadMoreListener. onChanged keeps its has-more and loading flags in sync
     * with the current slice.
     */
    private val loadMoreListener by ViewLifecycleAwareDelegate(::setupLoadMoreListener)

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    /**
     * Read once on first access and then cached. The non-null assertion throws on that first
     * access if getNetworkEid returns null; translation and the authors screen are the places that
     * read it.
     */
    internal val networkEid by lazy {
        sharedStorageUtils.getNetworkEid()!!
    }

    private lateinit var listener: TasksFragment.TasksListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must implement TasksFragment.TasksListener, otherwise this cast
        // throws during attach. Task detail, duplicate and edit all go through this listener.
        listener = context as TasksFragment.TasksListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered here, before the view is returned, so the launcher exists by the time a chip
        // click can launch it.
        registerAuthorsSelectorLauncher()
        return binding.root
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            NetworkColorUtils.setDefaultProgressBarColor(progressBar)
            // The chip row is shown and its click handlers are wired only when
            // taskFiltersAndTabsRedesign is set. Without the toggle, onChanged still writes chip
            // texts, but no chip reacts to taps.
            if (featureToggleRepositoryCo.getCombinedTogglesBlocking().taskFiltersAndTabsRedesign) {
                filtersHorizontalScrollView.setVisible(true)
                setupFilterButtons(tasksCollectionType)
            }
            tasksRecyclerView.tag = tasksCollectionType
            tasksRecyclerView.layoutManager = LinearLayoutManager(activity)
            tasksRecyclerView.itemAnimator = DefaultItemAnimator()
            tasksRecyclerView.adapter = adapter
            // The divider is tied to R.id.taskContentLayout inside each row. It is tinted only
            // when the decoration actually has a divider drawable, because of the safe call.
            tasksRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    R.id.taskContentLayout
                ).apply {
                    divider?.setTint(
                        requireContext().getColorCompat(R.color.message_lines_color)
                    )
                }
            )
            // Scrolling near the end triggers the callback built in setupLoadMoreListener, which
            // fetches the next page for this list's collection type.
            tasksRecyclerView.addOnScrollListener(loadMoreListener)

            // TaskDelegate renders task rows and TasksFeedbackDelegate renders feedback rows.
            // onCheck sends completion analytics before asking the view model to change the
            // status, and onClick passes the row's eid together with this list's collection type
            // to the host.
            adapter
                .addDelegate(
                    TaskDelegate(
                        onCheck = { taskItemModel, isChecked ->
                            analyticsWrapper.sendAnalyticsEventForTaskCompletion(
                                date = taskItemModel.dueDate,
                                taskType = taskItemModel.taskType.type,
                                checked = isChecked
                            )
                            viewModel.updateTaskStatus(
                                taskItemModel.eid,
                                isChecked
                            )
                        },
                        onClick = { taskItemModel ->
                            listener.openTaskDetailScreen(
                                taskItemModel.eid,
                                tasksCollectionType
                            )
                        },
                        onMoreClick = { taskItemModel ->
                            showTaskOptions(taskItemModel)
                        }
                    )
                )
                .addDelegate(
                    TasksFeedbackDelegate { url ->
                        openFeedbackUrl(url)
                    }
                )

            // Must run before the bridge configuration call below, because that call is skipped
            // while fragmentBridgeViewModel is still null.
            initViewModels()

            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume
            // against the new view after recreation.
            viewModel.observeUiState(viewLifecycleOwner, this@TasksListFragment)
            // The function reference resolves to the private onChanged(TaskSortAndFilterState)
            // overload, not to the Observer override.
            sortAndFilterViewModel.observeUiState(viewLifecycleOwner, ::onChanged)
            // The view model receives the repository's collection type rather than the local enum,
            // mapped by toSharedTaskCollectionType (for example OTHER becomes OTHER_TASKS).
            sortAndFilterViewModel.init(true, tasksCollectionType.toSharedTaskCollectionType())
            sortAndFilterViewModel.loadIsTagsEnabled()
            sortAndFilterViewModel.subscribeToOptions(false)
            fragmentBridgeViewModel?.updateActivityConfiguration(
                R.id.tasksScreen,
                getActivityConfiguration()
            )
            // Each list refreshes only its own collection. The spinner is stopped later by
            // onChanged, when isRefreshing in the state turns false.
            pullToRefreshLayout.setOnRefreshListener {
                when (tasksCollectionType) {
                    TasksCollectionType.MY_TASKS -> viewModel.refreshMyTasksData()
                    TasksCollectionType.OTHER -> viewModel.refreshOtherTasksData()
                }
            }
        }

        // Runs on every view creation. Screens that return results write keys into the current
        // back stack entry's SavedStateHandle, and those keys are consumed here when this view is
        // rebuilt.
        handleQuickFiltersResults()
    }

    private fun registerAuthorsSelectorLauncher() {
        selectTaskAuthorsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultData = result.data ?: return@registerForActivityResult
                val selectedUserEids = resultData.getStringArrayListExtra(
                    "SELECTED_USERS_EIDS"
                ).orEmpty()

                sortAndFilterViewModel.newAuthorSelection(selectedUserEids)
            }
        }
    }

    private fun handleQuickFiltersResults() {
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle ?: return
        // Both list types read the same current back stack entry, so the target type decides which
        // list applies the result. A list of the other type returns here and leaves every key in
        // place for the matching list.
        val targetType =
            savedStateHandle.get<TasksCollectionType>(EXTRA_TARGET_TASK_TYPE) ?: return
        if (targetType != tasksCollectionType) return

        // Only the first matching group is handled per call. For example, if both the sort keys
        // and STATUS_FILTER are present, only the sort is applied and STATUS_FILTER stays in the
        // handle.
        when {
            savedStateHandle.contains("SORT_BY") &&
                    savedStateHandle.contains("SORT_DIRECTION") -> handleSortAndFilterResult(savedStateHandle)

            savedStateHandle.contains("EXTRA_DATE_RANGE") &&
                    savedStateHandle.contains("EXTRA_CUSTOM_DATE_RANGE") -> handleDueDateResult(savedStateHandle)

            savedStateHandle.contains("STATUS_FILTER") -> handleStatusFilterResult(savedStateHandle)
        }
        // Removed whichever branch ran, so leftover result keys are ignored until a screen writes
        // a new target type.
        savedStateHandle.remove<TasksCollectionType>(EXTRA_TARGET_TASK_TYPE)
    }

    /**
     * The sort is applied only when both the field and the direction are present. Both keys are
     * removed even when one of them is missing, so an incomplete result is never read again.
     */
    private fun handleSortAndFilterResult(savedStateHandle: SavedStateHandle) {
        val sortAndFilterSortBy =
            savedStateHandle.get<TaskSortAndFilterCriteria.Sorting>("SORT_BY")
        val sortAndFilterDirection =
            savedStateHandle.get<TaskSortAndFilterCriteria.Order>("SORT_DIRECTION")
        if (sortAndFilterSortBy != null && sortAndFilterDirection != null) {
            sortAndFilterViewModel.sortOptionsChanged(sortAndFilterSortBy, sortAndFilterDirection)
        }
        savedStateHandle.remove<Any>("SORT_BY")
        savedStateHandle.remove<Any>("SORT_DIRECTION")
    }

    /**
     * The view model is updated only when the range is present. The custom range may be null and
     * is passed through as is, and the first argument is always null here.
     */
    private fun handleDueDateResult(savedStateHandle: SavedStateHandle) {
        val dateRange =
            savedStateHandle.get<TaskSortAndFilterCriteria.DueDateFilterNew>("EXTRA_DATE_RANGE")
        val customDateRange =
            savedStateHandle.get<TaskSortAndFilterCriteria.DueDateFilterCustom>("EXTRA_CUSTOM_DATE_RANGE")
        if (dateRange != null) {
            sortAndFilterViewModel.newDueDateFiltersSelection(
                null,
                dateRange,
                customDateRange
            )
        }
        savedStateHandle.remove<Any>("EXTRA_DATE_RANGE")
        savedStateHandle.remove<Any>("EXTRA_CUSTOM_DATE_RANGE")
    }

    /**
     * A missing or mistyped value skips the update, but the key is still cleared.
     */
    private fun handleStatusFilterResult(savedStateHandle: SavedStateHandle) {
        savedStateHandle.get<TaskSortAndFilterCriteria.StatusFilter>("STATUS_FILTER")?.let {
            sortAndFilterViewModel.newStatusFilterSelection(it)
        }
        savedStateHandle.remove<Any>("STATUS_FILTER")
    }

    /**
     * A Group selection sets the group eid and type and clears the user. A User selection keeps
     * only the first of userEids, or null when that list is empty, and clears the group. Groups
     * changes nothing.
     */
    private fun handleAssigneeSelectionResult(result: SelectedRecipientExtra) = when (result) {
        is Group -> {
            sortAndFilterViewModel.newAssigneeSelection(
                userEid = null,
                groupEid = result.groupEid,
                groupType = result.groupType
            )
        }

        is User -> {
            sortAndFilterViewModel.newAssigneeSelection(
                userEid = result.userEids.firstOrNull(),
                groupEid = null,
                groupType = null
            )
        }

        is Groups -> {
            // not supported
        }
    }

    /**
     * A missing result intent or extra becomes an empty list, so newTagSelection is still called
     * after every successful picker result.
     */
    private fun handleNewTagSelectionResult(result: ActivityResult) {
        val tagEidList = result.data?.getStringArrayListExtra(
            "SELECTED_TAG_EID_LIST"
        ) ?: emptyList()
        sortAndFilterViewModel.newTagSelection(tagEidList)
    }

    private fun showTaskOptions(taskItemModel: TaskItemUiModel) {
        // The task is opened in the shared message options sheet as a message of type TASK, keyed
        // by its eid. The listener set below decides what each option does for a task row.
        val fragment = MessageOptionsFragment.newInstance(
            messageEid = taskItemModel.eid,
            messageType = MessageModel.Type.TASK.type
        )
        fragment.listener = object : MessageOptionsFragment.ActionsListener {
            override fun applyMessageAction(
                actionData: MessageOptionsFragment.ActionsListener.ActionData
            ) {
                when (actionData.optionType) {
                    // Duplication is delegated to the host listener and tagged with the "task
                    // list" origin.
                    OptionType.DUPLICATE -> {
                        listener.performTaskOperation(
                            TaskOperation.Duplicate(
                                taskId = taskItemModel.eid,
                                taskType = taskItemModel.taskType.type,
                                origin = "task list"
                            )
                        )
                    }

                    // The analytics event fires before the branch, so it is sent even when the
                    // user later cancels the confirmation dialog.
                    OptionType.EDIT -> {
                        analyticsWrapper.sendAnalyticsForInitiateTaskEditing(taskItemModel.taskType.type)

                        // Group tasks with several recipients need confirmation first. Any other
                        // task goes straight to the Edit operation.
                        if (taskItemModel.isMultipleRecipientsForGroupTask) {
                            showEditTaskConfirmation(taskItemModel)
                        } else {
                            listener.performTaskOperation(
                                TaskOperation.Edit(
                                    taskId = taskItemModel.eid,
                                    taskType = taskItemModel.taskType.type
                                )
                            )
                        }
                    }

                    // Only the intent to remove is recorded here. Deletion itself and its
                    // analytics happen only if the confirmation dialog is accepted.
                    OptionType.DELETE -> {
                        analyticsWrapper.sendAnalyticsForInitiateTaskRemoval(taskItemModel.taskType.type)
                        showRemoveTaskConfirmationDialog(taskItemModel)
                    }

                    OptionType.TRANSLATE -> {
                        // Reads networkEid, so this is one of the paths that can trigger its first
                        // lazy read.
                        viewModel.translate(networkEid, taskItemModel.eid)
                    }

                    OptionType.REMOVE_TRANSLATION -> {
                        viewModel.removeTranslation(messageEid = taskItemModel.eid)
                    }

                    else -> {}
                }
            }
        }
        // Added to childFragmentManager under MessageOptionsFragment.TAG, so the sheet belongs to
        // this fragment.
        fragment.show(childFragmentManager, MessageOptionsFragment.TAG)
    }

    private fun openFeedbackUrl(url: URL) {
        // The java.net.URL is turned into a Uri for an ACTION_VIEW intent. startActivityOrInform
        // is the helper used to start it.
        Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())).also { intent ->
            requireContext().startActivityOrInform(intent)
        }
    }

    override fun onChanged(uiState: TasksState) {
        // The when covers both enum constants, so adding a collection type forces a new branch
        // here.
        val tasksState = when (tasksCollectionType) {
            TasksCollectionType.MY_TASKS -> uiState.myTasksState
            TasksCollectionType.OTHER -> uiState.otherTasksState
        }

        binding.pullToRefreshLayout.isRefreshing = tasksState.isRefreshing
        // has-more is the inverse of isLastPage. Once the last page has loaded, the listener is
        // told there is nothing more to fetch.
        loadMoreListener.setHasMore(!tasksState.isLastPage)
        loadMoreListener.setLoading(tasksState.isLoading)

        with(binding) {
            if (tasksState.isLoading) {
                progressBar.show()
            } else {
                progressBar.hide()
            }

            // The list scrolls to the top whenever resetScrollPosition.get(uiState) yields a
            // non-null value. Otherwise the scroll position is left alone.
            if (tasksState.resetScrollPosition.get(uiState) != null) {
                tasksRecyclerView.smoothScrollToPosition(0)
            }

            // The empty view needs both an empty list and no load in progress. For example, with
            // areTasksEmpty true and isLoading true, showContent runs with the empty items, so the
            // empty view is hidden while the progress bar shows.
            if (tasksState.areTasksEmpty && !tasksState.isLoading) {
                showEmptyView()
            } else {
                showContent(tasksState.items)
            }
        }
    }

    private fun onChanged(state: TaskSortAndFilterState) {
        // While criteria is null the chip texts stay as they were. Tags chip visibility is still
        // updated at the end.
        state.criteria?.let { criteria ->
            updateChipSortAndOrder(criteria)
            updateChipDueDate(criteria)
            updateChipAuthors(state.authorsLabel)
            updateChipStatus(criteria)
            updateChipTags(state.tagsLabel)
            updateChipAssignee(state.assigneeLabel)
        }
        // Each open* event is read with get(state), and a non-null value leads to one navigation.
        // Enum choices travel as ordinals and the collection type as its enum name, so the
        // destination must decode them with the same constant order.
        state.openSortAndOrderSelection.get(state)?.let {
            findNavController().navigateSafe(
                TasksFragmentDirections.actionToTaskSortScreen(
                    sortByEnumOrdinal = it.first.ordinal,
                    sortDirectionEnumOrdinal = it.second.ordinal,
                    collectionType = tasksCollectionType.name,
                )
            )
        }
        // The first element of the pair is the selected DueDateFilterNew and the second is the
        // custom day value, passed on unchanged.
        state.openDueDateFilterSelectionNew.get(state)?.let {
            val selectedOptionOrdinal = it.first.ordinal
            val customDays = it.second

            findNavController().navigateSafe(
                TasksFragmentDirections.actionToTaskDueDateFilterScreenNew(
                    dueDateFilter = selectedOptionOrdinal,
                    collectionType = tasksCollectionType.name,
                    dueDateCustomFilter = customDays
                )
            )
        }
        state.openAuthorFilterSelection.get(state)?.let { selected ->
            openAuthorFilterSelectionScreen(selected)
        }
        state.openTaskStatusFilterSelection.get(state)?.let { selected ->
            findNavController().navigateSafe(
                TasksFragmentDirections.actionToTaskStatusFilterScreen(
                    statusFilterEnumOrdinal = selected.ordinal,
                    collectionType = tasksCollectionType.name,
                )
            )
        }
        // The current tag eids are copied into an ArrayList for the intent. The result comes back
        // through selectTagsRecipientLauncher.
        state.openTagSelection.get(state)?.let { selected ->
            selectTagsRecipientLauncher.launch(
                SelectTagsActivity.newIntent(
                    context = requireContext(),
                    selectedItems = ArrayList(selected),
                )
            )
        }
        // Updated on every state, even when criteria is null, so the tags chip follows
        // isTagsEnabled independently of the other chips.
        binding.tagsChip.isVisible = state.isTagsEnabled
    }

    override fun onResume() {
        super.onResume()

        // showEmptyView plays the animation only while resumed, so an empty view that became
        // visible while paused starts its animation here.
        if (binding.emptyViewLayout.root.getVisible()) {
            playEmptyAnimation()
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away, because the dialog was built with this fragment's
        // context.
        editTaskConfirmationDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Guarded because the launcher is assigned only once a view has been created.
        if (::selectTaskAuthorsLauncher.isInitialized) {
            selectTaskAuthorsLauncher.unregister()
        }
        super.onDestroy()
    }

    private fun initViewModels() {
        // The bridge view model is created from the activity's ViewModelProvider only when the
        // activity implements BridgeViewModel.
        if (requireActivity() is BridgeViewModel) {
            fragmentBridgeViewModel = ViewModelProvider(requireActivity())[FragmentBridgeViewModel::class.java]
        }
    }

    private fun showEmptyView() {
        // The list is cleared through a diff only when rows remain, which animates their removal.
        // An already empty adapter is left untouched.
        if (adapter.items.isNotEmpty()) {
            adapter.setItemsWithDiffs(
                emptyList<Any>(),
                CommonDiffUtilCallback(adapter.items, emptyList())
            )
        }

        binding.emptyViewLayout.root.setVisible(true)
        // If the fragment is not resumed, onResume starts the animation later instead.
        if (isResumed) {
            playEmptyAnimation()
        }
    }

    private fun showContent(items: List<TaskUiModel>) {
        // The diff compares the adapter's current rows with the new list, so only changed rows are
        // animated.
        adapter.setItemsWithDiffs(items, CommonDiffUtilCallback(adapter.items, items))

        binding.emptyViewLayout.root.setVisible(false)
        stopEmptyAnimation()
    }

    private fun playEmptyAnimation() {
        with(binding) {
            // Returns early while the animation is already running, so repeated empty states don't
            // restart it from the beginning.
            if (emptyViewLayout.emptyTasksAnimationView.isAnimating) return

            emptyViewLayout.emptyTasksAnimationView.setUpAnimationLoopingAtEnd()
            emptyViewLayout.emptyTasksAnimationView.playAnimation()
        }
    }

    private fun stopEmptyAnimation() {
        with(binding) {
            emptyViewLayout.emptyTasksAnimationView.cancelAnimation()
        }
    }

    /**
     * Sent to the bridge for R.id.tasksScreen in onViewCreated. It carries the TASKS_TITLE string
     * and FabState.NONE, and the other positional values are fixed.
     */
    private fun getActivityConfiguration() = ActivityConfiguration(
        getString(R.string.TASKS_TITLE),
        0F,
        FabState.NONE,
        false,
        false,
    )

    /**
     * The offset counts every adapter row, feedback rows included. For example, with 20 rows
     * shown, the next fetch asks for data starting at offset 20.
     */
    internal fun setupLoadMoreListener() = LoadMoreListener(adapter) {
        val offset = adapter.items.size
        when (tasksCollectionType) {
            TasksCollectionType.MY_TASKS -> viewModel.fetchMyTasksData(offset)
            TasksCollectionType.OTHER -> viewModel.fetchOtherTasksData(offset)
        }
    }

    private fun setupFilterButtons(taskCollectionType: TasksCollectionType) {
        // The assignee chip is shown only for the OTHER list. The MY_TASKS list never shows it.
        binding.assigneeChip.setVisible(taskCollectionType == TasksCollectionType.OTHER)
        // Made non-checkable, so a tap only opens the combined sort and filter screen and never
        // toggles the chip.
        binding.allFiltersChip.isCheckable = false
        binding.allFiltersChip.setOnClickListener {
            findNavController().navigateSafe(
                TasksFragmentDirections.actionTasksScreenToTaskSortAndFilterScreen(
                    taskCollectionType.toSharedTaskCollectionType().value
                )
            )
        }
        binding.sortAndOrderChip.setOnClickListener {
            sortAndFilterViewModel.openSortAndOrderSelection()
        }
        binding.dueDateChip.setOnClickListener {
            sortAndFilterViewModel.openDueDateFilterScreen()
        }
        binding.statusChip.setOnClickListener {
            sortAndFilterViewModel.openTaskStatusFilterScreen()
        }
        binding.tagsChip.setOnClickListener {
            sortAndFilterViewModel.openSelectTagsScreen()
        }
        // Unlike the other chips, which go through an open* event on the view model, the assignee
        // chip launches the group picker directly. The picker allows selecting all
        // cross-functional groups.
        binding.assigneeChip.setOnClickListener {
            val recipientTypeTitle = getString(R.string.TASK_SORT_OPTION_ASSIGNEE)
            val intent = GroupSelectionActivity.getIntent(
                context = requireContext(),
                collectionType = GroupSelectionCollectionType.RecipientPickerForTasks(
                    allowSelectingAllCrossFunctionalGroups = true,
                    title = recipientTypeTitle
                )
            )
            selectAssigneeRecipientLauncher.launch(intent)
        }
        binding.authorChip.setOnClickListener {
            sortAndFilterViewModel.openAuthorFilterScreen()
        }
    }

    private fun openAuthorFilterSelectionScreen(selected: List<String>) {
        // numRequiredUsers is 0, so the picker accepts an empty selection. TaskAuthorsInfo
        // receives true only for the MY_TASKS list. The result comes back through
        // selectTaskAuthorsLauncher.
        val intent = SelectUsersActivity.newIntent(
            context = requireContext(),
            networkEid = networkEid,
            selectedEids = selected,
            numRequiredUsers = 0,
            title = getString(R.string.TASK_FILTER_OPTION_CREATED_BY),
            selectMultiple = true,
            excludeCurrentUser = false,
            showClearAllButton = true,
            taskAuthorsInfo = TaskAuthorsInfo(
                tasksCollectionType == TasksCollectionType.MY_TASKS
            )
        )
        selectTaskAuthorsLauncher.launch(intent)
    }

    internal fun showEditTaskConfirmation(taskItemModel: TaskItemUiModel) {
        // The dialog is stored so onDestroyView can dismiss it. Confirming runs the same Edit
        // operation that a single-recipient task gets directly.
        editTaskConfirmationDialog = DialogUtils.buildEditTaskConfirmationDialog(requireContext()) {
            listener.performTaskOperation(
                TaskOperation.Edit(
                    taskId = taskItemModel.eid,
                    taskType = taskItemModel.taskType.type,
                )
            )
        }
        editTaskConfirmationDialog?.show()
    }

    internal fun showRemoveTaskConfirmationDialog(taskItemModel: TaskItemUiModel) {
        // The dialog text depends on authorship, the author name and whether the task is a group
        // task with several recipients.
        val fragment = DeleteTaskConfirmationDialogFragment.newInstance(
            taskItemModel.isCreatedByActiveUser,
            taskItemModel.authorName,
            taskItemModel.isMultipleRecipientsForGroupTask
        )
        // Runs only on confirmation. It sends removal analytics and then deletes from this list's
        // own collection.
        fragment.setListener {
            analyticsWrapper.sendAnalyticsForTaskRemoval(taskItemModel.taskType.type)
            when (tasksCollectionType) {
                TasksCollectionType.MY_TASKS -> viewModel.deleteMyTask(taskItemModel.eid)
                TasksCollectionType.OTHER -> viewModel.deleteOtherTask(taskItemModel.eid)
            }
        }
        fragment.show(childFragmentManager, DeleteTaskConfirmationDialogFragment.TAG)
    }

    private fun updateChipSortAndOrder(criteria: TaskSortAndFilterCriteria) {
        // Both whens are expressions over enums, so a new Order or Sorting constant won't compile
        // until it gets an icon or label here.
        val icon = when (criteria.order) {
            Order.ASCENDING -> R.drawable.ic_sort_ascending
            Order.DESCENDING -> R.drawable.ic_sort_descending
        }
        val sorting = when (criteria.sortBy) {
            Sorting.DUE_DATE -> R.string.TASK_SORT_OPTION_DUE_DATE
            Sorting.CREATION_DATE -> R.string.TASK_SORT_OPTION_CREATION_DATE
            Sorting.TASK_NAME -> R.string.TASK_SORT_OPTION_TASK_NAME
        }
        binding.sortAndOrderChip.setChipIconResource(icon)
        binding.sortAndOrderChip.text = getString(sorting)
    }

    private fun updateChipDueDate(criteria: TaskSortAndFilterCriteria) {
        val filter = when (criteria.filters.dueDateFilter) {
            DueDateFilterNew.ALL -> R.string.TASK_FILTER_DATE_RANGE_ALL_TIME
            DueDateFilterNew.NEXT_WEEK -> R.string.TASK_FILTER_DATE_RANGE_1_WEEK_FUTURE
            DueDateFilterNew.THREE_MONTHS -> R.string.TASK_FILTER_DATE_RANGE_3_MONTHS
            DueDateFilterNew.SIX_MONTHS -> R.string.TASK_FILTER_DATE_RANGE_6_MONTHS
            DueDateFilterNew.ONE_YEAR -> R.string.TASK_FILTER_DATE_RANGE_1_YEAR
            DueDateFilterNew.CUSTOM -> R.string.LABEL_CUSTOM
        }
        // The label is the due-date prefix, a space, then the range. For example, THREE_MONTHS
        // shows TASK_DETAIL_DUE_DATE followed by TASK_FILTER_DATE_RANGE_3_MONTHS.
        binding.dueDateChip.text = buildString {
            append(getString(R.string.TASK_DETAIL_DUE_DATE))
            append(" ")
            append(getString(filter))
        }
    }

    private fun updateChipAuthors(authorsLabel: String) {
        binding.authorChip.text = authorsLabel
    }

    private fun updateChipStatus(criteria: TaskSortAndFilterCriteria) {
        // UNCOMPLETED is shown with the TASK_FILTER_STATUS_OPEN label.
        val sorting = when (criteria.filters.statusFilter) {
            StatusFilter.ALL -> R.string.TASK_FILTER_STATUS_ALL
            StatusFilter.UNCOMPLETED -> R.string.TASK_FILTER_STATUS_OPEN
            StatusFilter.COMPLETED -> R.string.TASK_FILTER_STATUS_COMPLETED
        }
        binding.statusChip.text = getString(sorting)
    }

    private fun updateChipTags(tagsLabel: String) {
        binding.tagsChip.text = tagsLabel
    }

    private fun updateChipAssignee(assigneeLabel: String) {
        binding.assigneeChip.text = assigneeLabel
    }

    /**
     * Maps the local enum to the repository's enum, which the sort and filter view model and the
     * combined filter screen expect.
     */
    private fun TasksCollectionType.toSharedTaskCollectionType() = when (this) {
        TasksCollectionType.OTHER -> TaskRepository.TasksCollectionType.OTHER_TASKS
        TasksCollectionType.MY_TASKS -> TaskRepository.TasksCollectionType.MY_TASKS
    }

    /**
     * The constant names are sent to navigation destinations as the collectionType argument, so
     * renaming a constant changes the string those screens receive.
     */
    enum class TasksCollectionType {
        MY_TASKS,
        OTHER,
    }

    companion object {
        /**
         * Key in the back stack entry's SavedStateHandle that names which list a returned result
         * is meant for. It is read and cleared in handleQuickFiltersResults.
         */
        const val EXTRA_TARGET_TASK_TYPE = "EXTRA_TARGET_TASK_TYPE"

        @JvmField
        val FULL_TAG: String = TasksListFragment::class.java.name

        /**
         * Returns a fresh fragment configured for the user's own tasks.
         */
        fun getMyTasksInstance() = TasksListFragment()
            .apply {
                tasksCollectionType = TasksCollectionType.MY_TASKS
            }

        /**
         * Returns a fresh fragment configured for other people's tasks. Only this kind shows the
         * assignee chip.
         */
        fun getOthersInstance() = TasksListFragment()
            .apply {
                tasksCollectionType = TasksCollectionType.OTHER
            }
    }
}
