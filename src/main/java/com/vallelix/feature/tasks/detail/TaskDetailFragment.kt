/*
 * Shows the detail screen for one task, identified by the navigation argument taskEid, and hosts
 * its comment list and comment composer as child fragments. The host must implement
 * TasksFragment.TasksListener, which is captured in onAttach. onViewCreated reads the translation
 * toggle, styles the views, wires the assignee click targets and then starts observing
 * TaskDetailViewModel before asking it to load and fetch. Every state change arrives in onChanged,
 * which redraws the task and caches assignee and recipient fields for the click handlers. It also
 * consumes one-shot events for deletion, snackbars, errors and navigation. Duplicate and edit
 * actions are handed to the host through performTaskOperation, while delete, translate, status and
 * download actions go back to the view model.
 */
package com.vallelix.feature.tasks.detail

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.SeeTranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.TranslationRenderer
import com.vallelix.dagger.MainDispatcher
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.beautify
import com.vallelix.extensions.isPast
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.makeTaskDuplicationCompleteSnackbar
import com.vallelix.extensions.setTintCompat
import com.vallelix.extensions.sendAnalyticsForInitiateTaskEditing
import com.vallelix.extensions.sendAnalyticsForInitiateTaskRemoval
import com.vallelix.extensions.sendAnalyticsForTaskRemoval
import com.vallelix.extensions.sendEventWithContentType
import com.vallelix.extensions.sendOpenImageEvent
import com.vallelix.extensions.sendSwipeImageEvent
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.extensions.ViewUtils
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.filepreview.AttachmentFileOptionsFragment
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.tasks.assignees.TaskAssigneesListActivity
import com.vallelix.feature.tasks.data.TaskDetailState
import com.vallelix.feature.tasks.data.TaskDetailUiModel
import com.vallelix.feature.tasks.data.TaskOperation
import com.vallelix.feature.tasks.home.TasksFragment
import com.vallelix.feature.tasks.other.DeleteTaskConfirmationDialogFragment
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.navigation.toIntent
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.DialogUtils
import com.vallelix.util.DrawableUtils
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.roundToIntPx
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import nl.vallelix.vallelix.databinding.FragmentTaskDetailBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class TaskDetailFragment : Hilt_TaskDetailFragment(), Observer<TaskDetailState> {
    val args: TaskDetailFragmentArgs by navArgs()
    private val viewModel: TaskDetailViewModel by viewModels()
    /**
     * Built from the current view binding. Link clicks in the rendered markdown body go to the
     * view model rather than being opened here.
     */
    private val bodyRenderer: BodyRenderer by ViewLifecycleAwareDelegate {
        with(binding.messageBodyView) {
            BodyRenderer(
                bodyTextView = messageBodyText,
                urlClickListener = { url -> viewModel.handleUrlClick(url) },
                markwon = markwon,
            )
        }
    }

    private val seeTranslationLayout: LinearLayout
        get() = binding.seeTranslationLayout.root

    /**
     * The click handler requests a translation for the clicked message within the current network
     * and logs a content-type analytics event. The toggle value passed in is whatever
     * translationVisibilityEnabled holds when this initializer runs.
     */
    private val seeTranslationRenderer: SeeTranslationRenderer by ViewLifecycleAwareDelegate {
        SeeTranslationRenderer(
            seeTranslationsView = seeTranslationLayout,
            seeTranslationClickListener = { entity ->
                viewModel.translate(
                    networkEid = networkEid,
                    messageEid = entity.eid,
                )
                analyticsWrapper.sendEventWithContentType("Translate content", "Task")
            },
            translationVisibilityEnabled = translationVisibilityEnabled,
        )
    }

    private val seeOriginalLayout: LinearLayout
        get() = binding.messageTranslationView.seeOriginalLayout.root

    /**
     * The see-original click drops the translation for that message and logs its own analytics
     * event. showSeeOriginal follows the same translation toggle as the see-translation renderer.
     */
    private val translationRenderer: TranslationRenderer by ViewLifecycleAwareDelegate {
        with(binding) {
            TranslationRenderer(
                translationLayout = messageTranslationView.translationLayout,
                messageBodyText = messageBodyView.messageBodyText,
                translationBodyHtmlTextView = messageTranslationView.bodyInclude.translationBodyHtmlTextView,
                translationTitleTextView = messageTranslationView.bodyInclude.translationTitleTextView,
                seeOriginalLayout = this@TaskDetailFragment.seeTranslationLayout,
                seeOriginalDividerLayout = this@TaskDetailFragment.seeOriginalLayout,
                seeOriginalClickListener = { entity ->
                    viewModel.removeTranslation(
                        messageEid = entity.eid,
                    )
                    analyticsWrapper.sendEventWithContentType("Show original content", "Task")
                },
                showSeeOriginal = translationVisibilityEnabled,
            )
        }
    }

    /**
     * Single-image and file taps go to handleAttachmentClick. Slider taps open the fullscreen
     * gallery at the tapped position, with each attachment's URL and name passed as two parallel
     * lists. Low-data mode is read once, when the renderer is built.
     */
    private val attachmentRenderer: AttachmentRenderer by ViewLifecycleAwareDelegate {
        with(binding) {
            AttachmentRenderer(
                layout = containerLayout,
                messageEmbedLayout = messageEmbedView.messageEmbedLayout,
                shouldDisplaySmallImage = false,
                attachmentClickListener = ::handleAttachmentClick,
                sliderAttachmentClickListener = { slider, position ->
                    navigateToImagesScreen(
                        imageUrls = slider.attachments.map { it.url },
                        imageNames = slider.attachments.map { it.name },
                        indexClicked = position,
                    )
                    analyticsWrapper.sendOpenImageEvent(MessageModel.Type.TASK, taskType)
                },
                attachmentOptionsClickListener = ::handleAttachmentOptionClick,
                sliderSwipeListener = {
                    analyticsWrapper.sendSwipeImageEvent(MessageModel.Type.TASK, taskType)
                },
                isLowDataModeEnabled = sharedStorageUtils.isLowDataModeEnabled(),
            )
        }
    }

    /**
     * Inflated by the delegate and returned from onCreateView. Every renderer above reads its
     * views through this property.
     */
    private val binding: FragmentTaskDetailBinding by ViewBindingDelegate(FragmentTaskDetailBinding::inflate)

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var markwon: Markwon

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    /**
     * Set in onAttach by casting the host context, so the host must implement this interface or
     * onAttach throws.
     */
    private lateinit var listener: TasksFragment.TasksListener
    /**
     * Filled in onViewCreated from shared storage. When storage has no value, onViewCreated
     * returns before anything that depends on it is set up.
     */
    private lateinit var networkEid: String

    /**
     * These fields are copied from the latest task in onChanged. The click handlers and the
     * assignee-list launch read them, so they describe the most recently rendered state.
     */
    private var assignedToUserEid: String? = null
    private var assignedToGroupEid: String? = null
    private var completedByUserEid: String? = null
    private var completedByCount = 0
    private var notCompletedByCount = 0
    private var isMultipleRecipients = false
    private var isMultipleRecipientsForGroupTask = false
    private var editTaskConfirmationDialog: Dialog? = null
    private var snackbar: Snackbar? = null
    private var taskType: String? = null
    private var optionsMenuItem: MenuItem? = null
    /**
     * Network toolbar color, read in onCreateView and used to tint the tag icon background and the
     * status checkbox.
     */
    private var toolbarBgColor = 0x0

    /**
     * Read once in onViewCreated. When true, the inline translation controls are active and the
     * options sheet leaves out the translate entries.
     */
    private var translationVisibilityEnabled: Boolean = false

    /**
     * Fires when the user toggles the checkbox. It recolors the checkbox with the toolbar color
     * and sends the new completed state for this screen's task to the view model.
     */
    private val taskStatusChangedListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ViewUtils.setDrawableColorFilter(buttonView, toolbarBgColor)
            viewModel.updateTaskStatus(args.taskEid, isChecked)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Opts in to the options menu, so onCreateOptionsMenu runs and fills optionsMenuItem.
        // onChanged later shows or hides that item.
        setHasOptionsMenu(true)
        // Read here, before onViewCreated, because the tag background tint below needs this value.
        toolbarBgColor = NetworkColors.getInstance().toolbarBgColor
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as TasksFragment.TasksListener
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A blocking read of the combined feature toggles. It happens before observation starts,
        // so every state rendered afterwards sees the toggle value.
        translationVisibilityEnabled = featureToggleRepositoryCo.getCombinedTogglesBlocking().isTranslationVisibilityEnabled

        // Listens for task operation results posted under this key by other screens. A duplication
        // snackbar is shown only when a non-empty id and a non-empty title are present and the
        // serialized operation value equals the class of TaskOperation.Duplicate.
        setFragmentResultListener("RESULT_TASK_OPERATION") { _, bundle ->
            val taskEid = bundle.getString("EXTRA_TASK_EID")
            val taskTitle = bundle.getString("EXTRA_TASK_TITLE")
            // On API 33 and above the typed getSerializable overload is used. Older versions fall
            // back to the untyped, deprecated call.
            val operation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_TASK_OPERATION", Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("EXTRA_TASK_OPERATION")
            }
            if (!taskEid.isNullOrEmpty() && !taskTitle.isNullOrEmpty() && operation == TaskOperation.Duplicate::class.java) {
                showSnackbar(
                    TaskDetailState.SnackbarType.TaskDuplicated(
                        taskEid = taskEid,
                        taskTitle = taskTitle,
                    ),
                )
            }
        }

        with(binding) {
            // The tag icon must be a LayerDrawable that has an iconBackground layer; otherwise the
            // cast fails. Only that layer is tinted.
            val tagBackground = (tagImageView.drawable as LayerDrawable)
                .findDrawableByLayerId(R.id.iconBackground)
            tagBackground.setTintCompat(toolbarBgColor)

            // A single bordered circle drawable is shared as the background of both avatar
            // borders.
            val imageViewBorder = DrawableUtils.generateBorderedCircleDrawable(
                requireContext(),
                0,
                strokeWidthInDp = 1f,
            )
            avatarImageBorder.background = imageViewBorder
            secondAvatarImageBorder.background = imageViewBorder

            val countTextViewDrawable = DrawableUtils.generateBorderedCircleDrawable(requireContext(), strokeWidthInDp = 1f)
            includeAssigneeCountView.assigneeCountTextView.background = countTextViewDrawable
            includeAssigneeCountView.assigneeCountTextView.setTextColor(
                NetworkColors.getInstance().toolbarFgColor,
            )
        }

        // If storage holds no network id, this returns early. The click listeners, state
        // observation, data loading and the comment list are then never set up.
        networkEid = sharedStorageUtils.networkEid ?: return

        with(binding) {
            // A single assignee opens the user profile when a user id is known. Otherwise it opens
            // the group screen for the group id. If neither is set, the tap does nothing.
            assigneeClickContainer.setOnClickListener {
                assignedToUserEid?.let {
                    val intent = UserActivity.getStartIntent(
                        requireActivity(),
                        networkEid,
                        it,
                    )
                    requireActivity().startActivity(intent)
                } ?: assignedToGroupEid?.let {
                    val intent = GroupActivity.getStartIntent(
                        requireActivity(),
                        networkEid,
                        it,
                    )
                    requireActivity().startActivity(intent)
                }
            }
            assigneesClickContainer.setOnClickListener {
                navigateToTaskAssigneesListActivity()
            }
        }

        // Observation begins before loadData and fetchData, so the states they produce reach
        // onChanged on the view lifecycle.
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.loadData(args.taskEid, args.isFromMyTasks)
        viewModel.fetchData(args.taskEid)
        setupCommentsList(savedInstanceState)
    }

    /**
     * After delegating to the attachment renderer, the embed layout is always made visible, even
     * when the task has no attachments.
     */
    private fun renderAttachments(model: TaskDetailUiModel) {
        attachmentRenderer.render(model)
        binding.messageEmbedView.messageEmbedLayout.visibility = View.VISIBLE
    }

    /**
     * The toggle flow is read on the view lifecycle scope, so the launch is dropped if the view is
     * destroyed first. The filter appears only for a multi-recipient task whose assignee-filter
     * toggle is also on. For example, isMultipleRecipients true with the toggle off gives
     * showFilter false.
     */
    private fun navigateToTaskAssigneesListActivity() {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val combinedToggles = featureToggleRepositoryCo.getCombinedTogglesFlow().first()
            requireActivity().startActivity(
                TaskAssigneesListActivity.getIntent(
                    activity = requireActivity(),
                    taskEid = args.taskEid,
                    isMultipleRecipients = isMultipleRecipientsForGroupTask,
                    completedByCount = completedByCount,
                    notCompletedByCount = notCompletedByCount,
                    showFilter = isMultipleRecipients &&
                        combinedToggles.taskAssigneesFilter,
                ),
            )
        }
    }

    /**
     * Reuses a comment list already present in the container, for example one restored after
     * recreation. Otherwise it builds a new list for this task.
     */
    private fun setupCommentsList(savedInstanceState: Bundle?) {
        val fragment =
            (childFragmentManager.findFragmentById(R.id.commentListFrameLayout) as CommentsListFragment?)
                ?: CommentsListFragment.newInstance(
                    networkEid = networkEid,
                    taskEid = args.taskEid,
                    bottomSpacePx = resources.getDimension(R.dimen.margin_content_detail_screen_horizontal_big_avatar).roundToIntPx(),
                )
        // Pull-to-refresh reloads the task in the view model and tells the comment list to reload
        // as well, so both refresh together.
        binding.pullToRefreshLayout.setOnRefreshListener {
            viewModel.refreshData(args.taskEid)
            fragment.onRefresh()
        }
        // Children are added only on a fresh start with no existing child fragments. After
        // recreation, the fragment manager restores them and the lookup above finds the list
        // again.
        if (savedInstanceState == null && childFragmentManager.fragments.isEmpty()) {
            val composeFragment = ComposeCommentFragment.newInstance(
                arguments =
                    ComposeCommentFragment.Arguments.NewComment(
                        networkEid = networkEid,
                        parentEid = args.taskEid,
                        isForcingCompose = true,
                    ),
            )
            // commitNow attaches both children synchronously, so they are in place before this
            // method returns.
            childFragmentManager.beginTransaction()
                .add(R.id.commentListFrameLayout, fragment)
                .add(R.id.composeCommentContainer, composeFragment)
                .commitNow()
        }
    }

    /**
     * Dismisses the edit dialog and any tracked snackbar before the view goes away, so neither
     * keeps a reference to the destroyed view. The snackbar reference is also cleared.
     */
    override fun onDestroyView() {
        editTaskConfirmationDialog?.dismiss()
        snackbar?.dismiss()
        snackbar = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        inflater.inflate(R.menu.menu_task_details, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        // Keeps the options item so onChanged can toggle its visibility and click handler. Until
        // the menu is created this stays null, and those calls are skipped.
        optionsMenuItem = menu.findItem(R.id.action_options)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Opens the message options sheet for this task. The chosen action is routed through the
     * listener object set on the sheet.
     */
    private fun showTaskOptions(model: TaskDetailUiModel) {
        val fragment =
            MessageOptionsFragment.newInstance(
                messageEid = model.eid,
                messageType = MessageModel.Type.TASK.type,
                ignoringOptions = if (translationVisibilityEnabled) {
                    // With the translation toggle on, translation is already driven by the inline
                    // controls, so these two options are excluded from the sheet.
                    listOf(OptionType.TRANSLATE, OptionType.REMOVE_TRANSLATION)
                } else {
                    emptyList()
                },
            )
        fragment.listener =
            object : MessageOptionsFragment.ActionsListener {
                override fun applyMessageAction(actionData: MessageOptionsFragment.ActionsListener.ActionData) {
                    when (actionData.optionType) {
                        // Duplication is handled by the host. The origin string marks the request
                        // as coming from the detail screen.
                        OptionType.DUPLICATE -> {
                            val operation =
                                TaskOperation.Duplicate(
                                    taskId = model.eid,
                                    taskType = model.taskType.type,
                                    origin = "task details",
                                )
                            listener.performTaskOperation(operation)
                        }
                        OptionType.EDIT -> {
                            analyticsWrapper.sendAnalyticsForInitiateTaskEditing(model.taskType.type)
                            // A group task with multiple recipients asks for confirmation before
                            // editing. Any other task goes straight to the host's edit operation.
                            if (model.isMultipleRecipientsForGroupTask) {
                                showEditTaskConfirmation(model)
                            } else {
                                listener.performTaskOperation(TaskOperation.Edit(model.eid, model.taskType.type))
                            }
                        }
                        // Removal is logged as initiated here. The actual removal is logged only
                        // once the user confirms in the dialog.
                        OptionType.DELETE -> {
                            analyticsWrapper.sendAnalyticsForInitiateTaskRemoval(model.taskType.type)
                            showRemoveTaskConfirmationDialog(model)
                        }
                        OptionType.TRANSLATE -> {
                            viewModel.translate(
                                networkEid = networkEid,
                                messageEid = model.eid,
                            )
                        }
                        OptionType.REMOVE_TRANSLATION -> {
                            viewModel.removeTranslation(model.eid)
                        }

                        else -> {
                            /* no-op */
                        }
                    }
                }
            }
        fragment.show(childFragmentManager, MessageOptionsFragment.TAG)
    }

    /**
     * Keeps the dialog in a field so onDestroyView can dismiss it. Confirming asks the host to
     * edit the task.
     */
    private fun showEditTaskConfirmation(model: TaskDetailUiModel) {
        editTaskConfirmationDialog =
            DialogUtils.buildEditTaskConfirmationDialog(requireContext()) {
                listener.performTaskOperation(TaskOperation.Edit(model.eid, model.taskType.type))
            }
        editTaskConfirmationDialog?.show()
    }

    /**
     * The dialog text depends on whether the active user created the task, the author name and
     * whether it is a multi-recipient group task. Confirming logs the removal and asks the view
     * model to delete the task in the current network.
     */
    private fun showRemoveTaskConfirmationDialog(model: TaskDetailUiModel) {
        val fragment = DeleteTaskConfirmationDialogFragment.newInstance(
            isCreatedByActiveUser = model.isCreatedByActiveUser,
            authorName = model.authorName,
            isMultipleRecipientsForGroupTask = model.isMultipleRecipientsForGroupTask,
        )
        fragment.setListener {
            analyticsWrapper.sendAnalyticsForTaskRemoval(model.taskType.type)
            viewModel.deleteTask(networkEid, model.eid)
        }
        fragment.show(childFragmentManager, DeleteTaskConfirmationDialogFragment.TAG)
    }

    /**
     * Each branch replaces the tracked snackbar, so onDestroyView only dismisses the newest one.
     * The duplication snackbar's undo calls the view model with the duplicated task's id.
     */
    private fun showSnackbar(type: TaskDetailState.SnackbarType) {
        when (type) {
            TaskDetailState.SnackbarType.DownloadStarted -> {
                snackbar = requireActivity().makeSnackbar(getString(R.string.DOWNLOAD_STARTED), Snackbar.LENGTH_SHORT)
                snackbar?.show()
            }
            is TaskDetailState.SnackbarType.TaskDuplicated -> {
                snackbar = requireActivity().makeTaskDuplicationCompleteSnackbar(
                    taskTitle = type.taskTitle,
                    undoListener = { viewModel.undoTaskDuplication(networkEid, type.taskEid) },
                )
                snackbar?.show()
            }
        }
    }

    /**
     * Images open fullscreen with the current task type and log an open-image event. Files are
     * downloaded through the view model. Any other attachment type only logs a warning.
     */
    private fun handleAttachmentClick(attachment: AttachmentUiModel) {
        when (attachment) {
            is AttachmentUiModel.Image -> {
                startActivity(
                    FullscreenImageActivity.getStartIntent(
                        requireContext(),
                        attachment.url,
                        attachment.name,
                        MessageModel.Type.TASK,
                        taskType,
                    ),
                )
                analyticsWrapper.sendOpenImageEvent(MessageModel.Type.TASK, taskType)
            }
            is AttachmentUiModel.File -> {
                viewModel.downloadFile(networkEid, attachment)
            }
            else -> Logger.reportWarning(message = "Unsupported attachment type for tasks: ${attachment::class.java.simpleName}")
        }
    }

    /**
     * Opens the fullscreen gallery at indexClicked. imageUrls and imageNames are matched by
     * position.
     */
    private fun navigateToImagesScreen(
        imageUrls: List<String>,
        imageNames: List<String?>,
        indexClicked: Int,
    ) {
        startActivity(
            FullscreenImageActivity.getStartIntent(
                requireContext(),
                indexClicked,
                imageUrls,
                imageNames,
                MessageModel.Type.TASK,
                taskType,
            ),
        )
    }

    /**
     * Renders the full state each time it changes. When no task is present, the content container
     * is hidden, but the event, loading and navigation handling below still runs.
     */
    override fun onChanged(uiState: TaskDetailState) {
        with(uiState) {
            task?.let { task ->
                taskType = task.taskType.type
                showContentView()
                // The detail-view analytics event is sent only when this one-shot event yields a
                // value for the current state, not on every redraw.
                if (sendTaskDetailAnalytics?.get(uiState) != null) {
                    sendAnalyticsEventForTaskDetailView(task.taskType.type)
                }
                with(binding) {
                    taskStatusCheckBox.isEnabled = task.isAllowedToChangeStatus
                    // The completed state is applied through ViewUtils together with the listener.
                    // User toggles still reach updateTaskStatus through taskStatusChangedListener.
                    ViewUtils.setCheckedSilently(taskStatusCheckBox, task.isCompleted, taskStatusChangedListener)
                    ViewUtils.setDrawableColorFilter(
                        taskStatusCheckBox,
                        toolbarBgColor,
                    )
                    // A translated title takes precedence over the original. The translation icon
                    // is shown only while a translation exists.
                    taskTitleTextView.text = task.translation?.title ?: task.title
                    translationIconView.root.isVisible = task.translation != null
                    createdByTextView.text = task.createdByLabel
                    dateCreatedTextView.text = task.dateCreated
                    bodyRenderer.render(item = task)
                    seeTranslationRenderer.render(item = task)
                    translationRenderer.render(item = task)
                    renderAttachments(model = task)
                    // A multiple-completed label means several assignees are involved. It shows
                    // the chevron and turns on the assignees click container that opens the full
                    // list.
                    val hasMultipleCompletedBy = task.completedByMultipleLabel != null
                    ViewUtils.setVisible(assigneeChevronImageView, hasMultipleCompletedBy)
                    loadAvatar(avatarImageView, task.firstAvatarUrl)
                    loadAvatar(secondAvatarImageView, task.secondAvatarUrl)
                    secondAvatarGroup.isVisible = task.secondAvatarUrl != null
                    assigneeNameTextView.text = task.assignedToLabel
                    with(includeAssigneeCountView.assigneeCountTextView) {
                        text = task.assigneeCountText
                        ViewUtils.setVisible(this, task.assigneeCountText != null)
                    }
                    assigneesCompletedByTextView.isVisible =
                        task.completedByLabel != null || hasMultipleCompletedBy
                    // A non-empty multiple label wins over the single label. For example, if the
                    // multiple label is null and the single label is set, the single label is
                    // shown. The view is visible when either label is present.
                    assigneesCompletedByTextView.text = if (!task.completedByMultipleLabel.isNullOrEmpty()) task.completedByMultipleLabel else task.completedByLabel
                    ViewUtils.setVisible(assigneesClickContainer, hasMultipleCompletedBy)
                    // The assignee group is only ever hidden here. A later state with
                    // shouldHideAssignee false does not make it visible again.
                    if (task.shouldHideAssignee) {
                        assigneeGroup.visibility = View.GONE
                    }

                    // These cached values feed the assignee click listeners and
                    // navigateToTaskAssigneesListActivity.
                    isMultipleRecipients = task.isMultipleRecipients
                    isMultipleRecipientsForGroupTask = task.isMultipleRecipientsForGroupTask
                    assignedToUserEid = task.assignedToUserEid
                    assignedToGroupEid = task.assignedToGroupEid
                    completedByUserEid = task.completedByEid
                    completedByCount = task.completedByCount
                    notCompletedByCount = task.notCompletedByCount

                    // The due-date label, text and icon all share the same visibility. Their color
                    // is updated only while a due date is set.
                    val dueDateIsSet = task.dueDate != null
                    ViewUtils.setVisible(dueDateLabelTextView, dueDateIsSet)
                    ViewUtils.setVisible(dueDateTextView, dueDateIsSet)
                    dueDateTextView.text = task.dueDate?.toInstant()?.beautify(requireContext(), true)
                    ViewUtils.setVisible(dueDateImageView, dueDateIsSet)
                    if (dueDateIsSet) {
                        // An overdue date takes the theme's danger text color. Any other date uses
                        // the regular task text color.
                        val dueDateColor = if (task.dueDate?.isPast() == true) {
                            MaterialColors.getColor(
                                binding.dueDateImageView,
                                R.attr.colorTextDanger,
                            )
                        } else {
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.task_primary_text_color,
                            )
                        }

                        binding.dueDateImageView.imageTintList = ColorStateList.valueOf(dueDateColor)
                        binding.dueDateTextView.setTextColor(dueDateColor)
                    }

                    // The click handler captures the task from this state, so the options sheet
                    // always acts on the most recently rendered task.
                    optionsMenuItem?.isVisible = task.showMoreIcon
                    optionsMenuItem?.setOnMenuItemClickListener {
                        showTaskOptions(task)
                        return@setOnMenuItemClickListener true
                    }

                    with(binding) {
                        ViewUtils.setVisible(tagsGroup, task.tags.isNotBlank())
                        tagsTextView.text = task.tags
                    }
                }
            } ?: showEmptyView()
            // After a successful deletion, the task id and title are posted to the previous screen
            // under the deleted-task key, and then this screen is popped off the back stack.
            taskDeleted.get(uiState)?.let { (taskEid, taskTitle) ->
                setFragmentResult(
                    requestKey = "RESULT_TASK_DELETED",
                    result =
                    bundleOf(
                        "EXTRA_TASK_EID" to taskEid,
                        "EXTRA_TASK_TITLE" to taskTitle,
                    ),
                )
                findNavController().popBackStack()
            }
            // Each consumed snackbar event is routed through showSnackbar.
            showSnackbar.get(uiState)?.let(::showSnackbar)
            // Every error goes to the shared error handler first. A retry snackbar is added only
            // when no task has loaded and the error is an API error whose code is not NOT_FOUND. A
            // missing task therefore gets no retry.
            error.get(uiState)?.let { throwable ->
                ErrorHandler.handleError(requireActivity(), throwable)
                val shouldDisplayRetryActionSnackbar = throwable is ApiError && throwable.code.value() != ApiError.Code.NOT_FOUND.value()
                if (task == null && shouldDisplayRetryActionSnackbar) {
                    // This indefinite snackbar is not stored in the snackbar field. Its retry
                    // action asks the view model to fetch this task again.
                    requireActivity().makeSnackbar(R.string.ERROR_TITLE, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.RETRY_BUTTON_TITLE) {
                            viewModel.fetchData(args.taskEid)
                        }.show()
                }
            }

            // The pull-to-refresh spinner and the progress bar follow the state's refreshing and
            // loading flags on every change.
            binding.pullToRefreshLayout.isRefreshing = isRefreshing

            if (isLoading) {
                binding.progressBar.show()
            } else {
                binding.progressBar.hide()
            }

            // A navigation event opens an activity only when it converts to an intent for the
            // current network. startActivityOrInform is used to start it.
            uiState.navigateTo.get(uiState)?.let {
                it.toIntent(requireContext(), networkEid)?.run {
                    requireContext().startActivityOrInform(this)
                }
            }
        }
    }

    /**
     * Hides all task content. It is used when the state carries no task.
     */
    private fun showEmptyView() {
        ViewUtils.setVisible(binding.containerLayout, false)
    }

    private fun showContentView() {
        ViewUtils.setVisible(binding.containerLayout, true)
    }

    private fun loadAvatar(
        view: ImageView,
        url: String?,
    ) {
        // Loads the avatar as a circle into the given view, and the Glide request is tied to that
        // view.
        Glide.with(view).load(url).circleCrop().into(view)
    }

    /**
     * Logs the task-detail view analytics event with the task type as its only property.
     */
    private fun sendAnalyticsEventForTaskDetailView(taskType: String) {
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                name = "[TM] Detail view",
                properties =
                mapOf(
                    "Task Type" to taskType,
                ),
            ),
        )
    }

    /**
     * The file options sheet opens only when the file has a non-empty URL. Otherwise the tap is
     * ignored.
     */
    private fun handleAttachmentOptionClick(file: AttachmentUiModel.File) {
        if (!file.fileUrl.isNullOrEmpty()) {
            val fragment =
                AttachmentFileOptionsFragment.newInstance(
                    fileName = file.fileName,
                    url = file.fileUrl,
                    mimeType = file.mimeType,
                )
            fragment.show(childFragmentManager, AttachmentFileOptionsFragment.TAG)
        }
    }
}
