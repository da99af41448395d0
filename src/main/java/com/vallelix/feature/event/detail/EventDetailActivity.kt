/*
 * Shows one event in detail and lets the user respond to it, react, comment, translate it and act
 * on it through an options sheet. onCreate reads the network and event ids from the intent, builds
 * renderer objects around the inflated views and wires click listeners. It then subscribes to
 * EventDetailViewModel and asks it to load the event. Every EventState it emits comes back through
 * onChanged, which caches the event, renders it and handles one-shot toasts, navigation, snackbars
 * and errors. Most user actions call the view model and wait for the next state instead of
 * changing views directly. The translation flag is shared by refresh, the options menu, renderer
 * callbacks and saved state.
 */
package com.vallelix.feature.event.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.EventAudienceAvatarAdapterDelegate
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.HeaderImageRenderer
import com.vallelix.controller.adapter.delegates.renderers.HtmlBodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.RecipientRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.SeeTranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.TranslationRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getSrcUrl
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.sendAnalyticsForCheckReactorsEvent
import com.vallelix.extensions.sendAnalyticsForReaction
import com.vallelix.extensions.sendAnalyticsForSeeReactions
import com.vallelix.extensions.sendEventWithContentType
import com.vallelix.extensions.setVisible
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.feature.compose.event.ComposeEventActivity
import com.vallelix.feature.event.audience.EventAudienceActivity
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.reactions.ReactionsActivity
import com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsActivity
import com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsDialogFragment
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.activities.RecipientListActivity
import com.vallelix.ui.activities.VideoActivity
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.ui.models.EventDate
import com.vallelix.ui.models.EventTileUiModel
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.models.Reminder
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.NavigateToFilePreview
import com.vallelix.ui.navigation.NavigateToImagesScreen
import com.vallelix.ui.navigation.NavigateToRecipients
import com.vallelix.ui.navigation.NavigateToUserFailed
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.view.customView.TintedImageView
import com.vallelix.ui.view.reactions.ReactionButton
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.FeatureToggle
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.helper.AppBarExpandedChangedListener
import com.vallelix.viewmodel.delegates.messageactions.ReasonNavigateFailed
import com.vallelix.viewmodel.events.EventState
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityEventDetailBinding
import nl.vallelix.vallelix.databinding.ContentEventDetailBinding
import nl.vallelix.vallelix.databinding.EventRsvpViewBinding
import nl.vallelix.vallelix.databinding.MessageCountersViewBinding
import nl.vallelix.vallelix.databinding.MessageFooterLockedViewBinding
import nl.vallelix.vallelix.databinding.MessageFooterViewBinding
import nl.vallelix.vallelix.databinding.MessageTranslationViewBinding
import nl.vallelix.talpabackstage.R
import org.wordpress.aztec.AztecAttributes
import org.wordpress.aztec.AztecText

