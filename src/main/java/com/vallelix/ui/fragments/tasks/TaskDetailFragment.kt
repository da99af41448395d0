/*
 * Displays a single task, identified by the navigation argument taskEid, and keeps its views in
 * step with the TaskDetailState objects emitted by TaskDetailViewModel. onViewCreated injects
 * dependencies, wires the attachment list and click targets, subscribes this fragment as the state
 * observer, asks the view model to load and fetch the task, and attaches the comment list and
 * compose child fragments. Each onChanged call redraws the views and caches the assignee and
 * completion ids and counts that the click listeners read later. Toggling the status checkbox logs
 * an analytics event and sends the new status back through updateTaskStatus.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.vallelix.api.GlideApp
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.TaskAttachmentDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.setCheckedSilently
import com.vallelix.extensions.setDrawableColorFilter
import com.vallelix.extensions.setVisible
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.activities.FullscreenImageActivity
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.profile.user.UserActivity
import com.vallelix.ui.activities.users.UserListActivity
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.roundToIntPx
import com.vallelix.viewmodel.tasks.TaskDetailState
import com.vallelix.viewmodel.tasks.TaskDetailViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_task_detail.*

import nl.vallelix.talpabackstage.R

/**
 * The fragment is itself the Observer, so it passes this to observeUiState and every state arrives
 * in onChanged.
 */
class TaskDetailFragment : Fragment(), Observer<TaskDetailState> {

    @Inject lateinit var viewModelsFactory: ViewModelProvider.Factory
    lateinit var viewModel: TaskDetailViewModel

    @Inject lateinit var sharedStorageUtils: SharedStorageUtils
    @Inject lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * Read from shared storage in onViewCreated; if storage has no value, setup stops there,
     * leaving the listeners, view model and child fragments unset.
     */
    private lateinit var networkEid: String
    /**
     * These fields stay null, zero or false until onChanged receives a state with a task, so a tap
     * before then does nothing or opens with default counts.
     */
    private var assignedToUserEid: String? = null
    private var assignedToGroupEid: String? = null
    private var completedByUserEid: String? = null
    private var completedByCount: Int = 0
    private var notCompletedByCount: Int = 0
    private var isShowSplitTask: Boolean = false

    val args: TaskDetailFragmentArgs by navArgs()

    private val attachmentsAdapter = DelegatableAdapter()

