/*
 * Shows one event's detail screen and lets the user like it, reply to it, send an RSVP and set a
 * reminder. It reads the network and event ids from the launching Intent, then asks
 * EventDetailViewModel to load the event and observes its EventState. onChanged copies each state
 * into the `event` field and redraws the screen through the renderer objects and the private
 * render helpers. Click handlers and the options and reminder dialogs send user actions back to
 * the view model, which answers with a new state. The comments list and the compose box are hosted
 * as fragments, and pull-to-refresh reloads the event and the comments together.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.EventAudienceAvatarAdapterDelegate
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.HeaderImageRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.RecipientRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.extensions.ViewUtils
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.activities.events.audience.EventAudienceActivity
import com.vallelix.ui.activities.profile.user.UserActivity
import com.vallelix.ui.activities.users.UserListActivity
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.ui.fragments.options.message.MessageOptionsFragment
import com.vallelix.ui.fragments.settings.eventreminders.DefaultEventReminderSettingsActivity
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsDialogFragment
import com.vallelix.ui.models.EventDate
import com.vallelix.ui.models.EventTileUiModel
import com.vallelix.ui.models.Reminder
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.NavigateToImagesScreen
import com.vallelix.ui.navigation.NavigateToRecipients
import com.vallelix.ui.navigation.NavigateToUserFailed
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.state.UiStateRender
import com.vallelix.ui.view.customView.TintedImageView
import com.vallelix.ui.view.customView.htmlTextView.AsynchronousImageGetter
import com.vallelix.ui.view.customView.htmlTextView.OverriddenLinkMovementMethod
import com.vallelix.usecase.OptionType
import com.vallelix.usecase.StringProvider
import com.vallelix.util.FeatureToggle
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.UiUtils
import com.vallelix.util.helper.AppBarExpandedChangedListener
import com.vallelix.viewmodel.delegates.messageactions.ReasonNavigateFailed
import com.vallelix.viewmodel.events.EventDetailViewModel
import com.vallelix.viewmodel.events.EventState
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_event_detail.*
import nl.vallelix.talpabackstage.R

class EventDetailActivity :
    AppCompatActivity(),
    MessageOptionsFragment.ActionsListener,
    UiStateRender<EventState>,
    Observer<EventState>,
    EventReminderSettingsDialogFragment.Listener {

    /**
     * Supplied by AndroidInjection in onCreate and used only to build the EventDetailViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Passed to RestrictionRenderer and used for the attendee and invitee count strings, so it
     * must be injected before initRenderers runs.
     */
    @Inject
    lateinit var stringProvider: StringProvider

    private lateinit var viewModel: EventDetailViewModel
    /**
     * Set once in onCreate from the "NETWORK_EID" extra and passed to nearly every view-model call
     * and navigation helper.
     */
    private lateinit var networkEid: String
    /**
     * Set from the "MESSAGE_EID" extra. Event-level operations such as cancel, reinstate and
     * report use this id.
     */
    private lateinit var eventEid: String

    /**
     * Holds the most recent event from the view model and stays null until the first state carries
     * one. Handlers that need it wrap their work in event?.let, so they do nothing before loading.
     */
    private var event: EventTileUiModel? = null
    /**
     * Read from the "COMPOSE_COMMENT" extra (default false) and handed to ComposeCommentFragment
     * when it is first created.
     */
    private var isForcingComposeComment: Boolean = false
    /**
     * Kept so setAppBarExpanded can tint the menu icons. It is null until onCreateOptionsMenu
     * runs.
     */
    private var menu: Menu? = null
    /**
     * Its visibility follows event.hasOptions on each state. The null-safe call covers states that
     * arrive before the menu is inflated.
     */
    private var optionsMenuItem: MenuItem? = null
    private lateinit var recipientRenderer: RecipientRenderer
    private lateinit var bodyRenderer: BodyRenderer
    private lateinit var headerImageRenderer: HeaderImageRenderer
    private lateinit var restrictionRenderer: RestrictionRenderer
    private lateinit var interactionRenderer: InteractionRenderer
    /**
     * One adapter for the horizontal avatar row. A tap on any avatar opens the audience screen,
     * but only once an event is loaded.
     */
    private val audienceAdapter = DelegatableAdapter().apply {
        addDelegate(
            EventAudienceAvatarAdapterDelegate {
                event?.let(::navigateToAudienceScreen)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields exist before the framework
        // restores any fragments.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_event_detail)

        // The renderers and click listeners use the synthetic view references, so setContentView
        // must come first.
        initToolbar()
        initRenderers()
        initClickListeners()
        avatarListRecylerView.adapter = audienceAdapter
        avatarListRecylerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Both ids are required extras: if either is missing, the `!!` throws a
        // NullPointerException and the screen cannot open.
        networkEid = intent.getStringExtra("NETWORK_EID")!!
        eventEid = intent.getStringExtra("MESSAGE_EID")!!
        isForcingComposeComment = intent.getBooleanExtra("COMPOSE_COMMENT", false)

        // Worked once from the screen width and the row margins. The same count is reused for
        // every later reload.
        val numberOfAvatars = getNumberOfAvatars()

        viewModel = ViewModelProvider(this, viewModelFactory).get(EventDetailViewModel::class.java)
        // Registers this activity as both lifecycle owner and observer, so onChanged gets each new
        // EventState.
        viewModel.observeUiState(this, this)
        viewModel.loadEvent(networkEid, eventEid, numberOfAvatars)

        // After a recreation the FragmentManager has already restored the comments fragment, so
        // the existing one is reused. A new instance is built only when none is found.
        val commentsListFragment = supportFragmentManager.findFragmentById(R.id.commentsListContainer) as CommentsListFragment?
            ?: CommentsListFragment.newInstance(networkEid, eventEid)

        // Pull-to-refresh reloads the event and also tells the comments fragment to refresh. The
        // spinner stops when a state arrives with isLoading false.
        eventDetailSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadEvent(networkEid, eventEid, numberOfAvatars)
            commentsListFragment.onRefresh()
        }

        // Fragments are added only on a fresh start. After a configuration change the
        // FragmentManager restores them, and adding them again would make duplicates.
        if (savedInstanceState == null) {
            val composeCommentFragment = ComposeCommentFragment.newCommentInstance(
                networkEid,
                eventEid,
                isForcingComposeComment
            )
            // commitNow adds both fragments synchronously, so focusInputOnComposeComment can find
            // the compose fragment by container id right away.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.commentsListContainer,
                    commentsListFragment
                )
                .add(
                    R.id.composeCommentContainer,
                    composeCommentFragment
                )
                .commitNow()
        }
    }

    /**
     * Header image and recipients attach to the root view, while interactions, restrictions and
     * body attach to the swipe layout. Each renderer looks up its own child views inside the root
     * it is given.
     */
    private fun initRenderers() {
        headerImageRenderer = HeaderImageRenderer(eventDetailRootView)
        recipientRenderer = RecipientRenderer(eventDetailRootView)
        interactionRenderer = InteractionRenderer(eventDetailSwipeRefreshLayout)
        restrictionRenderer = RestrictionRenderer(eventDetailSwipeRefreshLayout, stringProvider)
        bodyRenderer = BodyRenderer(eventDetailSwipeRefreshLayout)
    }

    private fun initClickListeners() {
        // Liking needs the loaded event model. Opening the likers list only needs eventEid, so it
        // works even before loading.
        likeImageButton.setOnClickListener { event?.let { viewModel.changeLike(networkEid, it) } }
        countersLikesTextView.setOnClickListener { navigateToLikersScreen(eventEid) }
        commentImageButton.setOnClickListener { focusInputOnComposeComment() }
        recipientLabelTextView.setOnClickListener { viewModel.openRecipients(networkEid, eventEid) }
        // The three RSVP buttons differ only in the EventResponse value they send. Each is ignored
        // until an event is loaded.
        rsvpDeclineLinearLayout.setOnClickListener {
            event?.let { viewModel.changeEventStatus(networkEid, it, HasEventModel.EventResponse.DECLINE) }
        }
        rsvpAttendingLinearLayout.setOnClickListener {
            event?.let { viewModel.changeEventStatus(networkEid, it, HasEventModel.EventResponse.ATTEND) }
        }
        rsvpMaybeLinearLayout.setOnClickListener {
            event?.let { viewModel.changeEventStatus(networkEid, it, HasEventModel.EventResponse.MAYBE) }
        }
        rsvpReminderLinearLayout.setOnClickListener {
            val reminder = event?.reminder
            // The dialog opens only when the reminder toggle is Enabled and its value allows
            // setting a reminder. A Disabled toggle, a null event or a null flag does nothing.
            val canSetReminder = (reminder as? FeatureToggle.Enabled)?.value?.canSetReminder
            if (canSetReminder == true) {
                openEventSettingsDialogFragment(networkEid, eventEid)
            }
        }
        eventAttendeesLinearLayout.setOnClickListener { event?.let(::navigateToAudienceScreen) }

        // Images inside the HTML body are loaded asynchronously into message_body_text.
        message_body_text.imageGetter = AsynchronousImageGetter(this, message_body_text)
        // Link and image taps in the HTML body go to the view model, which replies with navigation
        // or other states through onChanged.
        message_body_text.movementMethod = OverriddenLinkMovementMethod(
            object : OverriddenLinkMovementMethod.OnSectionClicked {
                override fun onLinkClicked(url: String, text: String): Boolean {
                    viewModel.onLinkClicked(networkEid, url, text)
                    return true
                }

                override fun onImageClick(url: String): Boolean {
                    viewModel.onImageClicked(networkEid, eventEid, url)
                    return true
                }
            }
        )
    }

    /**
     * Registers the activity as the dialog's listener, so onEventReminderSetSuccess is called
     * after a reminder is saved.
     */
    private fun openEventSettingsDialogFragment(networkEid: String, eventEid: String) {
        EventReminderSettingsDialogFragment.newInstance(networkEid, eventEid)
            .apply {
                setListener(this@EventDetailActivity)
            }
            .let {
                it.show(
                    supportFragmentManager,
                    EventReminderSettingsDialogFragment.TAG
                )
            }
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        // The action bar is set just above, but the null check still guards the up-button setup.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Colors the collapsing toolbar and status bar with the network colors.
        NetworkColorUtils.updateCollapsingToolbarAndStatusBarColors(this, eventDetailCollapsingToolbarLayout)
        // Each time the app bar switches between expanded and collapsed, the toolbar and menu
        // icons are recolored.
        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(object : AppBarExpandedChangedListener() {
            override fun onExpandedChanged(isExpanded: Boolean) {
                setAppBarExpanded(isExpanded)
            }
        })
        // Links in the title use the network's default primary text color, and LinkMovementMethod
        // makes them tappable.
        NetworkColors.getInstance()
            .also { networkColors -> eventTitleTextView.setLinkTextColor(networkColors.defaultPrimaryTextColor) }
        eventTitleTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A null state is ignored. The event is rendered only when the state carries one, and the menu
     * and render calls are skipped otherwise.
     */
    override fun onChanged(eventState: EventState?) {
        eventState?.also {
            eventDetailSwipeRefreshLayout.isRefreshing = eventState.isLoading
            event = eventState.event
            event?.let { event ->
                optionsMenuItem?.isVisible = event.hasOptions
                renderEvent(event, it.attachmentNameToMimeTypeMap)
            }
            // toast, askForStoragePermission, navigateTo, showSnackbar and error are each read
            // through get(it) and acted on only when that call returns a non-null value.
            it.toast.get(it)?.let { toastString -> Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show() }
            it.askForStoragePermission.get(it)?.let { PermissionUtil.ensureStoragePermission(this) }
            it.navigateTo.get(it)?.let { navigateToDestination ->
                when (navigateToDestination) {
                    is CloseScreen -> finish()
                    is NavigateToImagesScreen -> navigateToDestination.run { navigateToSliderScreen(position, imageUrls, imageNames) }
                    is NavigateToUserFailed ->
                        when {
                            // Only the anonymized-user reason shows a message. Any other failure
                            // reason is ignored without feedback.
                            navigateToDestination.reasonNavigateFailed is ReasonNavigateFailed.UserAnonymized ->
                                Toast.makeText(this, R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_LONG).show()
                            else -> Unit
                        }
                    is NavigateToRecipients -> startActivity(RecipientListActivity.getStartIntent(this, networkEid, navigateToDestination.messageEid))
                    else -> navigateToDestination.toIntent(this, networkEid)?.let {
                        startActivityOrInform(it)
                    }
                }
            }
            it.showSnackbar.get(it)?.let { text -> makeSnackbar(text, Snackbar.LENGTH_SHORT).show() }
            it.error.get(it)?.let { error -> ErrorHandler.handleError(this, error) }
        }
    }

    /**
     * Redraws every section from one EventTileUiModel. Each call overwrites all views, so a later
     * state fully replaces the earlier rendering.
     */
    private fun renderEvent(event: EventTileUiModel, attachmentMimeTypes: Map<String, String>) {
        interactionRenderer.render(event.interactions)
        restrictionRenderer.render(event)
        headerImageRenderer.render(event.headerImageUrl)
        recipientRenderer.render(event.recipientsBadge)
        audienceAdapter.setItems(event.audience)

        // An HTML body is shown in message_body_text with the attachment MIME map. Any other body
        // goes through BodyRenderer.
        if (event.body.isHtml) {
            renderHtmlBody(event, attachmentMimeTypes)
        } else {
            bodyRenderer.render(event)
        }

        // The title goes into four places: the window title, the toolbar, the collapsing layout
        // and the large title text view.
        title = event.title
        toolbar.title = event.title
        eventDetailCollapsingToolbarLayout.title = event.title
        eventTitleTextView.text = event.title
        eventCreatedAtTextView.text = getString(R.string.EVENT_CREATED_BY, event.authorName)
        renderDate(event.eventDate)
        renderLocation(event)
        renderStatus(event.status)
        renderResponderCounts(event)
        renderReminderFeature(event.reminder)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow and the options item are handled here and report true. Any other item
        // falls through to the superclass.
        var callSuper = true
        when (item.itemId) {
            android.R.id.home -> {
                callSuper = false
                onBackPressed()
            }
            R.id.action_options -> {
                callSuper = false
                // Opens the message options sheet for this event. The chosen option comes back
                // through applyMessageAction.
                MessageOptionsFragment.newInstance(eventEid, MessageModel.Type.EVENT.type, networkEid).run {
                    setListener(this@EventDetailActivity)
                    show(supportFragmentManager, MessageOptionsFragment.TAG)
                }
            }
        }
        return if (callSuper) super.onOptionsItemSelected(item) else true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.update_menu, menu)
        this.menu = menu
        optionsMenuItem = menu.findItem(R.id.action_options)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Message-level options act on the messageEid from the action data. Event-only options such as
     * cancel, reinstate and report use this screen's eventEid.
     */
    override fun applyMessageAction(actionData: MessageOptionsFragment.ActionsListener.ActionData) {
        with(actionData) {
            // The legacy type string from the options fragment is converted to a MessageModel.Type
            // before delete and lock calls use it.
            val messageType = MessageModel.Type.fromLegacy(this.messageType)

            when (optionType) {
                OptionType.DELETE -> viewModel.delete(networkEid, messageEid, messageType)
                OptionType.NOTIFICATIONS_OFF -> viewModel.changeSubscribed(networkEid, messageEid, false)
                OptionType.NOTIFICATIONS_ON -> viewModel.changeSubscribed(networkEid, messageEid, true)
                OptionType.NOT_COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, false)
                OptionType.COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, true)
                OptionType.UNLOCK -> viewModel.changeLocked(networkEid, messageEid, messageType, false)
                OptionType.LOCK -> viewModel.changeLocked(networkEid, messageEid, messageType, true)
                OptionType.CANCEL_EVENT -> viewModel.cancelEvent(networkEid, eventEid)
                OptionType.REINSTATE_EVENT -> viewModel.reinstateEvent(networkEid, eventEid)
                OptionType.REPORT -> viewModel.report(networkEid, eventEid)
                else -> Logger.reportWarning(TAG, "not implemented: $optionType")
            }
        }
    }

    /**
     * Shows the success text with an action that opens the network's default reminder settings
     * screen.
     */
    override fun onEventReminderSetSuccess(successText: String) {
        Snackbar.make(requireNotNull(eventDetailRootView), successText, Snackbar.LENGTH_SHORT)
            .setAction(R.string.EVENT_REMINDER_DEFAULT_SETTINGS) {
                startActivity(
                    DefaultEventReminderSettingsActivity.newIntent(this, networkEid)
                )
            }
            .setActionTextColor(getColorCompat(R.color.event_reminder_snackbar_action_color))
            .show()
    }

    // region Update UiState

    private fun setAppBarExpanded(isExpanded: Boolean) {
        // White is used while the header is expanded, and the network toolbar foreground color
        // once it collapses. The same color is applied to the up arrow and the menu icons.
        val iconColor = if (isExpanded) {
            ContextCompat.getColor(this, R.color.white)
        } else {
            NetworkColors.getInstance().toolbarFgColor
        }
        NetworkColorUtils.setToolbarNavigationIconColor(toolbar, iconColor)
        menu?.let { NetworkColorUtils.setMenuIconsTint(it, iconColor) }
    }

    private fun renderHtmlBody(event: EventTileUiModel, attachmentMimeTypes: Map<String, String>) {
        // The "read more" label shows only when the body is flagged too long. The HTML itself is
        // set in full.
        ViewUtils.setVisible(message_read_more_text, event.body.isTooLong)
        message_body_text.setFileMapping(attachmentMimeTypes)
        message_body_text.setHtml(event.body.displayText.toString())
    }

    private fun renderDate(date: EventDate) {
        // Simple sets a single month and day, and Multi sets a start–end range. Any other
        // EventDate leaves the date view unchanged, but the time text is still updated.
        if (date is EventDate.Simple) {
            eventDateSimpleDateView.setDate(date.month, date.day)
        } else if (date is EventDate.Multi) {
            eventDateSimpleDateView.setDateRange(date.start, date.end)
        }
        eventTimeTextView.text = date.time
    }

    private fun renderLocation(event: EventTileUiModel) {
        // Example: location "Hall A" and edited gives "Hall A", a spaced middle dot, then the
        // edited label. An empty location that is edited gives the edited label alone. A cancelled
        // event always hides the container.
        val hasLocation = event.location.location.isNotEmpty()

        if (event.status != EventTileUiModel.Status.Cancelled && (hasLocation || event.location.isEdited)) {
            val builder = StringBuilder(event.location.location)

            if (event.location.isEdited) {
                if (hasLocation) {
                    builder.apply {
                        append(" ")
                        append(getString(R.string.unicode_middle_dot))
                        append(" ")
                    }
                }

                builder.append(getString(R.string.MESSAGE_EDITED))
            }

            eventLocationTextView.text = builder
            ViewUtils.setVisible(eventLocationContainer, true)
        } else {
            ViewUtils.setVisible(eventLocationContainer, false)
        }
    }

    private fun renderStatus(status: EventTileUiModel.Status) {
        // Cancelled shows the banner and hides the RSVP buttons. Past only hides the buttons.
        // Active hides the banner, shows the buttons and highlights the current response.
        when {
            status == EventTileUiModel.Status.Cancelled -> showCancelled(true)
            status == EventTileUiModel.Status.Past -> {
                showResponseButtons(false)
            }
            status is EventTileUiModel.Status.Active -> {
                showCancelled(false)

                when (status.eventResponse) {
                    HasEventModel.EventResponse.ATTEND -> showAttendingButton()
                    HasEventModel.EventResponse.MAYBE -> showMaybeButton()
                    HasEventModel.EventResponse.DECLINE -> showDeclinedButton()
                    // With no response yet, all three buttons return to the grey default. The
                    // Active branch has already made them visible through showCancelled(false).
                    HasEventModel.EventResponse.UNSPECIFIED, null -> showNotRespondedButton()
                }
            }
        }
    }

    /**
     * A response missing from the map counts as 0.
     */
    private fun renderResponderCounts(event: EventTileUiModel) {
        val numberOfAttending = event.respondersCount[HasEventModel.EventResponse.ATTEND] ?: 0
        val numberOfMaybe = event.respondersCount[HasEventModel.EventResponse.MAYBE] ?: 0
        val numberOfDeclined = event.respondersCount[HasEventModel.EventResponse.DECLINE] ?: 0
        val numberOfInvites = event.respondersCount[HasEventModel.EventResponse.UNSPECIFIED] ?: 0
        // Example: attending 3, maybe 0, declined 1 and unspecified 2 gives totalInvites 6.
        // Attending and invited then show, the attending separator shows, and the maybe text and
        // maybe separator are hidden.
        val totalInvites = numberOfAttending + numberOfMaybe + numberOfDeclined + numberOfInvites

        attendingTextView.text = stringProvider.getAttendeesString(numberOfAttending, event.isFutureEvent)
        maybeTextView.text = getString(R.string.NUMBER_OF_MAYBE, numberOfMaybe)
        invitedTextView.text = stringProvider.getInviteesString(totalInvites)
        ViewUtils.setVisible(
            attendingSeparatorView,
            numberOfAttending != 0 && (numberOfMaybe != 0 || totalInvites != 0)
        )
        ViewUtils.setVisible(maybeSeparatorView, numberOfMaybe != 0 && totalInvites != 0)
        ViewUtils.setVisible(attendingTextView, numberOfAttending != 0)
        ViewUtils.setVisible(maybeTextView, numberOfMaybe != 0)
        ViewUtils.setVisible(invitedTextView, totalInvites != 0)
    }

    /**
     * The reminder button is shown only for an Enabled toggle, and its style follows
     * isReminderActive.
     */
    private fun renderReminderFeature(toggle: FeatureToggle<Reminder>) {
        when (toggle) {
            is FeatureToggle.Enabled -> {
                renderReminder(toggle.value.isReminderActive)
                ViewUtils.setVisible(rsvpReminderLinearLayout, true)
            }
            is FeatureToggle.Disabled -> ViewUtils.setVisible(rsvpReminderLinearLayout, false)
        }
    }

    private fun renderReminder(isReminderActive: Boolean) {
        if (isReminderActive) {
            // An active reminder uses the blue bell for both icon and text. An inactive one uses
            // the RSVP bell with the grey default style.
            val blueColor = getColorCompat(R.color.blue)
            rsvpReminderTextView.setTextColor(blueColor)
            rsvpReminderImageView.setImageResource(R.drawable.ic_bell)
            rsvpReminderImageView.tintColor = blueColor
        } else {
            rsvpReminderImageView.setImageResource(R.drawable.ic_bell_rsvp)
            rsvpDefaultStyle(rsvpReminderTextView, rsvpReminderImageView)
        }
    }

    private fun showCancelled(cancelled: Boolean) {
        ViewUtils.setVisible(eventCancelledLinearLayout, cancelled)
        showResponseButtons(!cancelled)
    }

    private fun showResponseButtons(visible: Boolean) {
        ViewUtils.setVisible(rsvpButtonsLinearLayout, visible)
    }

    /**
     * Each show*Button method resets the other two buttons to grey first, so only one response is
     * ever highlighted.
     */
    private fun showAttendingButton() {
        rsvpDefaultStyle(rsvpMaybeTextView, rsvpMaybeTintedImageView)
        rsvpDefaultStyle(rsvpDeclineTextView, rsvpDeclineTintedImageView)

        getColorCompat(R.color.event_attending).run {
            rsvpAttendingTextView.setTextColor(this)
            rsvpAttendingTintedImageView.tintColor = this
        }

        ViewUtils.setVisible(rsvpButtonsLinearLayout, true)
    }

    private fun showDeclinedButton() {
        rsvpDefaultStyle(rsvpMaybeTextView, rsvpMaybeTintedImageView)
        rsvpDefaultStyle(rsvpAttendingTextView, rsvpAttendingTintedImageView)

        getColorCompat(R.color.event_declined).run {
            rsvpDeclineTextView.setTextColor(this)
            rsvpDeclineTintedImageView.tintColor = this
        }

        ViewUtils.setVisible(rsvpButtonsLinearLayout, true)
    }

    private fun showMaybeButton() {
        rsvpDefaultStyle(rsvpDeclineTextView, rsvpDeclineTintedImageView)
        rsvpDefaultStyle(rsvpAttendingTextView, rsvpAttendingTintedImageView)

        getColorCompat(R.color.event_maybe).run {
            rsvpMaybeTextView.setTextColor(this)
            rsvpMaybeTintedImageView.tintColor = this
        }

        ViewUtils.setVisible(rsvpButtonsLinearLayout, true)
    }

    private fun showNotRespondedButton() {
        rsvpDefaultStyle(rsvpAttendingTextView, rsvpAttendingTintedImageView)
        rsvpDefaultStyle(rsvpMaybeTextView, rsvpMaybeTintedImageView)
        rsvpDefaultStyle(rsvpDeclineTextView, rsvpDeclineTintedImageView)
    }

    /**
     * This grey style is the unselected look shared by every RSVP button and the reminder button.
     */
    private fun rsvpDefaultStyle(textView: TextView, tintedImageView: TintedImageView) {
        getColorCompat(R.color.rsv_button_text_disabled).also(textView::setTextColor)
        getColorCompat(R.color.grey_icon).also { tintedImageView.tintColor = it }
    }
    // endregion

    // region Navigation

    private fun navigateToSliderScreen(position: Int, imageUrls: List<String>, imageNames: List<String>) {
        FullscreenImageActivity.getStartIntent(this, position, imageUrls, imageNames).also {
            startActivity(it)
        }
    }

    private fun navigateToUserScreen(personEid: String) {
        UserActivity.getStartIntent(this, networkEid, personEid).also {
            startActivity(it)
        }
    }

    private fun navigateToLikersScreen(eventEid: String) {
        UserListActivity.getLikersIntent(this, eventEid).also { intent ->
            startActivity(intent)
        }
    }

    /**
     * Counts default to 0 as in renderResponderCounts and are passed to the audience screen. That
     * screen's intent comes from a builder, so build() is required.
     */
    private fun navigateToAudienceScreen(event: EventTileUiModel) {
        val numberOfAttending = event.respondersCount[HasEventModel.EventResponse.ATTEND] ?: 0
        val numberOfMaybe = event.respondersCount[HasEventModel.EventResponse.MAYBE] ?: 0
        val numberOfDeclined = event.respondersCount[HasEventModel.EventResponse.DECLINE] ?: 0
        val numberOfInvites = event.respondersCount[HasEventModel.EventResponse.UNSPECIFIED] ?: 0

        startActivity(
            EventAudienceActivity.getIntent(
                this,
                networkEid,
                eventEid,
                numberOfAttending,
                numberOfMaybe,
                numberOfDeclined,
                numberOfInvites
            ).build()
        )
    }

    // endregion

    private fun focusInputOnComposeComment() {
        // The cast requires the compose fragment to be in its container. onCreate adds it with
        // commitNow, and the FragmentManager restores it after recreation.
        supportFragmentManager
            .findFragmentById(R.id.composeCommentContainer)
            .let { it as ComposeCommentFragment }
            .showKeyboard()
    }

    // How many 27dp avatars fit next to each other in the attendees row, minus one
    private fun getNumberOfAvatars(): Int {
        // The cast requires the attendees row to sit in a LinearLayout. Example: 1080 px width
        // minus 32 px of margins is 1048. At 70 px per avatar, integer division gives 14, and 13
        // is returned.
        val params = eventAttendeesLinearLayout.layoutParams as LinearLayout.LayoutParams
        val totalWidth = (resources.displayMetrics.widthPixels - (params.leftMargin + params.rightMargin))
        val avatarWidth = UiUtils.convertDpsToPixels(this, 27f)

        return totalWidth / avatarWidth - 1
    }

    companion object {
        /**
         * Used as the tag when an unhandled option type is logged in applyMessageAction.
         */
        private val TAG = EventDetailActivity::class.java.simpleName

        /**
         * The extra keys must match those read in onCreate, or the `!!` reads there fail.
         */
        @JvmStatic
        fun getIntent(context: Context, networkId: String, eventEid: String, inComposeCommentMode: Boolean): Intent =
            Intent(context, EventDetailActivity::class.java)
                .putExtra("COMPOSE_COMMENT", inComposeCommentMode)
                .putExtra("NETWORK_EID", networkId)
                .putExtra("MESSAGE_EID", eventEid)
    }
}
