/*
 * Shows one news item in full, with its comments and a comment composer, and lets the user like,
 * acknowledge, translate, refresh and manage it. onCreate reads the network and message ids from
 * the intent, gets a NewsDetailViewModel, subscribes itself as the observer and starts the load.
 * Each NewsItemState then arrives in onChanged, which caches the item and hands its parts to a set
 * of renderer objects. Click listeners, the options dialog callback and the swipe-to-refresh
 * listener send user actions back to the view model. The translation flag is kept in sync between
 * the intent, the saved instance state, the options menu and refreshes.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.delegates.renderers.AckNewsLabelRenderer
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.HeaderImageRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.RecipientRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.TranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.extensions.ViewUtils
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.ui.activities.profile.user.UserActivity
import com.vallelix.ui.activities.users.UserListActivity
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.ui.fragments.options.message.MessageOptionsFragment
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.AuthorState
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.NavigateToImagesScreen
import com.vallelix.ui.navigation.NavigateToRecipients
import com.vallelix.ui.navigation.NavigateToUserFailed
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.state.UiStateRender
import com.vallelix.ui.view.customView.htmlTextView.AsynchronousImageGetter
import com.vallelix.ui.view.customView.htmlTextView.HtmlTextView
import com.vallelix.ui.view.customView.htmlTextView.OverriddenLinkMovementMethod
import com.vallelix.ui.view.imageView.AvatarImageView
import com.vallelix.usecase.OptionType
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.DateUtil
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.helper.AppBarExpandedChangedListener
import com.vallelix.viewmodel.delegates.messageactions.ReasonNavigateFailed
import com.vallelix.viewmodel.news.NewsDetailViewModel
import com.vallelix.viewmodel.news.NewsItemState

import dagger.android.AndroidInjection

import javax.inject.Inject

import nl.vallelix.vallelix.R

/**
 * The activity is its own state observer and its own MessageOptionsFragment listener, so view
 * model results and option choices both return to methods of this class.
 */
