/*
 * Hosts the screen for writing a news item and passes every user action to ComposeNewsViewModel,
 * which owns the draft. The view model answers through two streams. Lasting UI state is handled in
 * onChanged. One-off events are handled in onEventChanged, and these open pickers, dialogs and
 * other activities. Results from those activities and from permission prompts return through
 * onActivityResult and onRequestPermissionsResult, keyed by request code, and go back to the view
 * model as URI strings or recipient models. The view model is created and initialized in onCreate
 * before the menu is built or any widget listener can fire.
 */
package com.vallelix.ui.activities.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vallelix.api.GlideApp
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.HorizontalComposeAttachmentDelegate
import com.vallelix.controller.adapter.delegates.VerticalComposeAttachmentDelegate
import com.vallelix.controller.recipient.RecipientViewHolder
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.activities.ImageCropperActivity
import com.vallelix.ui.activities.SelectRecipientActivity
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.fragments.options.AttachmentOption
import com.vallelix.ui.fragments.options.AttachmentsOptionsFragment
import com.vallelix.ui.fragments.options.NewsCoverOptionsFragment
import com.vallelix.ui.state.composenews.ComposeNewsUiEvent
import com.vallelix.ui.state.composenews.ComposeNewsUiState
import com.vallelix.util.FileUtils
import com.vallelix.util.ImageUtils
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.UiUtils
import com.vallelix.util.extra
import com.vallelix.util.helper.CaptureImageIntentHolder
import com.vallelix.util.helper.SimpleTextWatcher
import com.vallelix.viewmodel.ComposeNewsViewModel
import com.vallelix.viewmodel.RecipientModel
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_compose_news.*
import nl.vallelix.talpabackstage.R

/**
 * Acts as its own observer of UI state and as the listener for both option fragments, so choices
 * made there come back through onAttachmentOptionSelected and onNewsCoverOptionSelected.
 */
