/*
 * Shows one news item in full and lets the user react to it, acknowledge it, translate it, manage
 * it through an options sheet, and read or write comments. onCreate reads the network and message
 * ids from the launch intent and builds a set of renderers bound to views of the inflated layout.
 * It then observes the view model, so each NewsItemState passes through onChanged. onChanged
 * re-renders the item and acts on the state's event fields: toast, permission request, navigation,
 * snackbar, error and duplication dialog. Clicks go back to the view model or start other screens.
 * The translation flag lives in the activity, is saved across recreation, and feeds reloads and
 * the options list.
 */
package com.vallelix.feature.news.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.delegates.renderers.AckNewsLabelRenderer
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.HeaderImageRenderer
import com.vallelix.controller.adapter.delegates.renderers.HtmlBodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.RecipientRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.SeeTranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.TranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.controller.adapter.delegates.renderers.news.DuplicateRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getFileName
import com.vallelix.extensions.getFileUrl
import com.vallelix.extensions.getHlsUrl
import com.vallelix.extensions.getSrcUrl
import com.vallelix.extensions.getVideoEid
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.sendAnalyticsForCheckReactorsNews
import com.vallelix.extensions.sendAnalyticsForReaction
import com.vallelix.extensions.sendAnalyticsForSeeReactions
import com.vallelix.extensions.sendEventWithContentType
import com.vallelix.extensions.sendOpenImageEvent
import com.vallelix.extensions.sendSwipeImageEvent
import com.vallelix.extensions.setVisible
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.extensions.tintBackgroundWithAlpha
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.filepreview.AttachmentFileOptionsFragment
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.reactions.ReactionsActivity
import com.vallelix.feature.user.list.UserListActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.RecipientListActivity
import com.vallelix.ui.activities.VideoActivity
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.AuthorState
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.NavigateToFilePreview
import com.vallelix.ui.navigation.NavigateToImagesScreen
import com.vallelix.ui.navigation.NavigateToRecipients
import com.vallelix.ui.navigation.NavigateToUserFailed
import com.vallelix.ui.navigation.toIntent
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.DateUtil
import com.vallelix.util.DialogUtils
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.helper.AppBarExpandedChangedListener
import com.vallelix.viewmodel.delegates.messageactions.ReasonNavigateFailed
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityNewsDetailBinding
import nl.vallelix.vallelix.databinding.MessageCountersViewBinding
import nl.vallelix.vallelix.databinding.MessageDuplicateIndicationViewBinding
import nl.vallelix.vallelix.databinding.MessageEmbedViewBinding
import nl.vallelix.vallelix.databinding.MessageFooterViewBinding
import nl.vallelix.vallelix.databinding.ViewChildNewsAuthorBinding
import nl.vallelix.vallelix.databinding.ViewPinnerInfoBinding
import nl.vallelix.talpabackstage.R
import org.wordpress.aztec.AztecAttributes
import org.wordpress.aztec.AztecText

