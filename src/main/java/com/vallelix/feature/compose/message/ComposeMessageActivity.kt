/*
 * Screen for writing a new update or editing an update or comment, backed by
 * ComposeMessageViewModel. onCreate reads the intent extras, chooses the plain or markdown editor,
 * wires the attachment, mention and recipient views, then calls viewModel.init and observes
 * ComposeState. User input goes to the view model through the text watcher, the attachment buttons
 * and the pickers, keyed by messageEid. Each new state comes back through onChanged, which redraws
 * every part of the screen and handles one-time values such as errors, the resize dialog and a
 * successful send. The editor choice, messageEid and canSend are shared by most methods, so
 * onCreate must set them before any init step runs.
 */
package com.vallelix.feature.compose.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.UserListAdapter
import com.vallelix.controller.adapter.delegates.HorizontalComposeVideoAttachmentDelegate
import com.vallelix.controller.adapter.delegates.UserAdapterDelegate
import com.vallelix.controller.adapter.delegates.renderers.ComposeAttachmentsRenderer
import com.vallelix.controller.adapter.delegates.renderers.EmbedUrlRenderer
import com.vallelix.controller.message.MentionSpan
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.sendImageResizingEvent
import com.vallelix.extensions.setVisible
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.giphy.GiphyResult
import com.vallelix.feature.giphy.launchGiphySelection
import com.vallelix.feature.groupselection.GroupSelectionActivity
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.groupSelectionLauncher
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.DialogUtils
import com.vallelix.util.FileUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.UiUtils
import com.vallelix.util.contracts.GetVisualMediaContract
import com.vallelix.util.files.visualMediaPickerLauncher
import com.vallelix.util.helper.CaptureImageIntentHolder
import com.vallelix.util.helper.SimpleTextWatcher
import com.vallelix.util.hideSoftKeyboard
import com.vallelix.util.unsafeLazy
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityComposeUpdateBinding
import nl.vallelix.talpabackstage.R

