/*
 * Reads the network, event, recipient and type from the intent, wires the form's controls to
 * ComposeEventViewModel, and renders every ComposeEventState it emits in onChanged. Edits flow one
 * way, as calls into the view model; state flows back and is drawn. One-off requests in the state
 * (date picker, cover menu, camera or gallery, crop, error) are read with the state itself as key,
 * and a null result means nothing to do. A cover goes from the options sheet to capture or pick,
 * then to ImageCropperActivity, then to upload. A status of SENDING_SUCCEED sets RESULT_OK and
 * finishes.
 */
package com.vallelix.feature.compose.event

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.renderers.events.EventDateTimeRenderer
import com.vallelix.controller.adapter.delegates.renderers.events.EventDateTimeRenderer.EventDateTimeType
import com.vallelix.feature.groupselection.GroupSelectionActivity
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.groupSelectionLauncher
import com.vallelix.feature.header.Events
import com.vallelix.feature.options.HeaderOptionsFragment
import com.vallelix.ui.activities.ImageCropperActivity
import com.vallelix.util.ImageUtils
import com.vallelix.util.PermissionUtil
import com.vallelix.util.contracts.GetVisualMediaContract
import com.vallelix.util.files.visualMediaPickerLauncher
import com.vallelix.util.helper.SimpleTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.talpabackstage.R
import nl.vallelix.vallelix.databinding.ActivityComposeEventBinding

