/*
 * Drives a screen for creating, duplicating or editing a task, chosen by the navigation argument's
 * task operation. User input from the title, description, due-date pickers, recipient and tag
 * pickers and attachment buttons goes to ComposeTaskViewModel. The fragment itself observes that
 * view model's ComposeTaskState, and onChanged renders it back onto the views. Some state fields
 * yield a value only when an action is due (open a picker, show a dialog, report an error), and
 * onChanged acts on each non-null one. The feature toggle must be read in onViewCreated before
 * setupViews, because it picks whether the markdown editor or the plain description field is wired
 * up and shown.
 */
package com.vallelix.feature.tasks.compose

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import com.vallelix.controller.adapter.delegates.renderers.AttachMediaButtonsRenderer
import com.vallelix.controller.adapter.delegates.renderers.ComposeAttachmentsRenderer
import com.vallelix.controller.adapter.delegates.renderers.tasks.RecipientDetailsRenderer
import com.vallelix.controller.adapter.delegates.renderers.tasks.SelectDueDateRenderer
import com.vallelix.controller.adapter.delegates.renderers.uploads.ResizeImageLoadingRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.sendImageResizingEvent
import com.vallelix.extensions.setCheckedSilently
import com.vallelix.extensions.setDrawableColorFilter
import com.vallelix.extensions.setTextSilently
import com.vallelix.extensions.setVisible
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.groupselection.GroupSelectionActivity
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.groupSelectionLauncher
import com.vallelix.feature.tasks.data.ComposeTaskState
import com.vallelix.feature.tasks.data.ComposeTaskType
import com.vallelix.feature.tasks.data.ComposeTaskUiModel
import com.vallelix.feature.tasks.data.TaskOperation
import com.vallelix.feature.tasks.data.TaskPermissions
import com.vallelix.feature.tasks.data.TaskType
import com.vallelix.feature.tasks.tags.SelectTagsActivity
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.ui.view.markdown.MarkdownEditText
import com.vallelix.ui.view.markdown.controls.MarkdownEditorEvent
import com.vallelix.usecase.IconStringProvider
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.AttachmentObserver
import com.vallelix.util.DialogUtils
import com.vallelix.util.ImageUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionObserver
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.UiUtils
import com.vallelix.util.contracts.GetVisualMediaContract
import com.vallelix.util.files.visualMediaPickerLauncher
import com.vallelix.util.helper.SimpleTextWatcher
import com.vallelix.util.nearestHalfHour
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentTaskCreateBinding
import nl.vallelix.talpabackstage.R

/**
 * Implements Observer for ComposeTaskState so that onChanged receives every state the view model
 * emits for the view's lifecycle.
 */
@AndroidEntryPoint(Fragment::class)
internal class ComposeTaskFragment : Hilt_ComposeTaskFragment(), Observer<ComposeTaskState> {

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var iconStringProvider: IconStringProvider

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var markwon: Markwon

    @Inject
    lateinit var featureToggleRepository: FeatureToggleRepositoryCo

    private val viewModel: ComposeTaskViewModel by viewModels()

    /**
     * Read once in onViewCreated. It selects the description editor, and it is passed with every
     * description change and every create, duplicate or edit request.
     */
    private var isTaskFormattingEnabled: Boolean = false
    /**
     * Set from shared storage in onViewCreated and used only when building the user-selection
     * intent.
     */
    private lateinit var networkEid: String
    /**
     * Mirrors the recipient of the last rendered model. It gates the send menu item, and create or
     * duplicate requests are skipped while it is null.
     */
    private var recipientEid: String? = null
    /**
     * True whenever the state status is anything other than CanCreate, and it keeps the send menu
     * item disabled while true.
     */
    private var taskOperationsInProgress: Boolean = false
    private lateinit var permissionObserver: PermissionObserver
    private lateinit var filesAttachmentRenderer: ComposeAttachmentsRenderer
    private lateinit var imagesAttachmentRenderer: ComposeAttachmentsRenderer
    private lateinit var resizeImageLoadingRenderer: ResizeImageLoadingRenderer
    /**
     * Local copy of the due date. The date and time pickers read it for their initial values and
     * edit it field by field.
     */
    private var taskDeadline: LocalDateTime? = null
    private lateinit var recipientDetailsRenderer: RecipientDetailsRenderer
    private lateinit var selectDueDateRenderer: SelectDueDateRenderer
    private lateinit var attachMediaButtonsRenderer: AttachMediaButtonsRenderer
    private lateinit var attachmentObserver: AttachmentObserver
    /**
     * Both counts stay null until the first rendered state. The gallery click returns early while
     * either is null, and the picker result callback fails its checkNotNull if either is unset.
     */
    private var taskAttachmentsCount: Int? = null
    private var taskAttachmentsMaxCount: Int? = null
    /**
     * Null until onCreateOptionsMenu runs, so updateSendMenuItem does nothing before the menu
     * exists.
     */
    private var composeTaskMenuItem: MenuItem? = null

    val args: ComposeTaskFragmentArgs by navArgs()

