/*
 * Shows a task list's sort and filter options as an editable draft and saves it back only when the
 * user confirms. State from the view model drives the radio groups, switches and filter badges in
 * onChanged; the same state also carries one-time requests that launch picker activities or
 * navigate to the due-date and status screens. Picker results come back through activity-result
 * launchers, and navigation results come back through the back stack entry's saved state; both are
 * handed to the view model as draft edits. The Done menu item asks the view model to save, and a
 * successful save logs analytics and leaves the screen. Feature toggles read in onViewCreated
 * decide which rows setupViews shows.
 */
package com.vallelix.feature.tasks.sorting

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.vallelix.dagger.MainDispatcher
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.navigateSafe
import com.vallelix.extensions.setCompoundButtonTintList
import com.vallelix.extensions.setCompoundDrawablesRelativeTint
import com.vallelix.extensions.setVisible
import com.vallelix.extensions.toInt
import com.vallelix.feature.groupselection.GroupSelectionActivity
import com.vallelix.feature.groupselection.GroupSelectionActivity.SelectedRecipientExtra
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.groupSelectionLauncher
import com.vallelix.feature.tasks.data.TaskRepository.TasksCollectionType
import com.vallelix.feature.tasks.list.TasksListFragment
import com.vallelix.feature.tasks.list.fromSharedTaskCollectionType
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Filters
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting
import com.vallelix.feature.tasks.tags.SelectTagsActivity
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColors
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import com.vallelix.viewmodel.selectusers.TaskAuthorsInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import nl.vallelix.vallelix.databinding.FragmentTaskSortFilterOptionsBinding
import nl.vallelix.vallelix.databinding.IncludeTaskFilterBinding
import nl.vallelix.talpabackstage.R

/**
 * Fragment that implements Observer so it can be passed straight to observeUiState as the consumer
 * of TaskSortAndFilterState.
 */
@AndroidEntryPoint(Fragment::class)
class TaskSortFilterOptionsFragment : Hilt_TaskSortFilterOptionsFragment(), Observer<TaskSortAndFilterState> {

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Navigation arguments; collectionType is parsed from them in onViewCreated, and an unknown
     * value throws there.
     */
    private val args: TaskSortFilterOptionsFragmentArgs by navArgs()

    private val viewModel: TaskSortAndFilterViewModel by viewModels()

    /**
     * Activity-scoped bridge, set only when the host activity implements BridgeViewModel; it stays
     * null otherwise.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    private val binding: FragmentTaskSortFilterOptionsBinding by ViewBindingDelegate(FragmentTaskSortFilterOptionsBinding::inflate)
    /**
     * Order-group listener tied to the view lifecycle, so each recreated view gets a fresh
     * instance; it is detached and re-attached around the programmatic order change in the sort-by
     * listener.
     */
    private val groupSortOrderListener by ViewLifecycleAwareDelegate {
        RadioGroup.OnCheckedChangeListener {
                _: RadioGroup?, _: Int -> saveSortOptions()
        }
    }

    /**
     * The five filter rows share one included layout (text, badge, clickable root); these getters
     * only pick which include to use.
     */
    private val tagsBinding: IncludeTaskFilterBinding
        get() = binding.filterOptionTag

    private val dueDateBinding: IncludeTaskFilterBinding
        get() = binding.filterOptionDueDate

    private val assigneeBinding: IncludeTaskFilterBinding
        get() = binding.filterOptionAssignee

    private val authorBinding: IncludeTaskFilterBinding
        get() = binding.filterOptionAuthor

    private val statusBinding: IncludeTaskFilterBinding
        get() = binding.filterOptionStatus

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    /**
     * Toggle values cached in onViewCreated; both are compared with == true or == false, so a null
     * value hides every row gated on either comparison.
     */
    private var isTaskCompletedFilterEnabled: Boolean? = null
    private var isRedesignEnabled: Boolean? = null

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    /**
     * Set in onViewCreated from args before any view model call; it is used for navigation
     * arguments, the author-picker flag and the visibility of the assignee row.
     */
    lateinit var collectionType: TasksCollectionType

