/*
 * Drives a screen for writing a new update or editing an existing update or comment in one
 * network. It reads ids and the message type from the launching intent, hands them to
 * ComposeMessageViewModel, and redraws the screen each time the view model publishes a
 * ComposeState to onChanged. Typing, mentions, attachments, recipient changes, sending and
 * discarding are all forwarded to the view model with the same networkEid and messageEid pair.
 * Picker and camera results come back through onActivityResult by request code. The activity
 * detaches bodyTextWatcher whenever it edits the text itself, so its own edits are not reported
 * back as user typing.
 */
package com.vallelix.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.vallelix.api.GlideApp
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.UserListAdapter
import com.vallelix.controller.adapter.delegates.HorizontalComposeAttachmentDelegate
import com.vallelix.controller.adapter.delegates.UserAdapterDelegate
import com.vallelix.controller.adapter.delegates.VerticalComposeAttachmentDelegate
import com.vallelix.controller.adapter.delegates.renderers.EmbedUrlRenderer
import com.vallelix.controller.message.MentionSpan
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.activities.SelectRecipientActivity
import com.vallelix.ui.models.UserUiModel
import com.vallelix.util.FileUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.TypefaceUtils
import com.vallelix.util.UiUtils
import com.vallelix.util.extra
import com.vallelix.util.helper.CaptureImageIntentHolder
import com.vallelix.util.helper.SimpleTextWatcher
import com.vallelix.util.unsafeLazy
import com.vallelix.viewmodel.compose.ComposeMessageViewModel
import com.vallelix.viewmodel.compose.ComposeState
import com.vallelix.viewmodel.compose.RecipientUiModel

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_compose_update.*

import nl.vallelix.vallelix.R

/**
 * Acts as its own observer of ComposeState, so all rendering starts in onChanged.
 */
class ComposeMessageActivity : AppCompatActivity(), Observer<ComposeState> {


    private val messageType by extra<String>("MESSAGE_TYPE")
    private val networkEid by extra<String>("NETWORK_EID")
    private val recipientName by extra<String?>("RECIPIENT_NAME")
    /**
     * Read only when not editing; if false, tapping the recipient row does nothing.
     */
    private val isRecipientUpdateAllowed by extra<Boolean>("RECIPIENT_ALLOW_CHANGE")

    /**
     * Comes from the MESSAGE_EID extra, then from saved state, and otherwise is generated as
     * "new_" followed by the current time in milliseconds. The generated id is saved, so a
     * recreated activity keeps working on the same draft.
     */
    private lateinit var messageEid: String
    /**
     * Becomes true once any state carries a recipient. It is saved so that onCreate can pass its
     * negation to viewModel.init after recreation.
     */
    private var isRecipientSelected: Boolean = false
    /**
     * Replaced by the picker result (code 501) and by each state's recipient, and saved in
     * onSaveInstanceState.
     */
    private lateinit var recipientEid: String

    private lateinit var viewModel: ComposeMessageViewModel
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var embedRenderer: EmbedUrlRenderer

    private lateinit var messageModelType: MessageModel.Type

    private val mentionsAdapter = DelegatableAdapter()
    private val imagesAdapter = DelegatableAdapter()
    private val filesAdapter = DelegatableAdapter()
    private val userAdapterDelegate = UserAdapterDelegate(UserListAdapter.ItemType.MENTIONS)
    /**
     * Resolved lazily on first use in renderUserSuggestions, when the activity already has its
     * resources.
     */
    private val mentionsRowSize by unsafeLazy { resources.getDimensionPixelSize(R.dimen.row_item_of_compact_list_height) }

    /**
     * Remembers the camera destination file between launching capture (code 301) and its result.
     * Its state goes into the saved bundle so it survives recreation.
     */
    private val captureIntentHolder = CaptureImageIntentHolder()

