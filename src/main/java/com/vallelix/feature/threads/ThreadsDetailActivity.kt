/*
 * Shows one comment in full, its replies in CommentsListFragment and a ComposeCommentFragment for
 * replying. Intent extras give the network, the comment and the update it belongs to. onCreate
 * reads them, builds renderers over the comment views, observes ThreadDetailViewModel and asks it
 * to load the thread. Each ThreadDetailState redraws the comment through the renderers and
 * consumes one-shot events for navigation, editing, snackbars and errors. The options menu opens
 * MessageOptionsFragment, whose choices come back in applyMessageAction; the translation flag set
 * there survives recreation through the saved state.
 */
package com.vallelix.feature.threads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.delegates.renderers.AttachmentRenderer
import com.vallelix.controller.adapter.delegates.renderers.BodyRenderer
import com.vallelix.controller.adapter.delegates.renderers.RestrictionRenderer
import com.vallelix.controller.adapter.delegates.renderers.TimestampRenderer
import com.vallelix.controller.adapter.delegates.renderers.UserAuthorAvatarRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.sendAnalyticsForReaction
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.feature.compose.message.ComposeMessageActivity
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.reactions.ReactionsActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.fragments.CommentsListFragment
import com.vallelix.ui.fragments.ComposeCommentFragment
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.NavigateToEdit
import com.vallelix.ui.navigation.toIntent
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.DateUtil
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import nl.vallelix.talpabackstage.R
import nl.vallelix.vallelix.databinding.ActivityThreadDetailBinding

