/*
 * Shows the tasks screen as two swipeable tabs, my tasks and other tasks, each a TasksListFragment
 * supplied through the ViewPagerDelegate callbacks. onViewCreated wires tabs, pager, analytics,
 * the activity-scoped TasksViewModel and the add button in that order. State updates then arrive
 * in onChanged, which reports errors, offers a refresh snackbar and toggles the button. Tapping
 * the button opens the create-options sheet, whose selection comes back to
 * onTaskCreateOptionSelected and navigates to the create-task screen with the chosen TaskType.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.setVisible
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.ui.state.UiStateRender
import com.vallelix.ui.view.ExpandableFab
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.tasks.TasksState
import com.vallelix.viewmodel.tasks.TasksViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class TasksFragment : Fragment(), UiStateRender<TasksState>, Observer<TasksState>,
    ViewPagerAdapter.ViewPagerDelegate, TaskCreateOptionsFragment.TaskCreateOptionsSelectionListener {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    lateinit var viewModel: TasksViewModel
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null
    /**
     * Number of pager tabs returned by getCount; createFragment and getName map position 0 to my
     * tasks and every other position to other tasks, so raising this without extending them
     * repeats the other-tasks tab.
     */
    private val pageCount = 2

    /**
     * Kept so a pending refresh prompt can be dismissed before navigating away; replaced each time
     * a new one is shown.
     */
    private var snackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tasks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the analytics call below and before initViewModel, which read
        // the lateinit fields.
        AndroidSupportInjection.inject(this)

        NetworkColorUtils.updateTabLayoutColors(requireView().findViewById(R.id.tabLayout))
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = ViewPagerAdapter(childFragmentManager, this)
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        // The page listener is only added afterwards, so the opening tab is logged here directly.
        sendAnalyticsEventForTabTracking(0)

        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                sendAnalyticsEventForTabTracking(position)
            }

        })

        initViewModel()
        // Observation is tied to the view lifecycle, so onChanged stops once the view is destroyed
        // and resumes for a recreated view.
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.loadData()

        // Null when the activity is not a BridgeViewModel, in which case no activity configuration
        // is pushed.
        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.tasksScreen, getActivityConfiguration())

        requireView().findViewById<ExpandableFab>(R.id.createTaskFab).apply {
            state = FabState.SINGLE(FabAction.ADD)
            setSelectionListener {
                TaskCreateOptionsFragment.newInstance().show(
                    childFragmentManager,
                    TaskOptionsFragment.TAG
                )
            }
        }
    }

    override fun onChanged(state: TasksState?) {
        if (state != null) {
            // A non-null error from the state is handed to ErrorHandler with the hosting activity.
            state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
            if (state.newInformationAvailable.get(state) != null) {
                // Indefinite, so it stays until the user taps View, which refetches both lists, or
                // until a create option is chosen.
                snackbar = makeSnackbar(requireActivity(), R.string.TASKS_REFRESH_CTA, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ACTION_VIEW) {
                        viewModel.fetchMyTasksData()
                        viewModel.fetchOtherTasksData()
                    }
                snackbar?.show()
            }

            // The add button's visibility follows the taskManagementV2 flag of each new state.
            requireView().findViewById<View>(R.id.createTaskFab).setVisible(state.taskManagementV2)
        }
    }

    override fun getCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TasksListFragment.getMyTasksInstance()
            else -> TasksListFragment.getOthersInstance()
        }
    }

    override fun getName(position: Int): String =
        when (position) {
            0 -> requireContext().getString(R.string.TASK_LIST_TAB_TITLE_MY_TASKS)
            else -> requireContext().getString(R.string.TASK_LIST_TAB_TITLE_OTHER_TASKS)
        }

    override fun onTaskCreateOptionSelected(taskType: TaskType) {
        snackbar?.dismiss()
        findNavController().navigate(TasksFragmentDirections.actionToCreateTaskScreen(taskType))
    }

    private fun initViewModel() {
        val activity = requireActivity()
        // Scoped to the activity, so these view models are shared with the activity and its other
        // fragments rather than recreated with this fragment.
        val viewModelProvider = ViewModelProvider(requireActivity(), viewModelsFactory)
        if (activity is BridgeViewModel) {
            fragmentBridgeViewModel = viewModelProvider.get(FragmentBridgeViewModel::class.java)
        }
        viewModel = viewModelProvider.get(TasksViewModel::class.java)
    }

    private fun getActivityConfiguration() = ActivityConfiguration(title = getString(R.string.TASKS_TITLE),
        elevation = 4f,
        fabState = FabState.NONE,
        showBottomNavigation = false,
        hideActionBar = false)

    private fun sendAnalyticsEventForTabTracking(position: Int) {
        val tabTitle = when (position) {
            // Position 0 logs "[TM] My tasks"; position 1, or any other, logs "[TM] Other tasks".
            0 -> "My tasks"
            else -> "Other tasks"
        }
        analyticsWrapper.logEvent(
            Event.SimpleEvent("[TM] $tabTitle")
        )
    }

    companion object {
        /**
         * Exposes the class name as a static field for Java callers.
         */
        @JvmField
        val FULL_TAG: String = TasksFragment::class.java.name
    }
}