class ComposeNewsActivity :
    AppCompatActivity(),
    Observer<ComposeNewsUiState>,
    AttachmentsOptionsFragment.Listener,
    NewsCoverOptionsFragment.Listener {

    /**
     * Request codes for permission prompts and cover image flows. They must stay distinct from the
     * literal codes 171, 301, 401, 403, 405 and 501 matched in onActivityResult, or a result would
     * be routed to the wrong branch.
     */
    companion object {
        private const val ASK_CAMERA_PERMISSION_FOR_ATTACHMENT_REQUEST_CODE = 5110
        private const val ASK_CAMERA_PERMISSION_FOR_COVER_REQUEST_CODE = 5934
        private const val SELECT_IMAGE_FOR_COVER_REQUEST_CODE = 5123
        private const val CAPTURE_IMAGE_FOR_COVER_REQUEST_CODE = 5847
        /**
         * Keys for the result extras set when the screen closes after a successful send.
         */
        const val TIME_UNTIL_AVAILABLE_EXTRA = "time_until_available"
        const val HAS_VIDEO_EXTRA = "HAS_VIDEO_EXTRA"

        /**
         * Builds the launch intent. The string keys written here must match the ones read by the
         * extra delegates below. isSingleRecipient defaults to false, which lets the user change
         * or remove the recipient.
         */
        fun newNewsIntent(context: Context, networkEid: String, recipientEid: String?, isSingleRecipient: Boolean = false): Intent =
            baseIntent(context).apply {
                putExtra("NETWORK_EID", networkEid)
                putExtra("IS_SINGLE_RECIPIENT", isSingleRecipient)
                putExtra("MESSAGE_TYPE", MessageModel.Type.UPDATE.type)
                putExtra("RECIPIENT_EID", recipientEid)
            }

        private fun baseIntent(context: Context) = Intent(context, ComposeNewsActivity::class.java)
    }

    /**
     * Assigned in onCreate after the listeners are registered. Those listener lambdas read it only
     * when invoked, by which point it is set.
     */
    private lateinit var composeNewsViewModel: ComposeNewsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Image attachments go to the horizontal list and files to the vertical list. Both are
     * refreshed only from UploadsUpdated events.
     */
    private val imagesAdapter = DelegatableAdapter()
    private val filesAdapter = DelegatableAdapter()

    /**
     * Null until onCreateOptionsMenu runs; setSendButtonEnabled does nothing while it is null.
     */
    private var sendMenuItem: MenuItem? = null

    /**
     * Sends one-off view model events to onEventChanged, apart from the UI state stream.
     */
    private val eventObserver = EventObserver(::onEventChanged)

    /**
     * Read from the launching intent under the key written by newNewsIntent, as are the two
     * delegates below.
     */
    private val networkEid by extra<String>("NETWORK_EID")

    private val recipientEid by extra<String>("RECIPIENT_EID")

    private val isSingleRecipient by extra<Boolean>("IS_SINGLE_RECIPIENT")

    /**
     * Holds the destination file of an attachment photo between starting the camera and receiving
     * request code 301. Its state is saved and restored together with the activity.
     */
    private val captureIntentHolder = CaptureImageIntentHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before anything uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compose_news)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)

        coverImageButton.setOnClickListener { composeNewsViewModel.onCoverImageButtonClicked() }
        coverImageButton.drawable.setTint(NetworkColors.getInstance().defaultToolbarFgColor)

        // In single recipient mode the button's drawables are removed and no click listeners are
        // attached, so the recipient cannot be changed or removed.
        if (isSingleRecipient) {
            recipientSelectionButton.setCompoundDrawables(null, null, null, null)
        } else {
            recipientSelectionButton.setOnClickListener { composeNewsViewModel.onRemoveRecipientClicked() }
            recipientSelectionTextView.setOnClickListener { composeNewsViewModel.onSelectRecipientClicked() }
        }

        // Kept disabled so a pull gesture does nothing on this screen.
        swipeRefreshLayout.isEnabled = false

        // Each edit forwards the full current text, not just the change.
        titleEditText.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable) {
                composeNewsViewModel.onTitleTextChanged(editable.toString())
            }
        })

        bodyEditText.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable) {
                composeNewsViewModel.onBodyTextChanged(editable.toString())
            }
        })

        commentsSwitch.setOnCheckedChangeListener { _, isChecked ->
            composeNewsViewModel.onIsCommentableChanged(isChecked)
        }

        acknowledgeableSwitch.setOnCheckedChangeListener { _, isChecked ->
            composeNewsViewModel.onIsAcknowledgeableChanged(isChecked)
        }

        initAttachmentsUi()

        // Order matters here. Observers are attached before initialize. Then the current title,
        // body and comment switch values are pushed, so the view model's draft matches what the
        // widgets already show.
        composeNewsViewModel = ViewModelProvider(this, viewModelFactory).get(ComposeNewsViewModel::class.java)
        composeNewsViewModel.observeUiState(this, this)
        composeNewsViewModel.observeEvents(this, eventObserver)
        composeNewsViewModel.initialize(networkEid, recipientEid, isSingleRecipient)
        composeNewsViewModel.onTitleTextChanged(titleEditText.text.toString())
        composeNewsViewModel.onBodyTextChanged(bodyEditText.text.toString())
        composeNewsViewModel.onIsCommentableChanged(commentsSwitch.isChecked)

        // Restoring lets the 301 branch of onActivityResult find the capture destination even if
        // the activity was recreated while the camera was open.
        savedInstanceState?.also(captureIntentHolder::restoreState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureIntentHolder.saveState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.compose_news_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        // The send item is stored before the view model hears that the menu exists, so a
        // SendButtonEnabled event it emits in response finds the item.
        sendMenuItem = menu.findItem(R.id.send)
        composeNewsViewModel.onOptionsMenuCreated()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The keyboard is hidden for every item, including ones passed on to the superclass.
        UiUtils.hideSoftKeyboard(this)
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation finishes directly rather than going through onBackPressed, so the
                // view model is not consulted.
                finish()
                true
            }
            R.id.attach -> {
                composeNewsViewModel.onAttachmentsButtonClicked()
                true
            }
            R.id.send -> {
                composeNewsViewModel.onSendClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Suppress("ComplexMethod", "LongMethod")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Apart from the cases noted, results other than RESULT_OK are ignored, and so is a
        // missing data URI.
        when (requestCode) {
            // 171 comes from startImageCropperActivity; the cropped image's URI string becomes the
            // cover.
            171 -> if (data != null && resultCode == Activity.RESULT_OK) {
                data.data?.run {
                    composeNewsViewModel.onCoverImageCropped(toString())
                }
            }
            // 301 comes from the camera for an attachment. The photo goes to the holder's
            // destination file, so no data intent is read. On cancel the holder is cleared so a
            // stale destination is not reused. If no destination is known, the result is dropped.
            301 -> {
                if (resultCode != Activity.RESULT_OK) {
                    captureIntentHolder.clear()
                    return
                }
                val capturedTo = captureIntentHolder.destinationFile?.toUri()?.toString() ?: return

                composeNewsViewModel.uploadFile(capturedTo, networkEid, "image")
            }
            // 401, 403 and 405 differ only in the type hint given to uploadFile: none, "image" and
            // "video" respectively.
            401 -> if (data?.data != null && resultCode == Activity.RESULT_OK) {
                composeNewsViewModel.uploadFile(data.data.toString(), networkEid, null)
            }
            403 -> if (data?.data != null && resultCode == Activity.RESULT_OK) {
                composeNewsViewModel.uploadFile(data.data.toString(), networkEid, "image")
            }
            405 -> if (data?.data != null && resultCode == Activity.RESULT_OK) {
                composeNewsViewModel.uploadFile(data.data.toString(), networkEid, "video")
            }
            // 501 comes from startRecipientSelectionActivity. A canceled result that still carries
            // data reports the RECIPIENT_ERROR extra to the view model instead of a selection.
            501 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val eid = data.getStringExtra("RECIPIENT_EID")
                val name = data.getStringExtra("RECIPIENT_NAME")
                val parentName = data.getStringExtra("RECIPIENT_PARENT_NAME")
                // The group type extra must be a valid ordinal into RecipientViewHolder.Type. When
                // it is absent it defaults to 0, the first constant.
                val recipientType = RecipientViewHolder.Type.values()[
                    data.getIntExtra("RECIPIENT_GROUP_TYPE", 0)
                ].recipientType

                val recipientModel = RecipientModel(
                    eid = eid,
                    schemaName = recipientType,
                    name = name,
                    parentName = parentName,
                    isLocation = false
                )
                composeNewsViewModel.onRecipientSelected(recipientModel)
            } else if (resultCode == RESULT_CANCELED && data != null) {
                composeNewsViewModel.onRecipientSelectedWithException(data.getSerializableExtra("RECIPIENT_ERROR"))
            }
            SELECT_IMAGE_FOR_COVER_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK && data != null) {
                data.data?.run {
                    composeNewsViewModel.onCoverImageSelected(toString())
                }
            }
            // The capture target was already handed to the view model in
            // startCaptureCoverImageActivity, so success is reported without reading data.
            CAPTURE_IMAGE_FOR_COVER_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    composeNewsViewModel.onCoverImageCaptured()
                }
            }
        }
    }

    /**
     * Permission is re-checked through PermissionUtil rather than read from grantResults, and the
     * camera starts only if it is now granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            ASK_CAMERA_PERMISSION_FOR_ATTACHMENT_REQUEST_CODE -> {
                PermissionUtil.showMessagePermissionGrantedOrDenied(this)
                if (PermissionUtil.hasCameraPermission(this)) {
                    val intent = captureIntentHolder.createCaptureIntent(this)
                    startActivityForResult(intent, 301)
                }
            }
            ASK_CAMERA_PERMISSION_FOR_COVER_REQUEST_CODE -> {
                PermissionUtil.showMessagePermissionGrantedOrDenied(this)
                if (PermissionUtil.hasCameraPermission(this)) {
                    startCaptureCoverImageActivity()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onBackPressed() {
        // A true return means the view model handled the press itself; only otherwise does the
        // default back behaviour run.
        if (!composeNewsViewModel.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onAttachmentOptionSelected(option: AttachmentOption) {
        when (option) {
            AttachmentOption.ImageCamera -> composeNewsViewModel.onCaptureImageAttachmentClicked()
            AttachmentOption.ImageGallery -> composeNewsViewModel.onSelectImageAttachmentClicked()
            AttachmentOption.Attachment -> composeNewsViewModel.onAddAttachmentClicked()
            is AttachmentOption.VideoGallery -> composeNewsViewModel.onSelectVideoAttachmentClicked()
        }
    }

    override fun onNewsCoverOptionSelected(option: NewsCoverOptionsFragment.Listener.CoverOption) {
        when (option) {
            NewsCoverOptionsFragment.Listener.CoverOption.CAMERA -> composeNewsViewModel.onCaptureCoverImageClicked()
            NewsCoverOptionsFragment.Listener.CoverOption.GALLERY -> composeNewsViewModel.onSelectCoverImageClicked()
            NewsCoverOptionsFragment.Listener.CoverOption.DELETE -> composeNewsViewModel.onDeleteCoverImageClicked()
            else -> {}
        }
    }

    @Suppress("MagicNumber")
    private fun initAttachmentsUi() {
        imagesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        filesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Both remove callbacks delete through the view model. The lists change only when the next
        // UploadsUpdated event arrives, not at the moment of the tap.
        with(imagesAdapter) {
            addDelegate(
                HorizontalComposeAttachmentDelegate(onRemoveClicked = { composeNewsViewModel.deleteAttachment(it) })
            )
        }
        with(filesAdapter) {
            addDelegate(
                VerticalComposeAttachmentDelegate(onRemoveClicked = { composeNewsViewModel.deleteAttachment(it) })
            )
        }
        imagesRecyclerView.adapter = imagesAdapter
        filesRecyclerView.adapter = filesAdapter
    }

    private fun showDiscardMessageDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)

        builder.setTitle(getString(R.string.COMPOSE_MESSAGE_DISCARD_TITLE))
        builder.setMessage(getString(R.string.COMPOSE_MESSAGE_DISCARD_CONFIRMATION))
        // The continue button has no listener, so it only dismisses the dialog and keeps the
        // draft.
        builder.setPositiveButton(getString(R.string.COMPOSE_MESSAGE_CONTINUE_BUTTON), null)
        // Calls the superclass onBackPressed directly, skipping this class's override, so the view
        // model is not asked again and the screen closes.
        builder.setNegativeButton(getString(R.string.DISCARD_BUTTON)) { _, _ -> super.onBackPressed() }

        builder.create().show()
    }

    private fun showDeleteCoverImageDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)

        builder.setTitle(getString(R.string.NEWS_COMPOSE_OPTION_REMOVE_COVER))
        builder.setMessage(getString(R.string.NEWS_COMPOSE_EMPTY_COVER_WARNING))
        // The cover is removed only after this confirmation; cancel just dismisses the dialog.
        builder.setPositiveButton(getString(R.string.ACTION_DELETE)) { _, _ ->
            composeNewsViewModel.onDeleteCoverImageConfirmed()
        }
        builder.setNegativeButton(getString(R.string.ACTION_CANCEL), null)

        builder.create().show()
    }

    private fun setSendButtonEnabled(enabled: Boolean) {
        sendMenuItem?.isEnabled = enabled
        // Drawable alpha runs from 0 to 255: fully opaque when enabled, and 130, about half, when
        // disabled.
        sendMenuItem?.icon?.alpha = if (enabled) 255 else 130
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun onChanged(uiState: ComposeNewsUiState?) {
        // The three recipient-present states share one pattern: the button is visible and shows
        // the name or is blank, the text view is cleared, and it is clickable only outside single
        // recipient mode. Removed and not-available both hide the button, but only the removed
        // state leaves the text view clickable so a new recipient can be picked.
        when (uiState) {
            is ComposeNewsUiState.Recipient -> {
                recipientSelectionButton.text = uiState.name
                recipientSelectionButton.setVisible(true)
                recipientSelectionTextView.text = null
                recipientSelectionTextView.isClickable = !uiState.isSingleRecipient
            }
            is ComposeNewsUiState.RecipientWithParent -> {
                // The HYPHENATED_TERM format takes the parent name first and the recipient name
                // second.
                recipientSelectionButton.text = getString(R.string.HYPHENATED_TERM, uiState.parentName, uiState.name)
                recipientSelectionButton.setVisible(true)
                recipientSelectionTextView.text = null
                recipientSelectionTextView.isClickable = !uiState.isSingleRecipient
            }
            is ComposeNewsUiState.RecipientEmpty -> {
                recipientSelectionButton.text = null
                recipientSelectionButton.setVisible(true)
                recipientSelectionTextView.text = null
                recipientSelectionTextView.isClickable = !uiState.isSingleRecipient
            }
            is ComposeNewsUiState.RecipientRemoved -> {
                recipientSelectionButton.setVisible(false)
                recipientSelectionTextView.setText(R.string.COMPOSE_NO_RECIPIENT_SELECTED)
                recipientSelectionTextView.isClickable = true
            }
            is ComposeNewsUiState.RecipientNotAvailable -> {
                recipientSelectionButton.setVisible(false)
                recipientSelectionTextView.setText(R.string.COMPOSE_MESSAGE_NO_RECIPIENTS_TO_POST)
                recipientSelectionTextView.isClickable = false
            }
            is ComposeNewsUiState.ShowCoverImage -> GlideApp
                .with(this)
                .load(uiState.coverImageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A real image is cropped to fill the frame, while CENTER_INSIDE keeps a
                        // placeholder whole. Returning false from both callbacks lets Glide still
                        // place the drawable, or the error placeholder, into coverImageView.
                        coverImageView.scaleType = if (uiState.coverImageUrl != null) {
                            ImageView.ScaleType.CENTER_CROP
                        } else {
                            ImageView.ScaleType.CENTER_INSIDE
                        }
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        coverImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        return false
                    }
                })
                .error(R.drawable.news_inset_image_placeholder)
                .into(coverImageView)
            is ComposeNewsUiState.Acknowledgeable -> {
                // The switch, its divider and its label are shown or hidden together.
                acknowledgeableSwitch.setVisible(uiState.isAcknowledgeable)
                acknowledgeableDivider.setVisible(uiState.isAcknowledgeable)
                acknowledgeableTextView.setVisible(uiState.isAcknowledgeable)
            }
        }
    }

    @Suppress("ComplexMethod")
    private fun onEventChanged(event: ComposeNewsUiEvent) {
        // Events that start other screens get their answers back through onActivityResult, under
        // the request code used at each start call.
        when (event) {
            is ComposeNewsUiEvent.OpenRecipientsList -> startRecipientSelectionActivity(networkEid)
            is ComposeNewsUiEvent.ShowAttachmentsMenu ->
                AttachmentsOptionsFragment
                    .newInstance(event.options)
                    .show(supportFragmentManager, AttachmentsOptionsFragment::class.java.simpleName)
            is ComposeNewsUiEvent.ShowCoverImageMenu ->
                NewsCoverOptionsFragment
                    .newInstance(event.isDeleteEnabled)
                    .show(supportFragmentManager, NewsCoverOptionsFragment::class.java.simpleName)
            is ComposeNewsUiEvent.OpenImageCropper -> startImageCropperActivity(event.imageUri)
            is ComposeNewsUiEvent.OpenCaptureImageAttachmentScreen -> tryCaptureImageAttachment()
            is ComposeNewsUiEvent.OpenSelectVideoAttachmentScreen -> selectVideoAttachment()
            is ComposeNewsUiEvent.OpenSelectImageAttachmentScreen -> selectImageAttachment()
            is ComposeNewsUiEvent.OpenAddAttachmentScreen -> addAttachment()
            is ComposeNewsUiEvent.OpenCaptureCoverImageScreen -> tryStartCaptureCoverImageActivity()
            is ComposeNewsUiEvent.OpenSelectCoverImageScreen -> startSelectCoverImageActivity()
            is ComposeNewsUiEvent.NoConnectionErrorForRecipients -> ErrorHandler.handleNoConnectionError(this) {
                composeNewsViewModel.onRetryRecipientsClicked()
            }
            is ComposeNewsUiEvent.NoConnectionErrorForSendingMessage -> ErrorHandler.handleNoConnectionError(this) {
                composeNewsViewModel.onRetrySendingMessageClicked()
            }
            is ComposeNewsUiEvent.RecipientError -> Toast.makeText(
                this,
                R.string.ERROR_SETTING_RECIPIENT,
                Toast.LENGTH_LONG
            ).show()
            is ComposeNewsUiEvent.ReadingImageFileError -> {}
            is ComposeNewsUiEvent.UploadCoverImageError -> {}
            is ComposeNewsUiEvent.HideKeyboard -> UiUtils.hideSoftKeyboard(this)
            is ComposeNewsUiEvent.CloseScreenOnSuccess -> {
                // Gives the caller the availability time and whether a video was attached, under
                // the keys declared in the companion.
                val returnIntent = Intent().apply {
                    putExtra(TIME_UNTIL_AVAILABLE_EXTRA, event.timeUntilAvailable)
                    putExtra(HAS_VIDEO_EXTRA, event.hasVideo)
                }
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
            is ComposeNewsUiEvent.ErrorCreatingNewsItem -> Toast.makeText(
                this,
                R.string.ERROR_SENDING_REQUEST,
                Toast.LENGTH_LONG
            ).show()
            is ComposeNewsUiEvent.ShowDiscardMessageDialog -> showDiscardMessageDialog()
            is ComposeNewsUiEvent.ShowDeleteCoverImageDialog -> showDeleteCoverImageDialog()
            is ComposeNewsUiEvent.SendButtonEnabled -> setSendButtonEnabled(event.isEnabled)
            is ComposeNewsUiEvent.ShowUploadInProgress -> Toast.makeText(
                this,
                R.string.COMPOSE_MESSAGE_UPLOADING_IN_PROGRESS,
                Toast.LENGTH_LONG
            ).show()
            is ComposeNewsUiEvent.UploadsUpdated -> {
                // A null video hides both the video views and the progress indicator. The == true
                // check also treats a null video as not uploading.
                videoViews.setVisible(event.video != null)
                videoProgress.setVisible(event.video?.isUploadInProgress == true)
                event.video?.let { video ->
                    GlideApp
                        .with(this)
                        .load(video.previewUri)
                        .centerCrop()
                        .into(videoPreviewImageView)
                    // The listener is replaced on each update so it always deletes the video from
                    // the latest event.
                    videoRemoveButton.setOnClickListener {
                        composeNewsViewModel.deleteAttachment(video)
                    }
                }
                // The callback compares the adapter's current items with the new list before
                // setItemsWithDiffs replaces them.
                imagesAdapter.setItemsWithDiffs(event.images, CommonDiffUtilCallback(imagesAdapter.items, event.images))
                filesAdapter.setItemsWithDiffs(event.files, CommonDiffUtilCallback(filesAdapter.items, event.files))
            }
            is ComposeNewsUiEvent.UploadError -> Toast.makeText(
                this,
                R.string.ERROR_ATTACHING_FILE,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun startRecipientSelectionActivity(networkEid: String) {
        val intent = SelectRecipientActivity.getStartIntent(this, networkEid, MessageModel.Type.NEWS.type)
        // The result arrives in the 501 branch, which builds a RecipientModel from the returned
        // extras.
        startActivityForResult(intent, 501)
        overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
    }

    private fun tryCaptureImageAttachment() {
        // If this returns false, the camera can still start later from onRequestPermissionsResult
        // under ASK_CAMERA_PERMISSION_FOR_ATTACHMENT_REQUEST_CODE, once permission is granted.
        if (PermissionUtil.ensureCameraPermission(this, ASK_CAMERA_PERMISSION_FOR_ATTACHMENT_REQUEST_CODE)) {
            // Uses the same holder and request code 301 as the permission callback, so both paths
            // end in the same result branch.
            startActivityForResult(captureIntentHolder.createCaptureIntent(this), 301)
        }
    }

    private fun selectImageAttachment() {
        FileUtils.dispatchChooseImageIntentWithResult(this)
    }

    private fun selectVideoAttachment() {
        FileUtils.dispatchChooseVideoIntentWithResult(this)
    }

    private fun addAttachment() {
        FileUtils.dispatchChooseFileIntentWithResult(this)
    }

    private fun tryStartCaptureCoverImageActivity() {
        if (PermissionUtil.ensureCameraPermission(this, ASK_CAMERA_PERMISSION_FOR_COVER_REQUEST_CODE)) {
            startCaptureCoverImageActivity()
        }
    }

    private fun startCaptureCoverImageActivity() {
        // The value returned when the camera is dispatched goes to the view model now, which is
        // why the CAPTURE_IMAGE_FOR_COVER branch needs no data from the result.
        composeNewsViewModel.onCoverImageCaptureStarted(
            ImageUtils.dispatchCaptureImageIntent(this, CAPTURE_IMAGE_FOR_COVER_REQUEST_CODE)
        )
    }

    private fun startSelectCoverImageActivity() {
        // The explicit request code sends the result to the cover branch of onActivityResult
        // instead of the attachment branches.
        FileUtils.dispatchChooseImageIntentWithResult(this, SELECT_IMAGE_FOR_COVER_REQUEST_CODE)
    }

    private fun startImageCropperActivity(imageUri: String) {
        val imageCropperActivityIntent = ImageCropperActivity.getStartIntentForNewsCover(this, imageUri)
        // 171 ties the result to the branch that passes the cropped URI to onCoverImageCropped.
        startActivityForResult(imageCropperActivityIntent, 171)
    }
}