/**
 * Composes a public event for a group, a private event for the active user, or edits a posted
 * event (EVENT_EID given). Sets RESULT_OK once the event is sent.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ComposeEventActivity : Hilt_ComposeEventActivity(), Observer<ComposeEventState>, HeaderOptionsFragment.Listener {

    /**
     * Set in onCreate; using it before then throws.
     */
    private lateinit var binding: ActivityComposeEventBinding
    private val viewModel: ComposeEventViewModel by viewModels()
    private lateinit var dateTimeRenderer: EventDateTimeRenderer
    /**
     * When true, the recipient button does nothing, even for a public event.
     */
    private var isSingleRecipient = false
    /**
     * The text fields are filled only from the first state that has an event model. setText fires
     * the text watchers, which save back to the view model, so filling them again would overwrite
     * what the user types.
     */
    private var isTextLoaded = false
    /**
     * Mirrors whether the last status was CAN_CREATE, so the menu is invalidated only when that
     * changes.
     */
    private var canCreate = false
    /**
     * The last cover handed to Glide, so an unchanged cover is not reloaded on every state.
     */
    private var shownCover: String? = null

    /**
     * Only a group selection is used; any other extra is ignored.
     */
    private val recipientLauncher by groupSelectionLauncher { extra ->
        (extra as? GroupSelectionActivity.SelectedRecipientExtra.Group)?.let { viewModel.selectRecipient(it.groupEid) }
    }

    /**
     * The first picked uri is passed on as a string.
     */
    private val coverImagePickerLauncher by visualMediaPickerLauncher("pickCoverImage", GetVisualMediaContract(1)) { imageUris ->
        viewModel.headerImageSelected(imageUris.first().toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComposeEventBinding.inflate(layoutInflater).apply { setContentView(root) }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing network eid throws IllegalArgumentException here.
        val networkEid = requireNotNull(intent.getStringExtra(NETWORK_EID))
        // Null for a new event.
        val eventEid = intent.getStringExtra(EVENT_EID)
        val recipientEid = intent.getStringExtra(RECIPIENT_EID)
        // A missing or unreadable type is treated as EDIT_EVENT.
        val eventType = intent.getSerializableExtra(EVENT_TYPE) as? ComposeEventState.ComposerEventType
            ?: ComposeEventState.ComposerEventType.EDIT_EVENT
        isSingleRecipient = intent.getBooleanExtra(IS_SINGLE_RECIPIENT, false)
        title = getString(
            when (eventType) {
                ComposeEventState.ComposerEventType.PUBLIC_EVENT -> R.string.COMPOSE_OPTION_PUBLIC_EVENT
                ComposeEventState.ComposerEventType.PRIVATE_EVENT -> R.string.COMPOSE_OPTION_PRIVATE_EVENT
                ComposeEventState.ComposerEventType.EDIT_EVENT -> R.string.MESSAGE_EVENT_EDIT
            }
        )

        // The renderer calls back with the tapped view, and the when maps it to its type. Any view
        // other than the first three counts as END_TIME.
        dateTimeRenderer = EventDateTimeRenderer(
            binding.btnEventStartDate, binding.btnEventStartTime, binding.btnEventEndDate, binding.btnEventEndTime
        ) { view ->
            viewModel.openDatePicker(
                when (view) {
                    binding.btnEventStartDate -> EventDateTimeType.START_DATE
                    binding.btnEventStartTime -> EventDateTimeType.START_TIME
                    binding.btnEventEndDate -> EventDateTimeType.END_DATE
                    else -> EventDateTimeType.END_TIME
                }
            )
        }
        // CompoundButton calls this listener only when the checked state changes, so setting
        // isChecked in onChanged does not loop.
        binding.allDayEventSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setAllDay(isChecked) }
        // Every text change is sent to the view model as the whole field.
        binding.titleEditText.addTextChangedListener(textWatcher { viewModel.saveEventTitle(it) })
        binding.locationEditText.addTextChangedListener(textWatcher { viewModel.saveEventLocation(it) })
        binding.bodyEditText.addTextChangedListener(textWatcher { viewModel.saveEventBody(it) })
        binding.coverImageButton.setOnClickListener { viewModel.openCoverImageSelectionUI() }
        // Only a public event picks its group; a private event goes to the active user.
        binding.recipientLayout.recipientNameButton.setOnClickListener {
            if (eventType == ComposeEventState.ComposerEventType.PUBLIC_EVENT && !isSingleRecipient) {
                recipientLauncher.launch(
                    GroupSelectionActivity.getIntent(
                        context = this,
                        collectionType = GroupSelectionCollectionType.RecipientPickerForEvents(getString(R.string.COMPOSE_GROUP_PICKER_TITLE))
                    )
                )
            }
        }

        viewModel.observeUiState(this, this)
        // The recipient calls below take no ids, so they work on what init has stored.
        viewModel.init(networkEid, eventEid)
        when (eventType) {
            ComposeEventState.ComposerEventType.PUBLIC_EVENT -> {
                viewModel.initRecipient()
                // A recipient from the intent is used; otherwise the default one is loaded.
                recipientEid?.let { viewModel.selectRecipient(it) } ?: viewModel.loadDefaultRecipient()
            }
            // A private event goes to the active user.
            ComposeEventState.ComposerEventType.PRIVATE_EVENT -> viewModel.getUserRecipient()
            // An edited event keeps the recipients it already has.
            ComposeEventState.ComposerEventType.EDIT_EVENT -> Unit
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.check_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The Done item follows canCreate; invalidateOptionsMenu in onChanged triggers this method
        // again.
        menu.findItem(R.id.actionDone)?.isEnabled = canCreate
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.actionDone -> {
                viewModel.onSendClicked()
                true
            }
            android.R.id.home -> {
                // Going through the dispatcher means any registered back callbacks run before the
                // activity closes.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onChanged(value: ComposeEventState) {
        // Every form update needs the event model. Before it loads, only the alpha, the menu and
        // the one-off requests are handled.
        value.eventModel?.let { event ->
            if (!isTextLoaded) {
                isTextLoaded = true
                binding.titleEditText.setText(event.title)
                binding.locationEditText.setText(event.location)
                binding.bodyEditText.setText(event.body)
            }
            binding.allDayEventSwitch.isChecked = event.isAllDay
            // An empty recipient name shows the no-recipient text instead.
            binding.recipientLayout.recipientNameButton.text =
                event.getRecipientName(this).ifEmpty { getString(R.string.COMPOSE_NO_RECIPIENT_SELECTED) }
            // All four buttons are redrawn: start types from startDate, end types from endDate.
            EventDateTimeType.entries.forEach { type ->
                val dateTime = if (type == EventDateTimeType.START_DATE || type == EventDateTimeType.START_TIME) event.startDate else event.endDate
                dateTimeRenderer.render(EventDateTimeRenderer.EventDateTimeRendererModel(type, dateTime, event.isAllDay))
            }
            (value.coverImage?.uri ?: event.headerBackgroundUrl).let { cover ->
                if (cover != shownCover) {
                    shownCover = cover
                    Glide.with(this).load(cover).into(binding.coverImageView)
                }
            }
            // Sending needs a title and a recipient.
            val status = if (event.title.isNotBlank() && event.recipients.isNotEmpty()) {
                ComposeEventState.Status.CAN_CREATE
            } else {
                ComposeEventState.Status.CAN_NOT_CREATE
            }
            // Only a different status is reported. This keeps the state the call produces from
            // repeating the call, and it never replaces SENDING_SUCCEED, which must stay set for
            // the finish below.
            if (value.status != status && value.status != ComposeEventState.Status.SENDING_SUCCEED) {
                viewModel.updateCanCreateEventStatus(status)
            }
        }
        // Dims the cover while its upload runs: alpha 100 of 255.
        binding.coverImageView.imageAlpha = if (value.isUploadHeaderImageInProgress) 100 else 255
        if (canCreate != (value.status == ComposeEventState.Status.CAN_CREATE)) {
            canCreate = !canCreate
            invalidateOptionsMenu()
        }
        // The picker opens only once the event has loaded, since it starts from the event's
        // current value.
        value.dateTimePickerIntent[value]?.let { type -> value.eventModel?.let { showPicker(type, it) } }
        value.showCoverImageMenu[value]?.let {
            HeaderOptionsFragment.newInstance(it.isDeleteEnabled).show(supportFragmentManager, HeaderOptionsFragment::class.java.simpleName)
        }
        value.events[value]?.let {
            when (it) {
                // Capture starts at once only when camera permission is already granted. Otherwise
                // it starts in onRequestPermissionsResult after the user grants it.
                Events.CAPTURE_HEADER_IMAGE ->
                    if (PermissionUtil.ensureCameraPermission(this, ASK_CAMERA_PERMISSION_REQUEST_CODE)) startCoverCapture()
                Events.SELECT_HEADER_IMAGE -> coverImagePickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
        }
        // The cropped uri comes back through onActivityResult under
        // ImageCropperActivity.REQUEST_CODE.
        value.cropAbleImage[value]?.let {
            @Suppress("DEPRECATION")
            startActivityForResult(ImageCropperActivity.getStartIntentForNewsCover(this, it.uri), ImageCropperActivity.REQUEST_CODE)
        }
        // The uploaded background eid is written to the draft through the view model.
        value.headerBackgroundEid[value]?.let { viewModel.saveHeaderBackgroundEid(it) }
        // The same generic toast appears for every kind of error.
        value.error[value]?.let { Toast.makeText(this, R.string.GENERAL_ERROR_DESCRIPTION, Toast.LENGTH_LONG).show() }
        if (value.status == ComposeEventState.Status.SENDING_SUCCEED) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onNewsCoverOptionSelected(option: HeaderOptionsFragment.Listener.CoverOption) {
        when (option) {
            HeaderOptionsFragment.Listener.CoverOption.CAMERA -> viewModel.captureImageAttachmentClicked()
            HeaderOptionsFragment.Listener.CoverOption.GALLERY -> viewModel.selectImageAttachmentClicked()
            // Deleting clears both the shown image and the background eid saved on the draft.
            HeaderOptionsFragment.Listener.CoverOption.DELETE -> {
                viewModel.deleteHeaderImageConfirmed()
                viewModel.saveHeaderBackgroundEid(null)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The cropped image is handed on with the network eid and the event_header_background
            // kind.
            ImageCropperActivity.REQUEST_CODE -> data?.data?.toString()?.let {
                viewModel.headerImageCropped(viewModel.networkEid, it, "event_header_background")
            }
            // The capture result carries no data; the view model already holds what
            // headerImageCaptureStarted passed it.
            CAPTURE_COVER_REQUEST_CODE -> viewModel.headerImageCaptured()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != ASK_CAMERA_PERMISSION_REQUEST_CODE) return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtil.showMessagePermissionGrantedOrDenied(this)
        // The granted or denied message shows in both cases; capture starts only once permission
        // is granted.
        if (PermissionUtil.hasCameraPermission(this)) startCoverCapture()
    }

    /**
     * The view model receives the result of starting the camera before the photo is taken, so
     * headerImageCaptured can match it later.
     */
    private fun startCoverCapture() = viewModel.headerImageCaptureStarted(
        ImageUtils.dispatchCaptureImageIntent(context = this, captureImageRequestCode = CAPTURE_COVER_REQUEST_CODE)
    )

    /** Date types open a date picker, time types a time picker, both on the current value. */
    private fun showPicker(type: EventDateTimeType, event: ComposeEventModel) {
        val current = if (type == EventDateTimeType.START_DATE || type == EventDateTimeType.START_TIME) event.startDate else event.endDate
        if (type == EventDateTimeType.START_DATE || type == EventDateTimeType.END_DATE) {
            // DatePickerDialog counts months from 0, hence the +1: picking March gives 2, and 2 +
            // 1 = 3. withMonth clamps day 31 to the new month's last day before withDayOfMonth
            // sets the picked day, so the picked day is always the one kept.
            DatePickerDialog(this, { _, year, month, day ->
                viewModel.onDateTimeSelected(current.withYear(year).withMonth(month + 1).withDayOfMonth(day), type)
            }, current.year, current.monthValue - 1, current.dayOfMonth).show()
        } else {
            // Only the hour and minute change; the date and the seconds stay those of the current
            // value.
            TimePickerDialog(this, { _, hour, minute ->
                viewModel.onDateTimeSelected(current.withHour(hour).withMinute(minute), type)
            }, current.hour, current.minute, DateFormat.is24HourFormat(this)).show()
        }
    }

    /**
     * Passes the field's whole text to onChange after each edit.
     */
    private fun textWatcher(onChange: (String) -> Unit) = object : SimpleTextWatcher {
        override fun afterTextChanged(editable: Editable) = onChange(editable.toString())
    }

    companion object {
        private const val NETWORK_EID = "NETWORK_EID"
        private const val EVENT_EID = "EVENT_EID"
        private const val RECIPIENT_EID = "RECIPIENT_EID"
        private const val IS_SINGLE_RECIPIENT = "IS_SINGLE_RECIPIENT"
        private const val EVENT_TYPE = "EVENT_TYPE"
        /**
         * Request codes for the camera result and the permission result, kept apart from the
         * cropper's code.
         */
        private const val CAPTURE_COVER_REQUEST_CODE = 302
        private const val ASK_CAMERA_PERMISSION_REQUEST_CODE = 303

        /** A new event; messageEid names the recipient group picked beforehand, if any. */
        fun getStartIntent(
            context: Context,
            networkEid: String,
            messageEid: String?,
            isSingleRecipient: Boolean,
            eventType: ComposeEventState.ComposerEventType
        ) = Intent(context, ComposeEventActivity::class.java)
            .putExtra(NETWORK_EID, networkEid)
            .putExtra(RECIPIENT_EID, messageEid)
            .putExtra(IS_SINGLE_RECIPIENT, isSingleRecipient)
            .putExtra(EVENT_TYPE, eventType)

        /**
         * Sends no recipient extras, so the recipient eid is null and isSingleRecipient is false.
         */
        fun editEventIntent(context: Context, networkEid: String, eventEid: String) =
            Intent(context, ComposeEventActivity::class.java)
                .putExtra(NETWORK_EID, networkEid)
                .putExtra(EVENT_EID, eventEid)
                .putExtra(EVENT_TYPE, ComposeEventState.ComposerEventType.EDIT_EVENT)
    }
}
