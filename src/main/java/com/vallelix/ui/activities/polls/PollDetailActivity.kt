/*
 * Shows one poll in full, with its comments list and a comment composer below it. onCreate reads
 * the network and poll ids from the intent, builds the renderers, and gets a PollDetailViewModel.
 * It then observes PollState and starts the first load. Each state sets the refresh spinner,
 * redraws the poll through the renderers, and acts on any pending navigation, snackbar or
 * permission event. Clicks on answers, likes, links and the options sheet go back to the view
 * model, so the screen only changes when a new state arrives.
 */
package com.vallelix.ui.activities.polls

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.delegates.renderers.AnswersRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.InteractionRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.TileHeaderRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.activities.EditHistoryActivity
import com.vallelix.ui.activities.compose.ComposePollActivity
import com.vallelix.ui.activities.profile.user.UserActivity
import com.vallelix.ui.activities.users.UserListActivity
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.ui.fragments.options.message.MessageOptionsFragment
import com.vallelix.ui.fragments.options.message.MessageOptionsFragment.ActionsListener
import com.vallelix.ui.models.AuthorState
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.NavigateToEdit
import com.vallelix.ui.navigation.NavigateToUserFailed
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.state.UiStateRender
import com.vallelix.ui.view.actionItemBadge.ActionItemBadge
import com.vallelix.usecase.OptionType
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.viewmodel.delegates.messageactions.ReasonNavigateFailed
import com.vallelix.viewmodel.polls.PollDetailViewModel
import com.vallelix.viewmodel.polls.PollState
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_polls_detail.*
import nl.vallelix.vallelix.R

/**
 * Acts as its own state observer, passed as both lifecycle owner and observer in onCreate, and as
 * the listener for the message options sheet.
 */
class PollDetailActivity : AppCompatActivity(), ActionsListener, UiStateRender<PollState>, Observer<PollState> {

    /**
     * Taken from EXTRA_COMPOSE_COMMENT, defaulting to false, and used only when the composer
     * fragment is first created.
     */
    private var isForcingComposeComment: Boolean = false

    @Inject
    lateinit var dateUtil: DateUtil

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PollDetailViewModel
    /**
     * Set in onCreate from the intent; the renderer callbacks capture these, but they only read
     * them on user clicks after onCreate has finished.
     */
    private lateinit var networkEid: String
    private lateinit var pollEid: String

    private lateinit var tileHeaderRenderer: TileHeaderRenderer<PollTileUiModel>
    private lateinit var avatarRenderer: UserAuthorAvatarRenderer<PollTileUiModel>
    private lateinit var bodyRenderer: BodyRenderer
    private lateinit var interactionRenderer: InteractionRenderer
    private lateinit var restrictionRenderer: RestrictionRenderer
    private lateinit var timestampRenderer: TimestampRenderer
    private lateinit var answersRenderer: AnswersRenderer

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before initRenderers and ViewModelProvider, which read dateUtil,
        // stringProvider and viewModelFactory.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_polls_detail)

        initToolbar()
        // The renderers are built before viewModel is assigned; this is fine because their lambdas
        // only read viewModel when a click happens.
        initRenderers()

        // An intent without these extras crashes here; getIntent below always sets all three.
        networkEid = intent.getStringExtra(EXTRA_NETWORK_EID)!!
        pollEid = intent.getStringExtra(EXTRA_MESSAGE_EID)!!
        isForcingComposeComment = intent.getBooleanExtra(EXTRA_COMPOSE_COMMENT, false)

        viewModel = ViewModelProvider(this, viewModelFactory).get(PollDetailViewModel::class.java)
        viewModel.observeUiState(this, this)
        viewModel.loadPoll(networkEid, pollEid)

        // After recreation the fragment manager has already restored the comments fragment, so it
        // is found here; on first launch a new one is made and added further down, so the refresh
        // listener targets the shown instance either way.
        val commentsFragment = supportFragmentManager.findFragmentById(R.id.commentsListContainer) as CommentsListFragment?
            ?: CommentsListFragment.newInstance(networkEid, pollEid)