    /**
     * Captured in onCreateView and reapplied to the checkbox drawable on each render and after
     * each user toggle.
     */
    private var toolbarBgColor = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        toolbarBgColor = NetworkColors.getInstance().toolbarBgColor
        return inflater.inflate(R.layout.fragment_task_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here rather than at attach time, so injected fields must not be
        // touched before onViewCreated.
        AndroidSupportInjection.inject(this)
        sendAnalyticsEventForTaskDetailView()

        // The lambda reads viewModel only on a click, and items only arrive through onChanged
        // after initViewModel has assigned it.
        attachmentsAdapter.addDelegate(TaskAttachmentDelegate { viewModel.onFileClicked(it) })

        attachmentsRecyclerView.layoutManager = LinearLayoutManager(activity)
        attachmentsRecyclerView.itemAnimator = DefaultItemAnimator()
        attachmentsRecyclerView.adapter = attachmentsAdapter
        attachmentsRecyclerView.isNestedScrollingEnabled = false
        // Returns early when no network id is stored, so the screen shows its inflated layout
        // without loading any task.
        networkEid = sharedStorageUtils.networkEid ?: return

        // A user id takes precedence over a group id; if the last state carried neither, the tap
        // has no effect.
        assigneeClickContainer.setOnClickListener {
            assignedToUserEid?.let { userEid ->
                val intent = UserActivity.getStartIntent(requireActivity(), networkEid, userEid)
                requireActivity().startActivity(intent)
            } ?: assignedToGroupEid?.let { groupEid ->
                val intent = GroupActivity.getStartIntent(requireActivity(), networkEid, groupEid)
                requireActivity().startActivity(intent)
            }
        }

        assigneesClickContainer.setOnClickListener {
            // The multi-assignee list opens only when the last state flagged a split task, and it
            // gets the cached completed and not-completed counts.
            if (isShowSplitTask) {
                val intent = UserListActivity.getTaskAssigneesIntent(
                    requireActivity(),
                    args.taskEid,
                    completedByCount,
                    notCompletedByCount
                )
                requireActivity().startActivity(intent)
            }
        }

        completedByClickContainer.setOnClickListener {
            completedByUserEid?.let { userEid ->
                val intent = UserActivity.getStartIntent(requireActivity(), networkEid, userEid)
                requireActivity().startActivity(intent)
            }
        }

        initViewModel()
        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed even if the fragment survives.
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.loadData(args.taskEid)
        viewModel.fetchData(args.taskEid)

        // After recreation the child manager already holds the restored comments fragment, so it
        // is reused; a new instance is built only when none is found.
        val commentsFragment = childFragmentManager
            .findFragmentById(R.id.commentListFrameLayout) as CommentsListFragment?
            ?: CommentsListFragment.newInstance(
                networkEid,
                args.taskEid,
                resources.getDimension(R.dimen.margin_content_detail_screen_horizontal_big_avatar).roundToIntPx()
            )

        // A pull refreshes both the task through the view model and the embedded comment list.
        pullToRefreshLayout.setOnRefreshListener {
            viewModel.refreshData(args.taskEid)
            commentsFragment.onRefresh()
        }

        // Children are added only on first creation, because the child fragment manager restores
        // them after a configuration change.
        if (savedInstanceState == null) {
            val composeCommentFragment = ComposeCommentFragment.newCommentInstance(
                networkEid,
                args.taskEid,
                false,
                false
            )
            childFragmentManager.beginTransaction()
                .add(R.id.commentListFrameLayout, commentsFragment)
                .add(R.id.composeCommentContainer, composeCommentFragment)
                .commitNow()
        }
    }

