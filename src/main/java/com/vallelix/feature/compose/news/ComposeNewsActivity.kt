/*
 * Drives a screen for writing a new news post or editing an existing one. It reads the network,
 * post and recipient identifiers from the launch intent or from saved state, then wires the text
 * fields, switches, menu items and option sheets to ComposeNewsViewModel. Every ComposeNewsState
 * the view model emits is redrawn in onChanged, and the state fields read through get(uiState)
 * trigger actions such as dialogs, pickers, camera or cropper launches, or finishing with a
 * result. Picked or captured media comes back either through activity-result launchers or through
 * request codes in onActivityResult, and each result is forwarded to the view model together with
 * newsEid. onCreate must read the identifiers before it starts observing or loading, because those
 * calls use newsEid and networkEid.
 */
package com.vallelix.feature.compose.news

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.renderers.ComposeAttachmentsRenderer
import com.vallelix.controller.adapter.delegates.renderers.HeaderImageRenderer
import com.vallelix.controller.adapter.delegates.renderers.uploads.ResizeImageLoadingRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.empty
import com.vallelix.extensions.formatDateAndHourMinute
import com.vallelix.extensions.isToday
import com.vallelix.extensions.sendImageResizingEvent
import com.vallelix.extensions.setVisible
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.groupselection.GroupSelectionActivity
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.groupSelectionLauncher
import com.vallelix.feature.header.Events
import com.vallelix.feature.options.AttachmentOption
import com.vallelix.feature.options.AttachmentsOptionsFragment
import com.vallelix.feature.options.HeaderOptionsFragment
import com.vallelix.module.data.model.domain.ComposeNewsModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.activities.ImageCropperActivity
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.DialogUtils
import com.vallelix.util.FileUtils
import com.vallelix.util.ImageUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.setDefaultProgressBarColor
import com.vallelix.util.setMenuIconsTint
import com.vallelix.util.updateToolbarAndStatusBarColors
import com.vallelix.util.files.visualMediaPickerLauncher
import com.vallelix.util.contracts.GetVisualMediaContract
import com.vallelix.util.hideSoftKeyboard
import com.vallelix.util.helper.CaptureImageIntentHolder
import com.vallelix.util.helper.SimpleTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.ActivityComposeNewsBinding
import nl.vallelix.talpabackstage.R