/**
 * The activity is both the Observer of its own NewsItemState and the listener that
 * MessageOptionsFragment reports chosen actions to. The injected fields are first read after
 * super.onCreate returns, once the generated Hilt base has set them up.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class NewsDetailActivity : Hilt_NewsDetailActivity(), MessageOptionsFragment.ActionsListener, Observer<NewsItemState> {

    @Inject
    lateinit var markwon: Markwon

    /**
     * Activity-scoped view model from the viewModels delegate, so the same instance survives
     * configuration changes; onCreate still calls loadNewsItem again on every creation.
     */
    private val viewModel by viewModels<NewsDetailViewModel>()

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var dateUtil: DateUtil

    /**
     * Assigned first thing in onCreate after super; every binding getter and lazy view below reads
     * it and would fail if touched earlier.
     */
    private lateinit var binding: ActivityNewsDetailBinding
    /**
     * Every renderer is created once in initRenderers around fixed views and then called with
     * fresh models from renderNewsItem on each state update.
     */
    private lateinit var avatarRenderer: UserAuthorAvatarRenderer<NewsTileUiModel>
    private lateinit var recipientRenderer: RecipientRenderer
    private lateinit var headerImageRenderer: HeaderImageRenderer
    private lateinit var attachmentRenderer: AttachmentRenderer
    private lateinit var pinnerRenderer: PinnerRenderer

    /**
     * These getters resolve the included sub-layouts on every access, so they always point into
     * the current binding.
     */
    private val footerBinding: MessageFooterViewBinding get() = binding.messageFooterView
    private val countersBinding: MessageCountersViewBinding get() = binding.countersInclude
    private val authorBinding: ViewChildNewsAuthorBinding get() = binding.authorInclude
    private val embedBinding: MessageEmbedViewBinding get() = binding.embedInclude
    private val pinnerBinding: ViewPinnerInfoBinding get() = binding.pinnerInclude
    private val duplicationBinding: MessageDuplicateIndicationViewBinding get() = binding.duplicationInclude

    private lateinit var bodyRenderer: BodyRenderer
    private lateinit var htmlBodyRenderer: HtmlBodyRenderer
    private lateinit var interactionRenderer: InteractionRenderer
    private lateinit var restrictionRenderer: RestrictionRenderer
    private lateinit var timestampRenderer: TimestampRenderer
    private lateinit var translationRenderer: TranslationRenderer
    private lateinit var seeTranslationRenderer: SeeTranslationRenderer
    private lateinit var ackNewsLabelRenderer: AckNewsLabelRenderer
    private lateinit var duplicateRenderer: DuplicateRenderer

    /**
     * Read once in onCreate from the combined feature toggles and handed to both translation
     * renderers when they are built, so a later toggle change is not picked up by this screen.
     */
    private var translationVisibilityEnabled = false

    /**
     * Lazy view lookups; initRenderers and initClickListeners are the first to touch them, which
     * is after binding has been assigned.
     */
    private val btnReaction by lazy { footerBinding.btnReaction }
    private val txtCommentCount by lazy { footerBinding.txtCommentCount }
    private val txtReactionsCount by lazy { countersBinding.txtReactionsCount }
    private val viewReactionsClick by lazy { countersBinding.containerReactions }
    private val commentButton by lazy { footerBinding.containerCommentButton }

    private val seeTranslationLayout by lazy { binding.seeTranslationLayout.root }
    private val seeOriginalLayout by lazy { binding.translationInclude.seeOriginalLayout.root }

    /**
     * Latest model from the view model, or null before the first loaded item; every click handler
     * goes through newsItem?.let, so taps before loading do nothing.
     */
    private var newsItem: NewsTileUiModel? = null
    /**
     * Set by the translate and remove-translation actions, saved in onSaveInstanceState, and
     * restored in onCreate with the saved bundle taking priority over the intent extra.
     */
    private var isTranslatingMessage = false
    /**
     * Carries the item's hasOptions value across whichever of onCreateOptionsMenu and onChanged
     * runs second, so the options item ends up with the right visibility in either order.
     */
    private var isOptionsMenuVisible = false
    /**
     * Held so setAppBarExpanded can tint the menu icons; it stays null until onCreateOptionsMenu
     * has run.
     */
    private var menu: Menu? = null
    private var optionsMenuItem: MenuItem? = null
    /**
     * Both ids come from required intent extras; every view model call and child fragment on this
     * screen is keyed on them.
     */
    private lateinit var networkEid: String
    private lateinit var newsItemEid: String
    /**
     * Passed once to the new ComposeCommentFragment; it is not read again after onCreate.
     */
    private var isForcingComposeComment: Boolean = false

    /**
     * The order in onCreate matters: toggles before renderers, ids before setupNewsDetail, and
     * child fragments only on first creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNewsDetailBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Must be read before setupNewsDetail, because initRenderers passes this flag into the
        // translation renderers.
        translationVisibilityEnabled =
            featureToggleRepositoryCo.getCombinedTogglesBlocking().isTranslationVisibilityEnabled
        initToolbar()

        // The !! throws if the extra is missing; getIntent in the companion always puts both ids.
        networkEid = intent.getStringExtra("NETWORK_EID")!!
        newsItemEid = intent.getStringExtra("MESSAGE_EID")!!
        isForcingComposeComment = intent.getBooleanExtra("COMPOSE_COMMENT", false)
        // Example: after a rotation the saved bundle holds true, so translation stays on even
        // though the launch intent said false; on first launch the bundle is null and the intent
        // extra, defaulting to false, is used.
        isTranslatingMessage = savedInstanceState?.getBoolean(TRANSLATE_MESSAGE)
            ?: intent.getBooleanExtra(TRANSLATE_MESSAGE, false)

        // Runs after the ids are assigned, since it loads the item and may start translation using
        // them.
        setupNewsDetail()

        // After recreation the fragment manager has already restored the comments fragment, so the
        // lookup reuses it; only on first creation is a new instance made and then added below.
        val commentsListFragment =
            supportFragmentManager.findFragmentById(R.id.commentsListContainer) as CommentsListFragment?
                ?: CommentsListFragment.newInstance(networkEid, newsItemEid)

        // Pull-to-refresh reloads the item with the current translation flag, so a translated view
        // stays translated, and also tells the comments list to refresh.
        binding.newsItemDetailSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadNewsItem(networkEid, newsItemEid, isTranslatingMessage)
            commentsListFragment.onRefresh()
        }

        // Restored fragments reattach on their own, so adding here only when there is no saved
        // state avoids a second copy of each fragment in its container.
        if (savedInstanceState == null) {
            // The two trailing arguments are the force-compose flag from the intent and a fixed
            // true.
            val composeCommentFragment = ComposeCommentFragment.newInstance(
                ComposeCommentFragment.Arguments.NewComment(
                    networkEid,
                    newsItemEid,
                    isForcingComposeComment,
                    true
                )
            )
            // commitNow adds both fragments synchronously, so findFragmentById on their containers
            // succeeds right after onCreate, for example in focusInputOnComposeComment.
            supportFragmentManager.beginTransaction()
                .add(R.id.commentsListContainer, commentsListFragment)
                .add(R.id.composeCommentContainer, composeCommentFragment)
                .commitNow()
        }
    }

    /**
     * Views and renderers are set up before observing starts, because onChanged calls the
     * renderers straight away.
     */
    private fun setupNewsDetail() {
        initViews()
        initRenderers()
        initClickListeners()
        // Registers this activity to receive NewsItemState updates through onChanged.
        viewModel.observeUiState(this, this)
        // The first load does not pass the translation flag; translation, if wanted, is requested
        // separately just below.
        viewModel.loadNewsItem(networkEid, newsItemEid)

        if (isTranslatingMessage) {
            viewModel.translate(networkEid, newsItemEid)
        }
    }

    /**
     * Runs for every emitted state: it syncs the refresh spinner, renders the item if there is
     * one, recomputes the bottom padding, and then handles each event field.
     */
    override fun onChanged(uiState: NewsItemState) {
        binding.newsItemDetailSwipeRefreshLayout.isRefreshing = uiState.isLoading

        // Assigned even when null, so a state without an item disables the click handlers while
        // the views keep whatever was last rendered.
        newsItem = uiState.newsItem
        uiState.newsItem?.let {
            // hasOptions is compared with == true, so null counts as false; the flag is also
            // stored in case the menu has not been created yet.
            optionsMenuItem?.isVisible = it.hasOptions == true
            isOptionsMenuVisible = it.hasOptions == true
            renderNewsItem(it, uiState.attachmentNameToMimeTypeMap, uiState.showAuthorContainer)
        }

        // The bottom padding makes room for the comment composer only when commenting is possible;
        // see getBottomPadding.
        binding.newsItemDetailSwipeRefreshLayout.setPadding(
            0,
            0,
            0,
            getBottomPadding(
                uiState.newsItem?.restrictionState,
                uiState.isSeparateCommentsAndReactionsEnabled
            )
        )

        // Each event field is read through get(uiState), and a non-null result triggers its effect
        // once in this call.
        uiState.toast.get(uiState)?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        // Only the request is made here; the attachment flow decides on its own whether to
        // download.
        uiState.askForStoragePermission.get(uiState)?.let {
            PermissionUtil.ensureStoragePermission(this)
        }
        // Well-known navigation targets are handled in place; any other target falls to toIntent,
        // and nothing happens when toIntent returns null.
        uiState.navigateTo.get(uiState)?.let {
            when (it) {
                is CloseScreen -> finish()
                is NavigateToImagesScreen -> {
                    navigateToSliderScreen(it.position, it.imageUrls, it.imageNames)
                }
                is NavigateToUserFailed -> {
                    // Only an anonymized author has a message; other reasons produce no feedback.
                    when (it.reasonNavigateFailed) {
                        is ReasonNavigateFailed.UserAnonymized -> {
                            Toast.makeText(
                                this,
                                R.string.CONVERSATION_DELETED_USER_BANNER,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                is NavigateToRecipients -> {
                    startActivity(
                        RecipientListActivity.getStartIntent(
                            this,
                            networkEid,
                            it.messageEid
                        )
                    )
                }
                is NavigateToFilePreview -> {
                    // The file preview gets the network id carried by the event, not this screen's
                    // networkEid.
                    startActivity(
                        FilePreviewActivity.getStartIntent(
                            this,
                            it.fileUrl,
                            it.fileName,
                            it.mimeType,
                            it.networkEid
                        )
                    )
                }
                else -> {
                    // startActivityOrInform is used because the resolved intent may not have a
                    // handler on the device.
                    it.toIntent(this, networkEid)?.let { intent ->
                        startActivityOrInform(intent)
                    }
                }
            }
        }
        uiState.showSnackbar.get(uiState)?.let {
            makeSnackbar(it, Snackbar.LENGTH_LONG).show()
        }
        uiState.error.get(uiState)?.let {
            ErrorHandler.handleError(this, it)
        }
        // The dialog's callback opens the main screen on its news list with the "DRAFT" argument.
        uiState.showDuplicationInProgress.get(uiState)?.let {
            DialogUtils.showNewsDuplicationInProgressDialog(this) {
                startActivity(MainActivity.getIntentForNews(this, "DRAFT"))
            }
        }
    }

    /**
     * Returns 0 when the composer is not expected to show, and otherwise the
     * compose_comment_margin dimension. With separate comments and reactions on, only the comment
     * restriction counts; with it off, the combined restriction counts; a locked item always gives
     * 0. Example: separate on, comments disabled, not locked gives 0. Example: separate off, only
     * comments disabled (the combined check is false), not locked gives the margin. A null state
     * fails all three checks and gives the margin.
     */
    private fun getBottomPadding(
        state: RestrictableModel.State?,
        isSeparateCommentsAndReactionsEnabled: Boolean
    ): Int {
        return if ((isSeparateCommentsAndReactionsEnabled && state?.isCommentDisabled() == true) ||
            (isSeparateCommentsAndReactionsEnabled.not() && state?.isCommentsAndReactionDisabled() == true) ||
            state?.isLocked == true
        ) {
            0
        } else {
            resources.getDimensionPixelSize(R.dimen.compose_comment_margin)
        }
    }

    /**
     * Renders every part of the item from one model. The body path depends on model.body.isHtml,
     * and the HTML path changes which attachments are listed below the body.
     */
    private fun renderNewsItem(
        model: NewsTileUiModel,
        attachmentNameToMimeTypeMap: Map<String, String>,
        showAuthorContainer: Boolean
    ) {
        interactionRenderer.render(model.interactions)
        restrictionRenderer.render(model)
        timestampRenderer.render(model)

        headerImageRenderer.render(model.headerImageUrl)

        recipientRenderer.render(model.recipientsBadge)
        avatarRenderer.render(model)
        ackNewsLabelRenderer.render(model)

        if (model.body.isHtml) {
            // The name-to-MIME map must be set before render, since the HTML renderer is given it
            // only through this property.
            htmlBodyRenderer.attachmentNameToMimeTypeMap = attachmentNameToMimeTypeMap
            htmlBodyRenderer.render(model)

            // Read after the HTML render, because the ids come from the video spans now inside the
            // body text view.
            val renderedVideoIds = getRenderedVideoIds()
            val videoAttachments = model.attachments
                .filterIsInstance<AttachmentUiModel.Video>()
            // Patches every video attachment into any matching span; a video with no span in the
            // body matches nothing and changes nothing.
            videoAttachments.forEach { video ->
                renderVideoAttachment(video)
            }
            // remove HTML rendered videos from attachment section
            val attachmentsWithoutHtmlVideos = model.attachments.filterNot {
                // Example: attachments [Video a, Video b, Image] with only a embedded in the body
                // give [Video b, Image] to the attachment section.
                it is AttachmentUiModel.Video && renderedVideoIds.contains(it.eid)
            }
            // A copy is passed so the model kept in newsItem still lists all attachments.
            attachmentRenderer.render(
                model.copy(attachments = attachmentsWithoutHtmlVideos)
            )
        } else {
            bodyRenderer.render(model)
            attachmentRenderer.render(model)
        }

        // Both translation renderers run on every update and decide from the model what to show.
        seeTranslationRenderer.render(model)
        translationRenderer.render(model)

        // The title goes to four places: the activity title, the toolbar, the collapsing toolbar
        // and the header text view.
        setTitle(model.title)
        binding.toolbar.title = model.title
        binding.collapsingToolbar.title = model.title
        binding.messageHeaderTextView.text = model.title
        // With authorName "A" and pronoun "they" the header reads "A (they)"; a null or empty
        // pronoun leaves just the name.
        authorBinding.authorHeader.text =
            if (model.pronoun.isNullOrEmpty()) {
                model.authorName
            } else {
                "${model.authorName} (${model.pronoun})"
            }

        // Whether the author row shows is decided by the view model, not by this activity.
        authorBinding.newsAuthorHeaderContainerLinearLayout.setVisible(showAuthorContainer)

        // A null or blank publish time hides the schedule card, so old text never shows for an
        // item without a schedule.
        if (!model.publishTimeInfo.isNullOrBlank()) {
            binding.scheduleTimeTextView.text = model.publishTimeInfo
            binding.scheduleTimeContainerCardView.setVisible(true)
        } else {
            binding.scheduleTimeContainerCardView.setVisible(false)
        }

        renderAuthorVisibleInfo(model)
        renderAcknowledgeButton(model)

        pinnerRenderer.render(model)

        duplicateRenderer.render(model)
    }

    /**
     * Shown only when the item asks for acknowledgement, the user has not yet acknowledged it, and
     * it is not locked; the click handler checks the acknowledgeable and locked parts again before
     * opening the dialog.
     */
    private fun renderAcknowledgeButton(model: NewsTileUiModel) {
        binding.acknowledgeNewsButton.setVisible(
            model.isAcknowledgeable &&
                !model.isAcknowledgedByUser &&
                !model.restrictionState.isLocked
        )
    }

    /**
     * The read-by line shows whenever the model gives text; the acknowledged-by line also needs
     * the item to be acknowledgeable.
     */
    private fun renderAuthorVisibleInfo(model: NewsTileUiModel) {
        val authorVisibleInfo = model.authorVisibleInfo

        with(binding.readByTextView) {
            text = authorVisibleInfo.readBy
            setVisible(authorVisibleInfo.readBy != null)
        }

        with(binding.acknowledgedByTextView) {
            text = authorVisibleInfo.acknowledgedBy
            setVisible(model.isAcknowledgeable && authorVisibleInfo.acknowledgedBy != null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // App Icon in ActionBar clicked; go back
                onBackPressed()
                true
            }

            // Opens the options sheet for this news item; the user's choice comes back through
            // applyMessageAction.
            R.id.action_options -> {
                // The extra option list follows isTranslatingMessage: empty when it is true, and
                // otherwise the single REMOVE_TRANSLATION option.
                val optionList =
                    if (isTranslatingMessage) emptyList() else listOf(OptionType.REMOVE_TRANSLATION)
                val actionsOptionDialogFragment = MessageOptionsFragment.newInstance(
                    newsItemEid,
                    MessageModel.Type.NEWS.type,
                    optionList
                )
                // The listener is set directly on the fragment instance right after it is created,
                // before show.
                actionsOptionDialogFragment.listener = this
                actionsOptionDialogFragment.show(supportFragmentManager, MessageOptionsFragment.TAG)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * This can run before or after the first state arrives; keeping the item and applying
     * isOptionsMenuVisible covers both orders.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.update_menu, menu)
        this.menu = menu
        optionsMenuItem = this.menu?.findItem(R.id.action_options)
        optionsMenuItem?.isVisible = isOptionsMenuVisible
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the translation flag is saved; the item itself is loaded again in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key as the intent extra, and onCreate checks the bundle before the
        // intent.
        outState.putBoolean(TRANSLATE_MESSAGE, isTranslatingMessage)
    }

    /**
     * Builds each renderer around its views and callbacks. It must run after binding is inflated
     * and before the first onChanged, because renderNewsItem uses every renderer built here.
     */
    private fun initRenderers() = with(binding) {
        with(footerBinding) {
            // Reads the theme attribute colorNeutralWhite, falling back to plain white if the
            // theme does not define it.
            messageFooterLinearLayout.setBackgroundColor(
                MaterialColors.getColor(
                    this@NewsDetailActivity,
                    R.attr.colorNeutralWhite,
                    Color.WHITE
                )
            )
        }

        headerImageRenderer = HeaderImageRenderer(
            layout = newsItemRootView,
            headerImageView = headerImageView
        )
        recipientRenderer = RecipientRenderer(recipientLabelTextView)
        // Inside this with block, countersInclude is found on the outer binding while the footer
        // views come from footerBinding.
        interactionRenderer = with(footerBinding) {
            InteractionRenderer(
                messageFooterLinearLayout,
                btnReaction,
                txtReactionsCount,
                txtCommentCount,
                countersInclude.imgNewsReaders,
                countersInclude.txtExtraInfo,
                countersInclude.countersLinearLayout,
                viewReactionsClick
            )
        }
        restrictionRenderer = with(footerBinding) {
            RestrictionRenderer(
                messageFooterLinearLayout,
                lockedInclude.messageFooterLockedLayout,
                lockedInclude.messageFooterLockedText,
                stringProvider
            )
        }
        timestampRenderer = TimestampRenderer(
            authorInclude.messageTimestampTextView,
            authorInclude.isEditedTextView,
            authorInclude.isEditedDividerTextView,
            dateUtil = dateUtil
        )
        bodyRenderer = BodyRenderer(
            bodyTextView = messageBodyView.messageBodyText,
            readMoreTextView = messageReadMoreText,
            urlClickListener = {
                viewModel.handleUrlClick(it)
            },
            markwon = markwon
        )
        htmlBodyRenderer =
            HtmlBodyRenderer(
                messageBodyText = messageBodyView.messageBodyText,
                messageReadMoreText = messageReadMoreText
            )
        // Tapping see-translation asks the view model to translate the eid of the rendered model
        // and sets isTranslatingMessage, so later refreshes and saved state keep the translation.
        seeTranslationRenderer = SeeTranslationRenderer(
            this@NewsDetailActivity.seeTranslationLayout,
            {
                viewModel.translate(networkEid, it.eid)
                isTranslatingMessage = true

                // Analytics
                analyticsWrapper.sendEventWithContentType("Translate content", "News")
            },
            translationVisibilityEnabled
        )
        // Tapping see-original removes the translation for the rendered model's eid and clears
        // isTranslatingMessage.
        translationRenderer = TranslationRenderer(
            translationLayout = translationInclude.translationLayout,
            messageBodyText = messageBodyView.messageBodyText,
            translationBodyHtmlTextView = translationInclude.bodyInclude.translationBodyHtmlTextView,
            translationTitleTextView = translationInclude.bodyInclude.translationTitleTextView,
            seeOriginalLayout = this@NewsDetailActivity.seeTranslationLayout,
            seeOriginalDividerLayout = seeOriginalLayout,
            {
                viewModel.removeTranslation(it.eid)
                isTranslatingMessage = false

                // Analytics
                analyticsWrapper.sendEventWithContentType("Show original content", "News")
            },
            translationVisibilityEnabled
        )
        // Avatar rendering uses the item container and the header text view besides the avatar
        // image itself.
        avatarRenderer =
            UserAuthorAvatarRenderer(
                newsItemContainerLayout,
                authorInclude.messageAvatarImageView,
                messageHeaderTextView
            )
        // Images are drawn at full size on this screen.
        attachmentRenderer = AttachmentRenderer(
            layout = newsItemContainerLayout,
            embedBinding.messageEmbedLayout,
            shouldDisplaySmallImage = false,
            attachmentClickListener = ::handleAttachmentClick,
            sliderAttachmentClickListener = { slider, position ->
                navigateToSliderScreen(slider, position)
                analyticsWrapper.sendOpenImageEvent(MessageModel.Type.NEWS)
            },
            attachmentOptionsClickListener = ::handleAttachmentOptionClick,
            sliderSwipeListener = { analyticsWrapper.sendSwipeImageEvent(MessageModel.Type.NEWS) },
            isLowDataModeEnabled = sharedStorageUtils.isLowDataModeEnabled
        )
        ackNewsLabelRenderer = AckNewsLabelRenderer(
            ackNewsLabelLayout = binding.ackNewsLabelLayout,
            ackNewsTextView = newsAckInclude.ackNewsTextView
        )
        // The pinner's more icon is hidden from the start on this screen.
        pinnerRenderer = PinnerRenderer(
            pinInfoContainer = pinnerBinding.pinInfoContainer,
            pinnerNameTextView = pinnerBinding.pinnerNameTextView,
            pinMoreIcon = pinnerBinding.pinMoreIcon
        ).also {
            it.isMoreIconVisible(false)
        }

        // The duplicate renderer gets the string provider to build its text.
        duplicateRenderer = DuplicateRenderer(duplicationBinding.root, duplicationBinding.descriptionTextView, stringProvider)
    }

    /**
     * Wires every tap on the screen; each handler that needs the item goes through newsItem and
     * does nothing before one has loaded.
     */
    private fun initClickListeners() {
        // The reaction change goes to the view model first, then an analytics event records
        // whether the reaction was given or taken back.
        btnReaction.setReactionsClickListener { reactionType, added ->
            changeReaction(reactionType, added)
            newsItem?.let { newsItem ->
                analyticsWrapper.sendAnalyticsForReaction(
                    message = newsItem,
                    isGiven = added,
                    reactionType = reactionType,
                    analyticsMessageType = "News"
                )
            }
        }

        btnReaction.setReactionsPopupListener {
            analyticsWrapper.sendAnalyticsForSeeReactions("News")
        }

        // Opens the reactions list with the per-type counts of the current item.
        viewReactionsClick.setOnClickListener {
            newsItem?.let {
                navigateToLikersScreen(it)
                analyticsWrapper.sendAnalyticsForCheckReactorsNews()
            }
        }

        // Moves focus into the compose fragment added in onCreate.
        commentButton.setOnClickListener {
            focusInputOnComposeComment()
        }

        binding.recipientLabelTextView.setOnClickListener {
            viewModel.openRecipients(networkEid, newsItemEid)
        }

        authorBinding.messageAvatarImageView.setOnClickListener {
            navigateToAuthor()
        }

        binding.readByTextView.setOnClickListener {
            newsItem?.let { navigateToReadersScreen(it) }
        }

        binding.acknowledgedByTextView.setOnClickListener {
            newsItem?.let { navigateToAcknowledgersScreen(it) }
        }

        // This check differs from the button's visibility rule: restrictionState?.isLocked ==
        // false means a null restriction state also blocks the dialog. The dialog cannot be
        // cancelled, so only its two buttons close it.
        binding.acknowledgeNewsButton.setOnClickListener {
            newsItem?.let { newsItem ->
                if (newsItem.isAcknowledgeable && newsItem.restrictionState?.isLocked == false) {

                    analyticsWrapper.logEvent(Event.SimpleEvent("Acknowledge news button"))

                    AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).apply {
                        setTitle(getString(R.string.ALERT_ACKNOWLEDGE_NEWS_TITLE))
                        setMessage(getString(R.string.ALERT_ACKNOWLEDGE_NEWS_DESCRIPTION))
                        setPositiveButton(getString(R.string.ALERT_ACKNOWLEDGE_NEWS_BUTTON_OK)) { _, _ ->
                            analyticsWrapper.logEvent(
                                Event.SimpleEvent(
                                    "Confirm acknowledgement dialog"
                                )
                            )
                            // Acknowledgement uses the screen's own ids, not the eid carried by
                            // the model.
                            viewModel.acknowledgeRead(
                                networkEid,
                                newsItemEid
                            )
                        }
                        setNegativeButton(getString(R.string.ACTION_CANCEL)) { _, _ ->
                            analyticsWrapper.logEvent(Event.SimpleEvent("Dismiss acknowledgement dialog"))
                        }
                        setCancelable(false)
                    }.create().show()
                }
            }
        }

        // Taps inside the rich body are handled here, which covers links, inline images and inline
        // videos.
        binding.messageBodyView.messageBodyText.apply {
            setLinkTapEnabled(true)
            setLinkTappedListener(this@NewsDetailActivity) { url ->
                viewModel.onLinkClicked(networkEid, url)
            }
            setOnImageTappedListener(object : AztecText.OnImageTappedListener {
                override fun onImageTapped(attrs: AztecAttributes, naturalWidth: Int, naturalHeight: Int) {
                    // Images without a source URL are ignored.
                    val imageUrl = attrs.getSrcUrl() ?: return
                    viewModel.onImageClicked(networkEid, newsItemEid, imageUrl)
                }
            })
            setOnVideoTappedListener(object : AztecText.OnVideoTappedListener {
                override fun onVideoTapped(attrs: AztecAttributes) {
                    // The tap is dropped if either URL lookup returns null; renderVideoAttachment
                    // is what writes these values onto the spans.
                    val videoIntent = VideoActivity.getStartIntentForHls(
                        this@NewsDetailActivity,
                        attrs.getHlsUrl() ?: return,
                        attrs.getFileUrl() ?: return,
                        attrs.getFileName()
                    )
                    this@NewsDetailActivity.startActivityOrInform(videoIntent)
                }
            })
            // Uses the network's link color, as the header does in initViews.
            setLinkTextColor(NetworkColors.getInstance().networkLinkColor)
        }
    }

    /**
     * Uses the eid of the loaded model and does nothing before the item has loaded.
     */
    private fun changeReaction(type: ReactableModel.ReactionType, added: Boolean) {
        newsItem?.let {
            viewModel.changeReaction(
                networkEid = networkEid,
                messageEid = it.eid,
                reacted = added,
                reactionType = type
            )
        }
    }

    /**
     * Turns the option chosen in the options sheet into one view model call; each pair of
     * commentable options maps to the same call, and options not listed are only logged as a
     * warning.
     */
    override fun applyMessageAction(actionData: MessageOptionsFragment.ActionsListener.ActionData) {
        val optionType = actionData.optionType
        val messageEid = actionData.messageEid
        val authorEid = actionData.authorEid

        // Changes the legacy type string from the sheet into the type value that delete, lock,
        // edit, pin and duplicate expect.
        val type = MessageModel.Type.fromLegacy(actionData.messageType)
        when (optionType) {
            OptionType.DELETE -> {
                // The analytics event is logged before the delete request is sent.
                logNewsDeleteEvent()
                viewModel.delete(networkEid, messageEid, type)
            }

            OptionType.NOTIFICATIONS_OFF -> {
                viewModel.changeSubscribed(networkEid, messageEid, false)
            }
            OptionType.NOTIFICATIONS_ON -> {
                viewModel.changeSubscribed(networkEid, messageEid, true)
            }

            OptionType.COMMENTABLE, OptionType.COMMENTABLE_REACTABLE -> {
                viewModel.changeCommentable(networkEid, messageEid, commentable = true)
            }

            OptionType.NOT_COMMENTABLE, OptionType.NOT_COMMENTABLE_REACTABLE -> {
                viewModel.changeCommentable(networkEid, messageEid, commentable = false)
            }

            OptionType.NOT_REACTABLE -> viewModel.changeReactable(networkEid, messageEid, false)

            OptionType.REACTABLE -> viewModel.changeReactable(networkEid, messageEid, true)

            OptionType.UNLOCK -> viewModel.changeLocked(
                networkEid,
                messageEid,
                type,
                locked = false
            )

            OptionType.LOCK -> viewModel.changeLocked(
                networkEid,
                messageEid,
                type,
                locked = true
            )

            OptionType.EDIT -> viewModel.openEditMessage(messageEid, type)

            // The flag changes along with the request, so a refresh or recreation keeps the chosen
            // translation state.
            OptionType.TRANSLATE -> {
                viewModel.translate(networkEid, messageEid)
                isTranslatingMessage = true
            }

            OptionType.REMOVE_TRANSLATION -> {
                viewModel.removeTranslation(messageEid)
                isTranslatingMessage = false
            }

            // The pin call passes on the date chosen in the sheet.
            OptionType.PIN -> viewModel.pin(
                networkEid,
                messageEid,
                actionData.chosenDate,
                type
            )

            OptionType.UNPIN -> viewModel.unpin(networkEid, messageEid)

            OptionType.REPORT_MESSAGE -> viewModel.reportMessage(networkEid, messageEid)

            // Reporting or blocking a user needs an author id; when the sheet gives none, nothing
            // happens.
            OptionType.REPORT_USER -> authorEid?.let { viewModel.reportUser(networkEid, it) }

            OptionType.BLOCK_MESSAGE -> viewModel.blockMessage(networkEid, messageEid)

            OptionType.BLOCK_USER -> authorEid?.let { viewModel.blockUser(networkEid, it) }
            OptionType.DUPLICATE -> viewModel.duplicate(networkEid, messageEid, type)

            else -> Logger.reportWarning(TAG, "not implemented: $optionType")
        }
    }

    /**
     * White is used while the app bar is expanded over the header image, and the network toolbar
     * foreground color when it is collapsed. The menu icons are tinted only after
     * onCreateOptionsMenu has stored the menu.
     */
    private fun setAppBarExpanded(isExpanded: Boolean) {
        val color = when {
            isExpanded -> {
                ContextCompat.getColor(this, R.color.white)
            }

            else -> {
                NetworkColors.getInstance().toolbarFgColor
            }
        }

        NetworkColorUtils.setToolbarNavigationIconColor(binding.toolbar, color)
        menu?.let { NetworkColorUtils.setMenuIconsTint(it, color) }
    }

    /**
     * Sets up the collapsing toolbar: support action bar with an up arrow, network colors, status
     * bar inset handling and color changes on expand or collapse.
     */
    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateCollapsingToolbarAndStatusBarColors(this, binding.collapsingToolbar)

        // Pushes the toolbar down by the status bar height and returns CONSUMED, so the app bar's
        // children do not receive these insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
            WindowInsetsCompat.CONSUMED
        }

        // The listener reports only changes between expanded and collapsed, which
        // setAppBarExpanded turns into icon colors.
        binding.appBar.addOnOffsetChangedListener(object : AppBarExpandedChangedListener() {
            override fun onExpandedChanged(isExpanded: Boolean) {
                setAppBarExpanded(isExpanded)
            }
        })
    }

    /**
     * The header gets LinkMovementMethod so links inside the title can be tapped.
     */
    private fun initViews() {
        val networkColors = NetworkColors.getInstance()
        with(binding.messageHeaderTextView) {
            setLinkTextColor(networkColors.defaultPrimaryTextColor)
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.acknowledgeNewsButton.tintBackgroundWithAlpha(
            ContextCompat.getColor(this, R.color.orange_warning)
        )
    }

    /**
     * Opens the file options sheet only for files with a non-empty URL; any other tap does
     * nothing.
     */
    private fun handleAttachmentOptionClick(attachment: AttachmentUiModel.File) {
        val attachmentFileUrl = attachment.fileUrl

        if (!attachmentFileUrl.isNullOrEmpty()) {
            AttachmentFileOptionsFragment.newInstance(
                fileName = attachment.fileName,
                url = attachmentFileUrl,
                mimeType = attachment.mimeType
            ).show(supportFragmentManager, AttachmentFileOptionsFragment.TAG)
        }
    }

    /**
     * Chooses the action for a tapped attachment by its type; sliders are left to their own
     * listener.
     */
    private fun handleAttachmentClick(model: AttachmentUiModel) {
        when (model) {
            is AttachmentUiModel.Image -> {
                val imageUrl = model.url
                val imageName = model.name
                val messageType = MessageModel.Type.NEWS

                startActivity(
                    FullscreenImageActivity.getStartIntent(this, imageUrl, imageName, messageType)
                )
                analyticsWrapper.sendOpenImageEvent(messageType)
            }

            is AttachmentUiModel.File -> {
                // The download starts only when ensureStoragePermission returns true.
                if (PermissionUtil.ensureStoragePermission(this)) {
                    viewModel.downloadFile(networkEid, model = model)
                }
            }

            is AttachmentUiModel.Video -> {
                // A video without an HLS URL cannot be opened from here, so the tap is ignored.
                val hlsUrl = model.hls ?: return
                startActivity(
                    VideoActivity.getStartIntentForHls(
                        this,
                        hlsUrl,
                        model.url,
                        model.name
                    )
                )
            }

            is AttachmentUiModel.Url -> {
                // Any app able to view the URL may handle it; startActivityOrInform covers the
                // case where no app can.
                startActivityOrInform(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(model.url)
                    }
                )
            }

            is AttachmentUiModel.Slider -> {
                // sliders are opened through the slider click listener
            }
        }
    }

    /**
     * Missing names become empty strings so the names list stays the same length as the URL list.
     * Example: names [x, null] become [x, ""] next to two URLs, keeping index position aligned.
     */
    private fun navigateToSliderScreen(slider: AttachmentUiModel.Slider, position: Int) {
        val attachments = slider.attachments
        val imageUrls = attachments.map { it.url }
        val imageNames = attachments.map { it.name ?: "" }
        navigateToSliderScreen(position, imageUrls, imageNames)
    }

    /**
     * Both slider entry points end here with the tapped position and the index-aligned URL and
     * name lists.
     */
    private fun navigateToSliderScreen(
        position: Int,
        imageUrls: List<String>,
        imageNames: List<String>
    ) {
        startActivity(
            FullscreenImageActivity.getStartIntent(
                context = this,
                selectedAttachmentPosition = position,
                attachmentUrls = imageUrls,
                attachmentNames = imageNames,
                type = MessageModel.Type.NEWS
            )
        )
    }

    /**
     * An anonymized author shows a toast and does not open a profile; when the item has not
     * loaded, authorEid is null and nothing happens.
     */
    private fun navigateToAuthor() {
        val authorEid = if (newsItem?.authorState != AuthorState.ANONYMIZED) {
            newsItem?.authorEid
        } else {
            Toast.makeText(this, R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_SHORT)
                .show()
            null
        }

        authorEid?.let { navigateToUserScreen(it) }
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
     * The readers count from the model is passed along with the screen's message id.
     */
    private fun navigateToReadersScreen(model: NewsTileUiModel) {
        startActivity(
            UserListActivity.getReadersIntent(
                this,
                newsItemEid,
                model.readersCount
            )
        )
    }

    private fun navigateToAcknowledgersScreen(model: NewsTileUiModel) {
        startActivity(
            UserListActivity.getAcknowledgersIntent(
                this,
                newsItemEid,
                model.numAcknowledged
            )
        )
    }

    /**
     * Copies the six per-type counts into ReactionsActivity.ReactionsCount, and uses the model's
     * eid as the parent.
     */
    private fun navigateToLikersScreen(reactable: Reactable) {
        val reactionsCount = ReactionsActivity.ReactionsCount(
            likeCount = reactable.reactions.likeCount,
            loveCount = reactable.reactions.loveCount,
            celebrateCount = reactable.reactions.celebrateCount,
            laughCount = reactable.reactions.laughCount,
            surprisedCount = reactable.reactions.surprisedCount,
            sadCount = reactable.reactions.sadCount
        )

        startActivity(
            ReactionsActivity.getReactionsIntent(
                context = this,
                networkEid = networkEid,
                parentEid = reactable.eid,
                reactionsCount = reactionsCount,
                analyticsMessageType = "News"
            )
        )
    }

    /**
     * Depends on the compose fragment that onCreate added or restored being in its container,
     * since the cast is non-nullable.
     */
    private fun focusInputOnComposeComment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.composeCommentContainer)
            as ComposeCommentFragment
        fragment.showKeyboard()
    }

    /**
     * The delete event always reports the PUBLISHED status.
     */
    private fun logNewsDeleteEvent() {
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                "Delete a news article",
                mapOf("State" to MessageResponse.Status.PUBLISHED.toString())
            )
        )
    }

    /**
     * Reads the video ids from the spans currently in the body text view, so it gives correct
     * results only after the HTML body has been rendered.
     */
    private fun getRenderedVideoIds() = binding.messageBodyView.messageBodyText.getVideoEids()

    /**
     * Writes the HLS URL, file URL and file name of the given video onto every body span whose
     * video eid matches. A missing HLS URL is written as an empty string.
     */
    @Suppress("DEPRECATION")
    private fun renderVideoAttachment(video: AttachmentUiModel.Video) {
        binding.messageBodyView.messageBodyText.getVideoSpans()
            .filter {
                it.attributes.getVideoEid() == video.eid
            }.forEach {
                it.attributes.setValue("hls_url", video.hls ?: "")
                it.attributes.setValue("file_url", video.url)
                it.attributes.setValue("file_name", video.name)
            }
    }

    companion object {
        private val TAG = NewsDetailActivity::class.java.simpleName
        /**
         * One key is used both for the launch extra and for the saved-state entry.
         */
        private const val TRANSLATE_MESSAGE = "TRANSLATE_MESSAGE"

        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context,
            networkId: String,
            newsItemEid: String,
            composeComment: Boolean,
            translateMessage: Boolean? = false
        ): Intent = Intent(context, NewsDetailActivity::class.java)
            .putExtra("COMPOSE_COMMENT", composeComment)
            .putExtra("NETWORK_EID", networkId)
            .putExtra("MESSAGE_EID", newsItemEid)
            .putExtra(TRANSLATE_MESSAGE, translateMessage)
    }
}