/**
 * A comment with its replies below it and a composer for a new reply.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ThreadsDetailActivity : Hilt_ThreadsDetailActivity(), MessageOptionsFragment.ActionsListener,
    Observer<ThreadDetailState> {
    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var dateUtil: DateUtil

    @Inject
    lateinit var analytics: AnalyticsWrapper

    @Inject
    lateinit var markwon: Markwon

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private val viewModel: ThreadDetailViewModel by viewModels()
    private lateinit var binding: ActivityThreadDetailBinding
    /**
     * Read from the intent in onCreate and used by every handler afterwards.
     */
    private lateinit var networkEid: String
    /**
     * Holds the comment whose replies are shown, read from PARENT_EID.
     */
    private lateinit var commentEid: String
    private lateinit var updateEid: String
    /**
     * The last comment from state; while it is null, the click handlers that need it do nothing.
     */
    private var comment: CommentUiModel? = null
    /**
     * Whether the translated body is wanted. It is sent with every load and saved across
     * recreation.
     */
    private var isTranslatingMessage = false
    /**
     * Kept so each state can show or hide the options item; it is null before onCreateOptionsMenu
     * runs.
     */
    private var optionsMenuItem: MenuItem? = null

    /**
     * Built in initRenderers over the comment views; each one fills its part from a
     * CommentUiModel.
     */
    private lateinit var avatarRenderer: UserAuthorAvatarRenderer<CommentUiModel>
    private lateinit var bodyRenderer: BodyRenderer
    private lateinit var timestampRenderer: TimestampRenderer
    private lateinit var restrictionRenderer: RestrictionRenderer
    private lateinit var attachmentRenderer: AttachmentRenderer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThreadDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // These extras are required, and a missing one throws here.
        networkEid = intent.getStringExtra(NETWORK_EID)!!
        commentEid = intent.getStringExtra(PARENT_EID)!!
        updateEid = intent.getStringExtra(UPDATE_EID)!!
        // Restores the translation choice after recreation; a fresh start shows the original text.
        isTranslatingMessage = savedInstanceState?.getBoolean(TRANSLATE_MESSAGE) ?: false
        initRenderers()
        viewModel.observeUiState(this, this)
        // Loads on every creation, including after a rotation.
        viewModel.loadThread(networkEid, commentEid, updateEid, isTranslatingMessage)

        // The replies of a comment are the comments whose parent is that comment.
        val commentsListFragment = supportFragmentManager.findFragmentById(R.id.fragmentCommentList)
            as CommentsListFragment? ?: CommentsListFragment.newInstance(networkEid, commentEid)
        // After recreation the list fragment found in the manager is reused; otherwise the new
        // instance is added below. A pull refreshes both the comment and its replies.
        binding.threadDetailSwipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            viewModel.loadThread(networkEid, commentEid, updateEid, isTranslatingMessage)
            commentsListFragment.onRefresh()
        })
        // Fragments are added only on first creation, since the manager restores them afterwards.
        // commitNow adds them before onCreate returns.
        if (savedInstanceState == null) {
            // A reply is posted on the update, under the comment of this thread.
            val composeCommentFragment = ComposeCommentFragment.newInstance(
                ComposeCommentFragment.Arguments.NewComment(
                    networkEid, updateEid, false, true, parentCommentEid = commentEid,
                ),
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentCommentList, commentsListFragment)
                .add(R.id.fragmentComposeComment, composeCommentFragment)
                .commitNow()
        }
    }

    private fun initRenderers() {
        val view = binding.messageThreadView
        avatarRenderer = UserAuthorAvatarRenderer(
            view.updateContainerLayout,
            view.messageHeaderView.messageAvatarImageView,
            view.messageHeaderView.messageHeaderTextView,
        )
        bodyRenderer = BodyRenderer(
            view.messageBodyView.messageBodyText,
            view.messageReadMoreView.messageReadMoreText,
            ::navigateToUserScreen,
            urlClickListener = { url -> viewModel.handleUrlClick(url) },
            markwon = markwon,
        )
        timestampRenderer = TimestampRenderer(
            view.messageHeaderView.messageTimestampTextView,
            view.messageHeaderView.isEditedTextView,
            view.messageHeaderView.isEditedDividerTextView,
            dateUtil = dateUtil,
        )
        restrictionRenderer = RestrictionRenderer(
            view.messageFooterView.messageFooterLinearLayout,
            view.messageFooterLockedView.messageFooterLockedLayout,
            view.messageFooterLockedView.messageFooterLockedText,
            stringProvider,
        )
        // Images show large here rather than small; the low data mode setting is read once, when
        // the renderer is built.
        attachmentRenderer = AttachmentRenderer(
            view.updateContainerLayout,
            view.messageEmbedView.messageEmbedLayout,
            shouldDisplaySmallImage = false,
            attachmentClickListener = ::handleAttachmentClick,
            isLowDataModeEnabled = sharedStorageUtils.isLowDataModeEnabled,
        )
        // The reaction change always goes to the view model, but analytics are logged only once a
        // comment is loaded.
        view.messageFooterView.btnReaction.setReactionsClickListener { reaction, isSelected ->
            viewModel.changeReaction(networkEid, commentEid, isSelected, reaction)
            comment?.let { analytics.sendAnalyticsForReaction(it, isSelected, reaction, "Comment") }
        }
        view.messageCountersView.containerReactions.setOnClickListener { comment?.let(::navigateToLikersScreen) }
        // The cast needs the compose fragment to be in its container, which onCreate or
        // restoration provides.
        view.messageFooterView.containerCommentButton.setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.fragmentComposeComment) as ComposeCommentFragment).showKeyboard()
        }
        view.messageHeaderView.messageAvatarImageView.setOnClickListener {
            comment?.authorEid?.let(::navigateToUserScreen)
        }
    }

    override fun onChanged(state: ThreadDetailState) {
        // The swipe spinner follows the loading flag, for the first load and for pull-to-refresh
        // alike.
        binding.threadDetailSwipeRefreshLayout.isRefreshing = state.isLoading
        // Stored even when null, so the click handlers always see the latest comment.
        comment = state.comment
        state.comment?.let(::renderComment)
        // The item is hidden while no comment is loaded or the comment has no options.
        optionsMenuItem?.isVisible = state.comment?.hasOptions ?: false
        // An edit navigation becomes an edit request with the update eid, and a close finishes the
        // screen. Anything else is turned into an intent for this network and started only if one
        // is produced.
        state.navigateTo.get(state)?.let { event ->
            when (event) {
                is NavigateToEdit -> viewModel.editComment(updateEid, event.messageEid)
                is CloseScreen -> finish()
                else -> event.toIntent(this, networkEid)?.let { startActivityOrInform(it) }
            }
        }
        state.editComment.get(state)?.let {
            // Opens the composer for that comment with the title the result carries.
            startActivity(ComposeMessageActivity.editCommentIntent(this, networkEid, it.commentEid, it.composeTitle))
        }
        state.showSnackbar.get(state)?.let { makeSnackbar(it, Snackbar.LENGTH_LONG).show() }
        state.error.get(state)?.let { ErrorHandler.handleError(this, it) }
    }

    private fun renderComment(comment: CommentUiModel) {
        binding.messageThreadView.messageHeaderView.messageHeaderTextView.text = comment.authorName
        avatarRenderer.render(comment)
        // isTooLong is forced to false, so the whole body shows with no read-more cut.
        bodyRenderer.render(comment.copy(body = comment.body.copy(isTooLong = false)))
        timestampRenderer.render(comment)
        restrictionRenderer.render(comment)
        attachmentRenderer.render(comment)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.update_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        // Set from the current comment, since a state may have arrived before the menu existed.
        optionsMenuItem = menu.findItem(R.id.action_options)?.apply { isVisible = comment?.hasOptions ?: false }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.action_options -> {
            // Remove translation is offered only while translating. For example, after Translate
            // the sheet lists it; otherwise it is excluded.
            val excludedOptions = if (isTranslatingMessage) emptyList() else listOf(OptionType.REMOVE_TRANSLATION)
            MessageOptionsFragment.newInstance(commentEid, MessageModel.Type.COMMENT.type, excludedOptions)
                .apply { listener = this@ThreadsDetailActivity }
                .show(supportFragmentManager, MessageOptionsFragment.TAG)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(TRANSLATE_MESSAGE, isTranslatingMessage)
    }

    override fun applyMessageAction(actionData: MessageOptionsFragment.ActionsListener.ActionData) {
        val messageEid = actionData.messageEid
        // The sheet reports the type in legacy form, so it is converted before being used for
        // delete.
        val messageType = MessageModel.Type.fromLegacy(actionData.messageType)
        when (val option = actionData.optionType) {
            // Asks for an edit; the view model answers with an editComment event that onChanged
            // turns into the composer.
            OptionType.EDIT -> viewModel.editComment(updateEid, messageEid)
            OptionType.DELETE -> viewModel.delete(networkEid, messageEid, messageType)
            OptionType.REPORT_MESSAGE -> viewModel.reportMessage(networkEid, messageEid)
            // Reporting or blocking a user needs an author eid; without one, nothing happens.
            OptionType.REPORT_USER -> actionData.authorEid?.let { viewModel.reportUser(networkEid, it) }
            OptionType.BLOCK_MESSAGE -> viewModel.blockMessage(networkEid, messageEid)
            OptionType.BLOCK_USER -> actionData.authorEid?.let { viewModel.blockUser(networkEid, it) }
            OptionType.TRANSLATE -> {
                // The flag is set before reloading, so this load and any later refresh ask for the
                // translation.
                isTranslatingMessage = true
                viewModel.translate(networkEid, messageEid)
                viewModel.loadThread(networkEid, commentEid, updateEid, true)
            }
            OptionType.REMOVE_TRANSLATION -> {
                // Cleared first, so the reload and later refreshes fetch the original text and the
                // sheet hides the removal option again.
                isTranslatingMessage = false
                viewModel.removeTranslation(messageEid)
                viewModel.loadThread(networkEid, commentEid, updateEid, false)
            }
            else -> Logger.reportWarning(TAG, "not implemented: $option")
        }
    }

    /**
     * Images open full screen and files are downloaded by the view model; other attachment kinds
     * do nothing.
     */
    private fun handleAttachmentClick(attachment: AttachmentUiModel) {
        when (attachment) {
            is AttachmentUiModel.Image ->
                startActivity(FullscreenImageActivity.getStartIntent(this, attachment.url, attachment.name, MessageModel.Type.COMMENT))
            is AttachmentUiModel.File -> viewModel.downloadFile(networkEid, attachment)
            else -> Unit
        }
    }

    private fun navigateToUserScreen(userEid: String) {
        startActivity(UserActivity.getStartIntent(this, networkEid, userEid))
    }

    private fun navigateToLikersScreen(comment: CommentUiModel) {
        val reactions = comment.reactions
        // Passes the comment's six reaction counts together with the "Comment" label, which is the
        // same label the reaction analytics use.
        startActivity(
            ReactionsActivity.getReactionsIntent(
                this,
                networkEid,
                comment.eid,
                ReactionsActivity.ReactionsCount(
                    reactions.likeCount,
                    reactions.loveCount,
                    reactions.celebrateCount,
                    reactions.laughCount,
                    reactions.surprisedCount,
                    reactions.sadCount,
                ),
                "Comment",
            ),
        )
    }

    companion object {
        /**
         * Tags the warnings logged for options that applyMessageAction does not handle.
         */
        private val TAG = ThreadsDetailActivity::class.java.simpleName
        private const val NETWORK_EID = "NETWORK_EID"
        private const val PARENT_EID = "PARENT_EID"
        private const val UPDATE_EID = "UPDATE_EID"
        private const val DIRECTED_TO_CURRENT_NETWORK = "DIRECTED_TO_CURRENT_NETWORK"
        private const val TRANSLATE_MESSAGE = "TRANSLATE_MESSAGE"

        /**
         * [parentEid] is the comment whose replies are shown, [updateEid] the message it was
         * placed on.
         */
        @JvmStatic
        fun getStartIntent(
            activity: Context,
            networkEid: String,
            parentEid: String,
            updateEid: String,
            directedToCurrentNetwork: Boolean,
        ): Intent = Intent(activity, ThreadsDetailActivity::class.java)
            .putExtra(NETWORK_EID, networkEid)
            .putExtra(PARENT_EID, parentEid)
            .putExtra(UPDATE_EID, updateEid)
            .putExtra(DIRECTED_TO_CURRENT_NETWORK, directedToCurrentNetwork)
    }
}
