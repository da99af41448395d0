/*
 * Hosts a two-page task screen, "my tasks" and "other", in a ViewPager. Depending on a redesign
 * toggle read in onCreate, pages are switched either by swipe and tabs or by a toolbar dropdown
 * that opens a bottom sheet. Each TasksState from the activity-scoped view model can surface
 * errors, show snackbars, trigger refetches, update the menu badge and write totals into the tab
 * or dropdown labels. Fragment results from other screens show confirmation snackbars whose undo
 * actions call back into the view model. Tab changes and confirmations are logged through the
 * analytics wrapper.
 */
package com.vallelix.feature.tasks.home

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.vallelix.dagger.MainDispatcher
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.makeTaskDuplicationCompleteSnackbar
import com.vallelix.extensions.navigateSafe
import com.vallelix.feature.tasks.data.TaskOperation
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.data.TasksState
import com.vallelix.feature.tasks.list.TasksListFragment
import com.vallelix.feature.tasks.list.TasksListFragment.TasksCollectionType
import com.vallelix.feature.tasks.list.TasksListFragment.TasksCollectionType.MY_TASKS
import com.vallelix.feature.tasks.list.TasksListFragment.TasksCollectionType.OTHER
import com.vallelix.feature.tasks.type.TaskOptionsBottomSheetDialogFragment
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.ColorUtil
import com.vallelix.util.DrawableUtils
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import java.io.Serializable
import nl.vallelix.vallelix.databinding.FragmentTasksBinding
import nl.vallelix.talpabackstage.R

/**
 * The fragment acts as the state observer, the pager adapter's page source and the bottom sheet's
 * listener, so all three roles share the same binding, view model and toggle flag.
 */