    private val fragmentBridgeViewModel: FragmentBridgeViewModel by activityViewModels()
    private val binding: FragmentTaskCreateBinding by ViewBindingDelegate(FragmentTaskCreateBinding::inflate)
    /**
     * Lazily caches the included actions layout (format button, markdown toolbar, attachment
     * buttons) from the binding on first use.
     */
    private val layoutActionsControl by lazy { binding.layoutActionsControl }

    @SuppressLint("ClickableViewAccessibility")
    private fun initLegacyEditor() {
        // Wires the plain description field. One watcher re-evaluates the send item, and
        // descriptionTextWatcher forwards the text to the view model.
        val inputDescriptionLegacy = binding.inputDescription
        val inputLayoutDescriptionLegacy = binding.inputLayoutDescription
        inputLayoutDescriptionLegacy.visibility = View.VISIBLE

        inputDescriptionLegacy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit
            override fun afterTextChanged(editable: Editable) {
                updateSendMenuItem()
            }
        })

        // Lets the multi-line field scroll inside the outer scroll view while a touch is in
        // progress.
        inputDescriptionLegacy.setOnTouchListener { _, event -> disableScrollViewScrolling(event) }
        inputDescriptionLegacy.addTextChangedListener(descriptionTextWatcher)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initMarkdownEditor() {
        // Wires the markdown description field. Markwon renders the markup, the toolbar from the
        // actions layout applies styles, and editor events can open the toolbar.
        val inputDescriptionMarkDown = binding.inputDescriptionMarkDown
        val inputLayoutDescriptionMarkdown = binding.inputLayoutDescriptionMarkdown
        inputLayoutDescriptionMarkdown.visibility = View.VISIBLE

        inputDescriptionMarkDown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit
            override fun afterTextChanged(editable: Editable) {
                updateSendMenuItem()
            }
        })

        inputDescriptionMarkDown.setOnTouchListener { _, event -> disableScrollViewScrolling(event) }
        inputDescriptionMarkDown.setMarkwon(markwon)
        inputDescriptionMarkDown.markdownEditorEventListener = markdownEditorEvents
        inputDescriptionMarkDown.markdownToolbar = layoutActionsControl.markdownToolbar
        inputDescriptionMarkDown.addTextChangedListener(descriptionTextWatcher)
        // The format button is visible only while the description has focus.
        inputDescriptionMarkDown.setOnFocusChangeListener { _, hasFocus ->
            layoutActionsControl.formatImageButton.setVisible(hasFocus)
        }

        layoutActionsControl.formatImageButton.setOnClickListener {
            toggleMarkdownFormatterControls(true)
        }

        layoutActionsControl.markdownToolbar.setOnCancelListener {
            toggleMarkdownFormatterControls(false)
        }

        // Focusing the title hides the format button and closes the toolbar, so formatting
        // controls are only reachable from the description.
        binding.inputTaskName.setOnFocusChangeListener { _, hasFocus ->
            layoutActionsControl.formatImageButton.setVisible(!hasFocus)
            toggleMarkdownFormatterControls(false)
        }
    }

    /**
     * Colours the inputs, wires one of the two description editors, hides the mention and format
     * buttons, and connects the title watchers and the task type checkbox.
     */
    private fun setupViews() {
        (requireActivity() as AppCompatActivity).supportActionBar?.setTitle(getTitleId())

        binding.inputLayoutTaskName.setInputColor()
        binding.inputLayoutDescription.setInputColor()
        binding.inputLayoutDescriptionMarkdown.setInputColor()
        binding.inputLayoutTag.setInputColor()

        if (isTaskFormattingEnabled) {
            initMarkdownEditor()
        } else {
            initLegacyEditor()
        }

        // Mention is not offered here. The format button starts hidden and only the markdown
        // editor's focus listener can show it again.
        layoutActionsControl.mentionImageButton.setVisible(false)

        layoutActionsControl.formatImageButton.setVisible(false)

        binding.inputTaskName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit
            override fun afterTextChanged(editable: Editable) {
                updateSendMenuItem()
            }
        })

        // The first title watcher only refreshes the send item. This one pushes each title change
        // to the view model.
        binding.inputTaskName.addTextChangedListener(titleTextWatcher)

        setupTaskTypeCheckBox()
    }

    /**
     * handleStatusState returns true when the screen has already been popped. In that case nothing
     * else is rendered or opened from this state.
     */
    override fun onChanged(taskState: ComposeTaskState) {
        if (!handleStatusState(taskState.status)) {
            // Recipient-picker permissions come with the state, and the click area is only rewired
            // when a value is present.
            val permissions = taskState.composeTaskSetup.get(taskState)
            if (permissions != null) {
                setupRecipientPicker(permissions)
            }

            taskAttachmentsCount = taskState.attachmentsCount
            taskAttachmentsMaxCount = taskState.maxAttachmentCount

            // Every status except CanCreate counts as an operation in progress, which disables
            // sending.
            setTaskOperationsInProgress(taskState.status != ComposeTaskState.Status.CanCreate)

            binding.progressBar.isVisible = taskState.isLoading

            // Field contents are only written while they are empty (see setTaskTitle and
            // setTaskDescription), so re-rendering does not overwrite what the user typed.
            taskState.composeTaskUiModel?.let {
                renderComposeTaskDetails(it)
            }

            renderAttachments(taskState)
            updateMaxAttachmentsLayout(taskState)

            // Each of these checks opens a screen, dialog or error display only when the state
            // yields a non-null value for it.
            val openGroupRecipientSelection = taskState.openGroupRecipientSelection.get(taskState)
            if (openGroupRecipientSelection != null) {
                openSelectGroupRecipientScreen(openGroupRecipientSelection.canAssignIndividualTasks)
            }

            val openSelectUserScreen = taskState.openUserRecipientSelection.get(taskState)
            if (openSelectUserScreen != null) {
                openSelectUserScreen()
            }

            val openSelectTagsScreen = taskState.openTagSelection.get(taskState)
            if (openSelectTagsScreen != null) {
                openSelectTagsScreen(openSelectTagsScreen)
            }

            val showImageResizeConfirmation = taskState.showImageResizeConfirmation.get(taskState)
            if (showImageResizeConfirmation != null) {
                showImageResizeConfirmation(showImageResizeConfirmation.imageUris, showImageResizeConfirmation.invalidImagesCount)
            }

            val openImages = taskState.openImages.get(taskState)
            if (openImages != null) {
                navigateToFullScreenImageActivity(
                    openImages.imageUrls,
                    openImages.imageNames,
                    openImages.selectedItemPosition
                )
            }

            val error = taskState.error.get(taskState)
            if (error != null) {
                ErrorHandler.handleError(requireActivity(), error)
            }
        }
    }

    /**
     * Stops the parent ScrollView from taking over the gesture while the editor is touched, and
     * hands control back on ACTION_UP. Returning false leaves the touch to the EditText itself, so
     * cursor placement and selection still work.
     */
    private fun disableScrollViewScrolling(event: MotionEvent): Boolean {
        binding.scrollView.requestDisallowInterceptTouchEvent(true)
        val action = event.action
        if (action == MotionEvent.ACTION_UP) {
            binding.scrollView.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    /**
     * Tints the checkbox with the network's toolbar colour. It is reapplied after checked-state
     * and enabled-state changes.
     */
    private fun setCheckBoxColor() {
        binding.groupTaskCheckBox.setDrawableColorFilter(NetworkColors.getInstance().toolbarBgColor)
    }

    /**
     * Maps each TaskOperation subtype to its action bar title. The when is exhaustive over Create,
     * Duplicate and Edit.
     */
    private fun getTitleId(): Int {
        return when (args.taskOperation) {
            is TaskOperation.Create -> R.string.NEW_TASK_TITLE
            is TaskOperation.Duplicate -> R.string.TASK_DUPLICATE
            is TaskOperation.Edit -> R.string.TASK_EDIT
        }
    }

    private fun registerTagClickListener() {
        binding.inputTag.setOnClickListener(
            ClearFocusClickListener { viewModel.openSelectTagsScreen() }
        )
    }

    /**
     * Applies the network's toolbar colour to a TextInputLayout through UiUtils.
     */
    private fun TextInputLayout.setInputColor() {
        UiUtils.updateTextInputLayoutColors(this, NetworkColors.getInstance().toolbarBgColor)
    }

    /**
     * Starts observing state with the view lifecycle, so onChanged stops when the view is
     * destroyed.
     */
    private fun initViewModel() {
        viewModel.observeUiState(viewLifecycleOwner, this)

        // Only when duplicating inside an activity that is a BridgeViewModel, back press on this
        // destination is overridden so that a duplication-cancel analytics event is logged.
        // onDestroy switches the override off again.
        if (requireActivity() is BridgeViewModel && isDuplicate()) {
            fragmentBridgeViewModel.executeOnBackPressViaOverride(viewLifecycleOwner, findNavController(), R.id.composeTaskScreen) {
                sendAnalyticsEventForTaskDuplicationCancel(args.taskOperation as TaskOperation.Duplicate)
            }
        }
    }

    private fun isDuplicate() = args.taskOperation is TaskOperation.Duplicate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers are built from the activity's result registry in onCreate, before any view
        // exists. onCreateView then ties them to the fragment lifecycle.
        permissionObserver = PermissionObserver(requireActivity().activityResultRegistry)
        attachmentObserver = AttachmentObserver(requireActivity().activityResultRegistry)
    }

    /**
     * Creates renderers and launchers and wires click listeners before returning the root. The
     * renderers must exist before the first state arrives through initViewModel in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lifecycle.addObserver(permissionObserver)
        lifecycle.addObserver(attachmentObserver)
        initDueDateRenderer()
        initRecipientDetailsRenderer()
        initAttachmentsRenderer()
        initAttachMediaButtons()
        registerIndividualRecipientLauncher()
        registerSelectTagLauncher()
        registerTagClickListener()
        observePermissionGrant()
        observeAttachmentSelection()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Read before setupViews, because setupViews picks the editor based on this flag.
        isTaskFormattingEnabled = featureToggleRepository.getCombinedTogglesBlocking().taskFormatting

        setupViews()
        initViewModel()

        // Without a network id the screen pops itself. The id is only needed later to open the
        // user picker.
        sharedStorageUtils.getNetworkEid()?.let {
            networkEid = it
        } ?: run {
            findNavController().popBackStack()
        }

        // Starts loading last, after the views and the observer are in place to receive the
        // resulting state.
        viewModel.init(args.taskOperation, isTaskFormattingEnabled)
    }

    /**
     * Pushes one model onto the recipient, type, tag, due date, title, description and checkbox
     * views. Edit mode also locks the recipient and the task type.
     */
    private fun renderComposeTaskDetails(composeTaskUiModel: ComposeTaskUiModel) {
        setRecipientEid(composeTaskUiModel.recipientEid)
        recipientDetailsRenderer.render(composeTaskUiModel)

        binding.taskTypeGroup.visibility = if (composeTaskUiModel.showTaskTypes) View.VISIBLE else View.GONE
        binding.inputLayoutTag.visibility = if (composeTaskUiModel.isTagsEnabled) View.VISIBLE else View.GONE
        binding.inputTag.setText(composeTaskUiModel.tagsText)

        // A null due date leaves the current deadline untouched rather than clearing it.
        if (composeTaskUiModel.dueDate != null) {
            setTaskDeadline(composeTaskUiModel.dueDate)
        }

        setTaskTitle(composeTaskUiModel.title)
        setTaskDescription(composeTaskUiModel.description)

        // Checked only for TaskType.SHARED. The checkbox listener is passed to the extension
        // together with the value.
        binding.groupTaskCheckBox.setCheckedSilently(composeTaskUiModel.taskType == TaskType.SHARED, groupTaskCheckBoxListener)
        setCheckBoxColor()
        if (args.taskOperation is TaskOperation.Edit) {
            disableRecipientViewsOpacity()
            setCheckBoxColor()
            disableTaskTypeViews()
        }
    }

    /**
     * The markdown toolbar and the bottom action buttons take turns: showing one hides the other.
     */
    private fun toggleMarkdownFormatterControls(visible: Boolean) {
        layoutActionsControl.markdownToolbar.isVisible = visible
        layoutActionsControl.bottomActionButtonsScrollView.isVisible = !visible
    }

    /**
     * A completed operation publishes RESULT_TASK_OPERATION with the task eid, the title and the
     * operation class, then pops. ErrorFetchingTask pops without a result. Any other status
     * returns false so rendering continues.
     */
    private fun handleStatusState(status: ComposeTaskState.Status): Boolean {
        val finishScreen = when (status) {
            is ComposeTaskState.Status.TaskOperationCompleted -> {
                setFragmentResult(
                    "RESULT_TASK_OPERATION",
                    bundleOf(
                        "EXTRA_TASK_EID" to status.taskEid,
                        "EXTRA_TASK_TITLE" to status.title,
                        "EXTRA_TASK_OPERATION" to args.taskOperation.javaClass
                    )
                )
                true
            }
            ComposeTaskState.Status.ErrorFetchingTask -> true
            else -> false
        }

        if (finishScreen) findNavController().popBackStack()
        return finishScreen
    }

    /**
     * The currently selected tag ids are handed over so the tag screen opens with them
     * preselected.
     */
    private fun openSelectTagsScreen(selectedTagItems: ArrayList<String>) {
        selectTagsRecipientLauncher.launch(
            SelectTagsActivity.newIntent(context = requireContext(), selectedItems = selectedTagItems)
        )
    }

    /**
     * The limit counts as reached when attachments >= max. For example, with 10 of 10 the three
     * button flags become false and the limit message shows "10", while with 7 of 10 the flags are
     * true and the message is hidden.
     */
    private fun updateMaxAttachmentsLayout(state: ComposeTaskState) {
        val reachedMaxCount = state.attachmentsCount >= state.maxAttachmentCount
        attachMediaButtonsRenderer.render(AttachMediaButtonsRenderer.Param(!reachedMaxCount, !reachedMaxCount, !reachedMaxCount))

        if (reachedMaxCount) {
            binding.maxAttachmentTextView.text =
                getString(R.string.ATTACHMENT_LIMIT_MESSAGE, state.maxAttachmentCount.toString())
            binding.maxAttachmentTextView.setVisible(true)
        } else {
            binding.maxAttachmentTextView.setVisible(false)
        }
    }

    private fun renderAttachments(state: ComposeTaskState) {
        imagesAttachmentRenderer.render(state.images)
        filesAttachmentRenderer.render(state.files)
        resizeImageLoadingRenderer.render(state.isResizingImage)
    }

    /**
     * Camera capture starts only when the result map reports CAMERA as granted and PermissionUtil
     * confirms it. A missing key counts as denied.
     */
    private fun observePermissionGrant() {
        permissionObserver.permissionResult.observe(viewLifecycleOwner) {
            val isCameraPermissionGranted = it[Manifest.permission.CAMERA] ?: false
            if (isCameraPermissionGranted && PermissionUtil.hasCameraPermission(activity)) {
                attachmentObserver.captureImage(ImageUtils.getCaptureImageUri(requireContext()))
            }
        }
    }

    /**
     * Every picked video or file is uploaded against the current task eid. Request type 0 is sent
     * as "image" and any other value as "file".
     */
    private fun observeAttachmentSelection() {
        attachmentObserver.attachmentResult.observe(viewLifecycleOwner) {
            viewModel.uploadFile(
                messageEid = viewModel.taskEid,
                fileUri = it.uri.toString(),
                uploadType = if (it.requestType == 0) "image" else "file",
                messageType = MessageModel.Type.TASK,
                taskType = getTaskTypeIfEdit()
            )
        }
    }

    private lateinit var selectedIndividualRecipientLauncher: ActivityResultLauncher<Intent>

    private lateinit var selectTagsRecipientLauncher: ActivityResultLauncher<Intent>

    /**
     * Handles the user picker result. Only the first selected user eid is fetched, and cancelled
     * results or results without data are ignored.
     */
    private fun registerIndividualRecipientLauncher() {
        selectedIndividualRecipientLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    it.getStringArrayListExtra("SELECTED_USERS_EIDS")
                        ?.firstOrNull()
                        ?.let { userEid -> viewModel.fetchSelectedUser(userEid) }
                }
            }
        }
    }

    /**
     * A group goes straight to recipientChanged. Picking a user first unchecks the group checkbox,
     * which fires its listener and switches the type to PERSONAL, and then fetches that user. A
     * Groups result is ignored.
     */
    private fun handleSelectedRecipient(extra: GroupSelectionActivity.SelectedRecipientExtra) {
        when (extra) {
            is GroupSelectionActivity.SelectedRecipientExtra.Group ->
                viewModel.recipientChanged(extra.groupEid, extra.groupName, extra.avatarUrl, RecipientModel.Type.GROUP, extra.isMember)

            is GroupSelectionActivity.SelectedRecipientExtra.User -> extra.userEids.firstOrNull()
                ?.let {
                    binding.groupTaskCheckBox.isChecked = false
                    viewModel.fetchSelectedUser(it)
                }

            is GroupSelectionActivity.SelectedRecipientExtra.Groups -> Unit
        }
    }

    /**
     * A result without data is treated as an empty tag selection.
     */
    private fun registerSelectTagLauncher() {
        selectTagsRecipientLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.newTagSelection(result.data?.getStringArrayListExtra("SELECTED_TAG_EID_LIST") ?: emptyList())
            }
        }
    }

    /**
     * Built with selectMultiple true, although the result handler uses only the first eid.
     */
    private fun openSelectUserScreen() {
        val intent = SelectUsersActivity.newIntent(
            context = requireContext(),
            networkEid = networkEid,
            title = getString(R.string.TASKS_ASSIGN_TO_TITLE),
            selectMultiple = true,
            excludeCurrentUser = true
        )
        selectedIndividualRecipientLauncher.launch(intent)
    }

    // region Group picker

    private val selectedRecipientLauncher by
        groupSelectionLauncher { extra -> handleSelectedRecipient(extra) }

    /**
     * The flag tells the group picker whether individual users may also be chosen.
     */
    private fun openSelectGroupRecipientScreen(canAssignIndividualTasks: Boolean) {
        val intent = GroupSelectionActivity.getIntent(
            requireContext(),
            GroupSelectionCollectionType.RecipientPickerForTasks(
                canAssignIndividualTasks,
                getString(R.string.TASKS_ASSIGN_TO_TITLE)
            )
        )
        selectedRecipientLauncher.launch(intent)
    }

    // endregion

    private fun updateSendMenuItem() {
        // Enabled only with a non-empty recipient eid, a non-empty title and no operation in
        // progress. The description is not required.
        composeTaskMenuItem?.isEnabled =
            recipientEid.isNullOrEmpty().not() && getTaskNameInput().isNotEmpty() && !taskOperationsInProgress
    }

    /**
     * Builds the attachment button renderer. Camera asks for permission first, and the gallery
     * limits the picker to the remaining free slots.
     */
    private fun initAttachMediaButtons() {
        val layoutAttachMediaButtons = layoutActionsControl.attachMediaButtons
        attachMediaButtonsRenderer = AttachMediaButtonsRenderer(
            cameraImageButton = layoutAttachMediaButtons.cameraImageButton,
            galleryImageButton = layoutAttachMediaButtons.galleryImageButton,
            videoImageButton = layoutAttachMediaButtons.videoImageButton,
            attachmentImageButton = layoutAttachMediaButtons.attachmentImageButton,
            attachmentGifImageButton = layoutAttachMediaButtons.attachGifImageButton,
            messageType = MessageModel.Type.TASK,
            taskType = getTaskTypeIfEdit(),
            analyticsWrapper = analyticsWrapper,
            onCameraClick = {
                if (PermissionUtil.ensureCameraPermission(requireActivity(), permissionObserver)) {
                    // Runs only if permission is already held. Otherwise the grant arrives through
                    // observePermissionGrant, which starts the capture there.
                    attachmentObserver.captureImage(ImageUtils.getCaptureImageUri(requireContext()))
                }
            },
            onGalleryClick = {
                val maxImageCount = taskAttachmentsMaxCount ?: return@AttachMediaButtonsRenderer
                val attachmentCount = taskAttachmentsCount ?: return@AttachMediaButtonsRenderer
                getImagesContract.updateMaxItems(maxImageCount - attachmentCount)
                imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            },
            onVideoClick = { attachmentObserver.pickUpVideo() },
            onAttachmentClick = { attachmentObserver.pickUpFile() },
            onGifClick = {}
        )
    }

    /**
     * The same contract instance is shared with imagePickerLauncher, so updateMaxItems in the
     * gallery click affects the next launch.
     */
    private val getImagesContract = GetVisualMediaContract(35)
    /**
     * Trims the picked images to the remaining slots, e.g. max 10 with 8 attached keeps the first
     * 2 URIs, and uploads them as strings.
     */
    private val imagePickerLauncher by visualMediaPickerLauncher(contract = getImagesContract) { images ->
        val list = images
            .take(checkNotNull(taskAttachmentsMaxCount) - checkNotNull(taskAttachmentsCount))
            .map { it.toString() }
        uploadImages(list)
    }

    /**
     * A text selection opens the formatting toolbar in place of the action buttons. Clearing the
     * body makes the toolbar refresh its style state.
     */
    private val markdownEditorEvents: (event: MarkdownEditorEvent) -> Unit = { event ->
        when (event) {
            MarkdownEditorEvent.OnTextSelected -> {
                layoutActionsControl.markdownToolbar.setVisible(true)
                layoutActionsControl.bottomActionButtonsScrollView.setVisible(false)
            }
            MarkdownEditorEvent.OnBodyCleared -> layoutActionsControl.markdownToolbar.updateStyles()
        }
    }

    /**
     * Only Edit carries a task type. It is null for Create and Duplicate and is forwarded to
     * uploads and analytics.
     */
    private fun getTaskTypeIfEdit(): String? {
        return (args.taskOperation as? TaskOperation.Edit)?.taskType
    }

    /**
     * Image items open the full-screen viewer through the view model and also log removal. File
     * items only support deletion.
     */
    private fun initAttachmentsRenderer() {
        imagesAttachmentRenderer = ComposeAttachmentsRenderer(
            binding.imagesRecyclerView,
            ComposeAttachmentUiModel.AttachmentType.IMAGE,
            itemClickListener = {
                viewModel.imageClicked(viewModel.taskEid, MessageModel.Type.TASK, it)
            },
            deleteClickListener = {
                viewModel.deleteAttachment(it)
                viewModel.sendImageRemovedEvent(it, MessageModel.Type.TASK, getTaskTypeIfEdit())
            }
        )
        filesAttachmentRenderer = ComposeAttachmentsRenderer(
            binding.filesRecyclerView,
            ComposeAttachmentUiModel.AttachmentType.FILE,
            deleteClickListener = { viewModel.deleteAttachment(it) }
        )

        resizeImageLoadingRenderer = ResizeImageLoadingRenderer(binding.resizeImageLoadingView.shimmerSkeletonLayout)
    }

    private fun initRecipientDetailsRenderer() {
        recipientDetailsRenderer = RecipientDetailsRenderer(
            recipientNameTextView = binding.txtRecipientName,
            firstAvatarImageView = binding.firstAvatarImageView,
            secondAvatarImageView = binding.secondAvatarImageView,
            assigneeCountTextView = binding.includeAssigneeCountView.assigneeCountTextView,
            groupIconTextView = binding.txtGroupIcon,
            iconStringProvider = iconStringProvider
        )
    }

    /**
     * A single ClearFocusClickListener serves all four due-date views and tells them apart by the
     * clicked view's id.
     */
    private fun initDueDateRenderer() {
        selectDueDateRenderer = SelectDueDateRenderer(
            selectedDateButton = binding.btnSelectedDate,
            selectedTimeButton = binding.btnSelectedTime,
            dueDateLabelTextView = binding.txtDueDate,
            emptyDueDateLabelTextView = binding.txtDueDateLabel,
            dueDateClickArea = binding.dueDateClickArea,
            clearDueDateButton = binding.btnClearDueDate,
            dueDateClickListeners = ClearFocusClickListener {
                // The empty click area runs date then time. The date and time buttons edit one
                // part each, and the clear button sets the deadline to null.
                when (it?.id) {
                    R.id.dueDateClickArea -> openDatePicker(openTimePickerAfter = true)
                    R.id.btnSelectedDate -> openDatePicker(openTimePickerAfter = false)
                    R.id.btnSelectedTime -> openTimePicker()
                    R.id.btnClearDueDate -> setTaskDeadline(null)
                }
            }
        )
    }

    /**
     * Opens at the current deadline, or at now if none is set, and dates before the current moment
     * cannot be picked.
     */
    private fun openDatePicker(
        openTimePickerAfter: Boolean = false
    ) {
        val calendar: LocalDateTime = taskDeadline ?: LocalDateTime.now()
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DatePickerTheme,
            { _, year, month, day ->
                val newDate = taskDeadline?.withYear(year)?.withMonth(month + 1)?.withDayOfMonth(day) ?: run {
                    val timeToSet = nearestHalfHour()
                    LocalDateTime.of(year, month + 1, day, timeToSet.hour, timeToSet.minute)
                }

                setTaskDeadline(newDate)

                if (openTimePickerAfter) {
                    openTimePicker()
                }
            },
            calendar.year, calendar.monthValue - 1, calendar.dayOfMonth
        )

        // The lower bound is the current time, so past dates are disabled.
        datePickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis
        datePickerDialog.show()
    }

    /**
     * Starts at the deadline's time, or at the nearest half hour if no deadline exists, and
     * follows the system 12/24-hour setting.
     */
    private fun openTimePicker() {
        val nearestHalfHour = nearestHalfHour()
        val localDateTime = taskDeadline?.toLocalTime() ?: LocalTime.of(nearestHalfHour.hour, nearestHalfHour.minute)
        val timePickerDialog = TimePickerDialog(
            requireContext(),
            R.style.DatePickerTheme,
            { _, hour, minute ->
                val newTaskDeadline = taskDeadline
                    ?.withHour(hour)
                    ?.withMinute(minute)

                setTaskDeadline(newTaskDeadline)
            },
            localDateTime.hour,
            localDateTime.minute,
            DateFormat.is24HourFormat(context)
        )

        timePickerDialog.show()
    }

    /**
     * Full opacity is restored only by the group checkbox being checked.
     */
    private fun enableRecipientViewsOpacity() {
        binding.txtRecipientName.alpha = 1f
    }

    private fun disableRecipientViewsOpacity() {
        binding.txtRecipientName.alpha = 0.5f
    }

    /**
     * In Edit the task type is fixed, so the checkbox and its labels are disabled and dimmed to
     * half opacity.
     */
    private fun disableTaskTypeViews() {
        binding.groupTaskCheckBox.isEnabled = false
        binding.groupTaskTitleTextView.isEnabled = false
        binding.groupTaskSubtitleTextView.isEnabled = false
        binding.groupTaskCheckBox.alpha = 0.5f
        binding.groupTaskTitleTextView.alpha = 0.5f
        binding.groupTaskSubtitleTextView.alpha = 0.5f
    }

    /**
     * Logged from the overridden back press while duplicating, with the duplicate's task type and
     * origin.
     */
    private fun sendAnalyticsEventForTaskDuplicationCancel(taskDuplicate: TaskOperation.Duplicate) {
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                name = "Duplicate task cancel",
                properties = mapOf(
                    "Task Type" to taskDuplicate.taskType,
                    "Origin" to taskDuplicate.origin
                )
            )
        )
    }

    /**
     * Logged from the menu action just before the duplicate request is sent.
     */
    private fun sendAnalyticsEventForTaskDuplicationSuccess(taskDuplicate: TaskOperation.Duplicate) {
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                name = "Duplicate task success",
                properties = mapOf(
                    "Task Type" to taskDuplicate.taskType,
                    "Origin" to taskDuplicate.origin
                )
            )
        )
    }

    private fun navigateToFullScreenImageActivity(
        imageUrls: List<String>,
        imageNames: List<String>,
        selectedItemPosition: Int
    ) {
        startActivity(
            FullscreenImageActivity.getStartIntent(
                context = requireContext(),
                selectedAttachmentPosition = selectedItemPosition,
                attachmentUrls = imageUrls,
                attachmentNames = imageNames,
                type = MessageModel.Type.TASK
            )
        )
    }

    private fun getTaskNameInput(): String = binding.inputTaskName.text.toString()

    /**
     * Only the markdown editor's markup is saved here, with null becoming an empty string. It runs
     * before every create, duplicate or edit request.
     */
    private fun saveMarkdownBody() {
        if (isTaskFormattingEnabled) {
            viewModel.saveMarkdownBody(binding.inputDescriptionMarkDown.markdown.orEmpty())
        }
    }

    /**
     * The setters below store a value and immediately re-evaluate the send item.
     */
    private fun setRecipientEid(recipientEid: String?) {
        this.recipientEid = recipientEid
        updateSendMenuItem()
    }

    private fun setTaskOperationsInProgress(taskOperationsInProgress: Boolean) {
        this.taskOperationsInProgress = taskOperationsInProgress
        updateSendMenuItem()
    }

    /**
     * Forwards every title edit. setTextSilently receives this watcher when the title is filled
     * from state.
     */
    private val titleTextWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.titleChanged(s.toString())
        }
    }

    /**
     * Forwards every description edit together with the formatting flag, so the view model knows
     * which format the text is in.
     */
    private val descriptionTextWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.descriptionChanged(s.toString(), isTaskFormattingEnabled)
        }
    }

    /**
     * Fills the title only while the field is empty, so later states do not replace the user's
     * text.
     */
    private fun setTaskTitle(title: String) {
        if (binding.inputTaskName.text.toString().isEmpty()) {
            binding.inputTaskName.setTextSilently(title, titleTextWatcher)
        }
    }

    /**
     * Writes to whichever description editor is active, and only while it is empty.
     */
    private fun setTaskDescription(description: String) {
        val descriptionEditText = if (isTaskFormattingEnabled) binding.inputDescriptionMarkDown else binding.inputDescription
        if (descriptionEditText.text.toString().isEmpty()) {
            if (descriptionEditText is MarkdownEditText) {
                descriptionEditText.setTextSilently(description, descriptionTextWatcher)
            } else {
                descriptionEditText.setTextSilently(description, descriptionTextWatcher)
            }
        }
    }

    /**
     * Each change updates the local copy, the view model and the due-date views in one step. This
     * includes changes coming from rendered state, which are also reported back to the view model.
     */
    private fun setTaskDeadline(taskDeadline: LocalDateTime?) {
        this.taskDeadline = taskDeadline
        viewModel.dueDateChanged(taskDeadline)
        selectDueDateRenderer.render(taskDeadline)
    }

    /**
     * Converts a Date through its epoch millis into local date-time in the device's default zone.
     */
    private fun setTaskDeadline(date: Date) {
        setTaskDeadline(LocalDateTime.ofInstant(Instant.ofEpochMilli(date.time), ZoneId.systemDefault()))
    }

    /**
     * The optional flag carries the resize dialog choice. It is null for direct gallery picks.
     */
    private fun uploadImages(images: List<String>, taskType: Boolean? = null) {
        viewModel.uploadImages(viewModel.taskEid, images, MessageModel.Type.TASK, getTaskTypeIfEdit(), taskType)
    }

    /**
     * Checking sets the GROUP type and restores recipient opacity. Unchecking sets PERSONAL.
     */
    private val groupTaskCheckBoxListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        setCheckBoxColor()
        if (checked) {
            enableRecipientViewsOpacity()
            viewModel.taskTypeChanged(ComposeTaskType.GROUP)
        } else {
            viewModel.taskTypeChanged(ComposeTaskType.PERSONAL)
        }
    }

    private fun setupTaskTypeCheckBox() {
        binding.groupTaskCheckBox.setOnCheckedChangeListener(groupTaskCheckBoxListener)
        // Tapping either label toggles the checkbox, which then fires groupTaskCheckBoxListener as
        // a direct tap would.
        listOf(binding.groupTaskTitleTextView, binding.groupTaskSubtitleTextView).forEach { textView ->
            textView.setOnClickListener {
                binding.groupTaskCheckBox.run {
                    isChecked = !isChecked
                }
            }
        }
    }

    /**
     * With neither group nor individual assignment allowed, the recipient is dimmed and made
     * unclickable. Otherwise a tap asks the view model to open the right picker.
     */
    private fun setupRecipientPicker(permissions: TaskPermissions) {
        if (permissions.canAssignGroupTasks.not() && permissions.canAssignIndividualTasks.not()) {
            disableRecipientViewsOpacity()
            binding.assigneeClickArea.setOnClickListener(null)
        } else {
            binding.assigneeClickArea.setOnClickListener(
                ClearFocusClickListener { viewModel.openRecipientPicker() }
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.createTask -> {
                // Create and Duplicate need a recipient and are skipped silently without one. Edit
                // sends without that check.
                when (val taskOperation = args.taskOperation) {
                    is TaskOperation.Create -> {
                        if (recipientEid != null) {
                            saveMarkdownBody()
                            viewModel.createTask(isTaskFormattingEnabled)
                        }
                    }
                    is TaskOperation.Duplicate -> {
                        if (recipientEid != null) {
                            sendAnalyticsEventForTaskDuplicationSuccess(taskOperation)
                            saveMarkdownBody()
                            viewModel.duplicateTask(isTaskFormattingEnabled)
                        }
                    }
                    is TaskOperation.Edit -> {
                        saveMarkdownBody()
                        viewModel.editTask(taskOperation.taskId, isTaskFormattingEnabled)
                    }
                }
            }
        }

        // The super result is returned even after handling createTask.
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Stores the send item so updateSendMenuItem can enable or disable it.
        inflater.inflate(R.menu.menu_create_task, menu)
        composeTaskMenuItem = menu.findItem(R.id.createTask)
    }

    /**
     * Unregisters both result launchers and switches off the back-press override set up for
     * duplication.
     */
    override fun onDestroy() {
        selectedIndividualRecipientLauncher.unregister()
        selectTagsRecipientLauncher.unregister()
        fragmentBridgeViewModel.overrideBackPress(R.id.composeTaskScreen, false)
        super.onDestroy()
    }

    /**
     * Both buttons upload the same URIs and send an analytics event. They differ only in the true
     * or false flag passed along.
     */
    private fun showImageResizeConfirmation(imageUris: List<String>, invalidImagesCount: Int) {
        DialogUtils.showResizeImageConfirmationDialog(
            context = requireContext(),
            fragmentManager = childFragmentManager,
            width = invalidImagesCount,
            height = imageUris.size,
            positiveButtonClickListener = {
                sendImageResizingEvent(true)
                uploadImages(imageUris, taskType = true)
            },
            negativeButtonClickListener = {
                sendImageResizingEvent(false)
                uploadImages(imageUris, taskType = false)
            }
        )
    }

    /**
     * Clears focus from whatever view holds it before running the callback, which closes
     * formatting controls tied to focus. The clicked view is passed on so one listener can serve
     * several views.
     */
    inner class ClearFocusClickListener(val callback: (View?) -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            with(requireActivity()) {
                currentFocus?.clearFocus()
            }
            callback(v)
        }
    }

    /**
     * Sends the resize choice with the TASK message type and the edit-only task type.
     */
    private fun sendImageResizingEvent(taskType: Boolean) = analyticsWrapper.sendImageResizingEvent(MessageModel.Type.TASK, getTaskTypeIfEdit(), taskType)
}