/**
 * Composes a new update or edits an update or a comment: text with mentions and a link preview,
 * attachments and, for new updates, the group it goes to. With timeline formatting the text is
 * written in the markdown editor.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ComposeMessageActivity : Hilt_ComposeMessageActivity(), Observer<ComposeState> {

    /**
     * Used only in markdown mode, where initEditor hands it to the markdown editor.
     */
    @Inject
    lateinit var markwon: Markwon

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * Read once in onCreate to set the GIF attach button and to pick the attachment menu.
     */
    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    private lateinit var binding: ActivityComposeUpdateBinding
    private val viewModel: ComposeMessageViewModel by viewModels()

    private lateinit var networkEid: String
    /**
     * Either the eid of the message being edited or a local "new_<millis>" id; every view-model
     * call uses it as the draft's key.
     */
    private lateinit var messageEid: String
    private lateinit var messageType: MessageModel.Type
    private var recipientEid: String? = null
    private var recipientName: String? = null
    /**
     * True only when the intent carries EXTRA_MESSAGE_EID, which only the edit intents set.
     */
    private var isEditing = false
    /**
     * Selects which of the two editors is live; editText, body() and the send-button lookup all
     * follow it.
     */
    private var isMarkdown = false
    private var isGiphyIntegrationEnabled = false

    private lateinit var imagesRenderer: ComposeAttachmentsRenderer
    private lateinit var filesRenderer: ComposeAttachmentsRenderer
    private lateinit var embedRenderer: EmbedUrlRenderer
    private val mentionsAdapter = DelegatableAdapter()
    private val videosAdapter = DelegatableAdapter()
    private val userAdapterDelegate = UserAdapterDelegate(UserListAdapter.ItemType.MENTIONS)
    /**
     * Read lazily, so resources are first touched after the activity has been created.
     */
    private val mentionsRowSize by unsafeLazy { resources.getDimensionPixelSize(R.dimen.row_item_of_compact_list_height) }
    /**
     * Holds the destination file of a camera capture. It is saved and restored with the instance
     * state, so a result that arrives after recreation can still find the file.
     */
    private val captureIntentHolder = CaptureImageIntentHolder()
    /**
     * Mirrors the status of the last rendered state; the back handler reads it to decide whether
     * to confirm.
     */
    private var canSend = false

    /**
     * The cast assumes the picker, which is opened only for update recipients, returns a group.
     */
    private val selectedRecipientLauncher by groupSelectionLauncher { extra ->
        val group = extra as GroupSelectionActivity.SelectedRecipientExtra.Group
        // Kept in a field so onSaveInstanceState can store the picked group across recreation.
        recipientEid = group.groupEid
        viewModel.setRecipient(networkEid, messageEid, messageType, group.groupEid, RecipientModel.Type.GROUP, group.groupName, false)
    }

    /**
     * Called with no resize choice, so the view model can first ask for a resize confirmation.
     * onChanged then uploads again with true or false.
     */
    private val imagePickerLauncher by visualMediaPickerLauncher("pickImage") { imageUris ->
        uploadImages(imageUris.map { it.toString() })
    }

    /**
     * Only the first video in the result is uploaded, as kind "video".
     */
    private val videoPickerLauncher by visualMediaPickerLauncher("pickVideo", GetVisualMediaContract(1)) { videoUris ->
        videoUris.firstOrNull()?.let { viewModel.uploadFile(messageEid, it.toString(), "video", messageType) }
    }

    /**
     * Returns whichever editor is visible, so callers need not check the mode.
     */
    private val editText: EditText
        get() = if (isMarkdown) binding.contentEditTextMarkDown else binding.contentEditText

    /**
     * Attached only to the live editor. While the app itself changes the text, the watcher is
     * detached so those edits are not fed back to the view model.
     */
    private val bodyTextWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
            // Passes the changed range so the view model can look for a mention being typed around
            // the edit.
            viewModel.checkMentions(networkEid, messageEid, sequence, start, count)
        }

        override fun afterTextChanged(editable: Editable) {
            // Sends the whole body after every change, as markdown source in markdown mode.
            viewModel.bodyChanged(networkEid, messageEid, body(), messageType, isMarkdown)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComposeUpdateBinding.inflate(layoutInflater).apply { setContentView(root) }

        // Without a network eid the screen closes at once; returning finish() works because both
        // return Unit.
        networkEid = intent.getStringExtra(EXTRA_NETWORK_EID) ?: return finish()
        messageType = MessageModel.Type.fromLegacy(intent.getStringExtra(EXTRA_MESSAGE_TYPE).orEmpty())
        isEditing = intent.hasExtra(EXTRA_MESSAGE_EID)
        isMarkdown = intent.getBooleanExtra(EXTRA_FORMATTING, false)
        recipientName = intent.getStringExtra(EXTRA_RECIPIENT_NAME)
        // A new draft keeps its local id across recreation, so the same draft is resumed.
        messageEid = intent.getStringExtra(EXTRA_MESSAGE_EID)
            ?: savedInstanceState?.getString(STATE_MESSAGE_EID)
            ?: "new_${System.currentTimeMillis()}"
        // A recipient saved before recreation wins over the intent's, so a group picked in the
        // selector is kept.
        recipientEid = savedInstanceState?.getString(STATE_RECIPIENT_EID) ?: intent.getStringExtra(EXTRA_RECIPIENT_EID)
        // Must be read before initEditor, which shows or hides the GIF button from this flag.
        isGiphyIntegrationEnabled = featureToggleRepositoryCo.getCombinedTogglesBlocking().isGiphyIntegrationEnabled

        // The init steps depend on isMarkdown and isEditing, so they run only after every field
        // above is set.
        initEditor()
        initAttachmentsUi()
        initMentionsUi()
        initRecipientUi()
        initBackPressed()

        // A new update goes to the group whose timeline it comes from, or to the network. An edited
        // message keeps the recipients it has.
        val recipient = recipientEid ?: networkEid
        // Example: a new update with no recipient extra gets recipient = networkEid and type
        // NETWORK; with a group eid the type is GROUP; when editing, the type is null whatever
        // recipient holds.
        val recipientType = when {
            isEditing -> null
            recipient == networkEid -> RecipientModel.Type.NETWORK
            else -> RecipientModel.Type.GROUP
        }
        // Runs on every creation, also after recreation; the restored messageEid makes it address
        // the same draft.
        viewModel.init(networkEid, messageEid, messageType, recipient, recipientType, null, false, false, isMarkdown)
        // The activity is both the lifecycle owner and the observer, so states arrive in onChanged
        // only while it is active.
        viewModel.observeUiState(this, this)

        // Restored after init, so a pending camera result can still find its destination file.
        if (savedInstanceState != null) {
            captureIntentHolder.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the id keeps a new draft's local "new_" id, which onCreate reads back when no
        // edit eid is given.
        outState.putString(STATE_MESSAGE_EID, messageEid)
        outState.putString(STATE_RECIPIENT_EID, recipientEid)
        captureIntentHolder.saveState(outState)
    }

    private fun initEditor() {
        // Exactly one editor and its matching action bar are shown; the other pair stays hidden.
        binding.contentEditText.setVisible(!isMarkdown)
        binding.legacyActionControl.root.setVisible(!isMarkdown)
        binding.contentEditTextMarkDown.setVisible(isMarkdown)
        binding.markdownActionControl.root.setVisible(isMarkdown)
        if (isMarkdown) {
            val actions = binding.markdownActionControl.markdownComposerActions
            binding.contentEditTextMarkDown.setMarkwon(markwon)
            binding.contentEditTextMarkDown.markdownToolbar = actions.markdownToolbar
            // The formatting toolbar stays hidden until the format button is tapped, and its
            // cancel hides it again.
            actions.markdownToolbar.setVisible(false)
            actions.formatImageButton.setOnClickListener { actions.markdownToolbar.setVisible(true) }
            actions.markdownToolbar.setOnCancelListener { actions.markdownToolbar.setVisible(false) }
            actions.mentionImageButton.setOnClickListener { startMention() }
            with(actions.attachMediaButtons) {
                // In markdown mode these buttons call onAttachmentOption directly, with the same
                // ids the legacy popup menu uses.
                cameraImageButton.setOnClickListener { onAttachmentOption(R.id.action_take_photo) }
                galleryImageButton.setOnClickListener { onAttachmentOption(R.id.action_add_image) }
                videoImageButton.setOnClickListener { onAttachmentOption(R.id.action_add_video) }
                attachmentImageButton.setOnClickListener { onAttachmentOption(R.id.action_add_file) }
                attachGifImageButton.setVisible(isGiphyIntegrationEnabled)
                attachGifImageButton.setOnClickListener { onAttachmentOption(R.id.action_add_gif) }
            }
            binding.markdownActionControl.sendImageButton.setOnClickListener { send() }
        } else {
            binding.legacyActionControl.sendImageButton.setOnClickListener { send() }
            binding.legacyActionControl.contentMentionImageButton.setOnClickListener { startMention() }
        }
        // Added after the editor choice, so only the visible editor reports changes.
        editText.addTextChangedListener(bodyTextWatcher)
    }

    /**
     * In markdown mode this is the markdown source, an empty string when there is none; otherwise
     * the plain editor's text, spans included.
     */
    private fun body(): CharSequence =
        if (isMarkdown) binding.contentEditTextMarkDown.markdown.orEmpty() else binding.contentEditText.text

    private fun send() {
        viewModel.sendMessage(networkEid, messageEid, body(), isEditing, isMarkdown)
    }

    private fun initAttachmentsUi() {
        // Tapping an image goes through the view model, which answers with an openImages value
        // that onChanged turns into the full-screen viewer.
        imagesRenderer = ComposeAttachmentsRenderer(
            recyclerView = binding.imagesRecyclerView,
            attachmentType = ComposeAttachmentUiModel.AttachmentType.IMAGE,
            itemClickListener = { viewModel.imageClicked(messageEid, messageType, it) },
            deleteClickListener = ::deleteAttachment
        )
        filesRenderer = ComposeAttachmentsRenderer(
            recyclerView = binding.filesRecyclerView,
            attachmentType = ComposeAttachmentUiModel.AttachmentType.FILE,
            deleteClickListener = ::deleteAttachment
        )
        // Videos use their own horizontal list, updated with diffs in renderAttachments.
        binding.videosRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        videosAdapter.addDelegate(HorizontalComposeVideoAttachmentDelegate(::deleteAttachment))
        binding.videosRecyclerView.adapter = videosAdapter
        embedRenderer = EmbedUrlRenderer(binding.urlEmbedRelativeLayout, binding.urlEmbedRelativeLayout)
    }

    /**
     * Every removal also reports the removed attachment through sendImageRemovedEvent, whatever
     * its type.
     */
    private fun deleteAttachment(attachment: ComposeAttachmentUiModel) {
        viewModel.deleteAttachment(networkEid, messageEid, attachment)
        viewModel.sendImageRemovedEvent(attachment, messageType)
    }

    /**
     * The list does not scroll with the page; its height is set per state in
     * renderUserSuggestions.
     */
    private fun initMentionsUi() = with(binding.mentionsRecyclerView) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this@ComposeMessageActivity)
        isNestedScrollingEnabled = false
        mentionsAdapter.addDelegate(userAdapterDelegate)
        adapter = mentionsAdapter
    }

    private fun initRecipientUi() {
        // An edited message keeps its recipient, shown muted.
        val color = if (isEditing) getColorCompat(R.color.blue_40) else NetworkColors.getInstance().toolbarBgColor
        binding.recipientIconTextView.setTextColor(color)
        binding.recipientTextView.setTextColor(color)
        binding.composeToTextView.setTextColor(
            getColorCompat(if (isEditing) R.color.silver_chalice_40 else R.color.message_secondary_text_color)
        )
        // The recipient can be changed only on a new message whose intent enables group selection.
        if (!isEditing && intent.getBooleanExtra(EXTRA_ENABLE_GROUP_SELECTION, false)) {
            binding.recipientLinearLayout.setOnClickListener {
                selectedRecipientLauncher.launch(
                    GroupSelectionActivity.getIntent(
                        this,
                        GroupSelectionCollectionType.RecipientPickerForUpdates(getString(R.string.COMPOSE_GROUP_PICKER_TITLE))
                    )
                )
                overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
            }
        }
        // A name passed in the intent is shown at once, before the first state arrives.
        recipientName?.let { binding.recipientTextView.text = it }
    }

    /**
     * Back asks before discarding a draft that could be sent.
     */
    private fun initBackPressed() {
        // The callback is enabled from the start, so every back press, gesture included, comes
        // here.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // canSend reflects the last rendered state, so a draft that cannot be sent closes
                // without asking.
                if (canSend) {
                    AlertDialog.Builder(this@ComposeMessageActivity, R.style.AppCompatAlertDialogStyle)
                        .setTitle(R.string.COMPOSE_MESSAGE_DISCARD_TITLE)
                        .setMessage(R.string.COMPOSE_MESSAGE_DISCARD_CONFIRMATION)
                        .setNegativeButton(R.string.DISCARD_BUTTON) { _, _ ->
                            viewModel.discardChanges(messageEid)
                            // The draft is discarded in the view model before the screen closes.
                            finish()
                        }
                        .setPositiveButton(R.string.COMPOSE_MESSAGE_CONTINUE_BUTTON, null)
                        .create().show()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * The first matching branch wins. An existing video beats an image; only editing or non-update
     * messages consult the GIF flag; a new update with neither attachment always gets the update
     * menu.
     */
    private fun attachmentsMenu(state: ComposeState) = when {
        state.hasVideoAttachment -> R.menu.menu_attachments_message_has_video
        state.hasImageAttachment -> R.menu.menu_attachments_message_has_image
        isEditing || messageType != MessageModel.Type.UPDATE ->
            if (isGiphyIntegrationEnabled) R.menu.menu_attachments_message_with_gif else R.menu.menu_attachments_message
        else -> R.menu.menu_attachments_message_update
    }

    /**
     * One listener serves every popup menu built in renderAttachments.
     */
    private val menuCallBack = PopupMenu.OnMenuItemClickListener { onAttachmentOption(it.itemId) }

    /**
     * Returns true when the id is handled, so the popup menu treats the click as consumed.
     */
    private fun onAttachmentOption(itemId: Int): Boolean {
        when (itemId) {
            // When permission is missing, the capture starts from onRequestPermissionsResult after
            // the user grants it.
            R.id.action_take_photo -> if (PermissionUtil.ensureCameraPermission(this)) {
                startActivityForResult(captureIntentHolder.createCaptureIntent(this), REQUEST_CODE_IMAGE_CAPTURE)
            }
            R.id.action_add_image -> imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            R.id.action_add_video -> videoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
            // The chosen file comes back in onActivityResult under
            // FileUtils.ATTACH_FILE_REQUEST_CODE.
            R.id.action_add_file -> FileUtils.dispatchChooseFileIntentWithResult(this)
            // A selection that is not GiphyResult.Success is ignored.
            R.id.action_add_gif -> launchGiphySelection { result ->
                if (result is GiphyResult.Success) viewModel.giphySelected(messageEid, result.media, messageType)
            }
            else -> return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera capture clears the holder so its destination file is not uploaded
        // later. Other cancelled requests are simply ignored.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGE_CAPTURE) captureIntentHolder.clear()
            return
        }
        when (requestCode) {
            REQUEST_CODE_IMAGE_CAPTURE -> captureIntentHolder.destinationFile?.let {
                uploadImages(listOf(Uri.fromFile(it).toString()))
            }
            // Chosen files are uploaded with kind "file"; a missing uri does nothing.
            FileUtils.ATTACH_FILE_REQUEST_CODE -> data?.data?.let {
                viewModel.uploadFile(messageEid, it.toString(), "file", messageType)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionUtil.REQUEST_CODE_ASK_CAMERA_PERMISSION) {
            if (PermissionUtil.hasCameraPermission(this)) {
                PermissionUtil.showMessagePermissionGranted()
                startActivityForResult(captureIntentHolder.createCaptureIntent(this), REQUEST_CODE_IMAGE_CAPTURE)
            } else {
                PermissionUtil.showMessagePermissionDenied()
            }
        }
    }

    /**
     * renderSendButton runs first so canSend is current. recipientEid follows the state so
     * onSaveInstanceState stores the shown recipient. The fields read with get(state) are acted on
     * only when that call returns non-null.
     */
    override fun onChanged(value: ComposeState) {
        renderSendButton(value)
        renderMessageText(value)
        renderRecipient(value.recipient)
        renderUserSuggestions(value)
        renderEmbedUrl(value)
        renderAttachments(value)
        value.recipient?.let { recipientEid = it.recipientEid }
        value.error.get(value)?.let { ErrorHandler.handleError(this, it) }
        // The dialog gets both the number of images that need resizing and the total count.
        value.showImageResizeConfirmation.get(value)?.let { (images, invalidCount) ->
            DialogUtils.showResizeImageConfirmationDialog(this, supportFragmentManager, invalidCount, images.size, {
                // Either choice uploads the same images again, now with the resize decision, after
                // logging that decision.
                sendImageResizingEvent(true)
                uploadImages(images, true)
            }, {
                sendImageResizingEvent(false)
                uploadImages(images, false)
            })
        }
        value.openImages.get(value)?.let {
            // Opens the viewer at the tapped image with the lists the view model prepared.
            startActivity(FullscreenImageActivity.getStartIntent(this, it.selectedItemPosition, it.imageUrls, it.imageNames, messageType))
        }
        // A sent message closes the screen with RESULT_OK.
        if (value.sendingSucceed.get(value) != null) {
            // The keyboard is hidden before closing; the caller receives RESULT_OK with an empty
            // intent.
            hideSoftKeyboard(this)
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    private fun renderSendButton(state: ComposeState) {
        // Only CAN_SEND enables the button. Every other status greys it out.
        canSend = state.status == ComposeState.Status.CAN_SEND
        val sendButton = if (isMarkdown) binding.markdownActionControl.sendImageButton else binding.legacyActionControl.sendImageButton
        val progress = if (isMarkdown) binding.markdownActionControl.sendingProgress else binding.legacyActionControl.sendingProgress
        sendButton.isEnabled = canSend
        sendButton.setColorFilter(
            if (canSend) NetworkColors.getInstance().toolbarBgColor else getColorCompat(R.color.grey),
            PorterDuff.Mode.SRC_IN
        )
        // While the status is SENDING, the progress view takes the send button's place.
        val isSending = state.status == ComposeState.Status.SENDING
        sendButton.setVisible(!isSending)
        progress.setVisible(isSending)
    }

    /**
     * The stored text is only written into an empty field, so it never overwrites typing.
     */
    private fun renderMessageText(state: ComposeState) {
        val message = state.message.get(state) ?: return
        if (editText.text.isNullOrEmpty() && message.isNotEmpty()) {
            // The watcher is detached while the stored text is restored, so the restore does not
            // count as a user edit.
            editText.removeTextChangedListener(bodyTextWatcher)
            editText.setText(message)
            // The cursor is placed at the end of the restored text.
            editText.setSelection(editText.text.length)
            editText.addTextChangedListener(bodyTextWatcher)
        }
    }

    private fun renderRecipient(recipient: RecipientUiModel?) {
        // A name from the intent always wins. For example, editing a comment with a recipient name
        // shows that name, whatever the state holds.
        binding.recipientTextView.text = recipientName ?: recipient?.name
        // An avatar takes priority over icon text. With neither, the icon views keep what they
        // showed before.
        if (recipient?.avatarUrl != null) {
            binding.recipientIconImageView.setVisible(true)
            binding.recipientIconTextView.setVisible(false)
            Glide.with(this).load(recipient.avatarUrl).placeholder(R.drawable.grey_circle).circleCrop()
                .into(binding.recipientIconImageView)
        } else if (recipient?.iconText != null) {
            binding.recipientIconTextView.text = recipient.iconText
            binding.recipientIconImageView.setVisible(false)
            binding.recipientIconTextView.setVisible(true)
        }
    }

    private fun renderUserSuggestions(state: ComposeState) {
        binding.mentionsRecyclerView.setVisible(state.isShowUserSuggestions)
        binding.bottomActionButtonsLinearLayout.setVisible(state.isShowFooterLayout)
        val suggestions = state.userSuggestions
        // When there are no suggestions the adapter gets an empty list.
        mentionsAdapter.setItems(suggestions?.suggestions.orEmpty())
        suggestions?.let {
            // More than two suggestions show two and a half rows, the half row hinting at scrolling.
            val params = binding.mentionsRecyclerView.layoutParams
            // Example: with a row height of 40 px and three suggestions, the list is 100 px tall;
            // with one or two, it wraps its content.
            params.height = if (it.suggestions.size > 2) (mentionsRowSize * 2.5).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
            binding.mentionsRecyclerView.layoutParams = params
            // The listener is rebound on each render so it uses the latest query range. Picking a
            // user clears the suggestions and then inserts the mention.
            userAdapterDelegate.setListener { user ->
                viewModel.clearUserSuggestions()
                updateMention(it.start, it.end, user.eid, user.name)
            }
        }
    }

    private fun renderEmbedUrl(state: ComposeState) {
        // The placeholder and the preview are set independently, so both can be visible at once.
        binding.urlEmbedPlaceholderImageView.setVisible(state.showEmbedPlaceholder)
        val embedUrl = state.embedUrl
        binding.urlEmbedRelativeLayout.setVisible(embedUrl != null)
        binding.urlEmbedRemoveImageButton.setVisible(embedUrl != null)
        if (embedUrl != null) {
            embedRenderer.render(embedUrl)
            // Rebound on each render so the button removes the preview currently shown.
            binding.urlEmbedRemoveImageButton.setOnClickListener { viewModel.deleteUrlMeta(networkEid, messageEid, embedUrl) }
        }
    }

    private fun renderAttachments(state: ComposeState) {
        // GIFs share the image list and appear after the images.
        imagesRenderer.render(state.images + state.gifs)
        filesRenderer.render(state.files)
        // Diffs against the current items so only changed video rows are redrawn.
        videosAdapter.setItemsWithDiffs(state.videos, CommonDiffUtilCallback(videosAdapter.items, state.videos))
        // The allowed attachment kinds depend on what is attached already.
        UiUtils.createPopupMenu(this, attachmentsMenu(state), binding.legacyActionControl.attachImageButton, menuCallBack)
        // The toast appears only when get(state) returns a failure for this state.
        if (state.uploadAttachmentFailed.get(state) != null) {
            Toast.makeText(this, R.string.ERROR_ATTACHING_FILE, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Inserts "@" at the cursor, with a space before it after a word.
     */
    private fun startMention() {
        // The selection can be reversed or -1. Example: start 5 and end 2 give the range 2..5; -1
        // and -1 give 0..0.
        val start = maxOf(minOf(editText.selectionStart, editText.selectionEnd), 0)
        val end = maxOf(editText.selectionStart, editText.selectionEnd, 0)
        val editable = editText.editableText
        // Nothing is inserted inside an existing mention.
        if (editable.getSpans(start, end, MentionSpan::class.java).isNotEmpty()) return
        // Position 0 counts as after whitespace. Example: "hi" with the cursor at 2 becomes "hi
        // @", and an empty field becomes "@".
        val previous = if (start > 0) editable[start - 1] else ' '
        // The watcher stays attached, so checkMentions sees the new "@" and can start suggesting.
        editable.replace(start, end, if (previous.isWhitespace()) "@" else " @")
    }

    /**
     * Replaces the typed "@query" by the user's name as a mention, followed by a space.
     */
    private fun updateMention(start: Int, end: Int, userEid: String, userName: String) {
        // The watcher is detached so the inserted name does not start a new mention check. The
        // finally block reattaches it, even on the early return below.
        editText.removeTextChangedListener(bodyTextWatcher)
        try {
            val text = editText.text
            // An early return here also skips the bodyChanged call after the try block.
            if (text.getSpans(start, end, MentionSpan::class.java).isNotEmpty()) return
            // Inserts the name and a trailing space. Example: "Hi @jo" with range 3..6 and name
            // "Ann" becomes "Hi Ann ".
            text.replace(start, end, "$userName ", 0, userName.length + 1)
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the mention. In the
            // example, the span covers 3..6 and the cursor moves to 7.
            text.setSpan(
                MentionSpan(userEid, NetworkColors.getInstance().networkLinkColor),
                start,
                start + userName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            editText.setSelection(start + userName.length + 1)
        } finally {
            editText.addTextChangedListener(bodyTextWatcher)
        }
        // With the watcher detached during the edit, the new body is reported here by hand.
        viewModel.bodyChanged(networkEid, messageEid, body(), messageType, isMarkdown)
    }

    /**
     * resize stays null on the first attempt; only the confirmation dialog passes true or false.
     */
    private fun uploadImages(images: List<String>, resize: Boolean? = null) {
        viewModel.uploadImages(messageEid, images, messageType, update = resize)
    }

    private fun sendImageResizingEvent(resize: Boolean) {
        analyticsWrapper.sendImageResizingEvent(messageType, isContinue = resize)
    }

    companion object {
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"
        private const val EXTRA_MESSAGE_TYPE = "MESSAGE_TYPE"
        private const val EXTRA_MESSAGE_EID = "MESSAGE_EID"
        private const val EXTRA_RECIPIENT_EID = "RECIPIENT_EID"
        private const val EXTRA_RECIPIENT_NAME = "RECIPIENT_NAME"
        private const val EXTRA_ENABLE_GROUP_SELECTION = "RECIPIENT_ALLOW_CHANGE"
        private const val EXTRA_FORMATTING = "IS_TIMELINE_FORMATTING_ENABLED"
        private const val STATE_MESSAGE_EID = "STATE_MESSAGE_EID"
        private const val STATE_RECIPIENT_EID = "STATE_RECIPIENT_EID"
        /**
         * onActivityResult tells camera results apart from FileUtils.ATTACH_FILE_REQUEST_CODE by
         * this code.
         */
        private const val REQUEST_CODE_IMAGE_CAPTURE = 301

        /**
         * A new update to the timeline of messageEid (a group, or the network itself).
         */
        fun newUpdateIntent(
            context: Context,
            networkEid: String,
            messageEid: String?,
            enableGroupSelection: Boolean = false,
            isTimelineFormattingEnabled: Boolean = false
        ) = baseIntent(context, networkEid, MessageModel.Type.UPDATE, isTimelineFormattingEnabled).apply {
            // A null eid is stored as such; onCreate then falls back to networkEid and a NETWORK
            // recipient.
            putExtra(EXTRA_RECIPIENT_EID, messageEid)
            putExtra(EXTRA_ENABLE_GROUP_SELECTION, enableGroupSelection)
        }

        /**
         * Setting EXTRA_MESSAGE_EID is what makes onCreate treat the screen as editing.
         */
        fun editUpdateIntent(
            context: Context,
            networkEid: String,
            messageEid: String,
            isTimelineFormattingEnabled: Boolean = false
        ) = baseIntent(context, networkEid, MessageModel.Type.UPDATE, isTimelineFormattingEnabled)
            .putExtra(EXTRA_MESSAGE_EID, messageEid)

        /**
         * Comments always open without formatting, and recipientName replaces the name from the
         * state.
         */
        fun editCommentIntent(context: Context, networkEid: String, commentEid: String, recipientName: String?) =
            baseIntent(context, networkEid, MessageModel.Type.COMMENT, false)
                .putExtra(EXTRA_MESSAGE_EID, commentEid)
                .putExtra(EXTRA_RECIPIENT_NAME, recipientName)

        /**
         * The type is stored as its string and read back in onCreate through
         * MessageModel.Type.fromLegacy.
         */
        private fun baseIntent(context: Context, networkEid: String, type: MessageModel.Type, isFormatting: Boolean) =
            Intent(context, ComposeMessageActivity::class.java)
                .putExtra(EXTRA_NETWORK_EID, networkEid)
                .putExtra(EXTRA_MESSAGE_TYPE, type.type)
                .putExtra(EXTRA_FORMATTING, isFormatting)
    }
}
