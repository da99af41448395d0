/*
 * Shows one collection of tasks, either the user's own or others', as a list driven by a
 * TasksViewModel shared across the host activity. In onViewCreated it injects dependencies, wires
 * the RecyclerView with task and feedback delegates, gets the view models, subscribes itself to
 * state and fetches the data for its collection type. Pull-to-refresh starts the matching refresh.
 * Every TasksState arrives in onChanged, which picks out this fragment's sub-state, updates the
 * refresh and progress indicators and switches between the diffed list and an empty view with a
 * looping animation. Task taps go to the host's TasksListener, and the options menu opens
 * TaskOptionsFragment, whose choice returns through onTaskOptionSelected.
 */
package com.vallelix.ui.fragments.tasks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.TaskDelegate
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.setUpAnimationLoopingAtEnd
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.extensions.visible
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.DividerItemDecoration
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.fragments.tasks.TaskOptionsFragment.TaskOptionsSelectionListener.Option
import com.vallelix.ui.models.TaskUiModel
import com.vallelix.ui.state.UiStateRender
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.argumentOrDefault
import com.vallelix.util.NetworkColorUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.tasks.TasksState
import com.vallelix.viewmodel.tasks.TasksViewModel
import dagger.android.support.AndroidSupportInjection
import java.net.URL
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_tasks_list.*
import nl.vallelix.talpabackstage.R

/**
 * The tasks list Fragment.
 */
