/*
 * Shows one update in detail, with a comment list and a comment composer below it; the update is
 * either a user update or an app update. onCreate reads the extras and builds the renderers, then
 * subscribes this activity to the view model's state and asks for a load. Each UpdateState arrives
 * in onChanged, which redraws whichever model is present through shared renderers that draw into
 * one view hierarchy, updates the options menu, and acts on any navigation, snackbar or error
 * value. Taps on reactions, options, attachments and translation go to the view model, and their
 * results come back through onChanged. The translation flag lives in isTranslatingMessage,
 * survives recreation through the saved state, and is passed to every load.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.AuthorAvatarRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.SeeTranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.TranslationRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.sendAnalyticsForCheckReactorsUpdate
import com.vallelix.extensions.sendAnalyticsForReaction
import com.vallelix.extensions.sendAnalyticsForSeeReactions
import com.vallelix.extensions.sendEventWithContentType
import com.vallelix.extensions.sendOpenImageEvent
import com.vallelix.extensions.sendSwipeImageEvent
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.feature.compose.message.ComposeMessageActivity
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.filepreview.AttachmentFileOptionsFragment
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.reactions.ReactionsActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.ui.models.AppUpdateTileUiModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.AuthorState
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.models.UpdateTileUiModel
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.NavigateToEdit
import com.vallelix.ui.navigation.NavigateToFilePreview
import com.vallelix.ui.navigation.NavigateToUserFailed
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.view.reactions.ReactionButton
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.DateUtil
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.delegates.messageactions.ReasonNavigateFailed
import com.vallelix.viewmodel.update.UpdateDetailViewModel
import com.vallelix.viewmodel.update.UpdateState
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.ActivityUpdateDetailBinding
import nl.vallelix.talpabackstage.R

/**
 * Acts as the observer of its own view model state and as the listener for the message options
 * sheet, so onChanged and applyMessageAction are the two places where results come back into the
 * screen.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class UpdateDetailActivity : Hilt_UpdateDetailActivity(), MessageOptionsFragment.ActionsListener, Observer<UpdateState> {
    @Inject
    lateinit var dateUtil: DateUtil

    @Inject
    lateinit var markwon: Markwon

    @Inject
    lateinit var analytics: AnalyticsWrapper

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    /**
     * Read twice: once with a blocking call in onCreate for the translation toggle, and once
     * through its flow in navigateToEditor for the editor toggle.
     */
    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    /**
     * Obtained through viewModels(), so it is scoped to this activity and outlives configuration
     * changes, while the renderers and views are rebuilt on each onCreate.
     */
    private val viewModel: UpdateDetailViewModel by viewModels()
    private lateinit var binding: ActivityUpdateDetailBinding
    /**
     * Both ids are set from required extras near the start of onCreate, and every later call
     * depends on them, so nothing may use them before that point.
     */
    private lateinit var networkEid: String
    private lateinit var updateEid: String
    /**
     * Holds the last user update only, and stays null for app updates, so reaction analytics and
     * the reactors screen run only for user updates.
     */
    private var update: UpdateTileUiModel? = null
    /**
     * Rebuilt on every state, so the options menu, the message type and the author lookup always
     * reflect the latest state, whichever model kind it carries.
     */
    private var updateWrapper: UpdateTileUiModelWrapper? = null
    /**
     * Remembers the options visibility because the menu can be created after the first state
     * arrives; onCreateOptionsMenu applies it then.
     */
    private var isOptionsMenuVisible = false
    /**
     * Stays null until onCreateOptionsMenu runs, so onChanged updates it with a safe call.
     */
    private var optionsMenuItem: MenuItem? = null
    private var isForcingComposeComment = false
    /**
     * True while a translation is requested or shown. It is set by the translate actions and
     * cleared by the remove actions, saved in onSaveInstanceState, and passed to every loadUpdate.
     */
    private var isTranslatingMessage = false
    /**
     * Read before initRenderers because both translation renderers receive it in their
     * constructors, and renderTranslationIndicatorIconForBackwardSupport also checks it.
     */
    private var translationVisibilityEnabled: Boolean = false

    /**
     * There are two header renderers and two avatar renderers because user updates and app updates
     * are different model types drawn into the same header views.
     */
    private lateinit var updateHeaderRenderer: TileHeaderRenderer<UpdateTileUiModel>
    private lateinit var appUpdateHeaderRenderer: TileHeaderRenderer<AppUpdateTileUiModel>
    private lateinit var updateAvatarRenderer: UserAuthorAvatarRenderer<UpdateTileUiModel>
    private lateinit var appUpdateAvatarRenderer: AuthorAvatarRenderer<AppUpdateTileUiModel>
    private lateinit var interactionRenderer: InteractionRenderer
    private lateinit var bodyRenderer: BodyRenderer
    private lateinit var restrictionRenderer: RestrictionRenderer
    private lateinit var timestampRenderer: TimestampRenderer
    private lateinit var attachmentRenderer: AttachmentRenderer
    private lateinit var pinnerRenderer: PinnerRenderer
    private lateinit var seeTranslationRenderer: SeeTranslationRenderer
    private lateinit var translationRenderer: TranslationRenderer

    /**
     * These getters go through binding on every access, so they only work after binding is
     * inflated in onCreate.
     */
    private val commentButton: LinearLayout
        get() = binding.messageUpdateView.messageFooterView.containerCommentButton
    private val btnReaction: ReactionButton
        get() = binding.messageUpdateView.messageFooterView.btnReaction
    private val txtCommentCount: TextView
        get() = binding.messageUpdateView.messageFooterView.txtCommentCount
    private val txtReactionsCount: TextView
        get() = binding.messageUpdateView.messageCountersView.txtReactionsCount
    private val viewReactionsClick: ConstraintLayout
        get() = binding.messageUpdateView.messageCountersView.containerReactions
    private val seeTranslationLayout: LinearLayout
        get() = binding.messageUpdateView.seeTranslationView.root
    private val seeOriginalLayout: LinearLayout
        get() = binding.messageUpdateView.messageTranslationView.seeOriginalLayout.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must stay before setupUpdateDetail, because initRenderers passes this value to the
        // translation renderers and it cannot change for their lifetime.
        translationVisibilityEnabled = featureToggleRepositoryCo.getCombinedTogglesBlocking().isTranslationVisibilityEnabled
        initToolbar()

        // The !! throws if the extra is missing; getStartIntent always puts both ids.
        networkEid = intent.getStringExtra("NETWORK_EID")!!
        updateEid = intent.getStringExtra("MESSAGE_EID")!!
        isForcingComposeComment = intent.getBooleanExtra("COMPOSE_COMMENT", false)
        // The saved value wins over the intent, so a translation the user turned on survives
        // rotation. For example, when the screen opens with the extra false and the user taps
        // translate, isTranslatingMessage becomes true, is saved, and is restored as true.
        isTranslatingMessage = savedInstanceState?.getBoolean(TRANSLATE_MESSAGE)
            ?: intent.getBooleanExtra(TRANSLATE_MESSAGE, false)
        setupUpdateDetail()

        // After recreation the fragment manager has already restored the list fragment, so it is
        // looked up first. A new instance is created only when none exists, and it is added only
        // on first creation.
        val commentsListFragment = supportFragmentManager.findFragmentById(R.id.commentsListContainer)
            as CommentsListFragment? ?: CommentsListFragment.newInstance(networkEid, updateEid)

        // Pull-to-refresh reloads the update with the current translation flag and asks the
        // comment list to refresh itself at the same time.
        val refreshListener = SwipeRefreshLayout.OnRefreshListener {
            viewModel.loadUpdate(networkEid, updateEid, isTranslatingMessage)
            commentsListFragment.onRefresh()
        }
        binding.updateDetailSwipeRefreshLayout.setOnRefreshListener(refreshListener)

        // Fragments are added only on first creation, because after recreation the fragment
        // manager restores them and adding them again would put duplicates in the containers.
        if (savedInstanceState == null) {
            val composeCommentFragment = ComposeCommentFragment.newInstance(
                ComposeCommentFragment.Arguments.NewComment(
                    networkEid, updateEid, isForcingComposeComment, true,
                ),
            )
            // commitNow adds the fragments synchronously, so focusInputOnComposeComment can find
            // the composer through findFragmentById right away.
            supportFragmentManager.beginTransaction()
                .add(R.id.commentsListContainer, commentsListFragment)
                .add(R.id.composeCommentContainer, composeCommentFragment)
                .commitNow()
        }
    }

    /**
     * The order matters: the renderers must exist before observing, because onChanged uses the
     * lateinit renderers, and the observer is registered before the load is requested.
     */
    private fun setupUpdateDetail() {
        initRenderers()
        viewModel.observeUiState(this, this)
        viewModel.loadUpdate(networkEid, updateEid, isTranslatingMessage)
        // When the screen opens already translating, the translation is requested in addition to
        // the plain load.
        if (isTranslatingMessage) {
            viewModel.translate(networkEid, updateEid)
        }
        // LinkMovementMethod makes the link spans in the header text react to taps, and they are
        // given the network's primary text colour.
        binding.messageUpdateView.messageHeaderView.messageHeaderTextView.apply {
            setLinkTextColor(NetworkColors.getInstance().defaultPrimaryTextColor)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Creates every renderer once per activity instance and binds each one to views of the update
     * layout. It also wires the click listeners, which forward to the view model or to navigation
     * helpers.
     */
    private fun initRenderers() {
        val messageView = binding.messageUpdateView
        messageView.messageFooterView.messageFooterLinearLayout.setBackgroundColor(
            MaterialColors.getColor(this, R.attr.colorNeutralWhite, Color.WHITE),
        )

        // Both header renderers share one TextView. For each model, onChanged calls the renderer
        // that matches its type, and the recipients callback always uses the activity's ids.
        updateHeaderRenderer = TileHeaderRenderer(
            messageView.messageHeaderView.messageHeaderTextView,
            { navigateToUserScreen(it) },
            {
                viewModel.openRecipients(networkEid, updateEid)
            },
        )

        appUpdateHeaderRenderer = TileHeaderRenderer(
            messageView.messageHeaderView.messageHeaderTextView,
            { navigateToUserScreen(it) },
            {
                viewModel.openRecipients(networkEid, updateEid)
            },
        )

        // Both avatar renderers draw into the same container, avatar and header views, and only
        // the one matching the model type is rendered.
        updateAvatarRenderer = UserAuthorAvatarRenderer(
            messageView.updateContainerLayout,
            messageView.messageHeaderView.messageAvatarImageView,
            messageView.messageHeaderView.messageHeaderTextView,
        )
        appUpdateAvatarRenderer = AuthorAvatarRenderer(
            messageView.updateContainerLayout,
            messageView.messageHeaderView.messageAvatarImageView,
            messageView.messageHeaderView.messageHeaderTextView,
        )

        interactionRenderer = InteractionRenderer(
            messageView.messageFooterView.messageFooterLinearLayout,
            btnReaction,
            txtReactionsCount,
            txtCommentCount,
            null,
            messageView.messageCountersView.txtExtraInfo,
            messageView.messageCountersView.countersLinearLayout,
            messageView.messageCountersView.containerReactions,
        )

        restrictionRenderer = RestrictionRenderer(
            messageView.messageFooterView.messageFooterLinearLayout,
            messageView.messageFooterLockedView.messageFooterLockedLayout,
            messageView.messageFooterLockedView.messageFooterLockedText,
            stringProvider,
        )

        timestampRenderer = TimestampRenderer(
            messageView.messageHeaderView.messageTimestampTextView,
            messageView.messageHeaderView.isEditedTextView,
            messageView.messageHeaderView.isEditedDividerTextView,
            messageView.messageHeaderView.messageTimestampImageView,
            messageView.messageHeaderView.isEndedDividerTextView,
            messageView.messageHeaderView.isEndedTextView,
            dateUtil,
        )

        // Author mentions open the user screen, and URL taps go to the view model, whose reaction
        // arrives later as a state in onChanged.
        bodyRenderer = BodyRenderer(
            messageView.messageBodyView.messageBodyText,
            messageView.messageReadMoreView.messageReadMoreText,
            ::navigateToUserScreen,
            urlClickListener = { url -> viewModel.handleUrlClick(url) },
            markwon = markwon,
        )

        // The flag is set before translate is called, so a refresh or a saved state started after
        // the tap keeps asking for the translation. The translate call uses the eid of the message
        // passed in.
        seeTranslationRenderer = SeeTranslationRenderer(
            seeTranslationLayout,
            { message ->
                isTranslatingMessage = true
                viewModel.translate(networkEid, message.eid)
                analytics.sendEventWithContentType("Translate content", "Update")
            },
            translationVisibilityEnabled,
        )

        // The counterpart of the see-translation callback: it clears the flag so later loads come
        // back untranslated, and it removes the translation from the view model.
        translationRenderer = TranslationRenderer(
            messageView.messageTranslationView.translationLayout,
            messageView.messageBodyView.messageBodyText,
            messageView.messageTranslationView.bodyInclude.translationBodyHtmlTextView,
            messageView.messageTranslationView.bodyInclude.translationTitleTextView,
            seeTranslationLayout,
            seeOriginalLayout,
            { message ->
                isTranslatingMessage = false
                viewModel.removeTranslation(message.eid)
                analytics.sendEventWithContentType("Show original content", "Update")
            },
            translationVisibilityEnabled,
        )

        // The low data mode setting is read once here, so changing it while the screen is open
        // does not reach this renderer.
        attachmentRenderer = AttachmentRenderer(
            messageView.updateContainerLayout,
            messageView.messageEmbedView.messageEmbedLayout,
            shouldDisplaySmallImage = false,
            attachmentClickListener = { attachment -> handleAttachmentClick(attachment) },
            sliderAttachmentClickListener = { attachment, position -> navigateToSliderScreen(attachment, position); analytics.sendOpenImageEvent(MessageModel.Type.UPDATE) },
            attachmentOptionsClickListener = { handleAttachmentOptionClick(it) },
            sliderSwipeListener = { analytics.sendSwipeImageEvent(MessageModel.Type.UPDATE) },
            isLowDataModeEnabled = sharedStorageUtils.isLowDataModeEnabled,
        )

        // Every reaction tap goes to the view model. Analytics is sent only when a user update is
        // loaded, because update is null for app updates.
        btnReaction.setReactionsClickListener { reaction, isSelected ->
            changeReaction(reaction, isSelected)
            update?.let { analytics.sendAnalyticsForReaction(it, isSelected, reaction, "Update") }
        }

        btnReaction.setReactionsPopupListener { analytics.sendAnalyticsForSeeReactions("Update") }
        // Opening the reactors list is ignored for app updates, since update is null for them.
        viewReactionsClick.setOnClickListener {
            update?.let {
                navigateToLikersScreen(it)
                analytics.sendAnalyticsForCheckReactorsUpdate()
            }
        }
        // The comment button does not navigate; it only focuses the composer that is already on
        // this screen.
        commentButton.setOnClickListener {
            focusInputOnComposeComment()
        }
        messageView.messageHeaderView.messageAvatarImageView.setOnClickListener {
            navigateToAuthor()
        }

        pinnerRenderer = PinnerRenderer(
            messageView.viewPinnerInfo.pinInfoContainer,
            messageView.viewPinnerInfo.pinnerNameTextView,
            messageView.viewPinnerInfo.pinMoreIcon,
        )
        // The pin's more icon stays hidden on this screen.
        pinnerRenderer.isMoreIconVisible(false)
    }

    /**
     * Shows either the translation indicator icon or the "see original" link,
     * depending on translationVisibilityEnabled.
     */
    private fun renderTranslationIndicatorIconForBackwardSupport() {
        // The two views are mutually exclusive: with the toggle on, see-original is visible and
        // the icon is gone, and with it off the opposite holds.
        with(binding.messageUpdateView.messageTranslationView) {
            translationIndicatorImageView.root.visibility =
            if (translationVisibilityEnabled) View.GONE else View.VISIBLE
            seeOriginalLayout.root.visibility =
                if (translationVisibilityEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Uses the activity's updateEid rather than an id from the model, so it always targets the
     * update this screen was opened with.
     */
    private fun changeReaction(reaction: ReactableModel.ReactionType, isSelected: Boolean) {
        viewModel.changeReaction(networkEid, updateEid, isSelected, reaction)
    }

    /**
     * Picks the avatar target in order. An anonymized user author shows a toast, a user update
     * with an author id opens that user, and otherwise an app update's author id is passed to
     * navigateToAppScreen. Nothing happens when no model is loaded.
     */
    private fun navigateToAuthor() {
        val update = updateWrapper?.update
        val authorEid = update?.authorEid
        if (update?.authorState == AuthorState.ANONYMIZED) {
            Toast.makeText(this, R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_SHORT).show()
        } else if (authorEid != null) {
            navigateToUserScreen(authorEid)
        } else {
            updateWrapper?.appUpdate?.authorEid?.let(::navigateToAppScreen)
        }
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.NAVIGATION_UPDATE_TITLE)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
    }

    /**
     * Called for every state emission and redraws the whole update each time, without comparing it
     * to the previous state.
     */
    override fun onChanged(state: UpdateState) {
        binding.updateDetailSwipeRefreshLayout.isRefreshing = state.isLoading
        updateWrapper = UpdateTileUiModelWrapper(state.update, state.appUpdate)
        update = state.update
        // When a state carries both models, both are drawn into the same views, and the app update
        // draws second.
        state.update?.let(::renderUpdate)
        state.appUpdate?.let(::renderAppUpdate)
        // A null hasOptions (no model loaded) counts as false. The flag is stored as well, so a
        // menu created later starts with the same visibility.
        optionsMenuItem?.isVisible = updateWrapper?.getHasOptions() ?: false
        isOptionsMenuVisible = updateWrapper?.getHasOptions() ?: false

        // navigateTo, showSnackbar and error are each read through get(state), and the screen acts
        // only when that read yields a value.
        state.navigateTo.get(state)?.let { event ->
            when (event) {
                is NavigateToUserFailed -> when (event.reasonNavigateFailed) {
                    is ReasonNavigateFailed.UserAnonymized -> {
                        Toast.makeText(this, R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_LONG).show()
                    }
                }
                is NavigateToEdit -> navigateToEditor(event)
                is NavigateToFilePreview -> startActivity(
                    FilePreviewActivity.getStartIntent(
                        this,
                        event.fileUrl,
                        event.fileName,
                        event.mimeType,
                        event.networkEid,
                    ),
                )
                is CloseScreen -> finish()
                else -> event.toIntent(this, networkEid)?.let { startActivityOrInform(it) }
            }
        }
        state.showSnackbar.get(state)?.let { message ->
            makeSnackbar(message, Snackbar.LENGTH_LONG).show()
        }
        state.error.get(state)?.let { exception ->
            ErrorHandler.handleError(this, exception)
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled if the activity is destroyed before the toggle
     * flow emits. It uses only the first emitted toggles to pick the editor mode.
     */
    private fun navigateToEditor(event: NavigateToEdit) {
        lifecycleScope.launch {
            val timelineFormattingMobileEditor = featureToggleRepositoryCo.getCombinedTogglesFlow().first()
            startActivity(
                ComposeMessageActivity.editUpdateIntent(
                    this@UpdateDetailActivity,
                    networkEid,
                    event.messageEid,
                    timelineFormattingMobileEditor.timelineFormattingMobileEditor,
                ),
            )
        }
    }

    /**
     * Renders the body from a copy with isTooLong forced to false, so the body renderer treats it
     * as fitting, while the model held in state is left unchanged.
     */
    private fun renderUpdate(update: UpdateTileUiModel) {
        updateHeaderRenderer.render(update)
        interactionRenderer.render(update.interactions)
        restrictionRenderer.render(update)
        timestampRenderer.render(update)
        bodyRenderer.render(
            update.copy(
                body = update.body.copy(
                    isTooLong = false,
                ),
            ),
        )
        seeTranslationRenderer.render(update)
        translationRenderer.render(update)
        renderTranslationIndicatorIconForBackwardSupport()
        updateAvatarRenderer.render(update)
        attachmentRenderer.render(update)
        pinnerRenderer.render(update)
    }

    /**
     * The same sequence as renderUpdate, but with the app-update header and avatar renderers and
     * without the pinner, which is drawn only for user updates.
     */
    private fun renderAppUpdate(appUpdate: AppUpdateTileUiModel) {
        appUpdateHeaderRenderer.render(appUpdate)
        interactionRenderer.render(appUpdate.interactions)
        restrictionRenderer.render(appUpdate)
        timestampRenderer.render(appUpdate)
        bodyRenderer.render(
            appUpdate.copy(
                body = appUpdate.body.copy(
                    isTooLong = false,
                ),
            ),
        )
        seeTranslationRenderer.render(appUpdate)
        translationRenderer.render(appUpdate)
        renderTranslationIndicatorIconForBackwardSupport()
        appUpdateAvatarRenderer.render(appUpdate)
        attachmentRenderer.render(appUpdate)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The type comes from the wrapper, so before any model is loaded it is null and the method
        // returns false for every item, including home.
        val messageType: String = updateWrapper?.getType()?.type ?: return false
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_options -> {
                // Remove translation is offered only while a translation is on. Otherwise it goes
                // into the excluded list, and the other options are left to the sheet.
                val excludedOptions = if (isTranslatingMessage) emptyList() else listOf(OptionType.REMOVE_TRANSLATION)
                MessageOptionsFragment.newInstance(updateEid, messageType, excludedOptions)
                    .apply {
                        // Registering the activity as listener routes the chosen option back into
                        // applyMessageAction.
                        listener = this@UpdateDetailActivity
                    }.show(
                        supportFragmentManager,
                        MessageOptionsFragment.TAG,
                    )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.update_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)

        optionsMenuItem = menu.findItem(R.id.action_options)?.apply {
            // Applies the visibility remembered from the latest state, because that state may have
            // arrived before the menu existed.
            isVisible = isOptionsMenuVisible
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key as the intent extra; onCreate prefers this saved value when it
        // restores the screen.
        outState.putBoolean(TRANSLATE_MESSAGE, isTranslatingMessage)
    }

    /**
     * Turns a chosen option into a view model call. The message id, legacy type string and author
     * come from the sheet's ActionData, not from the loaded state.
     */
    override fun applyMessageAction(actionData: MessageOptionsFragment.ActionsListener.ActionData) {
        val option = actionData.optionType
        // The sheet passes the type as a legacy string, which is converted back here before it is
        // passed to the lock, edit, delete and pin calls.
        val messageType = MessageModel.Type.fromLegacy(actionData.messageType)
        val messageEid = actionData.messageEid
        val authorEid = actionData.authorEid
        when (option) {
            OptionType.NOTIFICATIONS_OFF -> viewModel.changeSubscribed(networkEid, messageEid, false)
            OptionType.NOTIFICATIONS_ON -> viewModel.changeSubscribed(networkEid, messageEid, true)
            OptionType.NOT_COMMENTABLE_REACTABLE -> viewModel.changeCommentable(networkEid, messageEid, false)
            OptionType.COMMENTABLE_REACTABLE -> viewModel.changeCommentable(networkEid, messageEid, true)
            OptionType.NOT_COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, false)
            OptionType.COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, true)
            OptionType.NOT_REACTABLE -> viewModel.changeReactable(networkEid, messageEid, false)
            OptionType.REACTABLE -> viewModel.changeReactable(networkEid, messageEid, true)
            OptionType.UNLOCK -> viewModel.changeLocked(networkEid, messageEid, messageType, false)
            OptionType.LOCK -> viewModel.changeLocked(networkEid, messageEid, messageType, true)
            OptionType.EDIT -> viewModel.openEditMessage(messageEid, messageType)
            OptionType.DELETE -> viewModel.delete(networkEid, messageEid, messageType)
            OptionType.REPORT_MESSAGE -> viewModel.reportMessage(networkEid, messageEid)
            OptionType.EDIT_HISTORY -> startActivity(EditHistoryActivity.getIntent(this, networkEid, messageEid))
            OptionType.PIN -> viewModel.pin(networkEid, messageEid, actionData.chosenDate, messageType)
            OptionType.UNPIN -> viewModel.unpin(networkEid, messageEid)
            // Report user and block user do nothing when the action carries no author id.
            OptionType.REPORT_USER -> authorEid?.let { viewModel.reportUser(networkEid, it) }
            OptionType.BLOCK_MESSAGE -> viewModel.blockMessage(networkEid, messageEid)
            OptionType.BLOCK_USER -> authorEid?.let { viewModel.blockUser(networkEid, it) }
            // Mirrors the translation renderers' callbacks: the flag changes together with the
            // view model request, so refreshes and saved state stay consistent.
            OptionType.TRANSLATE -> {
                isTranslatingMessage = true
                viewModel.translate(networkEid, messageEid)
            }
            OptionType.REMOVE_TRANSLATION -> {
                isTranslatingMessage = false
                viewModel.removeTranslation(messageEid)
            }
            else -> Logger.reportWarning(TAG, "not implemented: $option")
        }
    }

    private fun handleAttachmentClick(it: AttachmentUiModel) {
        when (it) {
            is AttachmentUiModel.Image -> {
                startActivity(FullscreenImageActivity.getStartIntent(this, it.url, it.name, MessageModel.Type.UPDATE))
                analytics.sendOpenImageEvent(MessageModel.Type.UPDATE)
            }
            is AttachmentUiModel.Video -> {
                // A video without an HLS stream is ignored, and no activity is started for it.
                val hls = it.hls ?: return
                startActivity(VideoActivity.getStartIntentForHls(this, hls, it.url, it.name))
            }
            is AttachmentUiModel.File -> {
                // The download starts only when ensureStoragePermission returns true; otherwise
                // the click has no further effect here.
                if (PermissionUtil.ensureStoragePermission(this)) {
                    viewModel.downloadFile(networkEid, it)
                }
            }
            is AttachmentUiModel.Url -> startActivityOrInform(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
            is AttachmentUiModel.Slider -> Unit
        }
    }

    private fun handleAttachmentOptionClick(file: AttachmentUiModel.File) {
        // The options sheet opens only for a file with a non-null, non-empty URL.
        file.fileUrl?.let {
            if (it.isNotEmpty()) {
                AttachmentFileOptionsFragment.newInstance(file.fileName, it, file.mimeType)
                    .show(supportFragmentManager, AttachmentFileOptionsFragment.TAG)
            }
        }
    }

    /**
     * Builds two parallel lists of URLs and names in the slider's order, so position indexes into
     * both. For example, position 2 opens the third image.
     */
    private fun navigateToSliderScreen(slider: AttachmentUiModel.Slider, position: Int) {
        startActivity(
            FullscreenImageActivity.getStartIntent(
                this,
                position,
                slider.attachments.map(AttachmentUiModel.Image::url),
                slider.attachments.map(AttachmentUiModel.Image::name),
                MessageModel.Type.UPDATE,
            ),
        )
    }

    private fun navigateToUserScreen(userEid: String) {
        startActivity(UserActivity.getStartIntent(this, networkEid, userEid))
    }

    /**
     * Passes the six per-type reaction counts from the model, in the order the ReactionsCount
     * constructor takes them, along with the reactable's eid.
     */
    private fun navigateToLikersScreen(reactable: Reactable) {
        startActivity(
            ReactionsActivity.getReactionsIntent(
                this,
                networkEid,
                reactable.eid,
                ReactionsActivity.ReactionsCount(
                    reactable.reactions.likeCount,
                    reactable.reactions.loveCount,
                    reactable.reactions.celebrateCount,
                    reactable.reactions.laughCount,
                    reactable.reactions.surprisedCount,
                    reactable.reactions.sadCount,
                ),
                "Update",
            ),
        )
    }

    private fun focusInputOnComposeComment() {
        // The non-null cast throws if the composer is absent. It is present because onCreate adds
        // it with commitNow on first creation, and the fragment manager restores it after that.
        val composeCommentFragment = supportFragmentManager.findFragmentById(R.id.composeCommentContainer)
            as ComposeCommentFragment
        composeCommentFragment.showKeyboard()
    }

    private fun navigateToAppScreen(appEid: String) {
        // App page navigation is not implemented
    }

    /**
     * Wraps the two models that a state may carry. Both getters prefer the user update and fall
     * back to the app update, and they return null when both are missing.
     */
    private class UpdateTileUiModelWrapper(
        val update: UpdateTileUiModel?,
        val appUpdate: AppUpdateTileUiModel?,
    ) {
        fun getHasOptions(): Boolean? {
            return (update ?: appUpdate)?.hasOptions
        }

        fun getType(): MessageModel.Type? {
            return (update ?: appUpdate)?.type
        }
    }

    companion object {
        /**
         * JvmOverloads lets Java callers leave out isTranslateMessage. The keys put here are the
         * ones onCreate reads back.
         */
        @JvmStatic
        @JvmOverloads
        fun getStartIntent(
            context: Context,
            networkEid: String,
            updateEid: String,
            isComposeCommentOpen: Boolean,
            isTranslateMessage: Boolean? = false,
        ): Intent =
            Intent(context, UpdateDetailActivity::class.java)
                .putExtra("COMPOSE_COMMENT", isComposeCommentOpen)
                .putExtra("NETWORK_EID", networkEid)
                .putExtra("MESSAGE_EID", updateEid)
                .putExtra(TRANSLATE_MESSAGE, isTranslateMessage)

        private val TAG = UpdateDetailActivity::class.java.simpleName
        /**
         * One key serves both as the intent extra and as the saved-state entry for the translation
         * flag.
         */
        private const val TRANSLATE_MESSAGE = "TRANSLATE_MESSAGE"
    }
}