    /**
     * Filled from shared storage in onViewCreated and passed to the author picker.
     */
    private lateinit var networkEid: String

    /**
     * Tag picker result; cancelled or non-OK results are ignored, so the draft tags stay
     * unchanged.
     */
    private val selectTagsRecipientLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            handleNewTagSelectionResult(result)
        }
    }

    /**
     * Assignee picker built by groupSelectionLauncher, which hands a typed SelectedRecipientExtra
     * to handleAssigneeSelectionResult.
     */
    private val selectAssigneeRecipientLauncher by groupSelectionLauncher { result ->
        handleAssigneeSelectionResult(result)
    }

    /**
     * Author picker result; only RESULT_OK reaches handleNewAuthorSelectionResult.
     */
    private val selectTaskAuthorsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            handleNewAuthorSelectionResult(result)
        }
    }

    /**
     * The root comes from the binding delegate, so the inflater and container passed in here are
     * not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed for onCreateOptionsMenu to be called, which puts the Done action in the menu.
        setHasOptionsMenu(true)

        // Toggles are read once for each view creation, before setupViews and the first onChanged
        // use the cached values.
        val featureToggles = featureToggleRepositoryCo.getCombinedTogglesBlocking()
        isTaskCompletedFilterEnabled = featureToggles.taskCompletedFilter
        isRedesignEnabled = featureToggles.taskFiltersAndTabsRedesign

        // Must be set before initViewModels, openAuthorFilterSelectionScreen and setupViews, all
        // of which read it.
        collectionType = TasksCollectionType.fromValue(args.collectionType)
            ?: throw IllegalStateException("Invalid collection type")

        // Registers the back-press override and the state observer before the view model is
        // initialised below.
        initViewModels()
        // With no stored network eid the screen pops itself off the back stack.
        sharedStorageUtils.networkEid?.let { networkEid = it } ?: findNavController().popBackStack()

        // The order matters: init with the collection type, load the tag toggle and the draft,
        // then subscribe. Draft options are shown rather than saved ones, and the filtered count
        // is kept. The draft is loaded only while the view model has no state yet (its first
        // view): a view recreated on coming back from the due-date or status screen keeps the
        // draft, which that screen's result then edits.
        viewModel.init(isApplyFiltersImmediately = false, collectionType = collectionType)
        viewModel.loadIsTagsEnabled()
        if (viewModel.uiState.value == null) viewModel.loadDraftOptions()
        viewModel.subscribeToOptions(isDraft = true)

        // Both result handlers run on every view creation, so a result left by the due-date or
        // status screen is applied to the draft when this view comes back.
        handleDueDateResult()
        handleStatusFilterResult()

        // Wires the listeners and toggle-based visibility; the values shown are set later by
        // onChanged.
        setupViews()
    }

    /**
     * Renders the criteria first, then acts on each one-time request in the state. Setting radio
     * buttons and switches from state can fire their listeners; a CompoundButton notifies only
     * when its checked state actually changes, so re-rendering the same values sends nothing back
     * to the view model.
     */
    override fun onChanged(uiState: TaskSortAndFilterState) {
        uiState.criteria?.let { criteria ->
            setSortBySelection(criteria.sortBy)
            // Must follow setSortBySelection: a changed sort-by fires the group listener, which
            // forces a default order, and this line puts back the stored order.
            setSortingOrderSelection(criteria.order)

            binding.switchShowCompletedTasks.isChecked = criteria.filters.showCompletedTask
            binding.switchAssignedByMe.isChecked = criteria.filters.showAssignedByMe
            updateTagsText(criteria.filters.tagEidList.size)
            // With the redesign on, at most one due-date filter is counted (0 for ALL, otherwise 1
            // through toInt). Otherwise the badge shows the size of the legacy list, for example 2
            // for OVERDUE plus DUE_IN_A_WEEK.
            updateDueDateBadge(
                when (isRedesignEnabled) {
                    true -> {
                        val dueDateFilter = criteria.filters.dueDateFilter
                        (dueDateFilter != TaskSortAndFilterCriteria.DueDateFilterNew.ALL).toInt()
                    }

                    else -> criteria.filters.dueDateFilterList.size
                }
            )
            updateAssigneeBadge(criteria.filters.assigneeFilterList.size)
            updateAuthorBadge(criteria.filters.authorsEidsList)
            updateStatusBadge(criteria.filters.statusFilter)
        }

        // Each request field yields a value through get(uiState) or null, and only a non-null
        // value triggers the action; here it opens the tag picker with the current tag eids
        // preselected.
        uiState.openTagSelection.get(uiState)?.let { selectedTags ->
            selectTagsRecipientLauncher.launch(
                SelectTagsActivity.newIntent(
                    context = requireContext(),
                    selectedItems = ArrayList(selectedTags),
                    showSelectionHeader = true
                )
            )
        }

        // The legacy due-date screen receives the selected filters as an array of enum ordinals.
        uiState.openDueDateFilterSelection.get(uiState)?.let { dueDateFilter ->
            findNavController().navigateSafe(
                TaskSortFilterOptionsFragmentDirections.actionToTaskDueDateFilterScreen(
                    dueDateFilter.map { it.ordinal }.toIntArray()
                )
            )
        }

        // The redesigned due-date screen receives one filter ordinal, the shared collection type
        // name and the custom range; its answer comes back through handleDueDateResult.
        uiState.openDueDateFilterSelectionNew.get(uiState)?.let { (dueDateFilter, tags) ->
            findNavController().navigateSafe(
                TaskSortFilterOptionsFragmentDirections.actionToTaskDueDateFilterScreenNew(
                    dueDateFilter = dueDateFilter.ordinal,
                    collectionType = collectionType.fromSharedTaskCollectionType().name,
                    dueDateCustomFilter = tags
                )
            )
        }

        // The current author eids become the preselection of the user picker.
        uiState.openAuthorFilterSelection.get(uiState)?.let { authors ->
            openAuthorFilterSelectionScreen(authors)
        }

        // Status is passed as an enum ordinal; the chosen value returns under the STATUS_FILTER
        // key read by handleStatusFilterResult.
        uiState.openTaskStatusFilterSelection.get(uiState)?.let { statusFilter ->
            findNavController().navigateSafe(
                TaskSortFilterOptionsFragmentDirections.actionToTaskStatusFilterScreen(
                    statusFilterEnumOrdinal = statusFilter.ordinal,
                    collectionType = collectionType.fromSharedTaskCollectionType().name
                )
            )
        }

        // The tag row's visibility is set only here, from state, and not in setupViews.
        binding.btnClearFilters.btnClearFilters.isVisible = uiState.showClearFiltersButton
        tagsBinding.root.isVisible = uiState.isTagsEnabled
        uiState.error.get(uiState)?.let { error ->
            ErrorHandler.handleError(requireActivity(), error)
        }

        // A confirmed save is logged with the criteria that were saved, then the screen closes
        // with navigateUp.
        uiState.saveSuccessful.get(uiState)?.let { criteria ->
            logApplySortingEvent(criteria.order, criteria.sortBy, criteria.filters)
            findNavController().navigateUp()
        }
    }

    /**
     * Passing 0 required users lets the user confirm an empty selection, which clears the author
     * filter. The TaskAuthorsInfo flag is true only when the collection maps to MY_TASKS.
     */
    private fun openAuthorFilterSelectionScreen(authors: List<String>) {
        val intent = SelectUsersActivity.newIntent(
            context = requireContext(),
            networkEid = networkEid,
            selectedEids = authors,
            numRequiredUsers = 0,
            title = getString(R.string.TASK_FILTER_OPTION_CREATED_BY),
            selectMultiple = true,
            excludeCurrentUser = false,
            showClearAllButton = true,
            taskAuthorsInfo = TaskAuthorsInfo(collectionType.fromSharedTaskCollectionType() == TasksListFragment.TasksCollectionType.MY_TASKS)
        )
        // The picker's answer returns through selectTaskAuthorsLauncher to
        // handleNewAuthorSelectionResult.
        selectTaskAuthorsLauncher.launch(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check_menu, menu)
    }

    /**
     * Tints controls with the network toolbar colour and sets the listeners that turn user edits
     * into view-model draft changes.
     */
    private fun setupViews() {
        @ColorInt val color = NetworkColors.getInstance().toolbarBgColor
        @ColorInt val colorUnselectedButton = ContextCompat.getColor(requireContext(), R.color.alto)
        @ColorInt val colorThumb = ContextCompat.getColor(requireContext(), R.color.white)
        // Alpha 80 of 255 makes about a 31% opaque version of the toolbar colour for the switch
        // tint.
        @ColorInt val alphaColor = ColorUtils.setAlphaComponent(color, 80)

        binding.radioSortByDueDate.setCompoundDrawablesRelativeTint(color, colorUnselectedButton, 2)
        binding.radioSortByTaskName.setCompoundDrawablesRelativeTint(color, colorUnselectedButton, 2)
        binding.radioSortDescending.setCompoundDrawablesRelativeTint(color, colorUnselectedButton, 2)
        binding.radioSortAscending.setCompoundDrawablesRelativeTint(color, colorUnselectedButton, 2)
        binding.switchShowCompletedTasks.setCompoundButtonTintList(
            color,
            colorThumb,
            alphaColor,
            colorUnselectedButton
        )

        binding.switchAssignedByMe.setCompoundButtonTintList(
            color,
            colorThumb,
            alphaColor,
            colorUnselectedButton
        )

        // Changing the sort field resets the order to that field's default before saving, so only
        // one sortOptionsChanged call is made for each change of the sort field.
        binding.radioGrpSortBy.setOnCheckedChangeListener { _, idChecked ->
            // keep order listener unmounted
            binding.radioGrpSortOrder.setOnCheckedChangeListener(null)

            // Creation date defaults to newest first (descending); due date and task name default
            // to ascending.
            if (idChecked == R.id.radioSortByCreationDate) {
                binding.radioSortDescending.isChecked = true
            } else {
                binding.radioSortAscending.isChecked = true
            }

            // mount it back after all the radio buttons in the group are selected
            binding.radioGrpSortOrder.setOnCheckedChangeListener(groupSortOrderListener)
            // Reads both groups back from the buttons, e.g. creation date gives CREATION_DATE with
            // DESCENDING.
            saveSortOptions()
        }

        // The status row and the show-completed switch, with its divider, are alternatives: the
        // task-completed toggle shows exactly one of them.
        if (isTaskCompletedFilterEnabled == true) {
            binding.dividerShowCompleted.root.isVisible = false
            binding.containerShowCompletedTasks.isVisible = false
            statusBinding.root.isVisible = true
        } else {
            binding.dividerShowCompleted.root.isVisible = true
            binding.containerShowCompletedTasks.isVisible = true
            statusBinding.root.isVisible = false
        }

        // The author row appears only with the redesign toggle on.
        authorBinding.root.isVisible = isRedesignEnabled == true
        authorBinding.textView.setText(R.string.TASK_FILTER_OPTION_CREATED_BY)
        authorBinding.root.setOnClickListener {
            viewModel.openAuthorFilterScreen()
        }

        statusBinding.textView.setText(R.string.TASK_FILTER_STATUS_TITLE)
        statusBinding.root.setOnClickListener {
            viewModel.openTaskStatusFilterScreen()
        }

        tagsBinding.root.setOnClickListener {
            viewModel.openSelectTagsScreen()
        }

        dueDateBinding.textView.setText(R.string.TASK_SORT_OPTION_DUE_DATE)
        dueDateBinding.root.setOnClickListener {
            viewModel.openDueDateFilterScreen()
        }

        // The assignee row needs both the redesign toggle and the OTHER_TASKS collection.
        val isOtherTasksScreen = collectionType == TasksCollectionType.OTHER_TASKS
        assigneeBinding.root.setVisible(isRedesignEnabled == true && isOtherTasksScreen)
        assigneeBinding.textView.setText(R.string.TASK_SORT_OPTION_ASSIGNEE)
        assigneeBinding.root.setOnClickListener {
            // The picker opens with no preselection from the draft, and only selected users are
            // offered.
            val intent = GroupSelectionActivity.getIntent(
                requireContext(),
                GroupSelectionCollectionType.RecipientPickerForTasks(
                    selectedUsersOnly = true,
                    title = getString(R.string.TITLE_FILTER_BY),
                )
            )
            selectAssigneeRecipientLauncher.launch(intent)
        }

        // Changing the switch edits the draft only; nothing is saved until Done.
        binding.switchShowCompletedTasks.setOnCheckedChangeListener { _, isChecked ->
            viewModel.showOrHideCompletedTasks(isChecked)
        }

        // Clearing acts on the draft; the resulting state then updates the badges and the button's
        // visibility.
        binding.btnClearFilters.btnClearFilters.setOnClickListener {
            viewModel.clearDraftFilters()
            analyticsWrapper.logEvent(Event.SimpleEvent("[TF] Clear Filters"))
        }

        // The assigned-by-me switch and its divider are the legacy counterpart of the redesign
        // rows, shown only when the toggle is explicitly false.
        binding.containerAssignedByMe.setVisible(isRedesignEnabled == false)
        binding.dividerAssignedByMe.root.setVisible(isRedesignEnabled == false)

        binding.switchAssignedByMe.setOnCheckedChangeListener { _, isChecked ->
            viewModel.showAssignedByMe(isChecked)
        }
    }

    /**
     * Done does not close the screen here; the view model's saveSuccessful event in onChanged does
     * that.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionDone -> {
                viewModel.saveDraftOptions()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Wires the optional back-press hook and starts observing state with the view lifecycle as
     * owner.
     */
    private fun initViewModels() {
        val host = requireActivity()
        // Without a BridgeViewModel host no back-press hook is set, so the cancel event is not
        // logged.
        if (host is BridgeViewModel) {
            fragmentBridgeViewModel = ViewModelProvider(host).get<FragmentBridgeViewModel>()
            fragmentBridgeViewModel?.let {
                it.executeOnBackPressViaOverride(
                    lifecycleOwner = viewLifecycleOwner,
                    navController = findNavController(),
                    destinationId = R.id.taskSortAndFilterScreen
                ) {
                    logCancelSortingEvent()
                }
            }
        }

        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
        // registered again on the next onViewCreated.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    /**
     * A missing extra or null data is sent on as an empty tag list.
     */
    private fun handleNewTagSelectionResult(result: ActivityResult) {
        val newTagsSelection = result.data?.getStringArrayListExtra(
            "SELECTED_TAG_EID_LIST"
        ) ?: emptyList<String>()

        viewModel.newTagSelection(newTagsSelection)
    }

    /**
     * Group picks send the group eid and type, user picks send a user eid; each call carries
     * either a user or a group, never both.
     */
    private fun handleAssigneeSelectionResult(selectedRecipientExtra: SelectedRecipientExtra) {
        when (selectedRecipientExtra) {
            is SelectedRecipientExtra.Group -> {
                viewModel.newAssigneeSelection(
                    userEid = null,
                    groupEid = selectedRecipientExtra.groupEid,
                    groupType = selectedRecipientExtra.groupType
                )
            }

            is SelectedRecipientExtra.Groups -> {
                // not implemented for tasks
            }

            is SelectedRecipientExtra.User -> {
                // Only the first picked user is used; an empty list sends a null user eid.
                viewModel.newAssigneeSelection(
                    userEid = selectedRecipientExtra.userEids.firstOrNull(),
                    groupEid = null,
                    groupType = null
                )
            }
        }
    }

    /**
     * Reads the values the due-date screens leave in this entry's saved state. The legacy list or
     * the new filter must be present to forward anything, so a custom range on its own is not
     * forwarded. All three keys are removed either way, so a later view recreation does not apply
     * the same result again.
     */
    private fun handleDueDateResult() {
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            val dueDateFilter = savedStateHandle.get<ArrayList<TaskSortAndFilterCriteria.DueDateFilter>>(
                "DUE_DATE_FILTER"
            )

            val dueDateFilterNew = savedStateHandle.get<TaskSortAndFilterCriteria.DueDateFilterNew>(
                "EXTRA_DATE_RANGE"
            )

            val customDateRange = savedStateHandle.get<TaskSortAndFilterCriteria.DueDateFilterCustom>(
                "EXTRA_CUSTOM_DATE_RANGE"
            )

            // The custom range travels along with either filter and may be null.
            if (dueDateFilter != null || dueDateFilterNew != null) {
                viewModel.newDueDateFiltersSelection(dueDateFilter, dueDateFilterNew, customDateRange)
            }

            // The type argument of remove only sets the return type, so a type that differs from
            // the stored value does not stop the key from being removed.
            savedStateHandle.remove<ArrayList<TaskSortAndFilterCriteria.DueDateFilter>>(
                "DUE_DATE_FILTER"
            )
            savedStateHandle.remove<ArrayList<TaskSortAndFilterCriteria.DueDateFilterNew>>(
                "EXTRA_DATE_RANGE"
            )

            savedStateHandle.remove<ArrayList<TaskSortAndFilterCriteria.DueDateFilterCustom>>(
                "EXTRA_CUSTOM_DATE_RANGE"
            )
        }
    }

    /**
     * A null data intent does nothing; data without the extra becomes an empty author list.
     */
    private fun handleNewAuthorSelectionResult(result: ActivityResult) {
        result.data?.let { data ->
            val selectedAuthors = data.getStringArrayListExtra("SELECTED_USERS_EIDS")
                ?: emptyList<String>()

            viewModel.newAuthorSelection(selectedAuthors)
        }
    }

    /**
     * Logs the chosen status and forwards it to the draft; the key is removed only after it is
     * consumed, so each result is applied once.
     */
    private fun handleStatusFilterResult() {
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            val filterResult = savedStateHandle.get<TaskSortAndFilterCriteria.StatusFilter>(
                "STATUS_FILTER"
            )

            if (filterResult != null) {
                // Maps the status filter to the analytics label; UNCOMPLETED is reported as
                // "Incomplete only".
                val taskFilterStatus = when(filterResult) {
                    TaskSortAndFilterCriteria.StatusFilter.UNCOMPLETED -> "Incomplete only"
                    TaskSortAndFilterCriteria.StatusFilter.COMPLETED -> "Completed only"
                    TaskSortAndFilterCriteria.StatusFilter.ALL -> "All"
                }

                val params = mapOf(
                    "Status selection" to taskFilterStatus
                )
                analyticsWrapper.logEvent(Event.SimpleEvent("[TF] Apply Status", params))
                viewModel.newStatusFilterSelection(filterResult)
                savedStateHandle.remove<TaskSortAndFilterCriteria.StatusFilter>("STATUS_FILTER")
            }
        }
    }

    /**
     * Sends the currently checked buttons of both groups as one sort change.
     */
    private fun saveSortOptions() {
        viewModel.sortOptionsChanged(getSortBySelection(), getSortOrderSelection())
    }

    /**
     * Throws when no sort-by button is checked, because checkedRadioButtonId is then -1.
     */
    private fun getSortBySelection(): Sorting {
        return when (binding.radioGrpSortBy.checkedRadioButtonId) {
            R.id.radioSortByCreationDate -> Sorting.CREATION_DATE
            R.id.radioSortByDueDate -> Sorting.DUE_DATE
            R.id.radioSortByTaskName -> Sorting.TASK_NAME
            else -> throw IllegalStateException("Unknown sortBy id!")
        }
    }

    /**
     * Throws when no order button is checked.
     */
    private fun getSortOrderSelection(): Order {
        return when (binding.radioGrpSortOrder.checkedRadioButtonId) {
            R.id.radioSortAscending -> Order.ASCENDING
            R.id.radioSortDescending -> Order.DESCENDING
            else -> throw IllegalStateException("Unknown sortOrder id!")
        }
    }

    /**
     * Checking a button in the group can fire the sort-by listener, which also resets the order
     * and saves.
     */
    private fun setSortBySelection(sortBy: Sorting) {
        when (sortBy) {
            Sorting.DUE_DATE -> binding.radioSortByDueDate.isChecked = true
            Sorting.CREATION_DATE -> binding.radioSortByCreationDate.isChecked = true
            Sorting.TASK_NAME -> binding.radioSortByTaskName.isChecked = true
        }
    }

    /**
     * Checking an order button fires the order listener when one is attached, and that listener
     * saves the sort options again.
     */
    private fun setSortingOrderSelection(sortingOrder: Order) {
        when (sortingOrder) {
            Order.ASCENDING -> binding.radioSortAscending.isChecked = true
            Order.DESCENDING -> binding.radioSortDescending.isChecked = true
        }
    }

    /**
     * The badge is shown when any assignee filter exists; unlike the due-date badge it is not
     * given the count.
     */
    private fun updateAssigneeBadge(totalFiltersSelected: Int) {
        assigneeBinding.badge.setVisible(totalFiltersSelected > 0)
        assigneeBinding.badge.setLetters("")
        assigneeBinding.badge.setBackgroundPaint(NetworkColors.getInstance().getToolbarBgColor())
    }

    /**
     * The count passed in is written on the badge; 0 hides it.
     */
    private fun updateDueDateBadge(totalFiltersSelected: Int) {
        dueDateBinding.badge.setVisible(totalFiltersSelected > 0)
        dueDateBinding.badge.setLetters(totalFiltersSelected.toString())
        dueDateBinding.badge.setBackgroundPaint(NetworkColors.getInstance().getToolbarBgColor())
    }

    /**
     * Visibility depends only on whether any author eid is selected.
     */
    private fun updateAuthorBadge(authors: List<String>) {
        authorBinding.badge.setVisible(authors.isNotEmpty())
        authorBinding.badge.setLetters("")
        authorBinding.badge.setBackgroundPaint(NetworkColors.getInstance().getToolbarBgColor())
    }

    /**
     * The badge is shown for COMPLETED or ALL and hidden for UNCOMPLETED.
     */
    private fun updateStatusBadge(statusFilter: TaskSortAndFilterCriteria.StatusFilter) {
        statusBinding.badge.setVisible(statusFilter != TaskSortAndFilterCriteria.StatusFilter.UNCOMPLETED)
        statusBinding.badge.setLetters("")
        statusBinding.badge.setBackgroundPaint(NetworkColors.getInstance().getToolbarBgColor())
    }

    /**
     * With tags selected the row shows its title and a count badge; with none, the title gets the
     * show-all text appended and the badge is hidden.
     */
    private fun updateTagsText(selectedTagsSize: Int) {
        if (selectedTagsSize > 0) {
            tagsBinding.textView.text = getString(R.string.TITLE_TAG)
            tagsBinding.badge.setVisible(true)
            tagsBinding.badge.setLetters(selectedTagsSize.toString())
            tagsBinding.badge.setBackgroundPaint(NetworkColors.getInstance().getToolbarBgColor())
        } else {
            // For example, "Tags - Show all" when the two strings resolve to those words.
            tagsBinding.textView.text = getString(R.string.TITLE_TAG) + " - " + getString(R.string.TASK_LIST_SHOW_ALL_OPTION)
            tagsBinding.badge.setVisible(false)
        }
    }

    /**
     * Builds the apply event from four maps joined with +, where a later map wins on a repeated
     * key; the keys here are all different, so every value is kept.
     */
    private fun logApplySortingEvent(order: Order, sortBy: Sorting, filters: Filters) {
        val orderSelection = when(order) {
            Order.ASCENDING -> "Ascending"
            Order.DESCENDING -> "Descending"
        }

        val paramsSortingOrder = mapOf(
            "Sorting order" to orderSelection
        )
        val sortTaskBy = when (sortBy) {
            Sorting.DUE_DATE -> "Due date"
            Sorting.CREATION_DATE -> "Creation Date"
            Sorting.TASK_NAME -> "Task name"
        }

        val paramsSortingOptions = mapOf(
            "Sorting options" to sortTaskBy
        )

        // Booleans are capitalised, so true is logged as "True"; the tag count is logged as a
        // string, e.g. "3".
        val params = mapOf(
            "Show completed" to filters.showCompletedTask.toString().replaceFirstChar { it.uppercase() },
            "No. of tags" to filters.tagEidList.size.toString()
        )

        // Uses the legacy due-date list even when the redesign is on; joinToString separates items
        // with ", ", e.g. "Overdue, Within 1 week".
        val dueDateFiltersJoined = if (filters.dueDateFilterList.isEmpty()) {
            "None"
        } else {
            filters.dueDateFilterList
                .joinToString { dueDateFilter ->
                    when (dueDateFilter) {
                        TaskSortAndFilterCriteria.DueDateFilter.DUE_IN_A_WEEK -> "Within 1 week"
                        TaskSortAndFilterCriteria.DueDateFilter.OVERDUE -> "Overdue"
                    }
                }
        }

        // One label per assignee filter in list order, or "None" when the list is empty.
        val typeOfAssigneeJoined = if (filters.assigneeFilterList.isEmpty()) {
            "None"
        } else {
            filters.assigneeFilterList.joinToString { filter ->
                when (filter.type) {
                    TaskSortAndFilterCriteria.AssigneeFilterType.INDIVIDUAL -> "Individual"
                    TaskSortAndFilterCriteria.AssigneeFilterType.BUSINESS_UNIT -> "Business Unit"
                    TaskSortAndFilterCriteria.AssigneeFilterType.DEPARTMENT -> "Department"
                    TaskSortAndFilterCriteria.AssigneeFilterType.LOCAL_DEPARTMENT -> "Local Department"
                    TaskSortAndFilterCriteria.AssigneeFilterType.GROUP -> "Group"
                }
            }
        }

        val paramsStatusFilter = mapOf(
            "Due date selection" to dueDateFiltersJoined,
            "Type of assignee" to typeOfAssigneeJoined
        )

        // Sorting order, sorting field, show-completed, tag count, due-date and assignee-type
        // parameters all go into one event.
        analyticsWrapper.logEvent(Event.SimpleEvent("[TS] Apply Task Sorting ", paramsSortingOrder + paramsSortingOptions + params + paramsStatusFilter))
    }

    /**
     * Called only from the back-press hook set in initViewModels.
     */
    private fun logCancelSortingEvent() {
        analyticsWrapper.logEvent(Event.SimpleEvent("[TS] Cancel Task Sorting"))
    }

    companion object {
        fun newInstance() = TaskSortFilterOptionsFragment()
    }
}