class TasksListFragment : Fragment(), UiStateRender<TasksState>, Observer<TasksState>,
    TaskOptionsFragment.TaskOptionsSelectionListener {

    /**
     * Set only when the host activity implements BridgeViewModel; otherwise it stays null and the
     * safe call in onViewCreated skips the activity configuration update.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    enum class TasksCollectionType {
        MY_TASKS,
        OTHER
    }

    private val adapter = DelegatableAdapter()

    private lateinit var listener: TasksListener
    /**
     * Assigned by the companion factories and defaulting to MY_TASKS; the fetch, the refresh and
     * onChanged all branch on it, so one instance only ever shows one collection.
     */
    private var tasksCollectionType: TasksCollectionType by argumentOrDefault(TasksCollectionType.MY_TASKS)

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * Assigned in initViewModel during onViewCreated; the delegate callbacks, the menu handler and
     * onTaskOptionSelected all read it, so none of them may run before the view is created.
     */
    lateinit var viewModel: TasksViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement TasksListener, or this cast throws when the fragment is
        // attached.
        listener = context as TasksListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tasks_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here rather than in onAttach, so viewModelsFactory and
        // analyticsWrapper only become usable from this point, and initViewModel below depends on
        // them.
        AndroidSupportInjection.inject(this)

        NetworkColorUtils.setDefaultProgressBarColor(progressBar)
        setHasOptionsMenu(true)

        tasksRecyclerView.layoutManager = LinearLayoutManager(activity)
        tasksRecyclerView.itemAnimator = DefaultItemAnimator()
        tasksRecyclerView.adapter = adapter
        tasksRecyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), R.id.taskContentLayout).apply {
                divider?.setTint(requireContext().getColorCompat(R.color.message_lines_color))
            }
        )

        // Checking a task first logs the check or uncheck event and then passes the task id and
        // new status to the view model; pressing a task hands its id to the host listener.
        adapter.addDelegate(
            TaskDelegate(
                onTaskCheck = { taskId: String, status: Boolean ->
                    sendAnalyticsEventForTaskCompletion(status)
                    viewModel.updateTaskStatus(taskId, status)
                },
                onTaskPress = {
                    listener.openTaskDetailScreen(it)
                }
            )
        ).addDelegate(
            TasksFeedbackDelegate { feedbackUrl -> openFeedbackUrl(feedbackUrl) }
        )

        initViewModel()
        // Observation is bound to the view's lifecycle, so updates stop once the view is destroyed
        // and start again with the next view.
        viewModel.observeUiState(viewLifecycleOwner, this)

        // Runs each time the view is created, so recreating the view fetches again.
        when (tasksCollectionType) {
            TasksCollectionType.MY_TASKS -> viewModel.fetchMyTasksData()
            TasksCollectionType.OTHER -> viewModel.fetchOtherTasksData()
        }

        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.tasksScreen, getActivityConfiguration())

        pullToRefreshLayout.setOnRefreshListener {
            when (tasksCollectionType) {
                TasksCollectionType.MY_TASKS -> viewModel.refreshMyTasksData()
                TasksCollectionType.OTHER -> viewModel.refreshOtherTasksData()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // showEmptyView starts the animation only while resumed, so an empty view shown while
        // paused gets its animation here.
        if (emptyViewLayout.visible) {
            playEmptyAnimation()
        }
    }

    private fun openFeedbackUrl(feedbackUrl: URL) {
        // The URL is turned into a Uri through its string form for an ACTION_VIEW intent.
        val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(feedbackUrl.toString()))
        requireContext().startActivityOrInform(openIntent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tasks_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.task_action_options -> {
                // Passes the current pending-only flag so the dialog opens with the current
                // choice, and the dialog is shown in this fragment's child manager.
                TaskOptionsFragment.newInstance(viewModel.showingOnlyPendingTasks)
                    .show(childFragmentManager, TaskOptionsFragment.TAG)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null state is treated as having no tasks.
     */
    override fun onChanged(state: TasksState?) {
        when (state) {
            null -> showEmptyView()
            else -> {

                // Both collections live in one shared TasksState, so each fragment reads only the
                // part for its own type.
                val tasksState = when (tasksCollectionType) {
                    TasksCollectionType.MY_TASKS -> state.myTasksState
                    TasksCollectionType.OTHER -> state.otherTasksState
                }

                pullToRefreshLayout.isRefreshing = tasksState.isRefreshing

                if (tasksState.isLoading) {
                    progressBar.show()
                } else {
                    progressBar.hide()
                }

                // A non-null result from resetScrollPosition.get(state) scrolls the list smoothly
                // back to the top.
                if (tasksState.resetScrollPosition.get(state) != null) {
                    tasksRecyclerView.smoothScrollToPosition(0)
                }

                // do we want to refresh our UI completely (by calling notifyDataSetChanged)
                if (state.refreshUi.get(state) != null) {
                    adapter.notifyDataSetChanged()
                }

                // The empty view needs both no tasks and no loading: with areTasksEmpty true and
                // isLoading true, showContent runs with the current items while the progress bar
                // shows.
                if (tasksState.areTasksEmpty && !tasksState.isLoading) {
                    showEmptyView()
                } else {
                    showContent(tasksState.items)
                }
            }
        }
    }

    private fun initViewModel() {
        val activity = requireActivity()
        // Scoped to the activity, so a my-tasks fragment and an others fragment in the same
        // activity share one TasksViewModel and one TasksState.
        val provider = ViewModelProvider(requireActivity(), viewModelsFactory)

        if (activity is BridgeViewModel) {
            fragmentBridgeViewModel = provider.get(FragmentBridgeViewModel::class.java)
        }

        viewModel = provider.get(TasksViewModel::class.java)
    }

    private fun showEmptyView() {
        // Clears and notifies only when items exist, so repeated empty states cause no extra
        // redraws.
        if (adapter.items.isNotEmpty()) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }

        emptyViewLayout.visible = true

        // only play the animation while the fragment is resumed
        if (isResumed) {
            playEmptyAnimation()
        }
    }

    private fun showContent(newItems: List<TaskUiModel>) {
        val oldItems = adapter.items
        // The diff between the adapter's current items and the new list decides which rows the
        // adapter updates.
        adapter.setItemsWithDiffs(newItems, CommonDiffUtilCallback(oldItems, newItems))
        emptyViewLayout.visible = false
        stopEmptyAnimation()
    }

    private fun playEmptyAnimation() {
        // onResume and showEmptyView can both call this, and the guard stops a running animation
        // from being set up and started again.
        if (emptyTasksAnimationView.isAnimating) {
            return
        }

        emptyTasksAnimationView.setUpAnimationLoopingAtEnd()
        emptyTasksAnimationView.playAnimation()
    }

    private fun stopEmptyAnimation() {
        emptyTasksAnimationView.cancelAnimation()
    }

    /**
     * Gives the activity the tasks title and hides the FAB, the tab bar and the activity's own
     * swipe-to-refresh, since this fragment has its own pull-to-refresh.
     */
    private fun getActivityConfiguration(): ActivityConfiguration = ActivityConfiguration(
        getString(R.string.TASKS_TITLE),
        4f,
        FabState.NONE,
        isTabBarVisible = false,
        isSwipeToRefreshEnabled = false
    )

    /**
     * A true status logs the check event and false logs the uncheck event.
     */
    private fun sendAnalyticsEventForTaskCompletion(status: Boolean) = analyticsWrapper.logEvent(
        if (status) {
            Event.SimpleEvent("[TM] Check a task")
        } else {
            Event.SimpleEvent("[TM] Uncheck a task")
        }
    )
    companion object {
        @JvmField
        val FULL_TAG: String = TasksListFragment::class.java.name

        // Each factory sets tasksCollectionType before the fragment is attached, so onViewCreated
        // fetches the matching collection.
        fun getMyTasksInstance() = TasksListFragment().apply {
            tasksCollectionType = TasksCollectionType.MY_TASKS
        }

        fun getOthersInstance() = TasksListFragment().apply {
            tasksCollectionType = TasksCollectionType.OTHER
        }
    }

    interface TasksListener {
        fun openTaskDetailScreen(messageEid: String)
    }

    /**
     * Any option other than SHOW_COMPLETED_TASKS hides completed tasks.
     */
    override fun onTaskOptionSelected(option: Option) {
        if (option == Option.SHOW_COMPLETED_TASKS) {
            viewModel.showCompletedTasks()
        } else {
            viewModel.hideCompletedTasks()
        }
    }
}