@AndroidEntryPoint(Fragment::class)
class TasksFragment :
    Hilt_TasksFragment(),
    Observer<TasksState>,
    ViewPagerAdapter.ViewPagerDelegate,
    TaskOptionsBottomSheetDialogFragment.Listener {

    companion object {
        @JvmField
        val FULL_TAG: String = TasksFragment::class.java.name
        /**
         * Request key for create, edit and duplicate results; the bundle is read for
         * EXTRA_TASK_EID, EXTRA_TASK_TITLE and EXTRA_TASK_OPERATION.
         */
        const val RESULT_TASK_OPERATION = "RESULT_TASK_OPERATION"
        const val EXTRA_TASK_EID = "EXTRA_TASK_EID"
        const val EXTRA_TASK_TITLE = "EXTRA_TASK_TITLE"
        const val EXTRA_TASK_OPERATION = "EXTRA_TASK_OPERATION"
        /**
         * Request key for delete results; only the eid and title extras are read for it.
         */
        const val RESULT_TASK_DELETED = "RESULT_TASK_DELETED"
    }

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Connected in onCreate and disconnected in onDestroy, so listening spans the fragment
     * instance's lifetime, not only its view's.
     */
    @Inject
    lateinit var listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var toggleRepository: FeatureToggleRepositoryCo

    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement
     * TasksListener fails there with ClassCastException.
     */
    private lateinit var listener: TasksListener

    private val pageCount = 2
    /**
     * Scoped to the activity, so the same instance outlives this fragment's view and is shared
     * with other fragments of that activity.
     */
    private val viewModel: TasksViewModel by activityViewModels()
    private var snackbar: Snackbar? = null
    /**
     * Collection type passed to the compose screen from the FAB; updated only in onPageSelected,
     * so it stays MY_TASKS until a page change fires.
     */
    private var selectedTaskOption = MY_TASKS
    private val binding: FragmentTasksBinding by ViewBindingDelegate(FragmentTasksBinding::inflate)

    /**
     * Built with childFragmentManager, making the page fragments children of this fragment.
     */
    private val adapter: ViewPagerAdapter by ViewLifecycleAwareDelegate {
        ViewPagerAdapter(childFragmentManager, this)
    }

    /**
     * Every assignment, even of an unchanged value, invalidates the options menu so
     * onPrepareOptionsMenu runs again and setupBadge redraws the count.
     */
    private var badgeCount = 0
        set(value) {
            field = value
            requireActivity().invalidateOptionsMenu()
        }

    /**
     * Kept on the fragment instance rather than the view, so subscribe runs once per instance
     * while subscribeToEmitter runs on each view creation.
     */
    private var isFirstOpen = true
    /**
     * Fixed in onCreate; toolbar, pager, menu and label code all branch on it, so a toggle change
     * only takes effect in a new fragment instance.
     */
    private var isTaskFiltersAndTabsRedesignEnabled: Boolean = false

    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    /**
     * Each event field is read through get(uiState) and acted on only when non-null; a state
     * without events still refreshes the badge and the counts.
     */
    override fun onChanged(uiState: TasksState) {

        uiState.error.get(uiState)?.let {
            ErrorHandler.handleError(requireActivity(), it)
        }

        // A sort or filter change refetches both collections, not only the visible page.
        if (uiState.sortAndFilterOptionsChanged.get(uiState) != null) {
            fetchTasks()
        }

        // The deleted-task value is destructured into eid and title, then the undo snackbar is
        // shown.
        uiState.taskDeleted.get(uiState)?.let { (taskEid, taskTitle) ->
            showTaskDeletedSnackbar(taskEid, taskTitle)
        }

        uiState.taskCompleted.get(uiState)?.let { taskEid ->
            showTaskCompletedSnackbar(taskEid)
        }
        badgeCount = uiState.badgeCount

        // Tab titles are updated even under the redesign, where the tab layout is hidden.
        showTabsCount(uiState.myTasksTotalCount, uiState.otherTasksTotalCount)

        // Under the redesign, the state's collection type also selects the page and sets the
        // dropdown text.
        if (isTaskFiltersAndTabsRedesignEnabled) showTaskCollectionTypeCount(
            uiState.taskCollectionType,
            uiState.myTasksTotalCount,
            uiState.otherTasksTotalCount,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listenForTaskUpdatesUseCase.connect()
        // Read with a blocking call during onCreate, so the value is ready before onViewCreated
        // branches on it.
        isTaskFiltersAndTabsRedesignEnabled =
            toggleRepository.getCombinedTogglesBlocking().taskFiltersAndTabsRedesign
    }

    override fun onDestroy() {
        // Disconnected before super.onDestroy, mirroring the connect after super.onCreate.
        listenForTaskUpdatesUseCase.disconnect()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host does not implement TasksListener; snackbar actions and other callers
        // rely on this field being set.
        listener = context as TasksListener
    }

    /**
     * Order matters: toolbar and pager visibility come first, setupTabLayout attaches the adapter
     * before state is observed, and initViewModel must run before the bridge update, whose
     * null-safe call otherwise does nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCustomToolbar()
        setViewPager()
        setResultListener()
        setHasOptionsMenu(true)
        setupTabLayout()
        initViewModel()
        viewModel.observeUiState(viewLifecycleOwner, this)
        // Guards against subscribing again when the view is recreated for the same fragment
        // instance.
        if (isFirstOpen) {
            viewModel.subscribe()
            isFirstOpen = false
        }
        viewModel.subscribeToEmitter()
        // Registers this screen's configuration with the activity-level bridge under
        // R.id.tasksScreen; skipped when the activity is not a BridgeViewModel.
        fragmentBridgeViewModel?.updateActivityConfiguration(
            R.id.tasksScreen,
            getActivityConfiguration(),
        )
        binding.composeTaskFab.setState(FabState.SINGLE(FabAction.ADD))

        // The FAB opens the compose screen preset to the page last reported by onPageSelected.
        binding.composeTaskFab.setSelectionListener {
            openComposeTaskScreen(selectedTaskOption)
        }
    }

    private fun setupCustomToolbar() {
        val toolbar = binding.toolbarInclude
        // The redesign hides the activity's action bar and uses the included toolbar instead;
        // onDestroyView shows the action bar again. Otherwise the included toolbar is hidden and
        // the action bar carries the options menu.
        if (isTaskFiltersAndTabsRedesignEnabled) {
            val activity = (activity as? AppCompatActivity)
            activity?.supportActionBar?.hide()
            setBackClickListener()
            // Toolbar, dropdown background and dropdown text all follow the colors from
            // NetworkColors.
            NetworkColorUtils.updateToolbarColors(toolbar.toolbar)
            setDropdownBackgroundColor()
            setDropdownTitleColor(
                toolbar.toggleButton,
                NetworkColors.getInstance().toolbarFgColor,
            )
            setDropdownClickListener()
        } else {
            toolbar.toolbar.isVisible = false
        }
    }

    private fun setBackClickListener() {
        binding.toolbarInclude.backButton.setOnClickListener {
            // Back in the custom toolbar goes through the activity's back handling, as the system
            // back key does.
            requireActivity().onBackPressed()
        }
    }

    private fun setViewPager() {
        // Under the redesign swiping is off, so pages change only through setCurrentItem in
        // showTaskCollectionTypeCount, keeping the pager in step with the dropdown.
        if (isTaskFiltersAndTabsRedesignEnabled) {
            binding.toolbarInclude.toggleButton.isVisible = true
            binding.tabLayout.isVisible = false
            binding.viewPager.setSwipeEnabled(false)
        } else {
            binding.toolbarInclude.toggleButton.isVisible = false
            binding.tabLayout.isVisible = true
            binding.viewPager.setSwipeEnabled(true)
        }
    }

    private fun setDropdownBackgroundColor() {
        // The dropdown sits on a brightened shade of the toolbar background, so it stands out from
        // the bar.
        binding.toolbarInclude.toggleButton.background = getDropdownBackgroundDrawable(
            ColorUtil.brightenToolbarColor(NetworkColors.getInstance().toolbarBgColor),
        )
    }

    private fun getDropdownBackgroundDrawable(color: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        // 25 dp converted to pixels; at density 2.0 the radius is 50 px.
        drawable.cornerRadius = 25 * resources.displayMetrics.density
        return drawable
    }

    private fun setDropdownTitleColor(view: TextView, color: Int) {
        view.setTextColor(color)
        // SRC_IN keeps each drawable's shape but paints it in the text color; empty drawable slots
        // are skipped.
        view.compoundDrawablesRelative.filterNotNull().forEach { drawable ->
            drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun setDropdownClickListener() {
        binding.toolbarInclude.toggleButton.setOnClickListener {
            // Shown in childFragmentManager; the chosen option comes back through
            // onOptionSelected.
            TaskOptionsBottomSheetDialogFragment.newInstance().show(
                childFragmentManager,
                "OptionsBottomSheetDialogFragment",
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the action bar hidden in setupCustomToolbar; with no redesign it was never
        // hidden, and show is harmless.
        val activity = (activity as? AppCompatActivity)
        activity?.supportActionBar?.show()
    }

    /**
     * Nothing here moves the pager; the switch happens in showTaskCollectionTypeCount when
     * onChanged receives a state with the chosen taskCollectionType.
     */
    override fun onOptionSelected(taskCollectionType: TasksCollectionType) {
        viewModel.onOptionSelected(taskCollectionType)
    }

    private fun setResultListener() {
        // Registered on each view creation; a new registration for the same key replaces the
        // previous listener.
        setFragmentResultListener(RESULT_TASK_OPERATION) { _: String, bundle: Bundle ->
            val taskEid = bundle.getString(EXTRA_TASK_EID)
            val taskTitle = bundle.getString(EXTRA_TASK_TITLE)
            // The operation is passed as its class object
            val taskOperation: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(EXTRA_TASK_OPERATION, Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(EXTRA_TASK_OPERATION)
            }
            // Any other value, including null, matches no branch and shows nothing. Create and
            // Duplicate need a non-empty eid and title, while Edit needs only a non-null title, so
            // an empty title still shows.
            when (taskOperation) {
                TaskOperation.Create::class.java ->
                    if (!taskEid.isNullOrEmpty() && !taskTitle.isNullOrEmpty()) {
                        showTaskCreatedSnackbar(taskEid, taskTitle)
                    }
                TaskOperation.Edit::class.java ->
                    taskTitle?.let { showTaskEditedSnackbar(it) }
                TaskOperation.Duplicate::class.java ->
                    if (!taskEid.isNullOrEmpty() && !taskTitle.isNullOrEmpty()) {
                        showTaskDuplicatedSnackbar(taskEid, taskTitle)
                    }
            }
        }
        setFragmentResultListener(RESULT_TASK_DELETED) { _: String, bundle: Bundle ->
            val taskEid = bundle.getString(EXTRA_TASK_EID)
            val taskTitle = bundle.getString(EXTRA_TASK_TITLE)
            // A snackbar appears only when both the eid and the title are non-empty.
            taskEid?.takeIf { it.isNotEmpty() }?.let { eid ->
                taskTitle?.takeIf { it.isNotEmpty() }?.let { title ->
                    showTaskDeletedSnackbar(eid, title)
                }
            }
        }
    }

    private fun setupBadge(menu: Menu) {
        // Null-safe because the item exists only when the menu was inflated, which the redesign
        // skips.
        menu.findItem(R.id.task_action_sort_and_filter)?.let { menuItem ->
            val actionView = menuItem.actionView
            val txtBadgeCount = actionView?.findViewById<TextView>(R.id.txtBadgeCount)

            txtBadgeCount?.background = DrawableUtils.generateBorderedCircleDrawable(
                requireContext(),
                NetworkColors.getInstance().statusBarColor,
                strokeWidthInDp = 2f,
            )
            txtBadgeCount?.setTextColor(NetworkColors.getInstance().toolbarFgColor)

            // A count of 3 shows "3"; a count of 0 hides the badge.
            txtBadgeCount?.text = badgeCount.toString()
            txtBadgeCount?.isVisible = badgeCount > 0

            // A custom action view does not fire the menu item click itself, so its clicks are
            // forwarded to onOptionsItemSelected.
            menuItem.actionView?.setOnClickListener {
                onOptionsItemSelected(menuItem)
            }
        }
    }

    @Suppress("ktlint")
    private fun showTabsCount(
        myTasksCount: Int,
        otherTasksCount: Int
    ) {
        with(binding) {

            // Counts are shown on both tabs as soon as either is non-zero; my 0 and other 4 gives
            // "0" and "4".
            val isCountZero = myTasksCount == 0 && otherTasksCount == 0

            if (isCountZero) {
                tabLayout.getTabAt(0)?.text = getString(R.string.TASK_LIST_TAB_TITLE_MY_TASKS)
                tabLayout.getTabAt(1)?.text = getString(R.string.TASK_LIST_TAB_TITLE_OTHER_TASKS)

                // Under the redesign the second tab uses the admin title instead of the
                // other-tasks title.
                if (isTaskFiltersAndTabsRedesignEnabled)
                    tabLayout.getTabAt(1)?.text = getString(R.string.TASK_LIST_TAB_TITLE_ADMIN)
            } else {
                tabLayout.getTabAt(0)?.text = getString(
                    R.string.TASK_LIST_TAB_TITLE_MY_TASKS_WITH_COUNT,
                    myTasksCount,
                )
                tabLayout.getTabAt(1)?.text = getString(
                    R.string.TASK_LIST_TAB_TITLE_OTHER_TASKS_WITH_COUNT,
                    otherTasksCount,
                )

                if (isTaskFiltersAndTabsRedesignEnabled)
                    tabLayout.getTabAt(1)?.text =
                        getString(R.string.TASK_LIST_TAB_TITLE_ADMIN_WITH_COUNT, otherTasksCount)
            }
        }
    }

    /**
     * setCurrentItem without animation fires onPageSelected when the page actually changes, which
     * updates selectedTaskOption and logs the tab event.
     */
    private fun showTaskCollectionTypeCount(
        type: TasksCollectionType,
        myTasksCount: Int,
        otherTasksCount: Int,
    ) {
        with(binding) {
            val isCountZero = myTasksCount == 0 && otherTasksCount == 0
            when (type) {
                MY_TASKS -> {
                    viewPager.setCurrentItem(0, false)

                    updateTaskOptionText(
                        isCountZero,
                        R.string.TASK_LIST_TAB_TITLE_MY_TASKS,
                        R.string.TASK_LIST_TAB_TITLE_MY_TASKS_WITH_COUNT,
                        myTasksCount,
                    )
                }
                OTHER -> {
                    viewPager.setCurrentItem(1, false)

                    updateTaskOptionText(
                        isCountZero,
                        R.string.TASK_LIST_TAB_TITLE_ADMIN,
                        R.string.TASK_LIST_TAB_TITLE_ADMIN_WITH_COUNT,
                        otherTasksCount,
                    )
                }
            }
        }
    }

    /**
     * The first string id is used when both totals are zero; the second is formatted with count.
     */
    private fun updateTaskOptionText(isZeroTasks: Boolean, myTasks: Int, myTaskWithCount: Int, count: Int) {
        if (isZeroTasks)
            binding.toolbarInclude.toggleButton.text = getString(myTasks)
        else
            binding.toolbarInclude.toggleButton.text = getString(myTaskWithCount, count)
    }

    private fun setupTabLayout() {
        NetworkColorUtils.updateTabLayoutColors(binding.tabLayout)

        // The tab layout is bound before the adapter is set; tab titles come from getName and are
        // later overwritten by showTabsCount.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = 0
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // On page scrolled logic can be added if require else delete this method.
            }

            override fun onPageSelected(position: Int) {
                // Position 0 maps to MY_TASKS and any other position to OTHER.
                selectedTaskOption = if (position == 0) {
                    MY_TASKS
                } else {
                    OTHER
                }

                sendAnalyticsEventForTabTracking(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // On page scroll state changed logic can be added if require else delete this method.
            }
        })
    }

    private fun showTaskCreatedSnackbar(taskEid: String, taskTitle: String) {
        // The View action opens the task's details through the host listener.
        snackbar = requireActivity().makeSnackbar(
            getString(R.string.TASK_CREATE_SUCCESSFUL, taskTitle),
            5000,
        ).setAction(R.string.ACTION_VIEW) {
            sendAnalyticsForSnackbarAction("New", "Details")
            listener.openTaskDetailScreen(taskEid)
        }.apply {
            show()
        }
        // The confirmation is logged when the snackbar is shown, and the action is logged
        // separately only if it is tapped.
        sendAnalyticsForSnackbar("New")
    }

    private fun showTaskEditedSnackbar(taskTitle: String) {
        // There is no action here, so only the confirmation event is logged.
        snackbar = requireActivity().makeSnackbar(
            getString(R.string.TASK_EDIT_SUCCESSFUL, taskTitle),
            5000,
        ).apply {
            show()
        }
        sendAnalyticsForSnackbar("Edit")
    }

    private fun showTaskDuplicatedSnackbar(taskEid: String, taskTitle: String) {
        // Undo removes the duplicate through the view model, using the new task's eid.
        snackbar = requireActivity().makeTaskDuplicationCompleteSnackbar(taskTitle) {
            sendAnalyticsForSnackbarAction("Duplicate", "Undo")
            viewModel.undoTaskDuplication(taskEid)
        }.apply {
            show()
        }
        sendAnalyticsForSnackbar("Duplicate")
    }

    private fun showTaskDeletedSnackbar(taskEid: String, taskTitle: String) {
        // The field holds only the latest snackbar; each new one replaces the reference.
        snackbar = requireActivity().makeSnackbar(
            getString(R.string.TASK_DELETE_SUCCESSFUL, taskTitle),
            5000,
        ).setAction(R.string.ACTION_UNDO) {
            sendAnalyticsForSnackbarAction("Delete", "Undo")
            viewModel.undoDeleteTask(taskEid)
        }
        snackbar?.show()
        sendAnalyticsForSnackbar("Delete")
    }

    private fun showTaskCompletedSnackbar(taskEid: String) {
        snackbar = requireActivity().makeSnackbar(
            getString(R.string.TASK_COMPLETED),
            5000,
        ).apply {
            setAction(R.string.ACTION_UNDO) {
                sendAnalyticsForSnackbarAction("Complete", "Undo")
                // Undo sets the completed task's status back to false.
                viewModel.updateTaskStatus(taskEid, false)
            }
        }
        snackbar?.show()
        sendAnalyticsForSnackbar("Complete")
    }

    /**
     * Both collections are fetched, whichever page is visible.
     */
    private fun fetchTasks() {
        viewModel.fetchMyTasksData()
        viewModel.fetchOtherTasksData()
    }

    /**
     * Fixed at two pages; createFragment, getName and onOptionsItemSelected all assume positions 0
     * and 1.
     */
    override fun getCount() = pageCount

    /**
     * Position 0 is my tasks; any other position gives the others list.
     */
    override fun createFragment(position: Int): Fragment = if (position == 0) {
        TasksListFragment.getMyTasksInstance()
    } else {
        TasksListFragment.getOthersInstance()
    }

    /**
     * Base titles only; showTabsCount replaces them with count-bearing text once a state arrives.
     */
    override fun getName(position: Int): String = if (position == 0) {
        requireContext().getString(R.string.TASK_LIST_TAB_TITLE_MY_TASKS)
    } else {
        requireContext().getString(R.string.TASK_LIST_TAB_TITLE_OTHER_TASKS)
    }

    /**
     * Contract the host activity must fulfil, enforced by the cast in onAttach.
     */
    interface TasksListener {
        fun openTaskDetailScreen(
            taskEid: String,
            taskCollectionType: TasksCollectionType? = null,
        )

        fun performTaskOperation(taskOperation: TaskOperation)
    }

    /**
     * The analytics event is logged before navigating; the compose screen receives a Create
     * operation carrying the chosen collection type.
     */
    private fun openComposeTaskScreen(tabType: TasksCollectionType) {
        sendAnalyticsForInitiateTaskCreation()
        findNavController().navigateSafe(
            TasksFragmentDirections.actionToComposeTaskScreen(
                taskOperation = TaskOperation.Create(tabType),
            ),
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Under the redesign no menu is inflated, so the sort/filter item and its badge do not
        // exist.
        if (!isTaskFiltersAndTabsRedesignEnabled)
            inflater.inflate(R.menu.tasks_menu_sort_and_filter, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (!isTaskFiltersAndTabsRedesignEnabled)
            setupBadge(menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.task_action_sort_and_filter) {
            // The page index maps to the repository's collection type, whose value becomes the
            // navigation argument; with pageCount 2 only 0 or 1 occur.
            val tasksCollectionType = when (binding.viewPager.currentItem) {
                0 -> TaskRepository.TasksCollectionType.MY_TASKS
                1 -> TaskRepository.TasksCollectionType.OTHER_TASKS
                else -> throw IllegalStateException("Invalid page index")
            }

            logSortFilterClickEvent()
            findNavController().navigateSafe(
                TasksFragmentDirections.actionTasksScreenToTaskSortAndFilterScreen(
                    tasksCollectionType.value,
                ),
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun logSortFilterClickEvent() {
        val clickEvent = Event.SimpleEvent("[TS] Click on Task Sorting")
        analyticsWrapper.logEvent(clickEvent)
    }

    private fun initViewModel() {
        val activity = requireActivity()
        // Only a BridgeViewModel activity gets a bridge view model, scoped to that activity;
        // otherwise the field stays null.
        if (activity is BridgeViewModel) {
            fragmentBridgeViewModel =
                ViewModelProvider(activity).get(FragmentBridgeViewModel::class.java)
        }
    }

    private fun getActivityConfiguration() = ActivityConfiguration(
        getString(R.string.TASKS_TITLE),
        0f,
        FabState.NONE,
        false,
        false,
    )

    /**
     * Position 0 logs the my-tasks event; any other position logs the other-tasks event.
     */
    private fun sendAnalyticsEventForTabTracking(position: Int) {
        val event = if (position == 0) {
            Event.SimpleEvent("[TM] My tasks")
        } else {
            Event.SimpleEvent("[TM] Other tasks")
        }
        analyticsWrapper.logEvent(event = event)
    }

    private fun sendAnalyticsForInitiateTaskCreation() {
        val event = Event.SimpleEvent("[TM] Initiate task creation")
        analyticsWrapper.logEvent(event = event)
    }

    /**
     * The confirmation type distinguishes New, Edit, Duplicate, Delete and Complete.
     */
    private fun sendAnalyticsForSnackbar(confirmationType: String) {
        val event = Event.SimpleEvent(
            "[TM] Task System Confirmation",
            mapOf("Confirmation Type" to confirmationType),
        )
        analyticsWrapper.logEvent(event = event)
    }

    /**
     * Pairs the confirmation type with the action tapped, such as Details or Undo.
     */
    private fun sendAnalyticsForSnackbarAction(confirmationType: String, action: String) {
        val event = Event.SimpleEvent(
            "[TM] System Confirmation Action",
            mapOf("Confirmation Type" to confirmationType, "Action" to action),
        )
        analyticsWrapper.logEvent(event = event)
    }
}
