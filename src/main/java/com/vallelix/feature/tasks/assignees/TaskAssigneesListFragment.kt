/*
 * Shows one tab of a task's assignees, either those who completed it or those who did not, picked
 * by the type argument that the companion factories set. Data comes from a view model shared
 * across the activity: onCreate asks for the first page and subscribes to updates. Refresh, filter
 * and search restart at skip 0, while scrolling asks for the next page from the adapter's item
 * count. Each emitted state is reduced to this tab's half, diffed into the adapter, and drives the
 * empty view, both progress indicators and error display. Tapping a row opens a user profile or a
 * group timeline.
 */
package com.vallelix.feature.tasks.assignees

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.tasks.assignees.TaskAssigneesCollectionType.COMPLETED
import com.vallelix.feature.tasks.assignees.TaskAssigneesCollectionType.NOT_COMPLETED
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.util.LoadMoreListener
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentSimpleListBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class TaskAssigneesListFragment : Hilt_TaskAssigneesListFragment(), Observer<TaskAssigneesListUiState> {

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    /**
     * Scoped to the activity, so sibling tabs share one instance, and each state carries both the
     * completed and not-completed halves, split apart in onChanged.
     */
    private val viewModel: TaskAssigneesListViewModel by activityViewModels()

    private var type by argument<TaskAssigneesCollectionType>()
    private var taskEid by argument<String>()
    private var isMultipleRecipientsForGroupTask by argument<Boolean>()

    /**
     * Null means no group filter; only updateFilter changes it, and it is not stored as an
     * argument.
     */
    private var filterGroupEid: String? = null

    private var searchTerm: String? = null
    private val adapter: DelegatableAdapter by ViewLifecycleAwareDelegate {
        DelegatableAdapter()
    }
    /**
     * The offset is the number of rows already shown; with 20 rows loaded, the next request skips
     * 20.
     */
    private val loadMoreListener: LoadMoreListener by ViewLifecycleAwareDelegate {
        LoadMoreListener(adapter) {
            loadAssignees(adapter.itemCount)
        }
    }

    private val binding by ViewBindingDelegate(FragmentSimpleListBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before any view exists; the result reaches the screen through the observed
        // state once onViewCreated starts observing.
        loadAssignees(0)

        viewModel.subscribeToAssignees(taskEid, filterGroupEid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapter()
        setupViews()
        // Tied to the view lifecycle, so no state reaches binding or adapter after the view is
        // destroyed.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    override fun onChanged(state: TaskAssigneesListUiState) {
        val tabState = when (type) {
            COMPLETED -> state.completedState
            NOT_COMPLETED -> state.notCompletedState
        }

        // The empty message waits until loading ends, so a blank list during the first fetch shows
        // progress rather than the "nobody" or "everybody" text.
        if (tabState.items.isEmpty() && !tabState.isLoading) {
            showEmptyState()
        } else {
            hideEmptyState()
        }

        // The diff callback compares the rows currently held by the adapter with the new ones, so
        // only changed rows are redrawn.
        adapter.setItemsWithDiffs(tabState.items, CommonDiffUtilCallback(adapter.items, tabState.items))
        loadMoreListener.apply {
            isLoading = tabState.isLoading
            hasMore = tabState.hasMore
        }

        // While a pull-to-refresh spinner shows, the horizontal bar stays hidden so only one
        // indicator appears; a load from scrolling shows the bar instead.
        binding.horizontalProgressBar.isVisible = tabState.isLoading && !binding.refreshLayout.isRefreshing
        // The refresh spinner is cleared only once loading ends, not when it starts.
        if (!tabState.isLoading) {
            binding.refreshLayout.isRefreshing = false
        }

        tabState.error.get(state)?.let { throwable ->
            ErrorHandler.handleError(requireActivity(), throwable)
        }
    }

    private fun setupViews() {
        binding.refreshLayout.setOnRefreshListener {
            loadAssignees(0)
        }
    }

    private fun loadAssignees(skip: Int) {
        when (type) {
            COMPLETED -> viewModel.loadAssigneesCompleted(
                taskEid,
                filterGroupEid,
                isMultipleRecipientsForGroupTask,
                skip,
                searchTerm
            )
            NOT_COMPLETED -> viewModel.loadAssigneesNotCompleted(
                taskEid,
                filterGroupEid,
                isMultipleRecipientsForGroupTask,
                skip,
                searchTerm
            )
        }
    }

    private fun showEmptyState() {
        binding.emptyLayout.visibility = View.VISIBLE
        binding.groupListEmptyView.groupEmptyMoreText.setText(
            getString(
                when (type) {
                    COMPLETED -> R.string.TASKS_COMPLETED_BY_NOBODY
                    NOT_COMPLETED -> R.string.TASKS_COMPLETED_BY_EVERYBODY
                }
            )
        )
    }

    private fun hideEmptyState() {
        binding.emptyLayout.visibility = View.GONE
    }

    /**
     * Called from outside the fragment; restarts at the first page and resubscribes, since the
     * subscription is keyed by the filter as well as the task.
     */
    fun updateFilter(filterGroupEid: String?) {
        this.filterGroupEid = filterGroupEid

        loadAssignees(0)
        viewModel.subscribeToAssignees(taskEid, filterGroupEid)
    }

    /**
     * Only reloads without resubscribing; the term stays set, so later pages from scrolling keep
     * the same search.
     */
    fun search(searchTerm: String?) {
        this.searchTerm = searchTerm
        loadAssignees(0)
    }

    private fun setupAdapter() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TaskAssigneesListFragment.adapter
            addOnScrollListener(loadMoreListener)
            // Clicks branch on the row type: users open a profile, groups open a group timeline,
            // both keyed by the row's eid.
            this@TaskAssigneesListFragment.adapter.addDelegate(
                TaskAssigneeDelegate { assignee ->
                    when (assignee.type) {
                        TaskAssigneeUiModel.Type.USER -> navigateToUserProfile(assignee)
                        TaskAssigneeUiModel.Type.GROUP -> navigateToGroupTimeline(assignee)
                    }
                }
            )
        }
    }

    private fun navigateToGroupTimeline(model: TaskAssigneeUiModel) {
        startActivity(
            GroupActivity.getStartIntent(
                requireContext(),
                sharedStorageUtils.networkEid!!,
                model.eid
            )
        )
    }

    private fun navigateToUserProfile(model: TaskAssigneeUiModel) {
        startActivity(
            UserActivity.getStartIntent(
                requireContext(),
                sharedStorageUtils.networkEid!!,
                model.eid
            )
        )
    }

    /**
     * Each factory fixes the tab type, task and recipients flag as arguments, so they survive
     * recreation; the group filter and search term start unset.
     */
    companion object {
        fun newTaskCompletedInstance(taskEid: String, isMultipleRecipientsForGroupTask: Boolean) =
            TaskAssigneesListFragment().apply {
                type = COMPLETED
                this.taskEid = taskEid
                this.isMultipleRecipientsForGroupTask = isMultipleRecipientsForGroupTask
            }

        fun newTaskNotCompletedInstance(taskEid: String, isMultipleRecipientsForGroupTask: Boolean) =
            TaskAssigneesListFragment().apply {
                type = NOT_COMPLETED
                this.taskEid = taskEid
                this.isMultipleRecipientsForGroupTask = isMultipleRecipientsForGroupTask
            }
    }
}