class NewsDetailActivity : AppCompatActivity(), MessageOptionsFragment.ActionsListener, UiStateRender<NewsItemState>,
    Observer<NewsItemState> {

    companion object {
        /**
         * One key serves both as the intent extra written by getIntent and as the saved-state key,
         * which lets onCreate read the flag from either source.
         */
        private const val TRANSLATE_MESSAGE = "TRANSLATE_MESSAGE"
        private val TAG: String = NewsDetailActivity::class.java.simpleName

        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, networkId: String, newsItemEid: String, inComposeCommentMode: Boolean, shouldTranslate: Boolean? = false): Intent =
            Intent(context, NewsDetailActivity::class.java)
                .putExtra("COMPOSE_COMMENT", inComposeCommentMode)
                .putExtra("NETWORK_EID", networkId)
                .putExtra("MESSAGE_EID", newsItemEid)
                .putExtra(TRANSLATE_MESSAGE, shouldTranslate)
    }

    /**
     * Set by AndroidInjection.inject at the start of onCreate, before the view model lookup uses
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var dateUtil: DateUtil

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var stringProvider: StringProvider
    /**
     * All renderers are built in initRenderers from views found by id, so they exist only after
     * setContentView has run.
     */
    private lateinit var viewModel: NewsDetailViewModel
    private lateinit var headerImageRenderer: HeaderImageRenderer
    private lateinit var recipientRenderer: RecipientRenderer
    private lateinit var interactionRenderer: InteractionRenderer
    private lateinit var restrictionRenderer: RestrictionRenderer
    private lateinit var timestampRenderer: TimestampRenderer
    private lateinit var bodyRenderer: BodyRenderer
    private lateinit var translationRenderer: TranslationRenderer
    private lateinit var avatarRenderer: UserAuthorAvatarRenderer<NewsTileUiModel>
    private lateinit var attachmentRenderer: AttachmentRenderer
    private lateinit var ackNewsLabelRenderer: AckNewsLabelRenderer

    private lateinit var networkEid: String
    private lateinit var newsItemEid: String
    /**
     * Read from the intent and passed to ComposeCommentFragment only when the fragments are first
     * added.
     */
    private var isForcingComposeComment: Boolean = false
    /**
     * Latest item from the view model, or null before the first load or when a state carries no
     * item; click handlers read it at click time and do nothing while it is null.
     */
    private var newsItem: NewsTileUiModel? = null
    /**
     * Saved in onSaveInstanceState, flipped by the TRANSLATE and REMOVE_TRANSLATION options, and
     * passed to loadNewsItem on pull-to-refresh so a reload keeps the current translation mode.
     */
    private var isTranslatingMessage = false
    /**
     * Kept so setAppBarExpanded can re-tint menu icons; null until onCreateOptionsMenu runs, and
     * tinting is skipped until then.
     */
    private var menu: Menu? = null
    /**
     * Shown or hidden from newsItem.hasOptions in onChanged; while it is still null the safe call
     * skips that update.
     */
    private var optionsMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the lateinit fields used by initRenderers and the view model
        // lookup are already set.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)
        // Each of these init steps calls findViewById, so they depend on the layout set just
        // above. The click listeners read networkEid and newsItemEid only when tapped, so it is
        // fine that those fields are assigned afterwards.
        initToolbar()
        initViews()
        initRenderers()
        initClickListeners()

        networkEid = intent.getStringExtra("NETWORK_EID")
        newsItemEid = intent.getStringExtra("MESSAGE_EID")
        isForcingComposeComment = intent.getBooleanExtra("COMPOSE_COMMENT", false)
        // Saved state takes precedence over the intent. On first launch savedInstanceState is
        // null, so the extra is used (default false). After a rotation, the value saved in
        // onSaveInstanceState wins, which keeps a translation the user toggled later.
        isTranslatingMessage =
            savedInstanceState?.getBoolean(TRANSLATE_MESSAGE) ?: intent.getBooleanExtra(
                TRANSLATE_MESSAGE,
                false
            )
        // The view model is scoped to this activity through the injected factory, so the same
        // instance survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NewsDetailViewModel::class.java)
        viewModel.observeUiState(this, this)

        // The item is loaded on every onCreate, including after recreation. This call does not
        // pass the translation flag; a requested translation is started separately below.
        viewModel.loadNewsItem(networkEid, newsItemEid)

        if (isTranslatingMessage) {
            viewModel.translate(networkEid, newsItemEid)
        }

        // After recreation the fragment manager has already restored the comments fragment, so the
        // existing one is reused. The refresh listener then calls onRefresh on the fragment that
        // is actually on screen.
        val commentsListFragment: CommentsListFragment =
            (supportFragmentManager.findFragmentById(R.id.commentsListContainer) as CommentsListFragment?)
                ?: CommentsListFragment.newInstance(networkEid, newsItemEid)

        // A pull-to-refresh reloads the item with the current translation flag and refreshes the
        // comments. The spinner is cleared later, when a state with isLoading false reaches
        // onChanged.
        findViewById<SwipeRefreshLayout>(R.id.newsItemDetailSwipeRefreshLayout).setOnRefreshListener {
            viewModel.loadNewsItem(networkEid, newsItemEid, isTranslatingMessage)
            commentsListFragment.onRefresh()
        }

        // Fragments are added only on first creation, because the fragment manager restores them
        // after recreation and adding them again would duplicate them. commitNow attaches them
        // synchronously, so findFragmentById can find them right after onCreate.
        if (savedInstanceState == null) {

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.commentsListContainer,
                    commentsListFragment
                )
                .add(
                    R.id.composeCommentContainer,
                    ComposeCommentFragment.newCommentInstance(networkEid, newsItemEid, isForcingComposeComment)
                )
                .commitNow()
        }
    }

    /**
     * Header image, recipients and acknowledge label bind to the outer root view, while the others
     * bind to the inner container. The attachment renderer gets two callbacks; the slider
     * reference resolves to the overload that takes a Slider and a position.
     */
    private fun initRenderers() {
        headerImageRenderer = HeaderImageRenderer(findViewById(R.id.newsItemRootView))
        recipientRenderer = RecipientRenderer(findViewById(R.id.newsItemRootView))
        interactionRenderer = InteractionRenderer(findViewById(R.id.newsItemContainerLayout))
        restrictionRenderer = RestrictionRenderer(findViewById(R.id.newsItemContainerLayout), stringProvider)
        timestampRenderer = TimestampRenderer(findViewById(R.id.newsItemContainerLayout), dateUtil)
        bodyRenderer = BodyRenderer(findViewById(R.id.newsItemContainerLayout))
        translationRenderer = TranslationRenderer(findViewById(R.id.newsItemContainerLayout))
        avatarRenderer = UserAuthorAvatarRenderer<NewsTileUiModel>(findViewById(R.id.newsItemContainerLayout))
        attachmentRenderer = AttachmentRenderer(
            findViewById(R.id.newsItemContainerLayout),
            ::handleAttachmentClick,
            ::navigateToSliderScreen
        )
        ackNewsLabelRenderer = AckNewsLabelRenderer(findViewById(R.id.newsItemRootView))
    }

    /**
     * Wires every tap on the item's views. Like, read-by and acknowledged-by need the cached
     * newsItem; the others only need the ids from the intent.
     */
    private fun initClickListeners() {
        findViewById<ImageButton>(R.id.likeImageButton).setOnClickListener {
            newsItem?.let {
                viewModel.changeLike(networkEid, it)
            }
        }
        findViewById<TextView>(R.id.countersLikesTextView).setOnClickListener {
            navigateToLikersScreen(newsItemEid)
        }
        findViewById<ImageButton>(R.id.commentImageButton).setOnClickListener {
            focusInputOnComposeComment()
        }
        findViewById<TextView>(R.id.recipientLabelTextView).setOnClickListener {
            viewModel.openRecipients(networkEid, newsItemEid)
        }
        findViewById<AvatarImageView>(R.id.messageAvatarImageView).setOnClickListener {
            navigateToAuthor()
        }
        findViewById<TextView>(R.id.readByTextView).setOnClickListener {
            newsItem?.let { navigateToReadersScreen(it) }
        }

        findViewById<TextView>(R.id.acknowledgedByTextView).setOnClickListener {
            newsItem?.let { navigateToAcknowledgersScreen(it) }
        }

        findViewById<AppCompatButton>(R.id.acknowledgeNewsButton).setOnClickListener {
            // Both checks are false while newsItem or its restriction state is null, so taps do
            // nothing before the item loads or when it is locked. Already-acknowledged items are
            // handled by renderAcknowledgeButton, which disables the button.
            if (newsItem?.isAcknowledgeable == true && newsItem?.restrictionState?.isLocked == false) {
                analyticsWrapper.logEvent(Event.SimpleEvent("Acknowledge news button"))
                val alertDialogBuilder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).apply {
                    setTitle(getString(R.string.ALERT_ACKNOWLEDGE_NEWS_TITLE))
                    setMessage(getString(R.string.ALERT_ACKNOWLEDGE_NEWS_DESCRIPTION))
                    setPositiveButton(getString(R.string.ALERT_ACKNOWLEDGE_NEWS_BUTTON_OK)) { _, _ ->
                        analyticsWrapper.logEvent(Event.SimpleEvent("Confirm acknowledgement dialog"))
                        viewModel.acknowledgeRead(networkEid, newsItemEid)
                    }
                    setNegativeButton(getString(R.string.ACTION_CANCEL)) { _, _ ->
                        analyticsWrapper.logEvent(Event.SimpleEvent("Dismiss acknowledgement dialog"))
                    }
                }
                // With cancelable off, back presses and outside taps do not dismiss the dialog, so
                // it only closes through OK or Cancel, and each of those logs its own analytics
                // event.
                alertDialogBuilder.setCancelable(false)
                alertDialogBuilder.create().show()
            }
        }

        // The image getter is given the same HtmlTextView it fills, so images in the HTML body are
        // loaded into that view.
        findViewById<HtmlTextView>(R.id.message_body_text).setImageGetter(
            AsynchronousImageGetter(
                this,
                findViewById(R.id.message_body_text)
            )
        )
        // Link and inline-image taps in the HTML body go to the view model instead of being opened
        // directly; both handlers return true for every tap.
        findViewById<HtmlTextView>(R.id.message_body_text)
            .movementMethod = OverriddenLinkMovementMethod(object : OverriddenLinkMovementMethod.OnSectionClicked {
            override fun onLinkClicked(url: String, linkName: String): Boolean {
                viewModel.onLinkClicked(networkEid, url, linkName)
                return true
            }

            override fun onImageClick(imageUrl: String): Boolean {
                viewModel.onImageClicked(networkEid, newsItemEid, imageUrl)
                return true
            }
        })
    }

    /**
     * For an anonymized author, a toast is shown instead of navigating. Otherwise the user screen
     * opens only when authorEid is present. With no item loaded, null differs from ANONYMIZED, but
     * authorEid is also null, so nothing happens.
     */
    private fun navigateToAuthor() {
        if (newsItem?.authorState != AuthorState.ANONYMIZED) {
            newsItem?.authorEid?.let {
                navigateToUserScreen(it)
            }
        } else {
            val message = getString(R.string.CONVERSATION_DELETED_USER_BANNER)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Colors the collapsing toolbar from the network colors and re-tints icons through
     * setAppBarExpanded each time the app bar crosses between expanded and collapsed.
     */
    private fun initToolbar() {
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        NetworkColorUtils.updateCollapsingToolbarAndStatusBarColors(this, collapsingToolbarLayout)
        val appBar = findViewById<AppBarLayout>(R.id.appBar)
        appBar.addOnOffsetChangedListener(object : AppBarExpandedChangedListener() {
            override fun onExpandedChanged(isExpanded: Boolean) {
                setAppBarExpanded(isExpanded)
            }
        })
    }

    /**
     * Makes links in the header text clickable in the network's primary text color, and tints the
     * acknowledge button with the network button color.
     */
    private fun initViews() {
        val colors = NetworkColors.getInstance()
        findViewById<TextView>(R.id.messageHeaderTextView).apply {
            setLinkTextColor(colors.defaultPrimaryTextColor)
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<AppCompatButton>(R.id.acknowledgeNewsButton).apply {
            ViewUtils.tintBackground(this, colors.networkButtonColor)
        }
    }

    /**
     * Steps run in a fixed order. First the spinner is updated and the item cached. Then the item
     * is rendered and the options item shown or hidden, only when an item is present. Then the
     * bottom padding is set. Finally, each of the toast, permission, navigation, snackbar and
     * error fields is read with get(uiState) and acted on when non-null.
     */
    override fun onChanged(uiState: NewsItemState?) {
        uiState?.let {
            findViewById<SwipeRefreshLayout>(R.id.newsItemDetailSwipeRefreshLayout).isRefreshing = it.isLoading
            // Assigned even when the state has no item, so click handlers stop acting on a stale
            // item.
            newsItem = it.newsItem
            it.newsItem?.let { newsItem ->
                optionsMenuItem?.setVisible(newsItem.hasOptions)
                renderNewsItem(newsItem, uiState.attachmentNameToMimeTypeMap, uiState.showAuthorContainer)
            }
            // Padding is recomputed on every state. With no item, the restriction state is null,
            // so the compose-comment margin is applied.
            findViewById<SwipeRefreshLayout>(R.id.newsItemDetailSwipeRefreshLayout)
                .setPadding(0, 0, 0, getBottomPadding(uiState.newsItem?.restrictionState))

            uiState.toast.get(uiState)?.let { it1 -> Toast.makeText(this, it1, Toast.LENGTH_SHORT).show() }
            uiState.askForStoragePermission.get(uiState)?.also {
                PermissionUtil.ensureStoragePermission(this)
            }

            // CloseScreen, image, user-failure and recipient targets are handled here. Any other
            // target is turned into an intent by toIntent; a null result starts nothing, and
            // otherwise startActivityOrInform launches it.
            uiState.navigateTo.get(uiState)?.let { navigateTo ->
                when (navigateTo) {
                    is CloseScreen -> finish()
                    is NavigateToImagesScreen ->
                        navigateToSliderScreen(navigateTo.position, navigateTo.imageUrls, navigateTo.imageNames)
                    is NavigateToUserFailed -> {
                        // Only the anonymized-user reason gives feedback; any other failure reason
                        // shows nothing.
                        if (navigateTo.reasonNavigateFailed is ReasonNavigateFailed.UserAnonymized) {
                            val message = getString(R.string.CONVERSATION_DELETED_USER_BANNER)
                            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                        }
                    }
                    is NavigateToRecipients -> startActivity(
                        RecipientListActivity.getStartIntent(
                            this,
                            networkEid,
                            navigateTo.messageEid
                        )
                    )
                    else -> navigateTo.toIntent(this, networkEid)?.let {
                        startActivityOrInform(it)
                    }
                }
            }
            uiState.showSnackbar.get(uiState)?.let {
                makeSnackbar(this, it, Snackbar.LENGTH_LONG).show()
            }
            uiState.error.get(uiState)?.let {
                ErrorHandler.handleError(this, it)
            }
        }
    }

    /**
     * Bottom padding leaves room for the compose-comment bar. Example: isCommentsDisabled true
     * gives 0; a null state, or one that is neither locked nor comment-disabled, gives the
     * compose_comment_margin dimension in pixels.
     */
    private fun getBottomPadding(restrictionState: RestrictableModel.State?): Int =
        if (restrictionState?.isCommentsDisabled == true || restrictionState?.isLocked == true) {
            0
        } else {
            resources.getDimensionPixelSize(R.dimen.compose_comment_margin)
        }

    /**
     * Each renderer updates its own views from the item. The body then takes either the HTML path
     * or the plain renderer, and the title is copied to the activity, toolbar, collapsing toolbar
     * and header text.
     */
    private fun renderNewsItem(
        newsItem: NewsTileUiModel,
        fileNameToMediaTypeMap: Map<String, String>?,
        showHeaderForAuthor: Boolean
    ) {
        interactionRenderer.render(newsItem.interactions)
        restrictionRenderer.render(newsItem)
        timestampRenderer.render(newsItem)
        headerImageRenderer.render(newsItem.headerImageUrl)
        recipientRenderer.render(newsItem.recipientsBadge)
        avatarRenderer.render(newsItem)
        attachmentRenderer.render(newsItem)
        ackNewsLabelRenderer.render(newsItem)

        // HTML bodies are drawn directly into the HtmlTextView with the attachment name-to-MIME
        // map; plain bodies go through bodyRenderer.
        if (newsItem.body.isHtml) {
            renderHtmlBody(newsItem, fileNameToMediaTypeMap)
        } else {
            bodyRenderer.render(newsItem)
        }
        translationRenderer.render(newsItem)
        title = newsItem.title
        findViewById<Toolbar>(R.id.toolbar).title = newsItem.title
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = newsItem.title
        findViewById<TextView>(R.id.messageHeaderTextView).text = newsItem.title
        findViewById<TextView>(R.id.author_header).text = newsItem.authorName
        ViewUtils.setVisible(findViewById<LinearLayout>(R.id.newsAuthorHeaderContainerLinearLayout), showHeaderForAuthor)
        // A null or blank publish time hides the schedule card. Otherwise the text is set and the
        // card shown, so a card left visible by an earlier state is also hidden again.
        if (newsItem.publishTimeInfo.isNullOrBlank()) {
            ViewUtils.setVisible(findViewById<CardView>(R.id.scheduleTimeContainerCardView), false)
        } else {
            findViewById<TextView>(R.id.scheduleTimeTextView).text = newsItem.publishTimeInfo
            ViewUtils.setVisible(findViewById<CardView>(R.id.scheduleTimeContainerCardView), true)
        }

        renderAuthorVisibleInfo(newsItem)
        renderAcknowledgeButton(newsItem)
    }

    /**
     * Visibility and enabled state are set independently. Example: an acknowledgeable, unlocked
     * item the user already acknowledged shows a disabled button, and a disabled button receives
     * no clicks.
     */
    private fun renderAcknowledgeButton(newsItem: NewsTileUiModel) {
        findViewById<AppCompatButton>(R.id.acknowledgeNewsButton).apply {
            ViewUtils.setVisible(this, newsItem.isAcknowledgeable)
            isEnabled = !newsItem.restrictionState.isLocked && !newsItem.isAcknowledgedByUser
        }
    }

    /**
     * Read-by text is shown whenever it is non-null. Acknowledged-by text also requires the item
     * to be acknowledgeable, so a leftover count is hidden for non-acknowledgeable items.
     */
    private fun renderAuthorVisibleInfo(newsItem: NewsTileUiModel) {
        val authorVisibleInfo = newsItem.authorVisibleInfo
        findViewById<TextView>(R.id.readByTextView).apply {
            text = authorVisibleInfo.readBy
            ViewUtils.setVisible(this, authorVisibleInfo.readBy != null)
        }
        findViewById<TextView>(R.id.acknowledgedByTextView).apply {
            text = authorVisibleInfo.acknowledgedBy
            ViewUtils.setVisible(this, newsItem.isAcknowledgeable && authorVisibleInfo.acknowledgedBy != null)
        }
    }

    /**
     * Home acts as back. The options action opens MessageOptionsFragment with this activity as
     * listener, so the chosen option returns through applyMessageAction.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_options -> {
                // The extra option list depends on isTranslatingMessage: one REMOVE_TRANSLATION
                // entry when it is false, none when it is true.
                val options = if (!isTranslatingMessage) {
                    listOf(OptionType.REMOVE_TRANSLATION)
                } else {
                    emptyList()
                }
                val messageOptionsDialogFragment = MessageOptionsFragment.newInstance(
                    newsItemEid,
                    MessageModel.Type.NEWS.type,
                    networkEid,
                    options
                )
                messageOptionsDialogFragment.setListener(this)
                messageOptionsDialogFragment.show(supportFragmentManager, MessageOptionsFragment.TAG)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Stores the menu and the options item so onChanged and setAppBarExpanded can update them
     * later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.update_menu, menu)
        this.menu = menu
        optionsMenuItem = menu.findItem(R.id.action_options)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Persists the translation flag that onCreate prefers over the intent extra after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(TRANSLATE_MESSAGE, isTranslatingMessage)
    }

    /**
     * Maps each chosen option to a view model call for the message id in the action data,
     * converting the legacy type value to MessageModel.Type first. Options not listed are only
     * logged as warnings.
     */
    override fun applyMessageAction(actionData: MessageOptionsFragment.ActionsListener.ActionData) {
        val optionType = actionData.optionType
        val messageEid = actionData.messageEid
        val messageType = MessageModel.Type.fromLegacy(actionData.messageType)
        when (optionType) {
            OptionType.DELETE -> viewModel.delete(networkEid, messageEid, messageType)
            OptionType.NOTIFICATIONS_OFF -> viewModel.changeSubscribed(networkEid, messageEid, false)
            OptionType.NOTIFICATIONS_ON -> viewModel.changeSubscribed(networkEid, messageEid, true)
            OptionType.NOT_COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, false)
            OptionType.COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, true)
            OptionType.UNLOCK -> viewModel.changeLocked(networkEid, messageEid, messageType, false)
            OptionType.LOCK -> viewModel.changeLocked(networkEid, messageEid, messageType, true)
            OptionType.EDIT -> viewModel.openEditMessage(messageEid, messageType)
            // The flag is flipped along with the view model call so that later refreshes and saved
            // state carry the new translation mode.
            OptionType.TRANSLATE -> {
                viewModel.translate(networkEid, messageEid)
                isTranslatingMessage = true
            }
            OptionType.REMOVE_TRANSLATION -> {
                viewModel.removeTranslation(messageEid)
                isTranslatingMessage = false
            }
            // Pinning passes the date chosen in the options dialog.
            OptionType.PIN -> viewModel.pin(networkEid, messageEid, actionData.chosenDate, messageType)
            OptionType.UNPIN -> viewModel.unpin(networkEid, messageEid)
            OptionType.REPORT -> viewModel.report(networkEid, messageEid)
            else -> Logger.reportWarning(TAG, "not implemented: $optionType")
        }
    }

    /**
     * The read-more label appears only when the body is marked too long. The file mapping is
     * applied before the HTML text is set.
     */
    private fun renderHtmlBody(messageModel: NewsTileUiModel, fileNameToMediaTypeMap: Map<String, String>?) {
        ViewUtils.setVisible(findViewById<TextView>(R.id.message_read_more_text), messageModel.body.isTooLong)
        findViewById<HtmlTextView>(R.id.message_body_text).apply {
            setFileMapping(fileNameToMediaTypeMap)
            setHtml(messageModel.body.displayText.toString())
        }
    }

    /**
     * Icons are white while the app bar is expanded and use the network toolbar foreground color
     * once collapsed; menu icons follow only after the menu exists.
     */
    private fun setAppBarExpanded(isExpanded: Boolean) {
        val iconColor = if (isExpanded) {
            ContextCompat.getColor(this, R.color.white)
        } else {
            NetworkColors.getInstance().toolbarFgColor
        }
        NetworkColorUtils.setToolbarNavigationIconColor(findViewById(R.id.toolbar), iconColor)
        menu?.let {
            NetworkColorUtils.setMenuIconsTint(it, iconColor)
        }
    }

    /**
     * Images and videos open dedicated viewers, and URLs open with ACTION_VIEW. Files are
     * downloaded only when ensureStoragePermission returns true; otherwise nothing is downloaded
     * on this tap.
     */
    private fun handleAttachmentClick(attachmentUiModel: AttachmentUiModel) {
        when (attachmentUiModel) {
            is AttachmentUiModel.Image -> {
                startActivity(FullscreenImageActivity.getStartIntent(this, attachmentUiModel.url, attachmentUiModel.name))
            }
            is AttachmentUiModel.File -> {
                if (PermissionUtil.ensureStoragePermission(this)) {
                    viewModel.downloadFile(networkEid, attachmentUiModel)
                }
            }
            is AttachmentUiModel.Video -> {
                startActivity(VideoActivity.getStartIntent(this, attachmentUiModel.hls, attachmentUiModel.url, attachmentUiModel.name))
            }
            is AttachmentUiModel.Url -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attachmentUiModel.url)))
            }
        }
    }

    /**
     * Missing names become empty strings, so the names list stays the same length as the URLs and
     * position indexes both. Example: three attachments with one unnamed name give three URLs and
     * ["a", "", "c"].
     */
    private fun navigateToSliderScreen(slider: AttachmentUiModel.Slider, position: Int) {
        val imageUrls = slider.attachments.map { it.url }
        val imageNames = slider.attachments.map { it.name ?: "" }
        navigateToSliderScreen(position, imageUrls, imageNames)
    }

    private fun navigateToSliderScreen(position: Int, imageUrls: List<String>, imageNames: List<String>) {
        startActivity(FullscreenImageActivity.getStartIntent(this, position, imageUrls, imageNames))
    }

    private fun navigateToUserScreen(userEid: String) {
        startActivity(
            UserActivity.getStartIntent(
                this,
                networkEid,
                userEid
            )
        )
    }

    /**
     * The reader and acknowledger screens also get the item's counts, taken from the cached item
     * at click time.
     */
    private fun navigateToReadersScreen(newsItem: NewsTileUiModel) {
        startActivity(UserListActivity.getReadersIntent(this, newsItemEid, newsItem.readersCount))
    }

    private fun navigateToAcknowledgersScreen(newsItem: NewsTileUiModel) {
        startActivity(UserListActivity.getAcknowledgersIntent(this, newsItemEid, newsItem.numAcknowledged))
    }

    private fun navigateToLikersScreen(messageEid: String) {
        startActivity(UserListActivity.getLikersIntent(this, messageEid))
    }

    /**
     * The cast is non-null, so this relies on the compose fragment added by commitNow in onCreate,
     * or restored after recreation, being present in its container.
     */
    private fun focusInputOnComposeComment() {
        (supportFragmentManager.findFragmentById(R.id.composeCommentContainer) as ComposeCommentFragment).showKeyboard()
    }
}