        // Pull-to-refresh reloads both the poll and the comments; the spinner stops when a later
        // state reports isLoading as false.
        pollDetailSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadPoll(networkEid, pollEid)
            commentsFragment.onRefresh()
        }

        // Fragments are added only on first creation, since restored ones would otherwise be added
        // twice. commitNow makes them findable at once, which focusInputOnComposeComment depends
        // on.
        if (savedInstanceState == null) {
            val commentFragment = ComposeCommentFragment.newCommentInstance(networkEid, pollEid, isForcingComposeComment)
            supportFragmentManager.beginTransaction().add(R.id.commentsListContainer, commentsFragment).add(R.id.composeCommentContainer, commentFragment).commitNow()
        }
    }

    private fun initRenderers() {
        tileHeaderRenderer = TileHeaderRenderer(pollLinearLayout, recipientsClickedAction = {
            viewModel.openRecipients(networkEid, pollEid)
        })
        avatarRenderer = UserAuthorAvatarRenderer(pollLinearLayout)
        interactionRenderer = InteractionRenderer(pollLinearLayout)
        restrictionRenderer = RestrictionRenderer(pollLinearLayout, stringProvider)
        timestampRenderer = TimestampRenderer(pollLinearLayout, dateUtil)
        bodyRenderer = BodyRenderer(pollLinearLayout, urlClickedAction = { viewModel.handleUrlClick(it) })
        // An answer the user has not voted for sends a vote for that answerEid. A voted answer
        // first asks for confirmation, and retractVote then takes only the poll id, not the
        // answer.
        answersRenderer = AnswersRenderer(pollLinearLayout, stringProvider, optionClickedAction = { _, answerEid, isVoted ->
            if (!isVoted) {
                viewModel.vote(networkEid, pollEid, answerEid)
            } else {
                val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                builder.setTitle(getString(R.string.CONFIRM_RETRACT_VOTE))
                builder.setMessage(getString(R.string.CONFIRM_RETRACT_VOTE_DESCRIPTION))
                builder.setPositiveButton(getString(R.string.RETRACT)) { _, _ -> viewModel.retractVote(networkEid, pollEid) }
                builder.setNegativeButton(getString(R.string.ACTION_CANCEL), null).create().show()
            }
        }, isDetailView = true)
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.POLL)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
    }

    /**
     * A null state is ignored. The poll is redrawn on every state that carries one, even if it has
     * not changed.
     */
    override fun onChanged(state: PollState?) {
        state?.let {
            pollDetailSwipeRefreshLayout.isRefreshing = it.isLoading
            it.poll?.let { tileUiModel -> renderPoll(tileUiModel) }

            // Navigation, snackbar and permission requests are each read through get(state) and
            // acted on only when that returns a value.
            it.navigateTo.get(it)?.let { navigateTo ->
                when {
                    // The specific navigation types are checked first; any other target is turned
                    // into an intent, and nothing happens when toIntent returns null.
                    navigateTo is NavigateToEdit -> {
                        startActivityForResult(ComposePollActivity.editPollIntent(this, networkEid, navigateTo.messageEid), EDIT_POLL_REQUEST_CODE)
                    }
                    navigateTo is NavigateToUserFailed -> {
                        // Only an anonymized user gets a toast; other failure reasons are dropped
                        // with no message.
                        if (navigateTo.reasonNavigateFailed is ReasonNavigateFailed.UserAnonymized) {
                            Toast.makeText(this, R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_LONG).show()
                        }
                    }
                    navigateTo is CloseScreen -> finish()
                    else -> {
                        navigateTo.toIntent(this, networkEid)?.let { intent ->
                            startActivityOrInform(intent)
                        }
                    }
                }
            }
            it.showSnackbar.get(it)?.let { message -> makeSnackbar(message, Snackbar.LENGTH_LONG).show() }
            it.askForStoragePermission.get(it)?.let { PermissionUtil.ensureStoragePermission(this) }
        }
    }

    /**
     * Listeners are set again on each render, so the avatar click always uses the most recent tile
     * model.
     */
    private fun renderPoll(tileUiModel: PollTileUiModel) {
        // Sends the opposite of the current selection: a selected button sends false, which
        // removes the like.
        likeImageButton.setOnClickListener { viewModel.changeLike(networkEid, pollEid, likeImageButton.isSelected.not()) }
        countersLikesTextView.setOnClickListener { navigateToLikersScreen(pollEid) }
        commentImageButton.setOnClickListener { focusInputOnComposeComment() }
        messageAvatarImageView.setOnClickListener { navigateToAuthor(tileUiModel) }

        // Makes links in the header text clickable and colours them with the network's default
        // primary text colour.
        messageHeaderTextView.setLinkTextColor(NetworkColors.getInstance().defaultPrimaryTextColor)
        messageHeaderTextView.movementMethod = LinkMovementMethod.getInstance()

        tileHeaderRenderer.render(tileUiModel)
        interactionRenderer.render(tileUiModel.interactions)
        restrictionRenderer.render(tileUiModel)
        timestampRenderer.render(tileUiModel)
        answersRenderer.render(tileUiModel)
        // The detail screen always shows the whole body, never the collapsed one
        bodyRenderer.render(tileUiModel.copy(body = tileUiModel.body.copy(isCollapsible = false)))
        avatarRenderer.render(tileUiModel)

        messageTitleTextView.text = tileUiModel.title
        // A title that is empty or only whitespace hides the view.
        messageTitleTextView.setVisible(tileUiModel.title.isNotBlank())
    }

    private fun navigateToAuthor(tileUiModel: PollTileUiModel) {
        // Anonymized authors get a toast instead of a profile. For other authors, a null authorEid
        // means the click does nothing.
        if (tileUiModel.authorState == AuthorState.ANONYMIZED) {
            Toast.makeText(this, R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_SHORT).show()
        } else {
            tileUiModel.authorEid?.let { navigateToUserScreen(it) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_options -> {
                // The sheet is built for this poll with the POLL type, and its choice comes back
                // through applyMessageAction.
                val fragment = MessageOptionsFragment.newInstance(pollEid, MessageModel.Type.POLL.type, networkEid)
                fragment.setListener(this)
                fragment.show(supportFragmentManager, MessageOptionsFragment.TAG)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.message_menu, menu)
        // The options item is forced visible, and ActionItemBadge draws it with the more icon and
        // a count of 0.
        val optionsItem = menu.findItem(R.id.action_options).apply {
            isVisible = true
        }
        ActionItemBadge.update(this, optionsItem, R.drawable.ic_more_vert_white_24dp,
            getString(R.string.ACTIONSHEET_MESSAGE_OPTIONS_TITLE), 0)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Maps each option from the sheet to one view model call. Most use actionData.messageEid,
     * while END_POLL uses this screen's pollEid. Any other option only logs a warning under TAG.
     */
    override fun applyMessageAction(actionData: ActionsListener.ActionData) {
        val optionType = actionData.optionType
        val messageEid = actionData.messageEid
        // The sheet reports the message type in legacy form, so it is converted before being
        // passed to delete and changeLocked.
        val messageType = MessageModel.Type.fromLegacy(actionData.messageType)
        when (optionType) {
            OptionType.DELETE -> viewModel.delete(networkEid, messageEid, messageType)
            OptionType.REPORT -> viewModel.report(networkEid, messageEid)
            OptionType.NOTIFICATIONS_ON -> viewModel.changeSubscribed(networkEid, messageEid, true)
            OptionType.NOTIFICATIONS_OFF -> viewModel.changeSubscribed(networkEid, messageEid, false)
            OptionType.COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, true)
            OptionType.NOT_COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, false)
            OptionType.LOCK -> viewModel.changeLocked(networkEid, messageEid, messageType, true)
            OptionType.UNLOCK -> viewModel.changeLocked(networkEid, messageEid, messageType, false)
            OptionType.UN_VOTE -> viewModel.retractVote(networkEid, messageEid)
            OptionType.END_POLL -> viewModel.endPoll(networkEid, pollEid)
            OptionType.EDIT -> viewModel.openEditMessage(messageEid, messageType)
            // Edit history opens directly, without going through the view model.
            OptionType.EDIT_HISTORY -> startActivity(EditHistoryActivity.getIntent(this, networkEid, messageEid))
            else -> Logger.reportWarning(TAG, "not implemented: $optionType")
        }
    }

    private fun navigateToUserScreen(userEid: String) {
        startActivity(UserActivity.getStartIntent(this, networkEid, userEid))
    }

    private fun navigateToLikersScreen(messageEid: String) {
        startActivity(UserListActivity.getLikersIntent(this, messageEid))
    }

    private fun focusInputOnComposeComment() {
        // The cast expects the composer that onCreate added under composeCommentContainer; it
        // throws if that fragment is missing.
        val fragment = supportFragmentManager.findFragmentById(R.id.composeCommentContainer) as ComposeCommentFragment
        fragment.showKeyboard()
    }

    companion object {
        private const val EXTRA_COMPOSE_COMMENT = "COMPOSE_COMMENT"
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"
        private const val EXTRA_MESSAGE_EID = "MESSAGE_EID"

        /**
         * Request code passed when opening ComposePollActivity to edit the poll.
         */
        const val EDIT_POLL_REQUEST_CODE = 2

        private val TAG = PollDetailActivity::class.java.simpleName

        /**
         * Puts all three extras that onCreate reads, so the non-null assertions there hold for
         * intents built here.
         */
        @JvmStatic
        fun getIntent(context: Context, networkId: String, pollEid: String, composeComment: Boolean) =
            Intent(context, PollDetailActivity::class.java).putExtra(EXTRA_COMPOSE_COMMENT, composeComment).putExtra(EXTRA_NETWORK_EID, networkId).putExtra(EXTRA_MESSAGE_EID, pollEid)
    }
}
