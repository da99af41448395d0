/*
 * Runs a message composer for comments and chats: a text field, a send button, a horizontal
 * attachments row and a mention-suggestions list. The sealed Arguments value decides the
 * recipient, message type, hint and menu, and every derived property reads it with a non-null
 * assertion, so init may run only once arguments exist, either through newInstance before the view
 * is created or through setArgumentsAfterViewCreated afterwards. Text edits, picks and attachment
 * actions go to ComposeMessageViewModel, whose ComposeState comes back through onChanged to redraw
 * the UI and handle one-off results. messageEid names the current draft; it survives recreation
 * through the saved state and is replaced after each successful send.
 */
package com.vallelix.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.UserListAdapter
import com.vallelix.controller.adapter.delegates.HorizontalComposeAttachmentSmallDelegate
import com.vallelix.controller.adapter.delegates.UserAdapterDelegate
import com.vallelix.controller.adapter.delegates.renderers.uploads.ResizeImageLoadingRenderer
import com.vallelix.controller.message.MentionSpan
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.sendImageResizingEvent
import com.vallelix.extensions.setVisible
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.feature.compose.message.ComposeMessageViewModel
import com.vallelix.feature.compose.message.ComposeState
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.giphy.GiphyResult
import com.vallelix.feature.giphy.launchGiphySelection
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
import com.vallelix.util.argumentOrNull
import com.vallelix.util.hideSoftKeyboard
import com.vallelix.util.showSoftKeyboard
import com.vallelix.util.unsafeLazy
import com.vallelix.util.files.visualMediaPickerLauncher
import com.vallelix.util.helper.CaptureImageIntentHolder
import com.vallelix.util.helper.SimpleTextWatcher
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import nl.vallelix.vallelix.databinding.FragmentComposeCommentBinding
import nl.vallelix.talpabackstage.R

/**
 * The fragment is its own ComposeState observer; init registers it with the view model through
 * observeUiState.
 */
@AndroidEntryPoint(Fragment::class)
class ComposeCommentFragment : Hilt_ComposeCommentFragment(), Observer<ComposeState> {

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    /**
     * Read in onViewCreated before init runs, so initAttachmentsPopupMenu sees the toggle on both
     * startup paths.
     */
    private var isGiphyIntegrationEnabled = false

    /**
     * Set in onViewCreated and overwritten by initNewComment; reading it before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var messageEid: String

    /**
     * Assigned only in initAttachmentsUi; renderAttachments depends on it, which is why init calls
     * initAttachmentsUi before observeUiState.
     */
    private lateinit var resizeImageLoadingRenderer: ResizeImageLoadingRenderer

