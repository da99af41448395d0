/*
 * Shows one poll with its comment thread and comment composer, driven by PollDetailViewModel.
 * onCreate reads the network and poll ids that getStartIntent puts in the intent, builds the
 * renderers, subscribes to the view model's PollState and starts a load. Each state then reaches
 * onChanged, which sets the refresh spinner, redraws the poll through the renderers and carries
 * out navigation, snackbar and error effects. Votes, reactions, pull-to-refresh and choices from
 * the options sheet go back to the view model as calls keyed by networkEid and pollEid, and the
 * resulting state redraws the screen.
 */
package com.vallelix.feature.poll

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.delegates.renderers.AnswersRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.PinnerRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.sendAnalyticsForCheckReactorsPoll
import com.vallelix.extensions.sendAnalyticsForReaction
import com.vallelix.extensions.sendAnalyticsForSeeReactions
import com.vallelix.extensions.setVisible
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.feature.compose.poll.ComposePollActivity
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.options.message.MessageOptionsFragment.ActionsListener
import com.vallelix.feature.reactions.ReactionsActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.activities.EditHistoryActivity
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.ui.models.AuthorState
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.NavigateToEdit
import com.vallelix.ui.navigation.NavigateToFilePreview
import com.vallelix.ui.navigation.NavigateToUserFailed
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.view.actionItemBadge.ActionItemBadge
import com.vallelix.ui.view.reactions.ReactionButton
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.DateUtil
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.viewmodel.delegates.messageactions.ReasonNavigateFailed
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityPollsDetailBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class PollDetailActivity : Hilt_PollDetailActivity(), ActionsListener,
    Observer<PollState> {

    /**
     * Assigned in onCreate before anything else touches views; the view getters below read through
     * it and throw if used earlier.
     */
    private lateinit var binding: ActivityPollsDetailBinding

    private val viewModel: PollDetailViewModel by viewModels()

    @Inject lateinit var markwon: Markwon

    @Inject lateinit var dateUtil: DateUtil

    @Inject lateinit var stringProvider: StringProvider

    @Inject lateinit var analytics: AnalyticsWrapper

    /**
     * The renderers are built once in initRenderers, each bound to fixed views, and renderPoll
     * reuses them for every new state.
     */
    private lateinit var answersRenderer: AnswersRenderer

    private lateinit var avatarRenderer: UserAuthorAvatarRenderer<PollTileUiModel>

    private lateinit var bodyRenderer: BodyRenderer

    private lateinit var timestampRenderer: TimestampRenderer

    private lateinit var tileHeaderRenderer: TileHeaderRenderer<PollTileUiModel>

    private lateinit var interactionRenderer: InteractionRenderer

    private lateinit var restrictionRenderer: RestrictionRenderer

    private lateinit var pinnerRenderer: PinnerRenderer

    /**
     * Both ids come from intent extras in onCreate and key every view model call, navigation
     * intent and child fragment of this screen.
     */
    private lateinit var networkEid: String

    private lateinit var pollEid: String

    /**
     * Read once from the intent; it reaches the comment composer only when the fragments are first
     * created, not after recreation.
     */
    private var isForcingComposeComment: Boolean = false

    /**
     * Remembers model.hasOptions so onCreateOptionsMenu can apply it whenever the menu is built;
     * it starts false, so the options item stays hidden until a poll that has options is rendered.
     */
    private var isOptionsMenuVisible: Boolean = false

    /**
     * Null until onCreateOptionsMenu runs; renderPoll uses a safe call, so a state that arrives
     * earlier only updates the flag above.
     */
    private var optionsMenu: MenuItem? = null

    /**
     * These getters look the view up through binding on each access rather than caching it.
     */
    private val btnReaction: ReactionButton
        get() = binding.messagePollView.messageFooterView.btnReaction
    private val commentButton: LinearLayout
        get() = binding.messagePollView.messageFooterView.containerCommentButton
    private val txtCommentCount: TextView
        get() = binding.messagePollView.messageFooterView.txtCommentCount
    private val txtReactionsCount: TextView
        get() = binding.messagePollView.messageCountersView.txtReactionsCount
    private val viewReactionsClick: ConstraintLayout
        get() = binding.messagePollView.messageCountersView.containerReactions

    companion object {

        private val TAG = PollDetailActivity::class.java.simpleName

        /**
         * Request code passed when the poll editor is opened from onChanged on NavigateToEdit.
         */
        const val EDIT_POLL_REQUEST_CODE = 2

        /**
         * The extra keys written here must match the ones onCreate reads. networkId is stored
         * under NETWORK_EID and pollEid under MESSAGE_EID, and composeComment becomes the
         * composer's isForcingCompose flag.
         */
        @JvmStatic
        fun getStartIntent(
            context: Context,
            networkId: String,
            pollEid: String,
            composeComment: Boolean,
        ): Intent {
            return Intent(context, PollDetailActivity::class.java)
                .putExtra("COMPOSE_COMMENT", composeComment)
                .putExtra("NETWORK_EID", networkId)
                .putExtra("MESSAGE_EID", pollEid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated and set first because initToolbar and all the renderers take
        // their views from binding.
        binding = ActivityPollsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar()

        // The non-null assertions throw if the activity is started without these extras, for
        // example by an intent not built with getStartIntent.
        networkEid = intent.getStringExtra("NETWORK_EID")!!
        pollEid = intent.getStringExtra("MESSAGE_EID")!!
        isForcingComposeComment =
            intent.getBooleanExtra("COMPOSE_COMMENT", false)

        // Must run after the ids are assigned, since it loads the poll by networkEid and pollEid
        // and the renderer callbacks capture them.
        setupPollDetail()

        // After recreation the fragment manager has already restored the comments fragment in its
        // container, so it is reused; only on a missing fragment is a new one created.
        val fragment =
            (supportFragmentManager.findFragmentById(R.id.commentsListContainer) as CommentsListFragment?)
                ?: CommentsListFragment.newInstance(networkEid, pollEid)

        // Pull-to-refresh reloads the poll and the comments together; the spinner is turned off
        // again when onChanged receives a state whose isLoading is false.
        binding.pollDetailSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadPoll(networkEid, pollEid)
            fragment.onRefresh()
        }

        // Fragments are added only on first creation because the fragment manager restores them
        // itself on recreation, and adding them again would stack duplicates in the containers.
        if (savedInstanceState == null) {
            val composeCommentFragment = ComposeCommentFragment.newInstance(ComposeCommentFragment.Arguments.NewComment(
                parentEid = pollEid,
                networkEid = networkEid,
                isForcingCompose = isForcingComposeComment,
            ))
            // commitNow attaches both fragments synchronously, so they can be found by id, as
            // focusInputOnComposeComment does, as soon as onCreate returns.
            supportFragmentManager.beginTransaction()
                .add(R.id.commentsListContainer, fragment)
                .add(R.id.composeCommentContainer, composeCommentFragment)
                .commitNow()
        }
    }

    /**
     * Renderers are built before observing and loading, so every state that reaches onChanged
     * finds them initialized.
     */
    private fun setupPollDetail() {
        initRenderers()
        // The activity is passed twice: as lifecycle owner and, because it implements
        // Observer<PollState>, as the receiver whose onChanged gets each state.
        viewModel.observeUiState(this, this)
        viewModel.loadPoll(networkEid, pollEid)
    }

    private fun initRenderers() {
        // Binds each renderer once to the subviews of the poll layout; callbacks capture
        // networkEid and pollEid, which are already set at this point.
        with(binding.messagePollView) {
            // The footer background takes the theme's colorNeutralWhite attribute and falls back
            // to Color.WHITE when the theme does not define it.
            messageFooterView.messageFooterLinearLayout.setBackgroundColor(
                MaterialColors.getColor(
                    this@PollDetailActivity,
                    R.attr.colorNeutralWhite,
                    Color.WHITE,
                ),
            )
            val messageHeaderTextView = messageHeaderView.messageHeaderTextView
            tileHeaderRenderer = TileHeaderRenderer(
                header = messageHeaderTextView,
                recipientsClickListener = { viewModel.openRecipients(networkEid, pollEid) },
            )
            avatarRenderer = UserAuthorAvatarRenderer(
                layout = pollLinearLayout,
                messageAvatarImageView = messageHeaderView.messageAvatarImageView,
                messageAuthorTextView = messageHeaderTextView,
            )
            interactionRenderer = InteractionRenderer(
                messageFooterLinearLayout = messageFooterView.messageFooterLinearLayout,
                reactionButton = btnReaction,
                countersLikesTextView = txtReactionsCount,
                countersCommentsTextView = txtCommentCount,
                countersExtrasIcon = messageCountersView.imgPollVotes,
                countersExtrasTextView = messageCountersView.txtExtraInfo,
                countersLinearLayout = messageCountersView.countersLinearLayout,
                containerReactions = messageCountersView.containerReactions,
            )
            restrictionRenderer = RestrictionRenderer(
                messageFooterView.messageFooterLinearLayout,
                messageFooterLockedView.messageFooterLockedLayout,
                messageFooterLockedView.messageFooterLockedText,
                stringProvider,
            )
            timestampRenderer = TimestampRenderer(
                messageTimestampTextView = messageHeaderView.messageTimestampTextView,
                isEditedTextView = messageHeaderView.isEditedTextView,
                isEditedDividerTextView = messageHeaderView.isEditedDividerTextView,
                messageTimestampImageView = messageHeaderView.messageTimestampImageView,
                isEndedDividerTextView = messageHeaderView.isEndedDividerTextView,
                isEndedTextView = messageHeaderView.isEndedTextView,
                dateUtil = dateUtil,
            )
            bodyRenderer = BodyRenderer(
                bodyTextView = messageBodyView.messageBodyText,
                readMoreTextView = messageReadMoreView.messageReadMoreText,
                urlClickListener = { url -> viewModel.handleUrlClick(url) },
                markwon = markwon,
            )
            // displayFullAnswers is set for this detail screen. In the click callback a false
            // lastVoteRetractable votes for the tapped answer at once, while true shows a
            // confirmation dialog whose positive button retracts the vote, ignoring the tapped
            // answerEid.
            answersRenderer = AnswersRenderer(
                openPollDetailsButton = messagePollAnswersView.openPollDetailsButton,
                answersRecyclerView = messagePollAnswersView.answersRecyclerView,
                stringProvider = stringProvider,
                answerClickListener = { _, answerEid, lastVoteRetractable ->
                    if (!lastVoteRetractable) {
                        viewModel.vote(
                            networkEid = networkEid,
                            messageEid = pollEid,
                            answerEid = answerEid,
                        )
                    } else {
                        AlertDialog.Builder(
                            this@PollDetailActivity,
                            R.style.AppCompatAlertDialogStyle,
                        ).apply {
                            setTitle(getString(R.string.CONFIRM_RETRACT_VOTE))
                            setMessage(getString(R.string.CONFIRM_RETRACT_VOTE_DESCRIPTION))
                            setPositiveButton(getString(R.string.RETRACT)) { _, _ ->
                                viewModel.retractVote(networkEid, pollEid)
                            }
                            // The builder returned by setNegativeButton is chained into
                            // create().show(), so the dialog appears only after all buttons are
                            // set; Cancel has no listener and just dismisses.
                            setNegativeButton(getString(R.string.ACTION_CANCEL), null).create().show()
                        }
                    }
                },
                displayFullAnswers = true,
            )
            pinnerRenderer = PinnerRenderer(
                pinInfoContainer = viewPinnerInfo.pinInfoContainer,
                pinnerNameTextView = viewPinnerInfo.pinnerNameTextView,
                pinMoreIcon = viewPinnerInfo.pinMoreIcon,
            )
            // The pinner's extra icon stays hidden on this screen regardless of what render later
            // shows.
            pinnerRenderer.isMoreIconVisible(false)
        }
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        // The up arrow produces android.R.id.home, handled in onOptionsItemSelected as a back
        // press.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.POLL)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
    }

    /**
     * Steps run in a fixed order: spinner, poll redraw, one navigation effect, snackbar, then
     * error. A null poll leaves the last rendered poll on screen, for example while a reload is in
     * progress.
     */
    override fun onChanged(uiState: PollState) {
        binding.pollDetailSwipeRefreshLayout.isRefreshing = uiState.isLoading

        uiState.poll?.let { renderPoll(it) }

        // get returns null when there is no navigation to perform, and then nothing happens.
        uiState.navigateTo.get(uiState)?.let {
            when (it) {
                is NavigateToEdit -> {
                    startActivityForResult(
                        ComposePollActivity.editPollIntent(
                            context = this,
                            networkEid = networkEid,
                            pollEid = it.messageEid,
                        ),
                        EDIT_POLL_REQUEST_CODE,
                    )
                }

                is NavigateToUserFailed -> when (it.reasonNavigateFailed) {
                    is ReasonNavigateFailed.UserAnonymized -> {
                        Toast.makeText(this, R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_LONG).show()
                    }
                }

                is NavigateToFilePreview -> {
                    startActivity(
                        FilePreviewActivity.getStartIntent(
                            context = this,
                            fileUrl = it.fileUrl,
                            fileName = it.fileName,
                            mimeType = it.mimeType,
                            networkEid = it.networkEid,
                        ),
                    )
                }
                is CloseScreen -> {
                    finish()
                }
                else -> it.toIntent(context = this, networkEid = networkEid)?.let { intent -> startActivityOrInform(intent) }
            }
        }
        // Snackbar and error are read from the same state after navigation, so a state carrying
        // both a destination and a message triggers both.
        uiState.showSnackbar.get(uiState)?.let { makeSnackbar(it, Snackbar.LENGTH_LONG).show() }
        uiState.error.get(uiState)?.let { ErrorHandler.handleError(this, it) }
    }

    /**
     * Runs for every state with a poll. Listeners are set again each time so their closures
     * capture the newest model, which keeps reaction analytics and the reaction counts sent to the
     * likers screen current.
     */
    private fun renderPoll(model: PollTileUiModel) {
        with(binding.messagePollView) {
            btnReaction.setReactionsClickListener { reactionType, isLiked ->
                changeReaction(reactionType, isLiked)

                analytics.sendAnalyticsForReaction(
                    message = model,
                    isGiven = isLiked,
                    reactionType = reactionType,
                    analyticsMessageType = "Poll",
                )
            }

            // Updates both the live menu item, if it exists yet, and the flag that
            // onCreateOptionsMenu reads, so the item's visibility is right in either order.
            optionsMenu?.isVisible = model.hasOptions
            isOptionsMenuVisible = model.hasOptions
            btnReaction.setReactionsPopupListener { analytics.sendAnalyticsForSeeReactions("Poll") }
            viewReactionsClick.setOnClickListener {
                navigateToLikersScreen(model)
                analytics.sendAnalyticsForCheckReactorsPoll()
            }
            commentButton.setOnClickListener { focusInputOnComposeComment() }
            messageHeaderView.messageAvatarImageView.setOnClickListener { navigateToAuthor(model) }
            messageHeaderView.messageHeaderTextView.setLinkTextColor(NetworkColors.getInstance().defaultPrimaryTextColor)
            messageHeaderView.messageHeaderTextView.movementMethod = LinkMovementMethod.getInstance()

            tileHeaderRenderer.render(model)
            interactionRenderer.render(model.interactions)
            restrictionRenderer.render(model)
            timestampRenderer.render(model)
            answersRenderer.render(model)
            // The body is rendered from a copy whose isTooLong is false; the model itself and the
            // other renderers keep the original value.
            bodyRenderer.render(model.copy(body = model.body.copy(isTooLong = false)))
            avatarRenderer.render(model)
            messagePollTitleView.messageTitleTextView.text = model.title
            // A blank title such as "   " hides the title view, while any title with a visible
            // character shows it.
            messagePollTitleView.messageTitleTextView.setVisible(model.title.isNotBlank())
            pinnerRenderer.render(model)
        }
    }

    /**
     * The reaction always targets this screen's poll; isLiked tells the view model whether the
     * reaction is being given or removed.
     */
    private fun changeReaction(type: ReactableModel.ReactionType, isLiked: Boolean) {
        viewModel.changeReaction(
            networkEid = networkEid,
            messageEid = pollEid,
            reacted = isLiked,
            reactionType = type,
        )
    }

    /**
     * An anonymized author takes precedence and only shows a short toast, even when authorEid is
     * set; a non-anonymized author with a null eid does nothing.
     */
    private fun navigateToAuthor(pollUiModel: PollTileUiModel) {
        when {
            pollUiModel.authorState == AuthorState.ANONYMIZED -> {
                Toast.makeText(this, R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_SHORT).show()
            }
            pollUiModel.authorEid != null -> {
                navigateToUserScreen(pollUiModel.authorEid)
            }
        }
    }

    /**
     * The options item opens the message options sheet with this activity as listener, so the
     * chosen option returns through applyMessageAction.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_options -> {
                val optionsFragment = MessageOptionsFragment.newInstance(pollEid, MessageModel.Type.POLL.type)
                optionsFragment.listener = this
                optionsFragment.show(supportFragmentManager, MessageOptionsFragment.TAG)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The item's visibility comes from isOptionsMenuVisible because the poll may have rendered
     * before the menu existed; the item is kept in optionsMenu so later renders can toggle it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.message_menu, menu)
        val actionMessageOptions = menu.findItem(R.id.action_options).apply {
            isVisible = isOptionsMenuVisible
        }
        ActionItemBadge.update(
            this,
            actionMessageOptions,
            R.drawable.ic_more_vert_white_24dp,
            getString(R.string.ACTIONSHEET_MESSAGE_OPTIONS_TITLE),
            0,
        )
        optionsMenu = actionMessageOptions
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Maps the option chosen in the sheet to one view model call. Most branches act on the
     * messageEid carried by actionData, but END_POLL always uses pollEid. Paired options such as
     * LOCK and UNLOCK share a call and differ only in a boolean.
     */
    override fun applyMessageAction(actionData: ActionsListener.ActionData) {
        val optionType = actionData.optionType
        val messageEid = actionData.messageEid
        val authorEid = actionData.authorEid
        // The legacy type string from the sheet is converted once here and passed on to the
        // delete, lock, edit and pin calls.
        val messageType = MessageModel.Type.fromLegacy(actionData.messageType)

        when (optionType) {
            OptionType.DELETE -> {
                viewModel.delete(
                    networkEid = networkEid,
                    messageEid = messageEid,
                    messageType = messageType,
                )
            }
            OptionType.UN_VOTE -> {
                viewModel.retractVote(
                    networkEid = networkEid,
                    messageEid = messageEid,
                )
            }
            OptionType.NOTIFICATIONS_OFF -> {
                viewModel.changeSubscribed(
                    networkEid = networkEid,
                    messageEid = messageEid,
                    subscribed = false,
                )
            }
            OptionType.NOTIFICATIONS_ON -> {
                viewModel.changeSubscribed(
                    networkEid = networkEid,
                    messageEid = messageEid,
                    subscribed = true,
                )
            }
            // Both variants map to the same call; the reactable part of NOT_COMMENTABLE_REACTABLE
            // does not change reactability here, only commentability.
            OptionType.NOT_COMMENTABLE_REACTABLE,
            OptionType.NOT_COMMENTABLE,
            -> {
                viewModel.changeCommentable(
                    networkEid = networkEid,
                    messageEid = messageEid,
                    commentable = false,
                )
            }
            // Like the branch above, these two variants only turn commenting on.
            OptionType.COMMENTABLE_REACTABLE,
            OptionType.COMMENTABLE,
            -> {
                viewModel.changeCommentable(
                    networkEid = networkEid,
                    messageEid = messageEid,
                    commentable = true,
                )
            }
            OptionType.NOT_REACTABLE -> {
                viewModel.changeReactable(
                    networkEid = networkEid,
                    messageEid = messageEid,
                    reactable = false,
                )
            }
            OptionType.REACTABLE -> {
                viewModel.changeReactable(
                    networkEid = networkEid,
                    messageEid = messageEid,
                    reactable = true,
                )
            }
            OptionType.UNLOCK -> {
                viewModel.changeLocked(
                    networkEid = networkEid,
                    messageEid = messageEid,
                    messageType = messageType,
                    locked = false,
                )
            }
            OptionType.LOCK -> {
                viewModel.changeLocked(
                    networkEid = networkEid,
                    messageEid = messageEid,
                    messageType = messageType,
                    locked = true,
                )
            }
            OptionType.END_POLL -> {
                viewModel.endPoll(
                    networkEid = networkEid,
                    messageEid = pollEid,
                )
            }
            // EDIT goes through the view model, whereas EDIT_HISTORY below starts its activity
            // directly.
            OptionType.EDIT -> viewModel.openEditMessage(
                messageEid = messageEid,
                messageType = messageType,
            )
            OptionType.EDIT_HISTORY -> {
                startActivity(EditHistoryActivity.getIntent(this, networkEid, messageEid))
            }
            OptionType.REPORT_MESSAGE -> {
                viewModel.reportMessage(
                    networkEid = networkEid,
                    messageEid = messageEid,
                )
            }
            // User-level actions need the author's eid and are silently skipped when actionData
            // has none.
            OptionType.REPORT_USER -> {
                authorEid?.let { viewModel.reportUser(
                    networkEid = networkEid,
                    userEid = it,
                ) }
            }
            OptionType.BLOCK_MESSAGE -> {
                viewModel.blockMessage(
                    networkEid = networkEid,
                    messageEid = messageEid,
                )
            }
            OptionType.BLOCK_USER -> {
                authorEid?.let { viewModel.blockUser(
                    networkEid = networkEid,
                    userEid = it,
                ) }
            }
            // The date picked in the sheet is forwarded as is with the pin request.
            OptionType.PIN -> viewModel.pin(
                networkEid = networkEid,
                messageEid = messageEid,
                chosenDate = actionData.chosenDate,
                messageType = messageType,
            )
            OptionType.UNPIN -> viewModel.unpin(
                networkEid = networkEid,
                messageEid = messageEid,
            )
            else -> {
                // Options with no branch above only log a warning under TAG; the user sees
                // nothing.
                Logger.reportWarning(TAG, "not implemented: $optionType")
            }
        }
    }

    /**
     * Opens the author's profile within the same network that this poll belongs to.
     */
    private fun navigateToUserScreen(authorEid: String) {
        startActivity(
            UserActivity.getStartIntent(
                context = this,
                networkEid = networkEid,
                userEid = authorEid,
            ),
        )
    }

    /**
     * Sends the six per-type reaction counts from the currently rendered model with the
     * reactable's eid, so the reactions screen gets the totals known at the time of the click.
     */
    private fun navigateToLikersScreen(reactable: Reactable) {
        startActivity(
            ReactionsActivity.getReactionsIntent(
                context = this,
                networkEid = networkEid,
                parentEid = reactable.eid,
                reactionsCount = ReactionsActivity.ReactionsCount(
                    likeCount = reactable.reactions.likeCount,
                    loveCount = reactable.reactions.loveCount,
                    celebrateCount = reactable.reactions.celebrateCount,
                    laughCount = reactable.reactions.laughCount,
                    surprisedCount = reactable.reactions.surprisedCount,
                    sadCount = reactable.reactions.sadCount,
                ),
                analyticsMessageType = "Poll",
            ),
        )
    }

    /**
     * Relies on the ComposeCommentFragment that onCreate adds to composeCommentContainer, or that
     * the fragment manager restores after recreation; the cast assumes that container holds it.
     */
    private fun focusInputOnComposeComment() {
        (supportFragmentManager.findFragmentById(R.id.composeCommentContainer) as ComposeCommentFragment)
            .showKeyboard()
    }
}