/**
 * The activity observes ComposeNewsState itself through onChanged, and receives the choices made
 * in the attachment and cover-image option sheets through the two listener interfaces.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ComposeNewsActivity : Hilt_ComposeNewsActivity(), Observer<ComposeNewsState>,
    AttachmentsOptionsFragment.Listener, HeaderOptionsFragment.Listener {

    /**
     * Created in onCreate before initViewModel starts observing, so onChanged can always use the
     * binding and the renderers.
     */
    private lateinit var binding: ActivityComposeNewsBinding
    private lateinit var resizeImageLoadingRenderer: ResizeImageLoadingRenderer
    private lateinit var imagesAttachmentRenderer: ComposeAttachmentsRenderer
    private lateinit var filesAttachmentRenderer: ComposeAttachmentsRenderer
    private lateinit var headerImageRenderer: HeaderImageRenderer
    /**
     * Scoped to the activity by viewModels(), so the same instance survives recreation while the
     * identifiers below are restored from the bundle.
     */
    private val composeNewsViewModel: ComposeNewsViewModel by viewModels()

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    /**
     * Holds the destination file of a pending camera capture. It is saved in onSaveInstanceState
     * and restored in onCreate, so request 301 can still find the file after the activity is
     * recreated.
     */
    private val captureIntentHolder = CaptureImageIntentHolder()

    /**
     * Set only in configureComposerWithMessageDetails; the activity finishes when either value is
     * empty.
     */
    private lateinit var networkEid: String
    private lateinit var newsEid: String
    private var recipientEid: String? = null
    /**
     * True only when the launch intent carried NEWS_EID. It chooses the create or edit layout in
     * initComposer and is passed to loadNews and onSendClicked.
     */
    private var isEditing = false
    private var isSingleRecipient = false
    /**
     * Cached from onCreateOptionsMenu and null until the menu is created; the two flags below are
     * applied to the menu only in onPrepareOptionsMenu, so each change to them is followed by
     * invalidateOptionsMenu.
     */
    private var sendMenuItem: MenuItem? = null
    private var isAttachMenuVisible = true
    private var isSendingEnabled = false

    /**
     * Every returned extra is treated as a group selection, and its groupEid is passed to
     * loadRecipient without the second argument that onCreate passes.
     */
    private val selectedRecipientLauncher by groupSelectionLauncher { extra ->
        composeNewsViewModel.loadRecipient((extra as GroupSelectionActivity.SelectedRecipientExtra.Group).groupEid)
    }

    /**
     * Multi-select image picker. URIs are turned into strings and uploaded with resize left null.
     * If the view model later asks for a resize decision, uploadImages is called again with true
     * or false.
     */
    private val imagePickerLauncher by visualMediaPickerLauncher("pickImage") { imageUris ->
        uploadImages(imageUris.map { it.toString() })
    }

    /**
     * The contract is built with 1 and only the first returned URI is used; it is uploaded as a
     * "video" attachment of the news post.
     */
    private val videoPickerLauncher by visualMediaPickerLauncher("pickVideo", GetVisualMediaContract(1)) { videoUris ->
        val videoUri = videoUris.first().toString()
        composeNewsViewModel.uploadFile(newsEid, videoUri, "video", MessageModel.Type.NEWS)
    }

    /**
     * Cover image picker. Only the first URI is used, and the view model's follow-up, such as a
     * crop request, comes back through later state.
     */
    private val coverImagePickerLauncher by visualMediaPickerLauncher("pickCoverImage", GetVisualMediaContract(1)) { imageUris ->
        val imageUri = imageUris.first().toString()
        composeNewsViewModel.headerImageSelected(imageUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComposeNewsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // Must run first: the identifiers it sets are read by initViewModel, loadNews and the
        // recipient calls below.
        configureComposerWithMessageDetails(savedInstanceState)
        setupToolbar()
        setNetworkColors()

        // add listener to show bottom sheet for cover image menu
        binding.coverImageButton.setOnClickListener { composeNewsViewModel.openCoverImageSelectionUI() }

        // Tints the cover button icon with the network's toolbar foreground colour so it matches
        // the tinted toolbar.
        binding.coverImageButton.drawable.setTint(NetworkColors.getInstance().defaultToolbarFgColor)
        // With a single recipient the button loses its drawables and neither view gets a click
        // listener, so the recipient cannot be removed or changed; setRecipient also makes the
        // text view unclickable in that case.
        if (isSingleRecipient) {
            binding.recipientSelectionButton.setCompoundDrawables(null, null, null, null)
        } else {
            // add listener to remove recipient from button
            binding.recipientSelectionButton.setOnClickListener { composeNewsViewModel.onRemoveRecipientClicked() }
            binding.recipientSelectionTextView.setOnClickListener { composeNewsViewModel.onSelectRecipientClicked() }
        }

        // Only the pull gesture is switched off here.
        binding.swipeRefreshLayout.isEnabled = false
        // Each edit sends the full current title to the view model, which uses it among other
        // things to decide whether sending is allowed.
        binding.titleEditText.addTextChangedListener(
            object : SimpleTextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    composeNewsViewModel.onTitleTextChanged(editable.toString())
                }
            }
        )
        binding.bodyEditText.addTextChangedListener(
            object : SimpleTextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    composeNewsViewModel.onBodyTextChanged(editable.toString())
                }
            }
        )

        // The comment and reaction switches depend on a feature toggle that is read
        // asynchronously.
        setupCommentReactionUI()

        binding.acknowledgeableSwitch.setOnCheckedChangeListener { _, isChecked ->
            composeNewsViewModel.isAcknowledgeableChanged(isChecked)
        }

        // This view is shown instead of the editor when an HTML body is being edited. Tapping it
        // asks the user to accept losing the formatting; on confirmation it swaps in the plain
        // editor and attachment lists, and records the acknowledgement so later initComposer and
        // renderVideo calls take the plain-text branch.
        binding.descriptionTextLayout.setOnClickListener {
            DialogUtils.showNewsFormattingLossAlert(this) {
                binding.bodyEditText.setVisible(true)
                binding.filesRecyclerView.setVisible(true)
                binding.imagesRecyclerView.setVisible(true)
                binding.spacer.setVisible(true)
                binding.descriptionViews.setVisible(false)
                composeNewsViewModel.setLoseFormattingAcknowledged(true)
                // The attach menu was hidden while the read-only HTML body was shown; the view
                // model turns it back on through toggleAttachMenu.
                composeNewsViewModel.onToggleAttachMenuVisibility(true)
            }
        }

        // Every back press, including toolbar Up, goes through this callback to the view model.
        setupBackPressed()
        initAttachmentsUi()
        initHeaderView()
        initViewModel()

        // Seeds the view model with the fields' current text, because the watchers only fire on
        // later changes.
        composeNewsViewModel.onTitleTextChanged(binding.titleEditText.text.toString())
        composeNewsViewModel.onBodyTextChanged(binding.bodyEditText.text.toString())

        if (savedInstanceState != null) {
            // Restores the capture destination so a camera result that arrives after recreation
            // can still be uploaded.
            captureIntentHolder.restoreState(savedInstanceState)
        }

        // The view model uses the editing flag to decide how the post is loaded; the result
        // arrives in onChanged.
        composeNewsViewModel.loadNews(isEditing)

        // A recipient passed in the intent is loaded with the flag true. Otherwise the recipient
        // is initialised and a default recipient is loaded.
        recipientEid?.let { eid -> composeNewsViewModel.loadRecipient(eid, true) }

        if (recipientEid == null) {
            composeNewsViewModel.initRecipient()
            composeNewsViewModel.loadDefaultRecipient()
        }
    }

    /**
     * Reads only the first emission of the combined feature toggles, then shows either two
     * separate comment and reaction switches or one combined switch. Only the visible layout's
     * switches get listeners. Because this runs in a coroutine, onChanged may already have set the
     * switch states; all three switches are always set from state, whichever layout is shown.
     */
    private fun setupCommentReactionUI() {
        lifecycleScope.launch {
            val featureToggle = featureToggleRepositoryCo.getCombinedTogglesFlow().first()
            val separateCommentsAndReaction = featureToggle.separateCommentsAndReaction
            if (separateCommentsAndReaction) {
                binding.allowCommentsAndOrReactionLayout.setVisible(true)
                binding.allowCommentsAndReactionLayout.setVisible(false)

                // Setting isChecked from state in onChanged also fires these listeners when the
                // value changes, so the view model receives that value back.
                binding.allowCommentsSwitch.setOnCheckedChangeListener { _, isChecked ->
                    composeNewsViewModel.allowCommentChanged(isChecked)
                }

                binding.allowReactionSwitch.setOnCheckedChangeListener { _, isChecked ->
                    composeNewsViewModel.allowReactionChanged(isChecked)
                }
            } else {
                binding.allowCommentsAndReactionLayout.setVisible(true)
                binding.allowCommentsAndOrReactionLayout.setVisible(false)

                binding.commentsSwitch.setOnCheckedChangeListener { _, isChecked ->
                    composeNewsViewModel.allowCommentAndReactionChanged(isChecked)
                }
            }
        }
    }

    /**
     * On a fresh start the values come from the intent, and a new post gets an id of "new_"
     * followed by the current milliseconds. After recreation the values come from the keys written
     * in onSaveInstanceState, with isEditing restored as it was instead of recomputed.
     */
    private fun configureComposerWithMessageDetails(bundle: Bundle?) {
        if (bundle == null) {
            networkEid = intent.getStringExtra("NETWORK_EID") ?: String.empty()
            isEditing = intent.hasExtra(NEWS_EID)
            newsEid = intent.getStringExtra(NEWS_EID) ?: "new_${System.currentTimeMillis()}"
            recipientEid = intent.getStringExtra("RECIPIENT_EID")
            isSingleRecipient = intent.getBooleanExtra("IS_SINGLE_RECIPIENT", false)
        } else {
            networkEid = bundle.getString("NETWORK_EID", String.empty())
            newsEid = bundle.getString(NEWS_EID, String.empty())
            recipientEid = bundle.getString("RECIPIENT_EID")
            isSingleRecipient = bundle.getBoolean("IS_SINGLE_RECIPIENT", false)
            isEditing = bundle.getBoolean(IS_EDITING, false)
        }

        // An empty network id or post id closes the screen, for example when the caller left out
        // NETWORK_EID.
        if (!::networkEid.isInitialized || networkEid.isEmpty() || !::newsEid.isInitialized || newsEid.isEmpty()) {
            finish()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Applies the network's colours to the toolbar, the status bar and the sending progress bar.
     */
    private fun setNetworkColors() {
        val toolbar: Toolbar = binding.toolbar
        updateToolbarAndStatusBarColors(this, toolbar)

        val horizontalProgressBar: ProgressBar = binding.horizontalProgressBar
        setDefaultProgressBarColor(horizontalProgressBar)
    }

    /**
     * A loaded cover image is centre-cropped, while the placeholder used for loading and for
     * errors is centred without cropping.
     */
    private fun initHeaderView() {
        headerImageRenderer = HeaderImageRenderer(
            layout = binding.root,
            headerImageView = binding.coverImageView,
            scaleTypeOnSuccess = ImageView.ScaleType.CENTER_CROP,
            scaleTypeOnFailed = ImageView.ScaleType.CENTER_INSIDE,
            loadingPlaceholderResId = R.drawable.news_inset_image_placeholder,
            errorPlaceholderResId = R.drawable.news_inset_image_placeholder
        )
    }

    /**
     * The activity is registered as the state observer before init, so the first state produced by
     * init is drawn.
     */
    private fun initViewModel() {
        composeNewsViewModel.observeUiState(this, this)
        composeNewsViewModel.init(newsEid = newsEid, networkEid = networkEid)
    }

    /**
     * Called on every emission. The publish-date row is shown and made clickable only when
     * duplicateNewsEnabled is true, and the click only asks the view model, which answers with
     * openPublishDatePicket.
     */
    private fun setupUIForPublishDate(duplicateNewsEnabled: Boolean) {
        binding.publishDateViews.setVisible(duplicateNewsEnabled)
        if (duplicateNewsEnabled) {
            binding.newsPublishDataButton.setOnClickListener { composeNewsViewModel.openDatePicker() }
        }
    }

    /**
     * Chooses one of three layouts. A new post always gets the plain editor. An edited post gets
     * the plain editor when it has no HTML body or the formatting loss was accepted, and the
     * read-only description otherwise. For example, an edited post with a non-empty htmlBody and
     * loseFormattingAcknowledged false shows the read-only view.
     */
    private fun initComposer(newsModel: ComposeNewsModel) {
        if (!isEditing) {
            setupUIForCreateNews(binding)
        } else {
            if (newsModel.htmlBody.isNullOrEmpty() || newsModel.loseFormattingAcknowledged) {
                setupUIForEditingBody(binding)
            } else {
                setupUIForEditingHtmlBody(binding)
            }
        }
    }

    /**
     * Unlike the create layout, this layout shows the video views, because an edited plain post
     * may already carry a video.
     */
    private fun setupUIForEditingBody(binding: ActivityComposeNewsBinding) {
        binding.bodyEditText.setVisible(true)
        binding.filesRecyclerView.setVisible(true)
        binding.imagesRecyclerView.setVisible(true)
        binding.spacer.setVisible(true)
        binding.videoViews.setVisible(true)
        binding.videoProgress.setVisible(true)
        binding.descriptionViews.setVisible(false)
    }

    /**
     * Hides every editable body part, including video, while the HTML body is shown read-only.
     */
    private fun setupUIForEditingHtmlBody(binding: ActivityComposeNewsBinding) {
        binding.descriptionViews.setVisible(true)
        binding.bodyEditText.setVisible(false)
        binding.filesRecyclerView.setVisible(false)
        binding.imagesRecyclerView.setVisible(false)
        binding.spacer.setVisible(false)
        binding.videoViews.setVisible(false)
        binding.videoProgress.setVisible(false)
    }

    /**
     * Video views start hidden for a new post; renderVideo, which runs later in the same
     * onChanged, shows them once a video attachment exists.
     */
    private fun setupUIForCreateNews(binding: ActivityComposeNewsBinding) {
        binding.bodyEditText.setVisible(true)
        binding.filesRecyclerView.setVisible(true)
        binding.imagesRecyclerView.setVisible(true)
        binding.spacer.setVisible(true)
        binding.descriptionViews.setVisible(false)
        binding.videoViews.setVisible(false)
        binding.videoProgress.setVisible(false)
    }

    /**
     * Writes exactly the keys that configureComposerWithMessageDetails reads back. RECIPIENT_EID
     * is written only when it is non-null, so it restores as null otherwise.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureIntentHolder.saveState(outState)
        outState.putString("NETWORK_EID", networkEid)
        outState.putString(NEWS_EID, newsEid)
        recipientEid?.let { outState.putString("RECIPIENT_EID", it) }
        outState.putBoolean("IS_SINGLE_RECIPIENT", isSingleRecipient)
        outState.putBoolean(IS_EDITING, isEditing)
    }

    /**
     * Parts that need the loaded post run only when news is non-null; the rest runs on every
     * emission. The order matters: updateUINewsDetails sets layout visibility before renderVideo,
     * so renderVideo decides the final visibility of the video views.
     */
    override fun onChanged(uiState: ComposeNewsState) {
        uiState.news?.let {
            updateUINewsDetails(it)
            setRecipient(uiState)
            setAcknowledgeableChange(uiState)
            setIsCommentableAndReactableChange(uiState)
            setIsCommentableChange(uiState)
            setIsReactableChange(uiState)
        }
        setupUIForPublishDate(uiState.duplicateNewsEnabled)
        updateAcknowledgeableUI(uiState.acknowledgeableEnabled)
        showCoverImageMenu(uiState)
        onCoverImageResult(uiState)
        handleImageCrop(uiState)
        setCoverImage(uiState)
        showError(uiState)
        renderSendingState(uiState.status, uiState.isUploadHeaderImageInProgress)
        renderVideo(uiState)
        renderImages(uiState)
        renderAttachments(uiState)
        // A header background id reported by the view model is passed straight back with newsEid
        // so it is stored for this post.
        uiState.headerBackgroundEid.get(uiState)?.run {
            composeNewsViewModel.saveHeaderBackgroundEid(this, newsEid)
        }
        uiState.openPublishDatePicket.get(uiState)?.run { openDatePicker(date = this.date) }
        uiState.openRecipientList.get(uiState)?.run { startRecipientSelectionActivity() }
        uiState.hideKeyboard.get(uiState)?.run { hideSoftKeyboard(this@ComposeNewsActivity) }
        // true means there is something to lose and a confirmation dialog is shown; false closes
        // the screen at once.
        uiState.showDiscardMessage.get(uiState)?.run {
            if (this) {
                showDiscardMessageDialog()
            } else {
                finish()
            }
        }
        // Stored and applied through onPrepareOptionsMenu, which shows or hides the attach item.
        uiState.toggleAttachMenu.get(uiState)?.run {
            isAttachMenuVisible = this
            invalidateOptionsMenu()
        }
        uiState.showAttachmentOptions.get(uiState)?.run {
            onShowAttachmentOptions(attachmentOptions = this)
        }
        uiState.showImageResizeConfirmation.get(uiState)?.run {
            showImageResizeConfirmation(imageUris, invalidImagesCount)
        }
        uiState.openImages.get(uiState)?.run {
            navigateToFullScreenImageActivity(imageUrls, imageNames, selectedItemPosition)
        }

        // After a successful send, the caller receives RESULT_OK with HAS_VIDEO_EXTRA saying
        // whether the post contained a video.
        uiState.sendingSucceed.get(uiState)?.run {
            val intent = Intent().apply { putExtra(HAS_VIDEO_EXTRA, hasVideo) }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Sending is allowed only in CAN_SEND while no header image is uploading. For example,
     * CAN_SEND with a header upload in progress keeps the send item disabled. The progress bar
     * shows only in SENDING.
     */
    private fun renderSendingState(currentState: ComposeNewsState.Status, isHeaderImageUploading: Boolean) {
        isSendingEnabled = currentState == ComposeNewsState.Status.CAN_SEND && !isHeaderImageUploading
        invalidateOptionsMenu()

        binding.horizontalProgressBar.setVisible(currentState == ComposeNewsState.Status.SENDING)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.compose_news_menu, menu)
        setMenuIconsTint(menu)
        sendMenuItem = menu.findItem(R.id.send)
        return true
    }

    /**
     * A disabled send icon is drawn at alpha 130 of 255, so it looks dimmed instead of vanishing.
     * sendMenuItem is null until onCreateOptionsMenu runs, so the safe calls skip it then.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)

        sendMenuItem?.isEnabled = isSendingEnabled
        sendMenuItem?.icon?.alpha = if (isSendingEnabled) 255 else 130

        menu?.findItem(R.id.attach)?.isVisible = isAttachMenuVisible

        return true
    }

    /**
     * The keyboard is hidden for every item. Up is routed through the back dispatcher, so it
     * follows the same discard logic as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideSoftKeyboard(this)
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            } R.id.attach -> {
                composeNewsViewModel.attachMediaClicked()
                true
            } R.id.send -> {
                composeNewsViewModel.onSendClicked(isEditing)
                true
            } else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles results started with startActivityForResult: cropped cover, camera attachment
        // (301), file attachment and cover capture. Photo and video picks use the launchers above
        // instead.
        when (requestCode) {
            // A cropped cover URI is passed on with the network id and the
            // "news_header_background" header type; a cancelled crop changes nothing.
            ImageCropperActivity.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.data?.toString()?.let {
                        composeNewsViewModel.headerImageCropped(
                            networkId = networkEid,
                            uri = it,
                            headerType = "news_header_background"
                        )
                    }
                }
            }
            // Camera attachment started by tryCaptureImageAttachment or the permission callback. A
            // cancel clears the pending file. On success the holder's destination file is turned
            // into a file URI string and uploaded as an "image" attachment.
            301 -> {
                if (resultCode != Activity.RESULT_OK) {
                    captureIntentHolder.clear()
                    return
                }
                val destinationFile = captureIntentHolder.destinationFile ?: return
                val exportUri = Uri.fromFile(destinationFile)
                val uri = exportUri.toString()

                composeNewsViewModel.uploadFile(newsEid, uri, "image", MessageModel.Type.NEWS)
            }
            // A picked file is uploaded with a null type, unlike the "image" and "video" uploads.
            FileUtils.ATTACH_FILE_REQUEST_CODE -> {
                val uri = data?.data ?: return
                if (resultCode != Activity.RESULT_OK) return
                val imageUri = uri.toString()
                composeNewsViewModel.uploadFile(newsEid, imageUri, null, MessageModel.Type.NEWS)
            }
            // Only signals success, because the view model received the capture target earlier
            // through headerImageCaptureStarted.
            CAPTURE_IMAGE_FOR_COVER_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    composeNewsViewModel.headerImageCaptured()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Both camera branches show the granted or denied message and then check the permission
        // again instead of reading grantResults, so the capture starts only if the camera is now
        // allowed.
        when (requestCode) {
            ASK_CAMERA_PERMISSION_FOR_ATTACHMENT_REQUEST_CODE -> {
                PermissionUtil.showMessagePermissionGrantedOrDenied(this)

                if (PermissionUtil.hasCameraPermission(this)) {
                    startActivityForResult(
                        captureIntentHolder.createCaptureIntent(this),
                        301
                    )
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

    /**
     * The callback is enabled from the start and never disabled, so the system never closes the
     * screen directly; the view model answers through showDiscardMessage.
     */
    private fun setupBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                composeNewsViewModel.onBackPressed()
            }
        })
    }

    /**
     * VideoGallery is matched by type, the other options as single objects.
     */
    override fun onAttachmentOptionSelected(option: AttachmentOption) {
        when (option) {
            AttachmentOption.ImageCamera -> {
                tryCaptureImageAttachment()
            }
            AttachmentOption.ImageGallery -> {
                selectImageAttachment()
            }
            AttachmentOption.Attachment -> {
                addAttachment()
            }
            is AttachmentOption.VideoGallery -> {
                selectVideoAttachment()
            }
        }
    }

    /**
     * Camera and gallery choices go through the view model, which answers with events handled in
     * onCoverImageResult. Delete first asks for confirmation in a dialog.
     */
    override fun onNewsCoverOptionSelected(option: HeaderOptionsFragment.Listener.CoverOption) {
        when (option) {
            HeaderOptionsFragment.Listener.CoverOption.CAMERA -> {
                composeNewsViewModel.captureImageAttachmentClicked()
            }
            HeaderOptionsFragment.Listener.CoverOption.GALLERY -> {
                composeNewsViewModel.selectImageAttachmentClicked()
            }
            HeaderOptionsFragment.Listener.CoverOption.DELETE -> {
                showDeleteCoverImageDialog()
            }
        }
    }

    /**
     * Images and files use separate renderers over their own lists. Only images open on tap, and
     * deleting an image also reports a removal event; deleting a file just removes it.
     */
    private fun initAttachmentsUi() {
        resizeImageLoadingRenderer = ResizeImageLoadingRenderer(
            shimmerFrameLayout = binding.resizeImageLoadingView.shimmerSkeletonLayout
        )
        imagesAttachmentRenderer = ComposeAttachmentsRenderer(
            recyclerView = binding.imagesRecyclerView,
            attachmentType = ComposeAttachmentUiModel.AttachmentType.IMAGE,
            itemClickListener = { image ->
                composeNewsViewModel.imageClicked(newsEid, MessageModel.Type.NEWS, image)
            },
            deleteClickListener = { attachment ->
                composeNewsViewModel.deleteAttachment(attachment)
                composeNewsViewModel.sendImageRemovedEvent(attachment, MessageModel.Type.NEWS)
            }
        )

        filesAttachmentRenderer = ComposeAttachmentsRenderer(
            recyclerView = binding.filesRecyclerView,
            attachmentType = ComposeAttachmentUiModel.AttachmentType.FILE,
            deleteClickListener = {
                composeNewsViewModel.deleteAttachment(it)
            }
        )
    }

    /**
     * The positive Continue button has no handler and only closes the dialog so editing goes on.
     * Discard finishes without setting a result.
     */
    private fun showDiscardMessageDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        with(builder) {
            setTitle(getString(R.string.COMPOSE_MESSAGE_DISCARD_TITLE))
            setMessage(getString(R.string.COMPOSE_MESSAGE_DISCARD_CONFIRMATION))
            setPositiveButton(getString(R.string.COMPOSE_MESSAGE_CONTINUE_BUTTON), null)
            setNegativeButton(getString(R.string.DISCARD_BUTTON)) { _, _ -> finish() }
            create().show()
        }
    }

    /**
     * Deletion is requested from the view model only when the destructive button is pressed;
     * Cancel just closes the dialog.
     */
    private fun showDeleteCoverImageDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle_Destructive)
        with(builder) {
            setTitle(getString(R.string.NEWS_COMPOSE_OPTION_REMOVE_COVER))
            setMessage(getString(R.string.NEWS_COMPOSE_EMPTY_COVER_WARNING))
            setPositiveButton(getString(R.string.ACTION_DELETE)) { _, _ -> composeNewsViewModel.deleteHeaderImageConfirmed() }
            setNegativeButton(getString(R.string.ACTION_CANCEL), null)
            create().show()
        }
    }

    /**
     * The loading shimmer shows while the view model is resizing images.
     */
    private fun renderImages(uiState: ComposeNewsState) {
        imagesAttachmentRenderer.render(uiState.images)
        resizeImageLoadingRenderer.render(uiState.isResizingImage)
    }

    private fun renderAttachments(uiState: ComposeNewsState) {
        filesAttachmentRenderer.render(uiState.files)
    }

    /**
     * Only the first video attachment is shown. The views appear only when the body is plain text
     * or the formatting loss was accepted, so a video stays hidden behind an unacknowledged HTML
     * body. The progress indicator shows only while that video is uploading.
     */
    private fun renderVideo(uiState: ComposeNewsState) {
        val attachment: ComposeAttachmentUiModel? = uiState.videos.firstOrNull()

        binding.videoViews.setVisible(
            attachment != null && (uiState.news?.htmlBody.isNullOrEmpty() || uiState.news?.loseFormattingAcknowledged == true)
        )
        binding.videoProgress.setVisible(attachment != null && attachment.isUploadInProgress)
        attachment?.let { video ->
            Glide.with(this)
                .load(video.previewUri)
                .centerCrop()
                .into(binding.videoPreviewImageView)
            // Re-set on each render, so the remove button always deletes the video currently
            // shown.
            binding.videoRemoveButton.setOnClickListener {
                composeNewsViewModel.deleteAttachment(video)
            }
        }
    }

    private fun onShowAttachmentOptions(attachmentOptions: Set<AttachmentOption>) {
        AttachmentsOptionsFragment.newInstance(attachmentOptions).show(
            supportFragmentManager,
            AttachmentsOptionsFragment::class.java.simpleName
        )
    }

    /**
     * The combined switch is on only for the OPEN state; any other restriction state turns it off.
     */
    private fun setIsCommentableAndReactableChange(uiState: ComposeNewsState) {
        binding.commentsSwitch.isChecked =
            uiState.news?.restrictionState == RestrictableModel.State.OPEN
    }

    /**
     * Comments are on unless the state is NOT_COMMENTABLE or NO_INTERACTIONS. For example,
     * NOT_REACTABLE leaves comments on and reactions off, while NO_INTERACTIONS turns both
     * switches off.
     */
    private fun setIsCommentableChange(uiState: ComposeNewsState) {
        val isCommentable = uiState.news?.restrictionState != RestrictableModel.State.NOT_COMMENTABLE
        val isInteractionEnabled = uiState.news?.restrictionState != RestrictableModel.State.NO_INTERACTIONS
        binding.allowCommentsSwitch.isChecked = isCommentable && isInteractionEnabled
    }

    private fun setIsReactableChange(uiState: ComposeNewsState) {
        val isReactable = uiState.news?.restrictionState != RestrictableModel.State.NOT_REACTABLE
        val isInteractionEnabled = uiState.news?.restrictionState != RestrictableModel.State.NO_INTERACTIONS
        binding.allowReactionSwitch.isChecked = isReactable && isInteractionEnabled
    }

    private fun setAcknowledgeableChange(uiState: ComposeNewsState) {
        binding.acknowledgeableSwitch.isChecked = uiState.news?.isAcknowledgeable == true
    }

    /**
     * A general error goes to ErrorHandler, while a failed attachment upload only shows a short
     * toast; both can be handled in the same emission.
     */
    private fun showError(uiState: ComposeNewsState) {
        uiState.error.get(uiState)?.let { throwable ->
            ErrorHandler.handleError(this, throwable)
        }

        uiState.uploadAttachmentFailed.get(uiState)?.let {
            Toast.makeText(this, R.string.ERROR_ATTACHING_FILE, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A cover chosen in this session takes precedence over the post's stored headerImage. While it
     * uploads, the image is drawn at alpha 100 of 255.
     */
    private fun setCoverImage(uiState: ComposeNewsState) {
        val image = uiState.coverImage?.uri ?: uiState.news?.headerImage
        headerImageRenderer.render(image)
        // might have some transparency when uploading
        binding.coverImageView.imageAlpha = if (uiState.isUploadHeaderImageInProgress) 100 else 255
    }

    /**
     * A crop request from the view model opens the cropper, whose result returns under
     * ImageCropperActivity.REQUEST_CODE.
     */
    private fun handleImageCrop(uiState: ComposeNewsState) {
        uiState.cropAbleImage.get(uiState)?.uri?.let { imageUri ->
            startImageCropperActivity(imageUri)
        }
    }

    /**
     * A post without publishAt is treated as publishing now, so isToday is true and the button
     * reads the NOW string. Other dates are formatted in 12- or 24-hour style to match the device
     * setting.
     */
    private fun setPublishDate(newsModel: ComposeNewsModel) {
        val publishDate = newsModel.publishAt?.toLocalDateTime() ?: LocalDateTime.now()
        with(binding.newsPublishDataButton) {
            text = if (publishDate.isToday()) {
                getString(R.string.NOW)
            } else {
                publishDate.formatDateAndHourMinute(DateFormat.is24HourFormat(this@ComposeNewsActivity))
            }
        }
    }

    /**
     * The delete option in the sheet is offered only when the view model enables it.
     */
    private fun showCoverImageMenu(uiState: ComposeNewsState) {
        uiState.showCoverImageMenu.get(uiState)?.let {
            HeaderOptionsFragment.newInstance(it.isDeleteEnabled).show(
                supportFragmentManager,
                HeaderOptionsFragment::class.java.simpleName
            )
        }
    }

    /**
     * The switch, its divider and its label are shown or hidden together.
     */
    private fun updateAcknowledgeableUI(enabled: Boolean) {
        binding.acknowledgeableSwitch.setVisible(enabled)
        binding.acknowledgeableDivider.root.setVisible(enabled)
        binding.acknowledgeableTextView.setVisible(enabled)
    }

    /**
     * Runs on every emission that carries a post, so each helper must tolerate being called
     * repeatedly.
     */
    private fun updateUINewsDetails(newsModel: ComposeNewsModel) {
        initComposer(newsModel)
        setupNewsTitle(newsModel.title)
        setNewsBody(newsModel.body)
        setPublishDate(newsModel)
    }

    /**
     * Fills the title only while the field is empty, so later emissions never overwrite text the
     * user has typed.
     */
    private fun setupNewsTitle(title: String? = null) {
        if (binding.titleEditText.text.isEmpty()) {
            binding.titleEditText.setText(title)
        }
    }

    /**
     * Same rule as the title: the body is filled only while its field is empty.
     */
    private fun setNewsBody(body: String) {
        if (binding.bodyEditText.text.isEmpty()) {
            binding.bodyEditText.setText(body)
        }
    }

    /**
     * Decides from the first recipient only. A name plus a parent name shows "parent, name" joined
     * by HYPHENATED_TERM; a name alone shows the name. No recipient after the user removed one
     * shows a tappable "no recipient selected" prompt. No recipient otherwise shows an unclickable
     * "no recipients to post" message. A recipient without a name falls to the last branch and
     * shows an empty button.
     */
    private fun setRecipient(uiState: ComposeNewsState) {
        val firstRecipient = uiState.news?.recipients?.firstOrNull()
        when {
            firstRecipient?.name.isNullOrEmpty().not() && firstRecipient?.parentName.isNullOrEmpty().not() -> {
                binding.recipientSelectionButton.text = getString(
                    R.string.HYPHENATED_TERM,
                    firstRecipient?.parentName,
                    firstRecipient?.name
                )
                binding.recipientSelectionButton.setVisible(true)
                binding.recipientSelectionTextView.text = null
                binding.recipientSelectionTextView.isClickable = !uiState.isSingleRecipient
            }
            firstRecipient?.name.isNullOrEmpty().not() -> {
                binding.recipientSelectionButton.text = firstRecipient?.name
                binding.recipientSelectionButton.setVisible(true)
                binding.recipientSelectionTextView.text = null
                binding.recipientSelectionTextView.isClickable = !uiState.isSingleRecipient
            }
            firstRecipient == null && uiState.recipientRemovedByUser -> {
                binding.recipientSelectionButton.text = null
                binding.recipientSelectionButton.setVisible(false)
                binding.recipientSelectionTextView.text = getString(R.string.COMPOSE_NO_RECIPIENT_SELECTED)
                binding.recipientSelectionTextView.isClickable = true
            }
            firstRecipient == null -> {
                binding.recipientSelectionButton.setVisible(false)
                binding.recipientSelectionTextView.setText(R.string.COMPOSE_MESSAGE_NO_RECIPIENTS_TO_POST)
                binding.recipientSelectionTextView.isClickable = false
            }
            else -> {
                binding.recipientSelectionButton.text = null
                binding.recipientSelectionButton.setVisible(true)
                binding.recipientSelectionTextView.text = null
                binding.recipientSelectionTextView.isClickable = !uiState.isSingleRecipient
            }
        }
    }

    /**
     * Turns the view model's cover events into the camera flow, which may first ask for
     * permission, or into the gallery picker.
     */
    private fun onCoverImageResult(uiState: ComposeNewsState) {
        uiState.events.get(uiState)?.let {
            when (it) {
                Events.CAPTURE_HEADER_IMAGE -> tryStartCaptureCoverImageActivity()
                Events.SELECT_HEADER_IMAGE -> startSelectCoverImageActivity()
            }
        }
    }

    /**
     * The picker result comes back through selectedRecipientLauncher; the slide animation replaces
     * the default transition.
     */
    private fun startRecipientSelectionActivity() {
        val selectGroupActivityTitle = getString(R.string.COMPOSE_GROUP_PICKER_TITLE)
        selectedRecipientLauncher.launch(
            GroupSelectionActivity.getIntent(
                context = this,
                collectionType = GroupSelectionCollectionType.RecipientPickerForNews(
                    title = selectGroupActivityTitle
                )
            )
        )
        overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
    }

    /**
     * When permission is already granted, the capture starts here. Otherwise
     * onRequestPermissionsResult continues the flow under the same request code and starts the
     * same intent with request code 301.
     */
    private fun tryCaptureImageAttachment() {
        if (PermissionUtil.ensureCameraPermission(this, ASK_CAMERA_PERMISSION_FOR_ATTACHMENT_REQUEST_CODE)) {
            startActivityForResult(
                captureIntentHolder.createCaptureIntent(this),
                301
            )
        }
    }

    private fun selectImageAttachment() {
        imagePickerLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    private fun selectVideoAttachment() {
        videoPickerLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.VideoOnly
            )
        )
    }

    /**
     * The chosen file returns in onActivityResult under FileUtils.ATTACH_FILE_REQUEST_CODE.
     */
    private fun addAttachment() {
        FileUtils.dispatchChooseFileIntentWithResult(this)
    }

    private fun tryStartCaptureCoverImageActivity() {
        if (PermissionUtil.ensureCameraPermission(this, ASK_CAMERA_PERMISSION_FOR_COVER_REQUEST_CODE)) {
            startCaptureCoverImageActivity()
        }
    }

    /**
     * Whatever dispatchCaptureImageIntent returns is handed to the view model before the camera
     * result arrives; the result under CAPTURE_IMAGE_FOR_COVER_REQUEST_CODE then only calls
     * headerImageCaptured.
     */
    private fun startCaptureCoverImageActivity() {
        composeNewsViewModel.headerImageCaptureStarted(
            ImageUtils.dispatchCaptureImageIntent(
                context = this,
                captureImageRequestCode = CAPTURE_IMAGE_FOR_COVER_REQUEST_CODE
            )
        )
    }

    private fun startSelectCoverImageActivity() {
        coverImagePickerLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    private fun startImageCropperActivity(uri: String) {
        val cropImageIntentBuilder = ImageCropperActivity.getStartIntentForNewsCover(this, uri)
        startActivityForResult(cropImageIntentBuilder, ImageCropperActivity.REQUEST_CODE)
    }

    /**
     * java.time months run 1 to 12 while DatePickerDialog months run 0 to 11, so March (value 3)
     * opens the picker at month 2. The minimum date is the current moment, so past days cannot be
     * picked.
     */
    private fun openDatePicker(date: ZonedDateTime) {
        val publishAt = date.toLocalDateTime()
        val datePickerDialog = DatePickerDialog(
            this,
            R.style.DatePickerTheme,
            { _, year, month, dayOfMonth -> onPublishDateSelected(publishAt, year, month, dayOfMonth) },
            publishAt.year,
            publishAt.month.value - 1,
            publishAt.dayOfMonth
        )

        // Set minimum date to today
        datePickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis

        datePickerDialog.show()
    }

    /**
     * Converts the picker month back by adding 1 and sets the time to midnight, so only the day is
     * kept. If publishAt falls on the 31st and February is picked, withMonth first clamps the day
     * to the end of February, and withDayOfMonth then sets the picked day, which the picker
     * guarantees is valid.
     */
    private fun onPublishDateSelected(publishAt: LocalDateTime, year: Int, month: Int, dayOfMonth: Int) {
        val publishSchedule = publishAt.withYear(year)
            .withMonth(month + 1)
            .withDayOfMonth(dayOfMonth)
            .withHour(0)
            .withMinute(0)
            .withSecond(0)
            .withNano(0)

        composeNewsViewModel.publishDateSelected(publishSchedule)
    }

    /**
     * Both buttons upload the same URIs and record the same analytics event; they differ only in
     * the resize flag, true when confirmed and false when declined.
     */
    private fun showImageResizeConfirmation(imageUris: List<String>, invalidImagesCount: Int) {
        val fragmentManager = this.supportFragmentManager

        DialogUtils.showResizeImageConfirmationDialog(
            context = this,
            fragmentManager = fragmentManager,
            width = invalidImagesCount,
            height = imageUris.size,
            positiveButtonClickListener = {
                sendImageResizingEvent(true)
                uploadImages(imageUris, true)
            },
            negativeButtonClickListener = {
                sendImageResizingEvent(false)
                uploadImages(imageUris, false)
            }
        )
    }

    private fun sendImageResizingEvent(confirmed: Boolean) {
        analyticsWrapper.sendImageResizingEvent(MessageModel.Type.NEWS, null, confirmed)
    }

    /**
     * resize stays null on the first upload attempt and becomes true or false only after the
     * confirmation dialog.
     */
    private fun uploadImages(imageUris: List<String>, resize: Boolean? = null) {
        composeNewsViewModel.uploadImages(newsEid, imageUris, MessageModel.Type.NEWS, null, resize)
    }

    /**
     * Opens the tapped image in the fullscreen viewer with the full list of image URLs and names,
     * so the user can move between images.
     */
    private fun navigateToFullScreenImageActivity(
        imagesUrls: List<String>,
        imagesNames: List<String>,
        selectedImagePosition: Int
    ) {
        startActivity(
            FullscreenImageActivity.getStartIntent(
                this,
                selectedImagePosition,
                imagesUrls,
                imagesNames,
                MessageModel.Type.NEWS
            )
        )
    }

    /**
     * NEWS_EID and IS_EDITING are shared by the intent, saved-state and restore code. The three
     * request codes route permission and capture results back to the matching branches above.
     */
    companion object {

        /**
         * Public so that callers reading the RESULT_OK intent can check whether the sent post had
         * a video.
         */
        const val HAS_VIDEO_EXTRA = "HAS_VIDEO_EXTRA"
        private const val NEWS_EID = "NEWS_EID"
        private const val IS_EDITING = "IS_EDITING"

        private const val ASK_CAMERA_PERMISSION_FOR_ATTACHMENT_REQUEST_CODE = 5110
        private const val ASK_CAMERA_PERMISSION_FOR_COVER_REQUEST_CODE = 5934
        private const val CAPTURE_IMAGE_FOR_COVER_REQUEST_CODE = 5847

        /**
         * Carries no NEWS_EID, so the screen opens in create mode with a generated "new_" id.
         */
        fun newNewsIntent(
            context: Context,
            networkEid: String,
            recipientEid: String?,
            isSingleRecipient: Boolean = false
        ) =
            baseIntent(context).apply {
                // These keys must match the strings read in configureComposerWithMessageDetails.
                putExtra("NETWORK_EID", networkEid)
                putExtra("IS_SINGLE_RECIPIENT", isSingleRecipient)
                putExtra("RECIPIENT_EID", recipientEid)
            }

        /**
         * The presence of NEWS_EID is what switches the screen into edit mode.
         */
        fun editNewsIntent(
            context: Context,
            networkEid: String,
            newsEid: String,
            recipientEid: String?,
            isSingleRecipient: Boolean = false
        ) =
            baseIntent(context).apply {
                putExtra("NETWORK_EID", networkEid)
                putExtra(NEWS_EID, newsEid)
                putExtra("IS_SINGLE_RECIPIENT", isSingleRecipient)
                putExtra("RECIPIENT_EID", recipientEid)
            }

        private fun baseIntent(context: Context) = Intent(context, ComposeNewsActivity::class.java)
    }
}