    private val mentionsAdapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }
    private val filesAdapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }

    private val userAdapterDelegate by ViewLifecycleAwareDelegate {
        UserAdapterDelegate(UserListAdapter.ItemType.MENTIONS)
    }

    /**
     * Picked image Uris are turned into strings and uploaded with no resize answer yet.
     */
    private val imagePickerLauncher by visualMediaPickerLauncher { imageUris ->
        uploadImages(imageUris.map { it.toString() })
    }

    /**
     * Holds the camera destination file between launching the capture and onActivityResult, and is
     * written to and read from the instance state bundle.
     */
    private val captureIntentHolder = CaptureImageIntentHolder()

    private var argumentData: Arguments? by argumentOrNull()

    /**
     * Row height used to cap the suggestions list at two and a half rows.
     */
    private val mentionsRowSize by unsafeLazy { resources.getDimensionPixelSize(R.dimen.row_item_of_compact_list_height) }

    private val viewModel: ComposeMessageViewModel by viewModels()

    private val binding by ViewBindingDelegate(FragmentComposeCommentBinding::inflate)

    /**
     * Detached during updateMention so that inserting a mention is not sent back to the view model
     * as typing.
     */
    private val bodyTextWatcher = object : SimpleTextWatcher {

        override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
            // Mention lookup runs only for NewComment arguments whose isMentioningEnabled flag is
            // set, while afterTextChanged always reports the body.
            if (isMentioningEnabled) {
                viewModel.checkMentions(networkEid, messageEid, sequence, start, count)
            }
        }

        override fun afterTextChanged(editable: Editable) {
            viewModel.bodyChanged(networkEid, messageEid, editable, MessageModel.Type.fromLegacy(messageType))
        }
    }

    /**
     * requireView throws IllegalStateException unless the view already exists, so this entry point
     * is only valid after onCreateView; it calls init without a bundle, so no capture state is
     * restored on this path.
     */
    fun setArgumentsAfterViewCreated(arguments: Arguments) {
        argumentData = arguments
        requireView()
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner; the callback hides the keyboard and
        // disables itself so the re-dispatched onBackPressed reaches the next handler instead of
        // calling this one again.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    hideSoftKeyboard(requireActivity(), binding.commentContentEditText)
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored id keeps the same draft across recreation; otherwise a fresh id of the form
        // new_ followed by the current milliseconds is made.
        messageEid = savedInstanceState?.getString(STATE_MESSAGE_EID) ?: newCommentEid()
        isGiphyIntegrationEnabled = featureToggleRepositoryCo.getCombinedTogglesBlocking().isGiphyIntegrationEnabled
        // Without arguments, init is deferred until setArgumentsAfterViewCreated supplies them.
        if (argumentData != null) {
            init(savedInstanceState)
        }
    }

    private fun init(savedInstanceState: Bundle? = null) {
        // Throws IllegalArgumentException early when arguments are missing, before any getter hits
        // its non-null assertion.
        requireNotNull(argumentData)

        initAttachmentsUi()
        initAttachmentsPopupMenu()
        initMentionsUi()

        binding.commentSendImageButton.setOnClickListener {
            val message = binding.commentContentEditText.text
            // The Editable is passed as is, so any MentionSpan objects in it go to the view model
            // with the text.
            viewModel.sendMessage(networkEid, messageEid, message, false)
        }

        binding.commentContentEditText.addTextChangedListener(bodyTextWatcher)

        // Private messaging wins first, then a reply to a comment, then the plain comment hint;
        // for example, NewComment with a parentCommentEid gets the replies hint, and every chat
        // argument gets the private hint because messageType is PRIVATE for them.
        val isPrivate = messageType == MessageModel.Type.PRIVATE.type
        binding.commentContentEditText.hint = getString(
            when {
                isPrivate -> R.string.PRIVATE_MESSAGE_COMPOSE_PLACEHOLDER
                parentCommentEid != null -> R.string.HINT_COMMENT_REPLIES_COMPOSER
                else -> R.string.PLACEHOLDER_WRITE_A_COMMENT
            }
        )

        // Configures the view model for the current draft before the state observer is attached.
        initNewComment(messageEid)

        viewModel.observeUiState(viewLifecycleOwner, this)

        // Only the onViewCreated path with a saved bundle restores the pending camera file.
        if (savedInstanceState != null) {
            captureIntentHolder.restoreState(savedInstanceState)
        }

        // The flag is cleared and written back through argumentData first, so later reads of
        // isForcingCompose see false and the keyboard is not forced again.
        if (isForcingCompose) {
            isForcingCompose = false
            showKeyboard(POPUP_DELAY)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        captureIntentHolder.saveState(outState)

        with(outState) {
            putString(STATE_MESSAGE_EID, messageEid)
        }
    }

    /**
     * A cancelled or failed capture drops the pending camera file; an OK capture uploads that file
     * as an image, and an OK file pick uploads the returned Uri as a file. A null file or null
     * data Uri uploads nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
                captureIntentHolder.clear()
            }
            return
        }

        when (requestCode) {
            REQUEST_CODE_IMAGE_CAPTURE -> captureIntentHolder.destinationFile?.let {
                val uriFromFile = Uri.fromFile(it).toString()
                viewModel.uploadFile(messageEid, uriFromFile, "image", MessageModel.Type.fromLegacy(messageType))
            }
            REQUEST_CODE_FILE_ATTACHMENT -> data?.data?.let {
                val uri = it.toString()
                viewModel.uploadFile(messageEid, uri, "file", MessageModel.Type.fromLegacy(messageType))
            }
        }
    }

    /**
     * Rendering runs first, then each optional value fetched with get(state) is acted on only when
     * it is non-null.
     */
    override fun onChanged(state: ComposeState) {
        binding.composeCommentRotView.setVisible(state.isShowUI)
        renderSendButton(state)
        renderUserSuggestions(state)
        renderAttachments(state)

        state.error.get(state)?.let {
            ErrorHandler.handleError(requireActivity(), it)
        }
        state.showImageResizeConfirmation.get(state)?.let { (images, position) ->
            showImageResizeConfirmation(images, position)
        }
        state.receivedRealConversationEid.get(state)?.let {
            upgradeToRealOneOnOneConversation(it)
        }
        state.openImages.get(state)?.let {
            navigateToFullScreenImageActivity(it.imageUrls, it.imageNames, it.selectedItemPosition)
        }
        // initNewComment runs before the text is cleared, so the afterTextChanged call caused by
        // setText(null) reports the empty body under the new draft id; only comments hide the
        // keyboard, while chats keep it open.
        if (state.sendingSucceed.get(state) != null) {
            initNewComment(newCommentEid())

            binding.commentContentEditText.setText(null)
            if (messageType == MessageModel.Type.COMMENT.type) {
                hideSoftKeyboard(requireActivity())
            }
        }
    }

    /**
     * Only the camera request code is handled; when permission is now held, the capture starts
     * just as it does from the popup menu.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                if (PermissionUtil.hasCameraPermission(requireActivity())) {
                    PermissionUtil.showMessagePermissionGranted()
                    startActivityForResult(captureIntentHolder.createCaptureIntent(requireActivity()), REQUEST_CODE_IMAGE_CAPTURE)
                } else {
                    PermissionUtil.showMessagePermissionDenied()
                }
            }
        }
    }

    /**
     * Defaults to a 100 ms delay; a forced compose in init uses POPUP_DELAY instead.
     */
    fun showKeyboard(delay: Long = 100L) = with(binding.commentContentEditText) {
        showSoftKeyboard(this, delay)
    }

    /**
     * Both dialog choices send the resizing analytics event and upload the same images again, with
     * resize set to true or false.
     */
    private fun showImageResizeConfirmation(images: List<String>, position: Int) {
        DialogUtils.showResizeImageConfirmationDialog(
            requireContext(),
            childFragmentManager,
            position,
            images.size,
            {
                sendImageResizingEvent(true)
                uploadImages(images, true)
            },
            {
                sendImageResizingEvent(false)
                uploadImages(images, false)
            }
        )
    }

    /**
     * Points the fragment and the view model at a new draft, passing the recipient data derived
     * from the current arguments.
     */
    private fun initNewComment(messageEid: String) {
        this.messageEid = messageEid

        viewModel.init(
            networkEid,
            messageEid,
            MessageModel.Type.fromLegacy(messageType),
            recipientEid,
            RecipientModel.Type.fromString(recipientType),
            otherUserEid,
            false,
            false,
            false,
            parentCommentEid
        )
    }

    /**
     * The GIF entry is offered only when the toggle is on and the arguments are NewComment, so
     * chats never get it.
     */
    private fun initAttachmentsPopupMenu() {
        UiUtils.createPopupMenu(
            requireActivity(),
            if (isGiphyIntegrationEnabled && argumentData is Arguments.NewComment) {
                R.menu.menu_attachments_message_with_gif
            } else {
                R.menu.menu_attachments_message
            },
            binding.commentAttachImageButton,
            menuCallBack
        )
    }

    /**
     * The list is hidden and shown by renderUserSuggestions, which also sets its height and click
     * listener.
     */
    private fun initMentionsUi() = with(binding.commentMentionsListRecyclerView) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireContext())
        isNestedScrollingEnabled = false

        mentionsAdapter.addDelegate(userAdapterDelegate)

        adapter = mentionsAdapter
    }

    /**
     * Tapping a tile opens only image attachments; deleting one removes it from the draft and
     * sends an image-removed event.
     */
    private fun initAttachmentsUi() = with(binding.commentsFilesRecyclerView) {
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        filesAdapter.addDelegate(
            HorizontalComposeAttachmentSmallDelegate(
                { item ->
                    if (item.type == ComposeAttachmentUiModel.AttachmentType.IMAGE) {
                        viewModel.imageClicked(messageEid, MessageModel.Type.fromLegacy(messageType), item)
                    }
                },
                {
                    viewModel.deleteAttachment(networkEid, messageEid, it)
                    viewModel.sendImageRemovedEvent(it, MessageModel.Type.fromLegacy(messageType))
                }
            )
        )

        adapter = filesAdapter
        resizeImageLoadingRenderer = ResizeImageLoadingRenderer(binding.resizeImageCommentLoadingView.shimmerSkeletonLayout)
    }

    /**
     * Sending is allowed in CAN_SEND and SENDING_SUCCEED; the enabled button takes the network
     * toolbar color and the disabled one grey, and during SENDING the button is swapped for a
     * progress view.
     */
    private fun renderSendButton(state: ComposeState) {
        val canSend = state.status == ComposeState.Status.CAN_SEND || state.status == ComposeState.Status.SENDING_SUCCEED
        binding.commentSendImageButton.isEnabled = canSend
        val backgroundColor = if (canSend) {
            NetworkColors.getInstance().toolbarBgColor
        } else requireContext().getColorCompat(R.color.grey)
        binding.commentSendImageButton.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)

        val isSending = state.status == ComposeState.Status.SENDING
        binding.commentSendImageButton.setVisible(!isSending)
        binding.commentSendingProgress.setVisible(isSending)
    }

    /**
     * Attachments are listed files first, then images, then GIFs, and diffed against the adapter's
     * current items; the row hides when the list is empty.
     */
    private fun renderAttachments(state: ComposeState) {
        val attachments = state.files + state.images + state.gifs
        filesAdapter.setItemsWithDiffs(attachments, CommonDiffUtilCallback(filesAdapter.items, attachments))
        binding.commentsFilesRecyclerView.setVisible(attachments.isNotEmpty())

        if (state.uploadAttachmentFailed.get(state) != null) {
            Toast.makeText(requireContext(), R.string.ERROR_ATTACHING_FILE, Toast.LENGTH_SHORT).show()
        }
        resizeImageLoadingRenderer.render(state.isResizingImage)
    }

    /**
     * With more than two suggestions the height is fixed at 2.5 rows, so a 48 px row gives 120 px
     * and shows a partial third row that hints at scrolling; two or fewer wrap their content.
     */
    private fun renderUserSuggestions(state: ComposeState) {
        binding.commentMentionsListRecyclerView.setVisible(state.isShowUserSuggestions)
        val userSuggestions = state.userSuggestions
        val items = userSuggestions?.suggestions ?: emptyList()
        mentionsAdapter.setItems(items)
        userSuggestions?.let {
            val params = binding.commentMentionsListRecyclerView.layoutParams
            if (it.suggestions.size > 2) {
                params.height = (mentionsRowSize * 2.5).toInt()
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.commentMentionsListRecyclerView.layoutParams = params

            // The listener is replaced on each render so it uses the latest start and end range;
            // picking a user clears the suggestions and swaps that range for a mention.
            userAdapterDelegate.setListener { user ->
                run {
                    viewModel.clearUserSuggestions()
                    updateMention(it.start, it.end, user.eid, user.name)
                }
            }
        }
    }

    /**
     * This getter and the ones below throw NullPointerException if argumentData is null.
     */
    private val networkEid: String
        get() = argumentData!!.networkEid

    /**
     * NewComment maps to COMMENT and every chat argument maps to PRIVATE; the legacy string form
     * is returned.
     */
    private val messageType: String
        get() {
            val messageType = if (argumentData!! is Arguments.NewComment) {
                MessageModel.Type.COMMENT
            } else {
                MessageModel.Type.PRIVATE
            }

            return messageType.type
        }

    /**
     * Only NewComment carries this flag; for other arguments reads give false and writes do
     * nothing to the value.
     */
    private var isForcingCompose: Boolean
        get() = (argumentData!! as? Arguments.NewComment)?.isForcingCompose ?: false
        set(value) {
            (argumentData!! as? Arguments.NewComment)?.isForcingCompose = value
            // Store the updated arguments again
            argumentData = argumentData
        }

    /**
     * Comments target their parent, a new one-on-one chat targets the other user, and existing
     * chats target the chat id.
     */
    private val recipientEid: String
        get() = when (val arguments = argumentData!!) {
            is Arguments.NewComment -> arguments.parentEid
            is Arguments.OneOnOneNewChat -> arguments.otherUserEid
            is Arguments.OneOnOneChat -> arguments.chatEid
            is Arguments.GroupChat -> arguments.chatEid
        }

    /**
     * Mapping kept in step with recipientEid: MESSAGE for comments, USER for a new chat and
     * CONVERSATION for existing chats.
     */
    private val recipientType: String
        get() {
            val recipientType = when (argumentData!!) {
                is Arguments.NewComment -> RecipientModel.Type.MESSAGE
                is Arguments.OneOnOneNewChat -> RecipientModel.Type.USER
                is Arguments.OneOnOneChat, is Arguments.GroupChat -> RecipientModel.Type.CONVERSATION
            }
            return recipientType.type
        }

    /**
     * Only the two one-on-one cases have another user; comments and group chats give null.
     */
    private val otherUserEid: String?
        get() = when (val arguments = argumentData!!) {
            is Arguments.OneOnOneNewChat -> arguments.otherUserEid
            is Arguments.OneOnOneChat -> arguments.otherUserEid
            else -> null
        }

    // If you're commenting on a comment, the parentCommentEid will be set
    private val parentCommentEid: String?
        get() = (argumentData!! as? Arguments.NewComment)?.parentCommentEid

    /**
     * Gates the mention lookup in bodyTextWatcher.
     */
    private val isMentioningEnabled: Boolean
        get() = (argumentData!! as? Arguments.NewComment)?.isMentioningEnabled ?: false

    /**
     * Null or empty ids or names are ignored; otherwise the mention is inserted at the very start
     * of the field.
     */
    fun setReplyMention(userEid: String?, userName: String?) {
        if (!userEid.isNullOrEmpty() && !userName.isNullOrEmpty()) {
            binding.commentContentEditText.removeTextChangedListener(bodyTextWatcher)
            val text = binding.commentContentEditText.text
            val mentionSpans = text.getSpans(0, 0, MentionSpan::class.java)
            if (mentionSpans.isNotEmpty()) {
                // There should be no mentions yet.
                // Just in case delete potentially existing ghost-mentions
                text.clear()
            }
            updateMention(0, 0, userEid, userName)
        }
    }

    private fun updateMention(start: Int, end: Int, userEid: String, userName: String) {
        try {
            binding.commentContentEditText.removeTextChangedListener(bodyTextWatcher)
            val text = binding.commentContentEditText.text

            // If a mention already exists in this location, don't do anything
            val mentionSpans = text.getSpans(start, end, MentionSpan::class.java)
            if (mentionSpans.isNotEmpty()) return

            text.replace(start, end, "$userName ", 0, userName.length + 1)
            text.setSpan(
                MentionSpan(userEid, NetworkColors.getInstance().networkLinkColor),
                start,
                start + userName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.commentContentEditText.setText(text)
            binding.commentContentEditText.setSelection(start + userName.length + 1) // mention + one space
        } finally {
            binding.commentContentEditText.addTextChangedListener(bodyTextWatcher)
        }
    }

    /**
     * Once the server gives a real conversation id, a new one-on-one chat becomes OneOnOneChat, so
     * later recipientEid and recipientType reads use the conversation; other argument kinds are
     * left unchanged.
     */
    private fun upgradeToRealOneOnOneConversation(conversationEid: String) {
        (argumentData as? Arguments.OneOnOneNewChat)?.let {
            argumentData =
                Arguments.OneOnOneChat(networkEid, conversationEid, it.otherUserEid)
        }
    }

    /**
     * Returns true for the four handled items and false otherwise; the camera starts at once only
     * when ensureCameraPermission returns true, and the other case goes on in
     * onRequestPermissionsResult.
     */
    private val menuCallBack = PopupMenu.OnMenuItemClickListener {
        when (it?.itemId) {
            R.id.action_take_photo -> {
                if (PermissionUtil.ensureCameraPermission(requireActivity())) {
                    startActivityForResult(captureIntentHolder.createCaptureIntent(requireActivity()), REQUEST_CODE_IMAGE_CAPTURE)
                }
                true
            }
            R.id.action_add_image -> {
                imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                true
            }
            R.id.action_add_file -> {
                startActivityForResult(FileUtils.createChooseFileIntentWithResult(requireActivity()), REQUEST_CODE_FILE_ATTACHMENT)
                true
            }
            R.id.action_add_gif -> {
                // Only a successful GIF pick reaches the view model; a cancel or an error does
                // nothing.
                launchGiphySelection { result ->
                    when (result) {
                        is GiphyResult.Success ->
                            viewModel.giphySelected(messageEid, result.media, MessageModel.Type.fromLegacy(messageType))
                        is GiphyResult.Cancelled,
                        is GiphyResult.Error -> Unit
                    }
                }
                true
            }
            else -> false
        }
    }

    /**
     * Two calls within the same millisecond give the same id.
     */
    private fun newCommentEid() = "${"new"}_${System.currentTimeMillis()}"

    /**
     * A null resize means no answer has been given yet, as in the picker callback; the
     * confirmation dialog calls again with true or false.
     */
    private fun uploadImages(images: List<String>, resize: Boolean? = null) {
        viewModel.uploadImages(messageEid, images, MessageModel.Type.fromLegacy(messageType), update = resize)
    }

    private fun sendImageResizingEvent(resize: Boolean) {
        analyticsWrapper.sendImageResizingEvent(MessageModel.Type.fromLegacy(messageType), isContinue = resize)
    }

    private fun navigateToFullScreenImageActivity(imageUrls: List<String>, imageNames: List<String>, position: Int) {
        startActivity(
            FullscreenImageActivity.getStartIntent(
                requireContext(),
                position,
                imageUrls,
                imageNames,
                MessageModel.Type.fromLegacy(messageType)
            )
        )
    }

    /**
     * Four Parcelable cases decide every derived property above; NewComment's isForcingCompose is
     * the only mutable field.
     */
    sealed class Arguments(open val networkEid: String) : Parcelable {

        @Parcelize
        class NewComment(
            override val networkEid: String,
            val parentEid: String,
            var isForcingCompose: Boolean = false,
            val isMentioningEnabled: Boolean = false,
            val parentCommentEid: String? = null
        ) : Arguments(networkEid)

        @Parcelize
        class OneOnOneNewChat(override val networkEid: String, val otherUserEid: String) : Arguments(networkEid)

        @Parcelize
        class OneOnOneChat(override val networkEid: String, val chatEid: String, val otherUserEid: String) : Arguments(networkEid)

        @Parcelize
        class GroupChat(override val networkEid: String, val chatEid: String) : Arguments(networkEid)
    }

    companion object {

        const val STATE_MESSAGE_EID = "STATE_MESSAGE_EID"

        /**
         * These codes tell the results apart in onActivityResult and onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_IMAGE_CAPTURE = 301
        private const val REQUEST_CODE_FILE_ATTACHMENT = 401
        private const val CAMERA_PERMISSION_REQUEST_CODE = 201
        /**
         * Delay in milliseconds before the keyboard is forced open.
         */
        private const val POPUP_DELAY = 300L

        /**
         * Sets argumentData before the view exists, so onViewCreated finds it and runs init
         * itself.
         */
        @JvmStatic
        fun newInstance(arguments: Arguments) = ComposeCommentFragment().apply {
            this.argumentData = arguments
        }
    }
}