    /**
     * A null state or a state without a task hides the content, but the permission, snackbar,
     * image, error and progress handling below still runs for a non-null state.
     */
    override fun onChanged(taskDetailState: TaskDetailState?) {
        if (taskDetailState == null) {
            showEmptyView()
        } else {
            val task = taskDetailState.task
            if (task == null) {
                showEmptyView()
            } else {
                showContentView()

                taskStatusCheckBox.isEnabled = task.isAllowedToChangeStatus
                taskStatusCheckBox.setCheckedSilently(task.isCompleted, taskStatusChangedListener)
                // The tint is reapplied after setting the checked value, keeping the drawable in
                // the network toolbar color.
                taskStatusCheckBox.setDrawableColorFilter(toolbarBgColor)

                taskStatusCheckBox.text = task.title
                authorTextView.text = task.authorName
                dateCreatedTextView.text = task.dateCreated
                // The diff callback compares the adapter's current items against the new list so
                // only changed attachments are animated.
                attachmentsAdapter.setItemsWithDiffs(
                    task.attachments,
                    CommonDiffUtilCallback(attachmentsAdapter.items, task.attachments)
                )
                assigneeChevronImageView.setVisible(task.isShowSplitTask)
                loadAvatar(assigneeImageView, task.assignedToAvatarUrl)
                assigneeNameTextView.text = task.assignedToLabel

                // Visibility keys on null versus non-null, so an empty label still shows the view,
                // just blank.
                val isCompletedByMultipleLabelPresent = task.completedByMultipleLabel != null

                assigneesCompletedByTextView.setVisible(isCompletedByMultipleLabelPresent)
                assigneesCompletedByTextView.text = task.completedByMultipleLabel

                // All three completed-by views share one flag so the avatar, name and caption
                // appear or disappear together.
                val isCompletedByLabelPresent = task.completedByLabel != null
                completedByImageView.setVisible(isCompletedByLabelPresent)
                completedByNameTextView.setVisible(isCompletedByLabelPresent)
                completedByLabelTextView.setVisible(isCompletedByLabelPresent)

                loadAvatar(completedByImageView, task.completedByAvatarUrl)
                completedByNameTextView.text = task.completedByLabel

                assigneesClickContainer.setVisible(task.isShowSplitTask)
                // These cached values feed the click listeners set up in onViewCreated, which run
                // later than this render.
                isShowSplitTask = task.isShowSplitTask
                assignedToUserEid = task.assignedToUserEid
                assignedToGroupEid = task.assignedToGroupEid
                completedByUserEid = task.completedByEid
                completedByCount = task.completedByCount
                notCompletedByCount = task.notCompletedByCount

                val isDueDatePresent = task.dueDate != null
                dueDateLabelTextView.setVisible(isDueDatePresent)
                dueDateTextView.setVisible(isDueDatePresent)
                dueDateTextView.text = task.dueDate
                dueDateImageView.setVisible(isDueDatePresent)
            }

            // A non-null value for this state triggers a storage permission check before a
            // download proceeds.
            if (taskDetailState.requestStoragePermission.get(taskDetailState) != null) {
                PermissionUtil.ensureStoragePermission(requireActivity())
            }

            // Only DOWNLOAD_STARTED produces a snackbar; any other value, including null, is
            // ignored.
            when (taskDetailState.showSnackbar.get(taskDetailState)) {
                TaskDetailState.SnackbarType.DOWNLOAD_STARTED -> {
                    requireActivity().makeSnackbar(getString(R.string.DOWNLOAD_STARTED), Snackbar.LENGTH_SHORT).show()
                }
            }

            // Opens the fullscreen viewer at the chosen index with parallel lists of image URLs
            // and names.
            taskDetailState.openImagesScreen.get(taskDetailState)?.let { data ->
                startActivity(
                    FullscreenImageActivity.getStartIntent(
                        requireContext(),
                        data.selectedPosition,
                        data.imageUrls,
                        data.imageNames
                    )
                )
            }

            taskDetailState.error.get(taskDetailState)?.let { ErrorHandler.handleError(requireActivity(), it) }

            // Pull-to-refresh and the progress bar are driven by separate flags, so a refresh and
            // an initial load show different indicators.
            pullToRefreshLayout.isRefreshing = taskDetailState.isRefreshing
            if (taskDetailState.isLoading) {
                progressBar.show()
            } else {
                progressBar.hide()
            }
        }
    }

    private fun initViewModel() {
        // Scoping the provider to this fragment keeps the same view model across configuration
        // changes until the fragment is finally removed.
        viewModel = ViewModelProvider(this, viewModelsFactory).get(TaskDetailViewModel::class.java)
    }

    private fun showEmptyView() {
        containerLayout.setVisible(false)
    }

    private fun showContentView() {
        containerLayout.setVisible(true)
    }

    private fun loadAvatar(imageView: ImageView, avatarUrl: String?) {
        // Each avatar is cropped to a circle; the URL may be null when the state has no avatar.
        GlideApp.with(imageView).load(avatarUrl).circleCrop().into(imageView)
    }

    /**
     * Stored as a property so onChanged can hand the same listener instance to setCheckedSilently
     * on every render.
     */
    private var taskStatusChangedListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        button.setDrawableColorFilter(toolbarBgColor)
        // The event is logged before the update is sent, so it is recorded even if the status
        // change later fails.
        sendAnalyticsEventForTaskCompletion(isChecked)
        viewModel.updateTaskStatus(args.taskEid, isChecked)
    }

    private fun sendAnalyticsEventForTaskCompletion(isChecked: Boolean) {
        // The event name depends on the new checked value: checking and unchecking are logged as
        // different events.
        val event = if (isChecked) {
            Event.SimpleEvent("[TM] Check a task")
        } else {
            Event.SimpleEvent("[TM] Uncheck a task")
        }
        analyticsWrapper.logEvent(event)
    }

    private fun sendAnalyticsEventForTaskDetailView() {
        // Logged from onViewCreated, so it fires again each time the view is recreated, including
        // after rotation.
        analyticsWrapper.logEvent(Event.SimpleEvent("[TM] Detail view"))
    }
}