/**
 * The activity is itself the Observer of EventState, so onChanged is the single entry point for
 * view model output. It also listens to the options sheet and the reminder dialog.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EventDetailActivity :
    Hilt_EventDetailActivity(),
    MessageOptionsFragment.ActionsListener,
    Observer<EventState>,
    EventReminderSettingsDialogFragment.Listener {

    /**
     * Assigned first thing in onCreate. Every include getter below reads through it, so none of
     * them may be touched before that assignment.
     */
    private lateinit var binding: ActivityEventDetailBinding
    /**
     * Scoped to this activity, so the same view model survives configuration changes while the
     * activity is recreated.
     */
    private val viewModel: EventDetailViewModel by viewModels()

    @Inject lateinit var analytics: AnalyticsWrapper

    @Inject lateinit var stringProvider: StringProvider

    @Inject lateinit var markwon: Markwon

    @Inject lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    /**
     * Both ids come from required intent extras and are set in onCreate before any listener or
     * load uses them.
     */
    private lateinit var networkEid: String
    private lateinit var eventEid: String

    /**
     * Passed to the compose fragment on first creation to ask it to open for input straight away.
     */
    private var isForcingComposeComment = false
    /**
     * True while the user wants the translated text. It is passed to every loadEvent call and
     * restored from saved state, which takes priority over the intent.
     */
    private var isTranslatingMessage = false
    /**
     * Remembers whether the options item should show, because onChanged can run before
     * onCreateOptionsMenu has created the item.
     */
    private var isOptionsMenuVisible = false

    /**
     * Latest event from the view model, or null before the first load. Click handlers read it at
     * click time and do nothing while it is null.
     */
    private var event: EventTileUiModel? = null

    /**
     * Kept so toolbar icon tint can be applied to menu icons when the app bar expands or
     * collapses. It stays null until the menu is created.
     */
    private var menu: Menu? = null
    private var optionsMenuItem: MenuItem? = null

    private lateinit var headerImageRenderer: HeaderImageRenderer
    private lateinit var recipientRenderer: RecipientRenderer
    private lateinit var interactionRenderer: InteractionRenderer
    private lateinit var restrictionRenderer: RestrictionRenderer
    private lateinit var bodyRenderer: BodyRenderer
    private lateinit var htmlBodyRenderer: HtmlBodyRenderer
    private lateinit var seeTranslationRenderer: SeeTranslationRenderer
    private lateinit var translationRenderer: TranslationRenderer

    /**
     * Read once in onCreate from feature toggles and handed to the translation renderers when they
     * are built, so later toggle changes do not affect this screen.
     */
    private var translationVisibilityEnabled = false

    /**
     * Built at field initialisation, before any event exists. The avatar click lambda reads the
     * event field when tapped, so it always opens the audience for the latest loaded event.
     */
    private val audienceAdapter = DelegatableAdapter()
        .apply {
            addDelegate(
                EventAudienceAvatarAdapterDelegate { event?.let { navigateToAudienceScreen(it) } }
            )
        }

    /**
     * Lazy because it needs the laid-out attendee row's layout params. It is first read inside
     * setupEventDetail, after binding is inflated, and is then reused unchanged for every reload.
     */
    private val numberOfAvatars: Int by lazy {
        val layoutParams =
            contentBinding.eventAttendeesLinearLayout.layoutParams as LinearLayout.LayoutParams
        AvatarCalculatorDelegate(this, layoutParams).calculateAvatarCount()
    }

    // region includes
    private val contentBinding: ContentEventDetailBinding
        get() = binding.contentInclude

    /**
     * This getter and the ones below resolve through binding on every access instead of caching
     * views.
     */
    private val rsvpBinding: EventRsvpViewBinding
        get() = binding.contentInclude.rsvpInclude

    private val countersBinding: MessageCountersViewBinding
        get() = binding.contentInclude.countersInclude

    private val footerBinding: MessageFooterViewBinding
        get() = binding.contentInclude.messageFooterView

    private val lockedBinding: MessageFooterLockedViewBinding
        get() = binding.contentInclude.lockedInclude

    private val translationBinding: MessageTranslationViewBinding
        get() = binding.contentInclude.translationInclude

    /**
     * Container of the see-translation prompt, which is toggled by the translation renderers.
     */
    private val seeTranslationLayout: LinearLayout
        get() = binding.contentInclude.seeTranslationLayout.root

    private val seeOriginalLayout: LinearLayout
        get() = binding.contentInclude.translationInclude.seeOriginalLayout.root

    // region commonly used views
    private val commentButton: LinearLayout
        get() = binding.contentInclude.messageFooterView.containerCommentButton

    private val btnReaction: ReactionButton
        get() = binding.contentInclude.messageFooterView.btnReaction

    private val txtCommentCount: TextView
        get() = binding.contentInclude.messageFooterView.txtCommentCount

    private val txtReactionsCount: TextView
        get() = binding.contentInclude.countersInclude.txtReactionsCount

    private val viewReactionsClick: ConstraintLayout
        get() = binding.contentInclude.countersInclude.containerReactions

    // endregion
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view must be set before initToolbar and setupEventDetail, because both
        // resolve views through binding.
        super.onCreate(savedInstanceState)
        binding = ActivityEventDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read before setupEventDetail because initRenderers passes the value into the translation
        // renderers' constructors.
        translationVisibilityEnabled = featureToggleRepositoryCo.getCombinedTogglesBlocking().isTranslationVisibilityEnabled
        initToolbar()

        // Both extras are required: a missing one makes the non-null assertion throw and the
        // activity fails to start.
        networkEid = intent.getStringExtra("NETWORK_EID")!!
        eventEid = intent.getStringExtra("MESSAGE_EID")!!
        isForcingComposeComment = intent.getBooleanExtra("COMPOSE_COMMENT", false)
        // After recreation the saved flag wins, so a translation the user turned on or off is kept
        // instead of reverting to the launch extra.
        isTranslatingMessage = if (savedInstanceState != null) {
            savedInstanceState.getBoolean(TRANSLATE_MESSAGE)
        } else {
            intent.getBooleanExtra(TRANSLATE_MESSAGE, false)
        }

        // Builds renderers, wires clicks, starts observing and triggers the first load. The
        // comment fragments are handled afterwards.
        setupEventDetail()

        // After recreation the fragment manager has restored the existing list fragment, so a new
        // one is created only when none is found.
        val commentsListFragment =
            (supportFragmentManager.findFragmentById(R.id.commentsListContainer) as CommentsListFragment?)
                ?: CommentsListFragment.newInstance(networkEid, eventEid)

        // Pull-to-refresh reloads the event with the current translation flag and refreshes the
        // comments through the same fragment reference.
        binding.eventDetailSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadEvent(networkEid, eventEid, numberOfAvatars, isTranslatingMessage)
            commentsListFragment.onRefresh()
        }

        // Fragments are added only on first creation. On recreation the fragment manager restores
        // them and adding again would duplicate them.
        if (savedInstanceState == null) {
            val composeCommentFragment = ComposeCommentFragment.newInstance(
                ComposeCommentFragment.Arguments.NewComment(
                    networkEid,
                    eventEid,
                    isForcingComposeComment,
                    true
                )
            )
            // commitNow makes both fragments findable immediately, which
            // focusInputOnComposeComment relies on when it casts without a null check.
            supportFragmentManager
                .beginTransaction()
                .add(R.id.commentsListContainer, commentsListFragment)
                .add(R.id.composeCommentContainer, composeCommentFragment)
                .commitNow()
        }
    }

    /**
     * Order matters: renderers must exist before observing starts, because the first emitted state
     * is rendered at once in onChanged.
     */
    private fun setupEventDetail() {
        initRenderers()
        initClickListeners()

        contentBinding.avatarListRecylerView.apply {
            adapter = audienceAdapter
            layoutManager = LinearLayoutManager(this@EventDetailActivity, RecyclerView.HORIZONTAL, false)
        }

        // Passes this activity both as lifecycle owner and as observer, so states arrive only
        // while the activity is active.
        viewModel.observeUiState(this, this)
        // When opened or restored in translated mode, the translation is requested before the load
        // so the loaded state can include it.
        if (isTranslatingMessage) {
            viewModel.translate(networkEid, eventEid)
        }
        viewModel.loadEvent(networkEid, eventEid, numberOfAvatars, isTranslatingMessage)
    }

    private fun initRenderers() {
        // The footer background is resolved from the theme attribute. The third argument is the
        // fallback used when the attribute is missing.
        footerBinding.messageFooterLinearLayout.setBackgroundColor(
            MaterialColors.getColor(this, R.attr.colorNeutralWhite, -1)
        )
        // Each renderer keeps references to the views it updates and is driven by renderEvent on
        // every new state.
        headerImageRenderer = HeaderImageRenderer(
            layout = binding.root,
            headerImageView = binding.headerImageView
        )
        recipientRenderer = RecipientRenderer(recipientLabelTextView = binding.recipientLabelTextView)
        interactionRenderer = InteractionRenderer(
            messageFooterLinearLayout = footerBinding.messageFooterLinearLayout,
            reactionButton = btnReaction,
            countersLikesTextView = txtReactionsCount,
            countersCommentsTextView = txtCommentCount,
            countersExtrasIcon = countersBinding.imgEventAttendees,
            countersExtrasTextView = countersBinding.txtExtraInfo,
            countersLinearLayout = countersBinding.countersLinearLayout,
            containerReactions = countersBinding.containerReactions
        )

        restrictionRenderer = RestrictionRenderer(
            messageFooterLinearLayout = footerBinding.messageFooterLinearLayout,
            messageFooterLockedLayout = lockedBinding.messageFooterLockedLayout,
            messageFooterLockedText = lockedBinding.messageFooterLockedText,
            stringProvider = stringProvider
        )

        // Plain-text body renderer. URL clicks are routed to the view model, which answers through
        // a navigation state.
        bodyRenderer = BodyRenderer(
            bodyTextView = contentBinding.messageBodyView.messageBodyText,
            readMoreTextView = contentBinding.messageReadMoreText,
            urlClickListener = { url -> viewModel.handleUrlClick(url) },
            markwon = markwon
        )

        // Used instead of BodyRenderer when the event body is HTML. Both write into the same body
        // text view.
        htmlBodyRenderer = HtmlBodyRenderer(
            messageBodyText = contentBinding.messageBodyView.messageBodyText,
            messageReadMoreText = contentBinding.messageReadMoreText
        )
        // Tapping see translation requests the translation, reloads in translated mode and logs
        // analytics.
        seeTranslationRenderer = SeeTranslationRenderer(
            seeTranslationsView = seeTranslationLayout,
            seeTranslationClickListener = { messageModel ->
                translate(messageModel.eid)
                analytics.sendEventWithContentType("Translate content", "Event")
            },
            translationVisibilityEnabled = translationVisibilityEnabled
        )
        // Tapping see original drops the translation and clears the flag, so later refreshes load
        // the untranslated text.
        translationRenderer = TranslationRenderer(
            translationLayout = translationBinding.translationLayout,
            messageBodyText = contentBinding.messageBodyView.messageBodyText,
            translationBodyHtmlTextView = translationBinding.bodyInclude.translationBodyHtmlTextView,
            translationTitleTextView = translationBinding.bodyInclude.translationTitleTextView,
            seeOriginalLayout = seeTranslationLayout,
            seeOriginalDividerLayout = seeOriginalLayout,
            showSeeOriginal = translationVisibilityEnabled,
            seeOriginalClickListener = { messageModel ->
                viewModel.removeTranslation(messageModel.eid)
                isTranslatingMessage = false
                analytics.sendEventWithContentType("Show original content", "Event")
            }
        )
    }

    /**
     * Wires every tap on the static views. Handlers that need event data read the cached event and
     * ignore taps before the first load.
     */
    private fun initClickListeners() {
        // Opens the reactors list for the event and logs that the user checked them.
        viewReactionsClick.setOnClickListener {
            event?.let {
                navigateToLikersScreen(it)
                analytics.sendAnalyticsForCheckReactorsEvent()
            }
        }
        // Receives the chosen reaction type and whether it is now selected. It sends the change to
        // the view model and logs the reaction with the event.
        btnReaction.setReactionsClickListener { reactionType, isSelected ->
            changeReaction(reactionType, isSelected)
            event?.let {
                analytics.sendAnalyticsForReaction(it, isSelected, reactionType, "Event")
            }
        }
        btnReaction.setReactionsPopupListener {
            analytics.sendAnalyticsForSeeReactions("Event")
        }
        // Tapping comment only raises the keyboard in the compose fragment. Sending stays inside
        // that fragment.
        commentButton.setOnClickListener {
            focusInputOnComposeComment()
        }

        // The view model answers with a NavigateToRecipients state, which onChanged turns into the
        // recipient list screen.
        binding.recipientLabelTextView.setOnClickListener {
            viewModel.openRecipients(networkEid, eventEid)
        }
        // Each RSVP button sends its response for the cached event. The buttons restyle only when
        // the resulting state comes back through renderStatus.
        rsvpBinding.rsvpDeclineLinearLayout.setOnClickListener {
            event?.let {
                viewModel.changeEventStatus(networkEid, it, HasEventModel.EventResponse.DECLINE)
            }
        }

        rsvpBinding.rsvpAttendingLinearLayout.setOnClickListener {
            event?.let {
                viewModel.changeEventStatus(networkEid, it, HasEventModel.EventResponse.ATTEND)
            }
        }

        rsvpBinding.rsvpMaybeLinearLayout.setOnClickListener {
            event?.let {
                viewModel.changeEventStatus(networkEid, it, HasEventModel.EventResponse.MAYBE)
            }
        }

        rsvpBinding.rsvpReminderLinearLayout.setOnClickListener {
            // Taps do nothing until an event is loaded. The dialog opens only when the reminder
            // feature is enabled for this event and a reminder can be set.
            val reminder = event?.reminder ?: return@setOnClickListener
            if (reminder is FeatureToggle.Enabled && reminder.value.canSetReminder) {
                openEventSettingsDialogFragment(networkEid, eventEid)
            }
        }

        // The attendee row and the avatar list both open the same audience screen.
        contentBinding.eventAttendeesLinearLayout.setOnClickListener {
            event?.let { navigateToAudienceScreen(it) }
        }

        // The body view is set up for links, inline images and inline videos. Link and image taps
        // go to the view model, while video taps open the player directly.
        contentBinding.messageBodyView.messageBodyText.apply {
            setLinkTapEnabled(true)
            setLinkTappedListener(this@EventDetailActivity) { text ->
                viewModel.onLinkClicked(networkEid = networkEid, url = text)
            }
            setOnImageTappedListener(object : AztecText.OnImageTappedListener {
                override fun onImageTapped(attrs: AztecAttributes, naturalWidth: Int, naturalHeight: Int) {
                    // Images without a source URL are ignored. The view model decides which image
                    // screen to open.
                    attrs.getSrcUrl()?.let { url ->
                        viewModel.onImageClicked(networkEid, eventEid, url)
                    }
                }
            })
            setOnVideoTappedListener(object : AztecText.OnVideoTappedListener {
                override fun onVideoTapped(attrs: AztecAttributes) {
                    // Videos without a source URL are ignored.
                    val videoUrl = attrs.getSrcUrl() ?: return
                    // The title is the last non-empty path segment, so a trailing slash is
                    // skipped: for example, a URL ending in videos/clip.mp4/ gives clip.mp4.
                    val title =
                        videoUrl.split("/").last { it.isNotEmpty() }
                    // Starts the progressive-video player, or informs the user if no activity can
                    // handle the intent.
                    this@EventDetailActivity.startActivityOrInform(
                        VideoActivity.getStartIntentForProgressive(
                            this@EventDetailActivity,
                            videoUrl,
                            title
                        )
                    )
                }
            })
            setLinkTextColor(NetworkColors.getInstance().networkLinkColor)
        }
    }

    private fun changeReaction(reaction: ReactableModel.ReactionType, isSelected: Boolean) {
        // Uses the cached event's eid and does nothing until an event is loaded.
        event?.let { message -> viewModel.changeReaction(networkEid, message.eid, isSelected, reaction) }
    }

    /**
     * The dialog reports success back through onEventReminderSetSuccess because this activity is
     * set as its listener.
     */
    private fun openEventSettingsDialogFragment(networkEid: String, eventId: String) {
        val eventReminderDialog = EventReminderSettingsDialogFragment.newInstance(networkEid, eventId)
        eventReminderDialog.listener = this
        eventReminderDialog.show(supportFragmentManager, EventReminderSettingsDialogFragment.TAG)
    }

    /**
     * Runs in onCreate before the intent is read, so it may only touch views and network colours,
     * not the event ids.
     */
    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // Applies the network's colours to the collapsing toolbar and status bar.
        NetworkColorUtils.updateCollapsingToolbarAndStatusBarColors(this, binding.eventDetailCollapsingToolbarLayout)
        val appBar = findViewById<AppBarLayout>(R.id.appBar)
        // Re-tints toolbar icons only when the app bar crosses between expanded and collapsed, not
        // on every offset change.
        appBar.addOnOffsetChangedListener(object : AppBarExpandedChangedListener() {
            override fun onExpandedChanged(isExpanded: Boolean) {
                setAppBarExpanded(isExpanded)
            }
        })
        val networkColors = NetworkColors.getInstance()
        // Links inside the event title use the network's primary text colour. LinkMovementMethod
        // makes those spans tappable.
        with(contentBinding.eventTitleTextView) {
            setLinkTextColor(networkColors.defaultPrimaryTextColor)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Requests the translation, sets the flag and then reloads, so the reload is already made in
     * translated mode.
     */
    private fun translate(messageEid: String) {
        viewModel.translate(networkEid, messageEid)
        isTranslatingMessage = true
        viewModel.loadEvent(networkEid, eventEid, numberOfAvatars, isTranslatingMessage)
    }

    /**
     * Called for every state the view model emits. The event part is rendered each time, while the
     * one-shot fields below are acted on only when they yield a value for this state.
     */
    override fun onChanged(uiState: EventState) {
        // The swipe spinner mirrors the load state, including loads started by the RSVP or
        // translate actions.
        binding.eventDetailSwipeRefreshLayout.isRefreshing = uiState.isLoading
        // Stored even when null, so handlers that read the event ignore taps while no event is
        // present.
        event = uiState.event

        uiState.event?.let {
            // Both the menu item, if already created, and the cached flag are updated, so
            // onCreateOptionsMenu can apply hasOptions when it runs later.
            optionsMenuItem?.isVisible = it.hasOptions
            isOptionsMenuVisible = it.hasOptions
            renderEvent(it, uiState.attachmentNameToMimeTypeMap)
        }

        // Each one-shot field is read by indexing with the current state and handled only when the
        // result is non-null.
        uiState.toast[uiState]?.let { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        uiState.askForStoragePermission[uiState]?.let { PermissionUtil.ensureStoragePermission(this) }

        // Known destinations are started here. Any other destination is turned into an intent by
        // toIntent, and nothing happens when that returns null.
        uiState.navigateTo[uiState]?.let {
            when (it) {
                is CloseScreen -> finish()
                is NavigateToImagesScreen -> navigateToSliderScreen(it.position, it.imageUrls, it.imageNames)
                is NavigateToUserFailed -> when (it.reasonNavigateFailed) {
                    is ReasonNavigateFailed.UserAnonymized -> Toast.makeText(
                        this,
                        R.string.CONVERSATION_DELETED_USER_BANNER,
                        Toast.LENGTH_LONG
                    ).show()
                }
                is NavigateToRecipients -> startActivity(RecipientListActivity.getStartIntent(this, networkEid, it.messageEid))
                is NavigateToFilePreview -> startActivity(
                    FilePreviewActivity.getStartIntent(
                        this,
                        it.fileUrl,
                        it.fileName,
                        it.mimeType,
                        it.networkEid
                    )
                )
                else -> it.toIntent(this, networkEid)?.also { intent -> startActivityOrInform(intent) }
            }
        }

        uiState.showSnackbar[uiState]?.let { snackbarMsg -> makeSnackbar(snackbarMsg, Toast.LENGTH_SHORT).show() }

        // Errors are handed to the shared ErrorHandler with this activity as context.
        uiState.error[uiState]?.let {
            ErrorHandler.handleError(this, it)
        }
    }

    /**
     * Applies one event to every part of the screen. The body goes either to the HTML renderer,
     * which needs the attachment MIME map first, or to the plain renderer.
     */
    private fun renderEvent(event: EventTileUiModel, attachmentNameToMimeTypeMap: Map<String, String>) {

        interactionRenderer.render(event.interactions)
        restrictionRenderer.render(event)
        headerImageRenderer.render(event.headerImageUrl)
        recipientRenderer.render(event.recipientsBadge)
        audienceAdapter.setItems(event.audience)
        if (event.body.isHtml) {
            htmlBodyRenderer.setAttachmentNameToMimeTypeMap(attachmentNameToMimeTypeMap)
            htmlBodyRenderer.render(event)
        } else {
            bodyRenderer.render(event)
        }
        seeTranslationRenderer.render(event)
        translationRenderer.render(event)

        // The title is set on the activity, the toolbar, the collapsing toolbar and the content
        // view, so it shows in both app-bar states.
        title = event.title
        binding.toolbar.title = event.title
        binding.eventDetailCollapsingToolbarLayout.title = event.title

        contentBinding.eventTitleTextView.text = event.title
        // When a pronoun is present it follows the author name in parentheses, as in authorName
        // (pronoun). When it is null or empty, only the name is used.
        contentBinding.eventCreatedAtTextView.text = getString(
            R.string.EVENT_CREATED_BY,
            if (event.pronoun.isNullOrEmpty()) {
                event.authorName
            } else {
                "${event.authorName} (${event.pronoun})"
            }
        )

        // These parts are re-rendered from scratch on every state, so each one sets both the
        // visible and the hidden cases.
        renderDate(event.eventDate)
        renderLocation(event)
        renderStatus(event.status)
        renderResponderCounts(event)
        renderReminderFeature(event.reminder)
    }

    /**
     * The home arrow acts like back. The options item opens the message options sheet for this
     * event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_options -> {
                // While a translation is shown no extra options are passed. Otherwise
                // REMOVE_TRANSLATION is passed in ignoringOptions.
                val translationOptionType =
                    if (isTranslatingMessage) {
                        emptyList()
                    } else {
                        listOf(OptionType.REMOVE_TRANSLATION)
                    }

                // Opens the options sheet as an event. Its choices come back through
                // applyMessageAction because this activity is set as its listener.
                val fragment = MessageOptionsFragment.newInstance(
                    messageEid = eventEid,
                    messageType = MessageModel.Type.EVENT.type,
                    ignoringOptions = translationOptionType
                )
                fragment.listener = this
                fragment.show(supportFragmentManager, MessageOptionsFragment.TAG)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Applies the cached visibility, because the first state may have arrived before the menu
     * existed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.update_menu, menu)
        this.menu = menu
        optionsMenuItem = menu.findItem(R.id.action_options)
        optionsMenuItem?.isVisible = isOptionsMenuVisible
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Saves the translation flag so that onCreate can restore it and request the translation again
     * after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(TRANSLATE_MESSAGE, isTranslatingMessage)
    }

    // region MessageOptionsFragment.ActionsListener
    override fun applyMessageAction(actionData: MessageOptionsFragment.ActionsListener.ActionData) {
        val optionType = actionData.optionType
        val messageEid = actionData.messageEid
        val authorEid = actionData.authorEid
        // Converts the legacy type string from the sheet into the model type that delete and lock
        // expect.
        val messageType = MessageModel.Type.fromLegacy(actionData.messageType)

        when (optionType) {
            OptionType.NOTIFICATIONS_OFF -> viewModel.changeSubscribed(networkEid, messageEid, false)
            OptionType.NOTIFICATIONS_ON -> viewModel.changeSubscribed(networkEid, messageEid, true)
            OptionType.COMMENTABLE_REACTABLE,
            OptionType.COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, true)
            OptionType.NOT_COMMENTABLE_REACTABLE,
            OptionType.NOT_COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, false)
            OptionType.REACTABLE -> viewModel.changeReactable(networkEid, messageEid, true)
            OptionType.NOT_REACTABLE -> viewModel.changeReactable(networkEid, messageEid, false)
            OptionType.DELETE -> viewModel.delete(networkEid, messageEid, messageType)
            OptionType.UNLOCK -> viewModel.changeLocked(networkEid, messageEid, messageType, false)
            OptionType.LOCK -> viewModel.changeLocked(networkEid, messageEid, messageType, true)
            OptionType.REPORT_MESSAGE -> viewModel.reportMessage(networkEid, messageEid = eventEid)
            OptionType.REPORT_USER -> authorEid?.let { viewModel.reportUser(networkEid, it) }
            OptionType.EDIT -> navigateToEditor(networkEid, eventEid)
            // Same path as the see-translation prompt: request, set the flag, reload.
            OptionType.TRANSLATE -> {
                translate(messageEid)
            }
            // Clears the flag so later refreshes load the original text.
            OptionType.REMOVE_TRANSLATION -> {
                viewModel.removeTranslation(messageEid)
                isTranslatingMessage = false
            }
            OptionType.CANCEL_EVENT -> viewModel.cancelEvent(networkEid, messageEid = eventEid)
            OptionType.REINSTATE_EVENT -> viewModel.reinstateEvent(networkEid, messageEid = eventEid)
            OptionType.BLOCK_MESSAGE -> authorEid?.let { viewModel.blockMessage(networkEid, eventEid) }
            OptionType.BLOCK_USER -> authorEid?.let { viewModel.blockUser(networkEid, it) }
            else -> Logger.reportWarning(TAG, "not implemented: $optionType")
        }
    }

    /**
     * Confirms the saved reminder with an action that opens the default reminder settings for this
     * network.
     */
    override fun onEventReminderSetSuccess(message: String) {
        val rootView = binding.eventDetailRootView ?: throw IllegalArgumentException("Required value was null.")
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
            .setAction(R.string.EVENT_REMINDER_DEFAULT_SETTINGS) {
                startActivity(DefaultEventReminderSettingsActivity.newIntent(this, networkEid))
            }
            .setActionTextColor(getColorCompat(R.color.event_reminder_snackbar_action_color))
            .show()
    }

    // endregion
    private fun setAppBarExpanded(isExpanded: Boolean) {
        val iconColor = if (isExpanded) {
            ContextCompat.getColor(this, R.color.white)
        } else {
            NetworkColors.getInstance().toolbarFgColor
        }
        NetworkColorUtils.setToolbarNavigationIconColor(binding.toolbar, iconColor)
        menu?.let { NetworkColorUtils.setMenuIconsTint(it, iconColor) }
    }

    private fun navigateToEditor(networkEid: String, eventEid: String) {
        startActivity(ComposeEventActivity.editEventIntent(this, networkEid, eventEid))
    }

    /**
     * A one-day event shows a month and day, and a multi-day event shows a start-end range. The
     * time text is set in both cases.
     */
    private fun renderDate(date: EventDate) =
        with(binding.contentInclude) {
            when (date) {
                is EventDate.Simple -> eventDateSimpleDateView.setDate(date.month, date.day)
                is EventDate.Multi -> eventDateSimpleDateView.setDateRange(date.start, date.end)
            }
            eventTimeTextView.text = date.time
        }

    /**
     * Hidden for cancelled events and when there is neither a location nor an edit mark. Otherwise
     * the text is the location, the edited label, or both.
     */
    private fun renderLocation(uiModel: EventTileUiModel) {
        val isLocation = uiModel.location.location.isNotEmpty()
        val isCancelled = uiModel.status == EventTileUiModel.Status.Cancelled

        if (isCancelled || (!isLocation && !uiModel.location.isEdited)) {
            contentBinding.eventLocationContainer.setVisible(false)
            return
        }
        // For example, location "Hall A" with isEdited true gives "Hall A", a space, the middle
        // dot, a space and then the edited label. An empty edited location gives only the label.
        val location = StringBuilder(uiModel.location.location)

        if (uiModel.location.isEdited) {
            if (isLocation) {
                location.append(" ")
                location.append(getString(R.string.unicode_middle_dot))
                location.append(" ")
            }
            location.append(getString(R.string.MESSAGE_EDITED))
        }

        contentBinding.eventLocationTextView.text = location

        contentBinding.eventLocationContainer.setVisible(true)
    }

    /**
     * Active shows the response buttons and highlights the current response. Cancelled swaps the
     * buttons for the cancelled banner. Past only hides the buttons.
     */
    private fun renderStatus(status: EventTileUiModel.Status) =
        when (status) {
            is EventTileUiModel.Status.Active -> {
                // Hides the cancelled banner and shows the response buttons before one of them is
                // highlighted.
                showCancelled(false)
                when (status.eventResponse) {
                    HasEventModel.EventResponse.ATTEND -> showAttendingButton()
                    HasEventModel.EventResponse.MAYBE -> showMaybeButton()
                    HasEventModel.EventResponse.DECLINE -> showDeclinedButton()
                    else -> showNotRespondedButton()
                }
            }
            EventTileUiModel.Status.Cancelled -> {
                showCancelled(true)
            }
            EventTileUiModel.Status.Past -> {
                showResponseButtons(false)
            }
        }

    /**
     * Responses missing from the map count as zero. The invited figure is the sum of all four
     * counts.
     */
    private fun renderResponderCounts(eventTileUiModel: EventTileUiModel) {
        val attendingCount = eventTileUiModel.respondersCount[HasEventModel.EventResponse.ATTEND] ?: 0
        val maybeCount = eventTileUiModel.respondersCount[HasEventModel.EventResponse.MAYBE] ?: 0
        val declineCount = eventTileUiModel.respondersCount[HasEventModel.EventResponse.DECLINE] ?: 0
        val unspecifiedCount = eventTileUiModel.respondersCount[HasEventModel.EventResponse.UNSPECIFIED] ?: 0

        // For example, attend 3, maybe 0, decline 1 and unspecified 2 give a total of 6. The
        // attending text and the invited text show, while the maybe text and the maybe separator
        // stay hidden.
        val total = attendingCount + maybeCount + declineCount + unspecifiedCount

        contentBinding.attendingTextView.text = stringProvider.getAttendeesString(attendingCount, eventTileUiModel.isFutureEvent)
        contentBinding.maybeTextView.text = getString(R.string.NUMBER_OF_MAYBE, maybeCount)
        contentBinding.invitedTextView.text = stringProvider.getInviteesString(total)

        contentBinding.attendingSeparatorView.setVisible(attendingCount != 0 && (maybeCount != 0 || total != 0))
        contentBinding.maybeSeparatorView.setVisible(maybeCount != 0 && total != 0)

        contentBinding.attendingTextView.setVisible(attendingCount != 0)
        contentBinding.maybeTextView.setVisible(maybeCount != 0)
        contentBinding.invitedTextView.setVisible(total != 0)
    }

    /**
     * Disabled hides the reminder button. Enabled shows it and styles it by whether a reminder is
     * active.
     */
    private fun renderReminderFeature(toggle: FeatureToggle<Reminder>) =
        when (toggle) {
            is FeatureToggle.Disabled -> rsvpBinding.rsvpReminderLinearLayout.setVisible(false)
            is FeatureToggle.Enabled -> {
                renderReminder(toggle.value.isReminderActive)
                rsvpBinding.rsvpReminderLinearLayout.setVisible(true)
            }
        }

    /**
     * An active reminder shows the bell icon in blue. An inactive one shows the RSVP bell in the
     * default grey style.
     */
    private fun renderReminder(reminderIsActive: Boolean) {
        if (reminderIsActive) {
            @ColorInt val textColor = getColorCompat(R.color.blue)

            rsvpBinding.rsvpReminderTextView.setTextColor(textColor)
            rsvpBinding.rsvpReminderImageView.setImageResource(R.drawable.ic_bell)
            rsvpBinding.rsvpReminderImageView.setTintColor(textColor)
        } else {
            rsvpBinding.rsvpReminderImageView.setImageResource(R.drawable.ic_bell_rsvp)
            rsvpDefaultStyle(rsvpBinding.rsvpReminderTextView, rsvpBinding.rsvpReminderImageView)
        }
    }

    /**
     * The cancelled banner and the response buttons are mutually exclusive.
     */
    private fun showCancelled(show: Boolean) {
        contentBinding.eventCancelledLinearLayout.setVisible(show)
        showResponseButtons(show.not())
    }

    private fun showResponseButtons(show: Boolean) {
        rsvpBinding.rsvpButtonsLinearLayout.setVisible(show)
    }

    /**
     * Each highlight method first resets the other two buttons to the default style, then colours
     * the chosen one, so only one response looks selected.
     */
    private fun showAttendingButton() {
        rsvpDefaultStyle(rsvpBinding.rsvpMaybeTextView, rsvpBinding.rsvpMaybeTintedImageView)
        rsvpDefaultStyle(rsvpBinding.rsvpDeclineTextView, rsvpBinding.rsvpDeclineTintedImageView)

        @ColorInt val textColor = getColorCompat(R.color.event_attending)

        rsvpBinding.rsvpAttendingTextView.setTextColor(textColor)
        rsvpBinding.rsvpAttendingTintedImageView.setTintColor(textColor)
        rsvpBinding.rsvpButtonsLinearLayout.setVisible(true)
    }

    private fun showDeclinedButton() {
        rsvpDefaultStyle(rsvpBinding.rsvpMaybeTextView, rsvpBinding.rsvpMaybeTintedImageView)
        rsvpDefaultStyle(rsvpBinding.rsvpAttendingTextView, rsvpBinding.rsvpAttendingTintedImageView)

        @ColorInt val textColor = getColorCompat(R.color.event_declined)

        rsvpBinding.rsvpDeclineTextView.setTextColor(textColor)
        rsvpBinding.rsvpDeclineTintedImageView.setTintColor(textColor)
        rsvpBinding.rsvpButtonsLinearLayout.setVisible(true)
    }

    private fun showMaybeButton() {
        rsvpDefaultStyle(rsvpBinding.rsvpDeclineTextView, rsvpBinding.rsvpDeclineTintedImageView)
        rsvpDefaultStyle(rsvpBinding.rsvpAttendingTextView, rsvpBinding.rsvpAttendingTintedImageView)

        @ColorInt val textColor = getColorCompat(R.color.event_maybe)

        rsvpBinding.rsvpMaybeTextView.setTextColor(textColor)
        rsvpBinding.rsvpMaybeTintedImageView.setTintColor(textColor)
        rsvpBinding.rsvpButtonsLinearLayout.setVisible(true)
    }

    /**
     * Resets all three buttons. Their visibility was already set by showCancelled(false) in
     * renderStatus.
     */
    private fun showNotRespondedButton() {
        rsvpDefaultStyle(rsvpBinding.rsvpAttendingTextView, rsvpBinding.rsvpAttendingTintedImageView)
        rsvpDefaultStyle(rsvpBinding.rsvpMaybeTextView, rsvpBinding.rsvpMaybeTintedImageView)
        rsvpDefaultStyle(rsvpBinding.rsvpDeclineTextView, rsvpBinding.rsvpDeclineTintedImageView)
    }

    /**
     * Default look of an unselected RSVP button: disabled text colour and grey icon tint.
     */
    private fun rsvpDefaultStyle(textView: TextView, imageView: TintedImageView) {
        textView.setTextColor(getColorCompat(R.color.rsv_button_text_disabled))
        imageView.setTintColor(getColorCompat(R.color.grey_icon))
    }

    /**
     * The position is the index of the tapped image within imageUrls, and imageNames is passed
     * alongside it.
     */
    private fun navigateToSliderScreen(position: Int, imageUrls: List<String>, imageNames: List<String>) {
        startActivity(FullscreenImageActivity.getStartIntent(this, position, imageUrls, imageNames, MessageModel.Type.EVENT))
    }

    /**
     * Passes the six per-type reaction counts from the reactable together with its eid and the
     * analytics type.
     */
    private fun navigateToLikersScreen(reactable: Reactable) {
        startActivity(
            ReactionsActivity.getReactionsIntent(
                context = this,
                networkEid = networkEid,
                parentEid = reactable.eid,
                reactionsCount =
                ReactionsActivity.ReactionsCount(
                    reactable.reactions.likeCount,
                    reactable.reactions.loveCount,
                    reactable.reactions.celebrateCount,
                    reactable.reactions.laughCount,
                    reactable.reactions.surprisedCount,
                    reactable.reactions.sadCount
                ),
                analyticsMessageType = "Event"
            )
        )
    }

    /**
     * Passes the four response counts, treating missing map entries as zero, so the audience
     * screen receives a count for each response.
     */
    private fun navigateToAudienceScreen(event: EventTileUiModel) {
        startActivity(
            EventAudienceActivity.getIntent(
                context = this,
                networkEid = networkEid,
                eventEid = eventEid,
                attendingCount = event.respondersCount[HasEventModel.EventResponse.ATTEND] ?: 0,
                maybeCount = event.respondersCount[HasEventModel.EventResponse.MAYBE] ?: 0,
                declinedCount = event.respondersCount[HasEventModel.EventResponse.DECLINE] ?: 0,
                notRespondedCount = event.respondersCount[HasEventModel.EventResponse.UNSPECIFIED] ?: 0
            )
        )
    }

    /**
     * The cast relies on the compose fragment added in onCreate with commitNow, or restored by the
     * fragment manager after recreation.
     */
    private fun focusInputOnComposeComment() {
        val composeFragment = supportFragmentManager.findFragmentById(R.id.composeCommentContainer)
            as ComposeCommentFragment
        composeFragment.showKeyboard()
    }

    companion object {

        /**
         * Tag used when logging unhandled options.
         */
        private val TAG = EventDetailActivity::class.java.simpleName

        /**
         * Key shared by the intent extra and the saved instance state for the translation flag.
         */
        private const val TRANSLATE_MESSAGE = "TRANSLATE_MESSAGE"

        /**
         * JvmOverloads lets Java callers omit isTranslationEnabled. The extra keys here must match
         * the ones onCreate reads.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context,
            networkId: String,
            eventEid: String,
            forceCompose: Boolean,
            isTranslationEnabled: Boolean? = false
        ): Intent {
            return Intent(context, EventDetailActivity::class.java)
                .putExtra("COMPOSE_COMMENT", forceCompose)
                .putExtra("NETWORK_EID", networkId)
                .putExtra("MESSAGE_EID", eventEid)
                .putExtra(TRANSLATE_MESSAGE, isTranslationEnabled)
        }
    }
}