    /**
     * True only when the launching intent has a MESSAGE_EID extra, whatever the saved state holds.
     */
    private var isEditing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any synthetic view field is touched, and injection must
        // happen before ViewModelProvider reads the factory.
        setContentView(R.layout.activity_compose_update)
        AndroidInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelProviderFactory)
                .get(ComposeMessageViewModel::class.java)
        // Precedence is saved state, then the intent extra, then networkEid itself; a null
        // RECIPIENT_EID extra therefore targets the network.
        recipientEid = savedInstanceState?.getString(STATE_RECIPIENT_EID)
                ?: intent?.extras?.getString("RECIPIENT_EID") ?: networkEid
        isEditing = intent.hasExtra("MESSAGE_EID")
        // Unlike the recipient, the intent's message id wins over the saved one.
        messageEid = intent?.extras?.getString("MESSAGE_EID") ?: savedInstanceState?.getString(STATE_MESSAGE_EID)
                ?: "new_" + System.currentTimeMillis()
        isRecipientSelected = savedInstanceState?.getBoolean(STATE_IS_RECIPIENT_SELECTED) ?: false

        messageModelType = MessageModel.Type.fromLegacy(messageType)
        embedRenderer = EmbedUrlRenderer(urlEmbedRelativeLayout)
        initAttachmentsUi()
        initMentionsUi()
        initRecipientsUi(isEditing)
        // Sends the live Editable, so any MentionSpans inside it reach the view model.
        sendImageButton.setOnClickListener { viewModel.sendMessage(networkEid, messageEid, contentEditText.text, isEditing) }
        contentMentionImageButton.setOnClickListener { startMention() }
        contentEditText.addTextChangedListener(bodyTextWatcher)
        // The last argument is true on a fresh start and false once a recipient had been selected
        // before recreation.
        viewModel.init(networkEid, messageEid, messageModelType, recipientEid, null, null, isEditing, !isRecipientSelected)
        viewModel.observeUiState(this, this)
        if (savedInstanceState != null) {
            // Restoring the destination file lets a camera result that arrives after recreation
            // still find its file.
            captureIntentHolder.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_MESSAGE_EID, messageEid)
        outState.putString(STATE_RECIPIENT_EID, recipientEid)
        outState.putBoolean(STATE_IS_RECIPIENT_SELECTED, isRecipientSelected)
        captureIntentHolder.saveState(outState)
    }

    /**
     * onTextChanged reports where the edit started and how many characters were inserted, for
     * mention detection. afterTextChanged reports the whole body.
     */
    private val bodyTextWatcher = object : SimpleTextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            super.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.checkMentions(networkEid, messageEid, s, start, count)
        }

        override fun afterTextChanged(s: Editable) {
            viewModel.bodyChanged(networkEid, messageEid, s, messageModelType)
        }
    }

    /**
     * When editing, the recipient is shown in a fixed muted colour and the row is never clickable.
     * Otherwise the network toolbar colour is used.
     */
    private fun initRecipientsUi(isEditing: Boolean) {
        recipientIconTextView.typeface = TypefaceUtils.getTypefaceAwesome(this)
        val color: Int = if (isEditing) {
            getColorCompat(R.color.blue_40)
        } else {
            NetworkColors.getInstance().toolbarBgColor
        }
        recipientIconTextView.setTextColor(color)
        recipientTextView.setTextColor(color)
        val toTextColor: Int = if (isEditing) getColorCompat(R.color.silver_chalice_40) else getColorCompat(R.color.message_secondary_text_color)
        composeToTextView.setTextColor(toTextColor)
        if (!isEditing && isRecipientUpdateAllowed) {
            recipientLinearLayout.setOnClickListener { onSelectRecipientClick() }
        }
        // A RECIPIENT_NAME extra, which only editCommentIntent sets, shows at once;
        // renderRecipient also lets it take precedence later.
        recipientName?.let {
            recipientTextView.text = it
        }
    }

    /**
     * Sets up the suggestion list that renderUserSuggestions fills and resizes on each state.
     */
    private fun initMentionsUi() {
        mentionsRecyclerView.setHasFixedSize(true)
        mentionsRecyclerView.layoutManager = LinearLayoutManager(this)
        mentionsRecyclerView.isNestedScrollingEnabled = false
        mentionsAdapter.addDelegate(userAdapterDelegate)
        mentionsRecyclerView.adapter = mentionsAdapter
    }


    /**
     * Images and videos scroll horizontally and files vertically. Removing an item from either
     * list goes to the same viewModel.deleteAttachment call.
     */
    private fun initAttachmentsUi() {

        imagesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        filesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        imagesAdapter.addDelegate(
                HorizontalComposeAttachmentDelegate { viewModel.deleteAttachment(networkEid, messageEid, it) })
        filesAdapter.addDelegate(
                VerticalComposeAttachmentDelegate { viewModel.deleteAttachment(networkEid, messageEid, it) })

        imagesRecyclerView.adapter = imagesAdapter
        filesRecyclerView.adapter = filesAdapter
    }

    /**
     * Branch order matters: a video attachment wins over an image one, and both win over the
     * editing check. For example, editing an update that has an image gets the has-image menu. The
     * update-specific menu appears only for a new update with no media.
     */
    private fun initAttachmentsPopupMenu(state: ComposeState) {
        UiUtils.createPopupMenu(this, when {
            state.hasVideoAttachment                  -> R.menu.menu_attachments_message_has_video
            state.hasImageAttachment                  -> R.menu.menu_attachments_message_has_image
            isEditing || messageType != MessageModel.Type.UPDATE.type -> R.menu.menu_attachments_message
            else                                      -> R.menu.menu_attachments_message_update

        }, attachImageButton, menuCallBack)
    }

    /**
     * Returns true for the four handled items and false for any other. Taking a photo starts
     * capture right away only if ensureCameraPermission reports true. The 201 branch of
     * onRequestPermissionsResult starts the same capture once permission is granted.
     */
    private val menuCallBack: PopupMenu.OnMenuItemClickListener = PopupMenu.OnMenuItemClickListener { item ->
        when (item?.itemId) {
            R.id.action_add_image    -> FileUtils.dispatchChooseImageIntentWithResult(this)
            R.id.action_add_video    -> FileUtils.dispatchChooseVideoIntentWithResult(this)
            R.id.action_add_file     -> FileUtils.dispatchChooseFileIntentWithResult(this)
            R.id.action_take_photo   -> {
                if (PermissionUtil.ensureCameraPermission(this))
                    startActivityForResult(captureIntentHolder.createCaptureIntent(this), 301)
            }
            else                     -> return@OnMenuItemClickListener false
        }
        true
    }

    /**
     * Request codes: 401, 403 and 405 upload the returned content URI as "file", "image" and
     * "video"; 301 is the camera and 501 is the recipient picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled or failed capture clears the holder, so a stale destination file is
            // never uploaded later.
            if (requestCode == 301) captureIntentHolder.clear()
            return
        }

        when (requestCode) {
            401 -> {
                data?.data?.let {
                    viewModel.uploadFile(it.toString(), networkEid, messageEid, "file")
                }
            }
            403 -> {
                data?.data?.let {
                    viewModel.uploadFile(it.toString(), networkEid, messageEid, "image")
                }
            }
            405 -> {
                data?.data?.let {
                    viewModel.uploadFile(it.toString(), networkEid, messageEid, "video")
                }
            }
            301 -> {
                // The camera returns no URI, so the file chosen when the capture intent was built
                // is uploaded; if the holder has none, nothing happens.
                val uri = (captureIntentHolder.destinationFile?.let { Uri.fromFile(it).toString() } ?: return)
                viewModel.uploadFile(uri, networkEid, messageEid, "image")
            }
            501 -> {
                if (data != null) {
                    // A picker result without RECIPIENT_EID leaves the current recipient
                    // untouched.
                    recipientEid = data.getStringExtra("RECIPIENT_EID") ?: return
                    // The picked recipient is always passed as a GROUP, and its name may be null.
                    viewModel.setRecipient(networkEid, messageEid, messageModelType, recipientEid, RecipientModel.Type.GROUP, data.getStringExtra("RECIPIENT_NAME"), false)
                }
            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            201 -> {
                if (PermissionUtil.hasCameraPermission(this)) {
                    PermissionUtil.showMessagePermissionGranted()
                    startActivityForResult(captureIntentHolder.createCaptureIntent(this), 301)
                } else {
                    PermissionUtil.showMessagePermissionDenied()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The enabled send button stands for "there is something to send" (status CAN_SEND), so
        // only then is the user asked before leaving.
        if (sendImageButton.isEnabled) {
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(R.string.COMPOSE_MESSAGE_DISCARD_TITLE)
                    .setMessage(R.string.COMPOSE_MESSAGE_DISCARD_CONFIRMATION)
                    .setNegativeButton(R.string.DISCARD_BUTTON) { _, _ ->
                        viewModel.discardChanges(messageEid)
                        // Called only after discardChanges, so the view model drops the draft
                        // before the activity closes. The positive button just dismisses the
                        // dialog and keeps the user here.
                        super.onBackPressed()
                    }
                    .setPositiveButton(R.string.COMPOSE_MESSAGE_CONTINUE_BUTTON, null)
                    .create().show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A null state is ignored. Every render step runs on every state, so each one must tolerate
     * being repeated.
     */
    override fun onChanged(state: ComposeState?) {
        state?.run {
            renderSendButton(this)
            renderMessageText(this)
            renderRecipient(recipient)
            renderUserSuggestions(this)
            renderEmbedUrl(this)
            renderAttachments(this)
            // Keeping these two fields in step with the state means onSaveInstanceState stores the
            // recipient currently shown.
            recipient?.let { recipientEid = it.eid }
            if (recipient != null) isRecipientSelected = true
            sendError.get(this)?.let { ErrorHandler.handleError(this@ComposeMessageActivity, it) }
            // After a successful send the activity returns RESULT_OK with an empty intent and
            // closes.
            if (status == ComposeState.Status.SENDING_SUCCEED) {
                UiUtils.hideSoftKeyboard(this@ComposeMessageActivity)
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }

        }
    }

    /**
     * Enabled and tinted only in CAN_SEND. While SENDING the button is hidden and the progress
     * indicator takes its place.
     */
    private fun renderSendButton(state: ComposeState) {
        val isEnabled = state.status == ComposeState.Status.CAN_SEND
        sendImageButton.isEnabled = isEnabled
        sendImageButton.setColorFilter(
                if (isEnabled) NetworkColors.getInstance().toolbarBgColor else getColorCompat(R.color.grey),
                PorterDuff.Mode.SRC_IN)
        val isVisible = state.status == ComposeState.Status.SENDING
        sendImageButton.setVisible(!isVisible)
        sendingProgress.setVisible(isVisible)
    }


    /**
     * Fills the field only while it is empty, so the user's typing is never overwritten by a later
     * state. The watcher is detached around setText so the filled-in text is not reported back as
     * an edit, and the cursor lands at its end.
     */
    private fun renderMessageText(state: ComposeState) {
        val message = state.message.get(state)
        if (message != null && contentEditText.text.isNullOrEmpty()) {
            contentEditText.removeTextChangedListener(bodyTextWatcher)
            contentEditText.setText(message)
            contentEditText.setSelection(message.length)
            contentEditText.addTextChangedListener(bodyTextWatcher)

        }
    }

    /**
     * Each list is diffed against the adapter's current items rather than reset.
     */
    private fun renderAttachments(state: ComposeState) {
        val imagesAndVideos = state.imagesAndVideos
        val imagesDiffUtilCallback = CommonDiffUtilCallback(imagesAdapter.items, state.imagesAndVideos)
        imagesAdapter.setItemsWithDiffs(imagesAndVideos, imagesDiffUtilCallback)

        val filesDiffUtilCallback = CommonDiffUtilCallback(filesAdapter.items, state.files)
        filesAdapter.setItemsWithDiffs(state.files, filesDiffUtilCallback)


        // Rebuilt on every state so the menu choice follows the current attachments.
        initAttachmentsPopupMenu(state)

        // Shows a toast whenever the state reports a value for uploadAttachmentFailed.
        if (state.uploadAttachmentFailed.get(state) != null) {
            Toast.makeText(this@ComposeMessageActivity, R.string.ERROR_ATTACHING_FILE, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The placeholder and the embed preview are toggled independently, so both may show at once.
     */
    private fun renderEmbedUrl(state: ComposeState) {
        urlEmbedPlaceholderImageView.setVisible(state.showEmbedPlaceholder)

        urlEmbedRelativeLayout.setVisible(state.embedUrl != null)

        if (state.embedUrl != null) {
            val embedUrl = state.embedUrl
            embedRenderer.render(embedUrl)
            // Rebound on every render so that removing the embed uses the embed in the latest
            // state.
            urlEmbedRemoveImageButton.setOnClickListener { viewModel.deleteUrlMeta(networkEid, messageEid, embedUrl) }
        }
    }

    /**
     * Visibility of the list and of the footer buttons comes straight from the state, even when
     * there are no suggestions.
     */
    private fun renderUserSuggestions(state: ComposeState) {
        mentionsRecyclerView.setVisible(state.isShowUserSuggestions)
        bottomActionButtonsLinearLayout.setVisible(state.isShowFooterLayout)



        val suggestions = state.userSuggestions?.suggestions ?: emptyList()

        mentionsAdapter.setItems(suggestions)

        // Shows up to two and a half rows of suggestions, more scroll
        if (state.userSuggestions != null) {
            val layoutParams = mentionsRecyclerView.layoutParams
            // Example: with five suggestions and a 48 px row, the list is 120 px high; with two or
            // fewer it wraps its content.
            if (suggestions.size > 2) {
                layoutParams.height = (mentionsRowSize * 2.5).toInt()
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            mentionsRecyclerView.layoutParams = layoutParams
            // Rebound for each state so that a tap replaces exactly the start..end range of the
            // current suggestion query.
            userAdapterDelegate.setListener { user ->
                viewModel.clearUserSuggestions()
                updateMention(state.userSuggestions.start, state.userSuggestions.end, user)
            }
        }
    }

    /**
     * The name from the intent extra wins over the state's name. A URI icon is loaded as a circle;
     * otherwise an icon text is shown. If the state has neither, both icon views keep what they
     * showed before.
     */
    private fun renderRecipient(recipient: RecipientUiModel?) {
        recipientTextView.text = recipientName ?: recipient?.name
        if (recipient?.iconUri != null) {
            recipientIconImageView.setVisible(true)
            recipientIconTextView.setVisible(false)
            GlideApp.with(this)
                    .load(recipient.iconUri)
                    .placeholder(R.drawable.grey_circle)
                    .circleCrop()
                    .into(recipientIconImageView)
        } else if (recipient?.iconText != null) {
            recipientIconTextView.text = recipient.iconText
            recipientIconImageView.setVisible(false)
            recipientIconTextView.setVisible(true)
        }
    }

    /**
     * The choice comes back in onActivityResult under code 501.
     */
    private fun onSelectRecipientClick() {
        val intent = Intent(this, SelectRecipientActivity::class.java)
        intent.putExtra("NETWORK_EID", networkEid)
        intent.putExtra("MESSAGE_TYPE", messageType)
        startActivityForResult(intent, 501)
        overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
    }

    /**
     * Selection indices can be -1 when there is no selection, so they are clamped to 0; a reversed
     * selection is then put in start..end order.
     */
    private fun startMention() {
        val start = Math.max(contentEditText.selectionStart, 0)
        val end = Math.max(contentEditText.selectionEnd, 0)
        val selStart = Math.min(start, end)
        val selEnd = Math.max(start, end)
        val editable = contentEditText.editableText
        val replacement = editable.getSpans(start, end, MentionSpan::class.java)

        // If there are any Spans in the selected part of the text, don't mention here.
        if (replacement.isNotEmpty()) {
            return
        }

        // Adds a leading space when the character before the cursor is not whitespace. For
        // example, "hi" with the cursor at 2 becomes "hi @", while "hi " becomes "hi @". The
        // replace triggers bodyTextWatcher, which starts the mention check.
        var insertString = "@"
        if (selStart > 0) {
            val prefix = editable.subSequence(selStart - 1, selStart).toString()
            if (prefix != " " && prefix != "\n" && prefix != "\t") {
                insertString = " @"
            }
        }

        editable.replace(selStart, selEnd, insertString)
    }

    private fun updateMention(start: Int, end: Int, model: UserUiModel) {
        // The watcher is detached so the span insertion below does not re-trigger mention
        // detection or body updates; it is attached again before every return.
        contentEditText.removeTextChangedListener(bodyTextWatcher)

        val text = contentEditText.text
        val span = text.getSpans(start, end, MentionSpan::class.java)

        // If there are any Spans in the selected part of the text, don't mention here.
        if (span.isNotEmpty()) {
            contentEditText.addTextChangedListener(bodyTextWatcher)
            return
        }

        // Replace the trigger and search text by the user's name
        text.replace(start, end, "" + model.name + " ", 0, model.name.length + 1)
        // Exclusive on both ends, so text typed right before or after the name does not join the
        // mention.
        text.setSpan(MentionSpan(model.eid, NetworkColors.getInstance().networkLinkColor), start, start + model.name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentEditText.text = text
        contentEditText.setSelection(start + model.name.length + 1)

        contentEditText.addTextChangedListener(bodyTextWatcher)
    }

    /**
     * Builders for the three launch modes. Only the two edit builders set MESSAGE_EID, which makes
     * isEditing true.
     */
    companion object {
        const val STATE_MESSAGE_EID = "STATE_MESSAGE_EID"
        const val STATE_RECIPIENT_EID = "STATE_RECIPIENT_EID"
        const val STATE_IS_RECIPIENT_SELECTED = "STATE_IS_RECIPIENT_SELECTED"

        /**
         * Fixes the recipient name shown for the comment; the recipient cannot be changed because
         * editing disables the picker.
         */
        fun editCommentIntent(context: Context, networkEid: String, commentEid: String, recipientName: String) =
                baseIntent(context).apply {
                    putExtra("NETWORK_EID", networkEid)
                    putExtra("MESSAGE_TYPE", MessageModel.Type.COMMENT.type)
                    putExtra("MESSAGE_EID", commentEid)
                    putExtra("RECIPIENT_NAME", recipientName)
                }

        /**
         * Sets no recipient extras, so the recipient shown is taken from the state, and the
         * network serves as the recipient id.
         */
        fun editUpdateIntent(context: Context, networkEid: String, messageEid: String) =
                baseIntent(context).apply {
                    putExtra("NETWORK_EID", networkEid)
                    putExtra("MESSAGE_TYPE", MessageModel.Type.UPDATE.type)
                    putExtra("MESSAGE_EID", messageEid)
                }

        /**
         * A null recipientEid makes onCreate fall back to networkEid. The picker is enabled only
         * when isRecipientUpdateAllowed is true.
         */
        fun newUpdateIntent(context: Context, networkEid: String, recipientEid: String?, isRecipientUpdateAllowed: Boolean = false) =
                baseIntent(context).apply {
                    putExtra("NETWORK_EID", networkEid)
                    putExtra("RECIPIENT_ALLOW_CHANGE", isRecipientUpdateAllowed)
                    putExtra("MESSAGE_TYPE", MessageModel.Type.UPDATE.type)
                    putExtra("RECIPIENT_EID", recipientEid)
                }

        private fun baseIntent(context: Context) = Intent(context, ComposeMessageActivity::class.java)
    }

}
