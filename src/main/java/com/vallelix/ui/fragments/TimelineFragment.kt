/*
 * Shows a scrollable timeline of events, news, updates, app updates and polls for a network, a
 * group or a user, and routes each tap on it to detail screens, compose and edit screens or
 * TimelineViewModel actions. onViewCreated reads the network eid and the feature toggles, then
 * wires the RecyclerView and registers this fragment as the observer of TimelineState. onChanged
 * renders each state: it swaps the list, picks the content, loading, error or empty panel, pushes
 * toolbar and FAB settings to the host and acts on navigation, snackbar and error signals. Taps
 * from the tile delegates and from the options and reminder dialogs come back through
 * handleMessageClicked, handleMessageOptions and applyMessageAction. A separate banner observer
 * ranks the DND, platform announcement and journey banners so that higher ones hide lower ones,
 * and networkEid must be set before any view-model call or intent here runs.
 */
package com.vallelix.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.AppUpdateTileDelegate
import com.vallelix.controller.adapter.delegates.EventTileDelegate
import com.vallelix.controller.adapter.delegates.GroupMembershipDelegate
import com.vallelix.controller.adapter.delegates.NewsTileDelegate
import com.vallelix.controller.adapter.delegates.PollTileDelegate
import com.vallelix.controller.adapter.delegates.UpdateTileDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getVisible
import com.vallelix.extensions.navigateSafe
import com.vallelix.extensions.sendAnalyticsForCheckReactorsEvent
import com.vallelix.extensions.sendAnalyticsForCheckReactorsNews
import com.vallelix.extensions.sendAnalyticsForCheckReactorsPoll
import com.vallelix.extensions.sendAnalyticsForCheckReactorsUpdate
import com.vallelix.extensions.sendAnalyticsForReaction
import com.vallelix.extensions.sendAnalyticsForSeeReactions
import com.vallelix.extensions.sendEventWithContentType
import com.vallelix.extensions.sendOpenImageEvent
import com.vallelix.extensions.sendSwipeImageEvent
import com.vallelix.extensions.setVisible
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.extensions.toUri
import com.vallelix.feature.compose.event.ComposeEventActivity
import com.vallelix.feature.compose.event.ComposeEventState
import com.vallelix.feature.compose.message.ComposeMessageActivity
import com.vallelix.feature.compose.news.ComposeNewsActivity
import com.vallelix.feature.compose.poll.ComposePollActivity
import com.vallelix.feature.conversations.thread.ConversationThreadActivity
import com.vallelix.feature.event.detail.EventDetailActivity
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.filepreview.AttachmentFileOptionsFragment
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.feature.journeys.JourneyBannerViewModel
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.poll.PollDetailActivity
import com.vallelix.feature.reactions.ReactionsActivity
import com.vallelix.feature.settings.dnd.DndViewModel
import com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsActivity
import com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsDialogFragment
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.ActivityConfigurationReceiver
import com.vallelix.ui.activities.EditHistoryActivity
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.RecipientListActivity
import com.vallelix.ui.activities.SimpleFragmentContainerActionListener
import com.vallelix.ui.activities.UpdateDetailActivity
import com.vallelix.ui.activities.VideoActivity
import com.vallelix.ui.models.Acknowledgeable
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.GroupMembershipTileUiModel
import com.vallelix.ui.models.HasDate
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.navigation.NavigateToCompose
import com.vallelix.ui.navigation.NavigateToEdit
import com.vallelix.ui.navigation.NavigateToFilePreview
import com.vallelix.ui.navigation.NavigateToRecipients
import com.vallelix.ui.navigation.NavigateToUserFailed
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.pinning.PinnedItemsUiModel
import com.vallelix.ui.pinning.PinnedMessagesContainerDelegate
import com.vallelix.ui.renderers.PlatformAnnouncementRenderer
import com.vallelix.ui.state.banners.BannerUiState
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.DateUtil
import com.vallelix.util.DialogUtils
import com.vallelix.util.LoadMoreListener
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.argumentOrNull
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import com.vallelix.viewmodel.delegates.messageactions.ReasonNavigateFailed
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementViewModel
import com.vallelix.viewmodel.timeline.TimelineRestriction
import com.vallelix.viewmodel.timeline.TimelineState
import com.vallelix.viewmodel.timeline.TimelineViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.FragmentTimelineBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class TimelineFragment : Hilt_TimelineFragment(), Observer<TimelineState>, SimpleFragmentContainerActionListener,
    MessageOptionsFragment.ActionsListener, EventReminderSettingsDialogFragment.Listener {

    /**
     * Host activities that implement this receive clicks on group membership tiles. setupAdapter
     * checks the activity with a safe cast, so under any other host those clicks do nothing.
     */
    interface PinnedMessageListener {
        fun onPinnedMessageClicked(uiModel: GroupMembershipTileUiModel)
    }

    companion object {
        /**
         * Tag used for the warnings logged when a message type has no branch here.
         */
        private val TAG: String = TimelineFragment::class.java.simpleName

        /**
         * Fully qualified class name, exposed as a plain static field for Java callers.
         */
        @JvmField
        val FULL_TAG: String = TimelineFragment::class.java.name

        /**
         * Request code for compose screens opened with startActivityForResult. onActivityResult
         * scrolls to the top only for this code with RESULT_OK, so the detail screens' codes 2, 5,
         * 6 and 7 never cause a scroll.
         */
        const val COMPOSE_MESSAGE_REQUEST_CODE = 1

        /**
         * Scopes the timeline to one group. userEid stays null, so isNetworkTimeline is false and
         * the search button, platform announcement banner and journey banner are not used.
         */
        @JvmStatic
        fun getGroupTimelineInstance(groupEid: String): TimelineFragment {
            return TimelineFragment().also {
                it.groupEid = groupEid
            }
        }

        /**
         * Scopes the timeline to one user and leaves groupEid null. An instance made with neither
         * factory has both eids null and shows the whole network timeline.
         */
        @JvmStatic
        fun getUserTimelineInstance(userEid: String): TimelineFragment {
            return TimelineFragment().also {
                it.userEid = userEid
            }
        }
    }

    /**
     * The view comes from the binding delegate, so the inflater and container passed in are not
     * used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a stored network eid the method returns here, leaving the screen without
        // timeline, refresh handlers, FAB bridge or banners. networkEid is lateinit, so code that
        // reads it must not run in that case.
        networkEid = sharedStorageUtils.getNetworkEid() ?: return

        // Only the first value of the toggle flow is taken, so a toggle that changes while the
        // view exists is picked up only when the view is created again. setupTimeline runs after
        // the flags are stored because it is the first place the adapter is read, and setupAdapter
        // passes these flags to the delegates.
        viewLifecycleOwner.lifecycleScope.launch {
            featureToggleRepositoryCo.getCombinedTogglesFlow().first().run {
                timelineFormattingEnabled = this.timelineFormatting
                timelineFormattingMobileEditorEnabled = this.timelineFormattingMobileEditor
                translationVisibilityEnabled = this.isTranslationVisibilityEnabled
            }

            setupTimeline()
        }

        // Pull-to-refresh and the error retry button both reload compose options and timeline data
        // for the current scope. onChanged turns the spinner off once a state arrives with
        // isLoading false.
        binding.pullToRefresh.setOnRefreshListener {
            viewModel.loadComposeOptions(networkEid, groupEid, userEid)
            viewModel.loadData(networkEid, groupEid, userEid)
        }
        binding.errorLayout.retryButton.setOnClickListener {
            viewModel.loadComposeOptions(networkEid, groupEid, userEid)
            viewModel.loadData(networkEid, groupEid, userEid)
        }

        // Must run before onUpdateRequired, which pushes the default configuration through
        // fragmentBridgeViewModel and skips that push while the field is still null.
        initViewModel()

        onUpdateRequired()

        // FAB taps made in the host activity arrive here and become compose requests through
        // onFabClicked. Nothing is observed when the host is not a BridgeViewModel.
        fragmentBridgeViewModel?.observeActivityCalls(viewLifecycleOwner) { activityCalls ->
            activityCalls.fabAction.get(activityCalls)?.let { onFabClicked(it) }
        }

        setupBanners()
    }

    /**
     * Runs inside the coroutine started in onViewCreated, after the feature toggles are stored.
     * Registering this fragment as observer drives onChanged, and initTimeline then starts loading
     * for the current scope.
     */
    private fun setupTimeline() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(loadMoreListener)

        viewModel.observeUiState(viewLifecycleOwner, this@TimelineFragment)
        viewModel.initTimeline(networkEid, groupEid, userEid)
    }

    /**
     * Set once per view from the toggles in onViewCreated and handed to UpdateTileDelegate when
     * the adapter is built.
     */
    private var timelineFormattingEnabled: Boolean = false

    /**
     * Read at navigation time by the update compose and edit intents, not by the adapter.
     */
    private var timelineFormattingMobileEditorEnabled: Boolean = false

    /**
     * Passed to the event, news and update tile delegates when the adapter is built.
     */
    private var translationVisibilityEnabled: Boolean = false

    /**
     * groupEid and userEid set the scope; when both are null the timeline covers the whole
     * network, as isNetworkTimeline checks. Only the companion factories set them.
     */
    private var groupEid: String? by argumentOrNull()

    private var userEid: String? by argumentOrNull()

    /**
     * Filled from shared storage in onViewCreated. Nearly every view-model call and intent in this
     * class uses it.
     */
    private lateinit var networkEid: String

    /**
     * Scoped to the activity, so every TimelineFragment in the same activity shares this one
     * instance. The three view models below follow the same rule.
     */
    private val viewModel: TimelineViewModel by activityViewModels()

    private val dndViewModel: DndViewModel by activityViewModels()

    private val platformAnnouncementViewModel: PlatformAnnouncementViewModel by activityViewModels()

    private val journeyBannerViewModel: JourneyBannerViewModel by activityViewModels()

    /**
     * Set only through onUpdateRequired(receiver). Until then, configuration updates reach only
     * fragmentBridgeViewModel.
     */
    private var receiver: ActivityConfigurationReceiver? = null

    /**
     * Non-null only when the host activity implements BridgeViewModel; initViewModel sets it.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    /**
     * Inflated through FragmentTimelineBinding::inflate; onCreateView returns its root.
     */
    private val binding by ViewBindingDelegate(FragmentTimelineBinding::inflate)

    /**
     * Built by setupAdapter. The delegates capture the toggle flags and the low data mode setting
     * at that moment, so the flags must be assigned before the first read.
     */
    private val adapter by ViewLifecycleAwareDelegate { setupAdapter(requireContext()) }

    /**
     * Its callback requests the next page, and onChanged passes it the loading flag from each
     * state.
     */
    private val loadMoreListener by ViewLifecycleAwareDelegate {
        setupLoadMoreListener()
    }

    @Inject
    lateinit var markwon: Markwon

    @Inject
    lateinit var analytics: AnalyticsWrapper

    @Inject
    lateinit var dateUtil: DateUtil

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    /**
     * True when neither a group eid nor a user eid was given. Only then are the search button and
     * the announcement and journey banners enabled.
     */
    private fun isNetworkTimeline(): Boolean = groupEid == null && userEid == null

    /**
     * The paging cursor is the sortedDate of the last list item that implements HasDate; items
     * that do not are skipped. Example: for items [A dated d1, B dated d2, C without HasDate] it
     * passes d2, and with no dated item it passes null.
     */
    internal fun setupLoadMoreListener(): LoadMoreListener {
        return LoadMoreListener(adapter) {
            val lastHasDate = adapter.getItems().lastOrNull { it is HasDate } as? HasDate
            viewModel.loadMore(networkEid, groupEid, userEid, lastHasDate?.sortedDate)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful compose screen opened with COMPOSE_MESSAGE_REQUEST_CODE scrolls the
        // list to the top. Results from the detail screens' codes are ignored.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == COMPOSE_MESSAGE_REQUEST_CODE) {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Takes the FragmentBridgeViewModel from the activity's ViewModelProvider only when the
     * activity implements BridgeViewModel. Other hosts leave the field null, and every bridge call
     * is then skipped.
     */
    private fun initViewModel() {
        if (requireActivity() is BridgeViewModel) {
            fragmentBridgeViewModel = ViewModelProvider(requireActivity()).get(FragmentBridgeViewModel::class.java)
        }
    }

    override fun onChanged(uiState: TimelineState) {
        // The load-more listener gets the loading flag from every state before anything is
        // rendered.
        loadMoreListener.setLoading(uiState.isLoading)

        // The list is replaced on every state, even one that only carries a one-off signal.
        renderItems(uiState.items, uiState.pinnedItemsUiModel)
        // This can turn the spinner off but never on. It stays on while a user-started refresh is
        // still loading. Example: refreshing true with isLoading false gives false.
        binding.pullToRefresh.isRefreshing = binding.pullToRefresh.isRefreshing && uiState.isLoading

        // activity configuration
        uiState.fabState.get(uiState)?.also { fabState ->
            val activityConfiguration = ActivityConfiguration(
                toolbarTitle = getString(R.string.MENU_ITEM_TIMELINE),
                toolbarElevation = 4f,
                fabState = fabState,
                isHomeButtonEnabled = false,
                isSearchButtonEnabled = isNetworkTimeline() && uiState.isSearchEnabled,
                isFiltersEnabled = uiState.timelineRestriction != TimelineRestriction.Unrestricted
            )

            // Search is offered only on the network timeline when the state allows it, and filters
            // are flagged whenever the timeline is restricted. The same configuration goes to the
            // bridge under the timelineScreen id and to the receiver, whichever of the two exists,
            // and nothing is pushed when fabState.get returns null.
            fragmentBridgeViewModel?.updateActivityConfiguration(R.id.timelineScreen, activityConfiguration)

            receiver?.update(activityConfiguration)
        }

        when {
            // The checks run in order and the first match wins: items show content, then pinned
            // messages alone still show content, then loading, then a restriction, then an error,
            // and otherwise the empty view. Example: a restricted timeline with isError set and no
            // items shows the restricted text, not the error panel.
            uiState.items.isNotEmpty() -> {
                showView(ViewState.CONTENT)
            }

            // A null pinned model makes the chain null, which isNullOrEmpty treats as empty, so
            // this branch is skipped.
            !uiState.pinnedItemsUiModel?.pinnedMessages.isNullOrEmpty() -> {
                showView(ViewState.CONTENT)
            }

            uiState.isLoading -> {
                showView(ViewState.LOADING)
            }

            // Both restriction kinds use the empty layout, and renderEmptyView picks the texts.
            uiState.timelineRestriction != TimelineRestriction.Unrestricted -> {
                renderEmptyView(ViewState.RESTRICTED, uiState.timelineRestriction)
            }

            uiState.isError -> {
                showView(ViewState.ERROR)
            }

            else -> {
                renderEmptyView(ViewState.EMPTY)
            }
        }

        // navigation
        uiState.navigateTo.get(uiState)?.let { navigateTo ->
            when (navigateTo) {
                is NavigateToRecipients -> navigateToRecipientsScreen(navigateTo.messageEid)
                is NavigateToEdit -> navigateToEditActivity(navigateTo.messageType, navigateTo.messageEid)
                is NavigateToUserFailed -> {
                    // Only the anonymized-user reason has a branch; it shows a long toast instead
                    // of opening the profile.
                    when (navigateTo.reasonNavigateFailed) {
                        is ReasonNavigateFailed.UserAnonymized -> {
                            Toast.makeText(
                                context,
                                R.string.CONVERSATION_DELETED_USER_BANNER,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                is NavigateToCompose -> navigateToComposeActivity(
                    navigateTo.messageType,
                    navigateTo.recipientEid,
                    navigateTo.isSingleRecipient
                )
                is NavigateToFilePreview -> startActivity(
                    FilePreviewActivity.getStartIntent(
                        requireContext(),
                        navigateTo.fileUrl,
                        navigateTo.fileName,
                        navigateTo.mimeType,
                        navigateTo.networkEid
                    )
                )
                else -> {
                    // A destination without its own branch is turned into an intent by toIntent.
                    // When toIntent returns null, nothing is started.
                    navigateTo.toIntent(requireContext(), networkEid)?.let {
                        requireContext().startActivityOrInform(it)
                    }
                }
            }
        }
        // Pin results, like the plain snackbar messages below, are shown only while the fragment
        // still has a view.
        uiState.pinMessage.get(uiState)?.let { message ->
            view?.also { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
        }
        // Errors go to ErrorHandler with the activity. Which panel is visible was already decided
        // above from isError.
        uiState.error.get(uiState)?.also { ErrorHandler.handleError(requireActivity(), it) }
        // The voted poll replaces the list item whose Message eid matches. Items that are not
        // Message never match.
        uiState.animateVotedPoll.get(uiState)?.also { votedPoll ->
            val position = adapter.getItems().indexOfFirst { votedPoll.eid == (it as? Message)?.eid }
            adapter.updateItem(votedPoll, position, true)
        }
        uiState.showSnackbar.get(uiState)?.also { message ->
            view?.also { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
        }

        // Only a non-null signal shows the dialog. Its callback starts MainActivity through
        // getIntentForNews with the argument DRAFT.
        if (uiState.showDuplicationInProgress.get(uiState) != null) {
            DialogUtils.showNewsDuplicationInProgressDialog(requireActivity()) {
                startActivity(MainActivity.getIntentForNews(requireContext(), "DRAFT"))
            }
        }
    }

    /**
     * Sets the title and description of the shared empty layout, then shows it. EMPTY uses the
     * generic no-data texts and RESTRICTED picks texts by restriction kind. For Unrestricted or
     * null, and for the other view states, the texts stay as they were.
     */
    private fun renderEmptyView(state: ViewState, timelineRestriction: TimelineRestriction? = null) {
        when (state) {
            ViewState.EMPTY -> {
                binding.emptyLayout.emptyTitleTextView.text = getString(R.string.NO_DATA_TITLE)
                binding.emptyLayout.emptyDescriptionTextView.text = getString(R.string.TIMELINE_EMPTY_TEXT)
            }

            ViewState.RESTRICTED -> {
                when (timelineRestriction) {
                    TimelineRestriction.BlockedForExternalUser -> {
                        binding.emptyLayout.emptyTitleTextView.text = getString(R.string.PROFILE_NO_ACCESS_TITLE)
                        binding.emptyLayout.emptyDescriptionTextView.text =
                            getString(R.string.PROFILE_NO_ACCESS_TEXT)
                    }

                    TimelineRestriction.AnonymizedProfile -> {
                        binding.emptyLayout.emptyTitleTextView.text =
                            getString(R.string.PROFILE_NO_ACCESS_ANONYMIZED_USER_TITLE)
                        binding.emptyLayout.emptyDescriptionTextView.text =
                            getString(R.string.PROFILE_NO_ACCESS_ANONYMIZED_USER_TEXT)
                    }

                    TimelineRestriction.Unrestricted, null -> Unit
                }
            }

            ViewState.ERROR, ViewState.LOADING, ViewState.CONTENT -> Unit
        }
        // Called for every state, so RESTRICTED shows the same layout as EMPTY.
        showView(state)
    }

    /**
     * Puts the pinned container, when there is one, in front of the message list and hands old and
     * new lists to the diff callback. The first items are captured before the swap so the scroll
     * rule below can tell whether a new item reached the top.
     */
    private fun renderItems(items: List<Message>, pinnedItemsUiModel: PinnedItemsUiModel?) {
        // Read before setItemsWithDiffs replaces the list. A first item that is not a Message
        // counts as null.
        val oldFirstItem = adapter.getItems().firstOrNull() as? Message
        val newFirstItem = items.firstOrNull()

        // listOfNotNull drops a null pinned model, so the list holds only the messages when
        // nothing is pinned.
        adapter.setItemsWithDiffs(
            listOfNotNull(pinnedItemsUiModel) + items,
            CommonDiffUtilCallback(
                oldItems = adapter.getItems(),
                newItems = listOfNotNull(pinnedItemsUiModel) + items
            )
        )

        // Scroll to the top.
        // But only when the previous first item isn't the new first item and
        // only when the previous first item is more than half visible.
        val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // newFirstItem comes from items before the pinned container is prepended, so this compares
        // against the first message.
        val isFirstEqual = oldFirstItem == newFirstItem
        val isOldFirstVisible = linearLayoutManager.findFirstVisibleItemPosition() == 0
        val oldFirstVisibleView = linearLayoutManager.findViewByPosition(0)
        // Holds when row 0 is on screen with less than half its height scrolled off the top.
        // Example: a 200px row at top -60 hides 60px, less than 100, so it passes. At top -120 it
        // fails, and a row with a positive top also fails.
        val isFirstItemPartlyVisible =
            oldFirstVisibleView != null &&
            oldFirstVisibleView.top <= 0 &&
            -oldFirstVisibleView.top < oldFirstVisibleView.height / 2
        // Scrolls only when all three checks hold. A reader who has scrolled down the list is not
        // moved, and neither is one whose top item did not change.
        if (!isFirstEqual && isOldFirstVisible && isFirstItemPartlyVisible) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Stores the receiver so later states reach it too, then pushes the default configuration.
     * networkEid must already be set, because the private overload reads it.
     */
    override fun onUpdateRequired(receiver: ActivityConfigurationReceiver) {
        this.receiver = receiver
        onUpdateRequired()
    }

    /**
     * Resets the toolbar to the timeline title with no FAB, on the receiver and on the bridge,
     * then reloads compose options. A later state that carries a fabState replaces this
     * configuration in onChanged.
     */
    private fun onUpdateRequired() {
        val defaultConfiguration = ActivityConfiguration(getString(R.string.MENU_ITEM_TIMELINE), 4f, FabState.NONE, false)
        receiver?.update(defaultConfiguration)
        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.timelineScreen, defaultConfiguration)

        viewModel.loadComposeOptions(networkEid, groupEid, userEid)
    }

    /**
     * Maps the FAB action to a message type and asks the view model to open the composer for the
     * current scope; any other action maps to null and is ignored. Example: START_CHAT becomes
     * PRIVATE. If that comes back as NavigateToCompose, navigateToComposeActivity opens a
     * conversation.
     */
    override fun onFabClicked(fabAction: FabAction) {
        when (fabAction) {
            FabAction.POLL -> MessageModel.Type.POLL
            FabAction.UPDATE -> MessageModel.Type.UPDATE
            FabAction.NEWS -> MessageModel.Type.NEWS
            FabAction.START_CHAT -> MessageModel.Type.PRIVATE
            FabAction.PUBLIC_EVENT -> MessageModel.Type.EVENT
            else -> null
        }?.also {
            viewModel.openComposeScreen(it, networkEid, groupEid, userEid)
        }
    }

    /**
     * Carries out the option picked in MessageOptionsFragment. The legacy type string is converted
     * once and passed to the calls that need it. The when covers every OptionType, so a new entry
     * needs a branch here before the code compiles.
     */
    override fun applyMessageAction(actionData: MessageOptionsFragment.ActionsListener.ActionData) {
        val messageEid = actionData.messageEid
        val authorEid = actionData.authorEid
        val messageTypeInternal = MessageModel.Type.fromLegacy(actionData.messageType)
        when (actionData.optionType) {
            OptionType.EDIT_HISTORY -> startActivity(EditHistoryActivity.getIntent(requireContext(), networkEid, messageEid))
            // The commentable-and-reactable options change only the commentable flag here, just
            // like their plain counterparts.
            OptionType.NOT_COMMENTABLE_REACTABLE, OptionType.NOT_COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, false)
            OptionType.COMMENTABLE_REACTABLE, OptionType.COMMENTABLE -> viewModel.changeCommentable(networkEid, messageEid, true)
            OptionType.NOT_REACTABLE -> viewModel.changeReactable(networkEid, messageEid, false)
            OptionType.REACTABLE -> viewModel.changeReactable(networkEid, messageEid, true)
            OptionType.UNLOCK -> viewModel.changeLocked(networkEid, messageEid, messageTypeInternal, false)
            OptionType.LOCK -> viewModel.changeLocked(networkEid, messageEid, messageTypeInternal, true)
            // The analytics event is sent before the delete request, and only for news.
            OptionType.DELETE -> logDeleteEvent(messageTypeInternal).also { viewModel.delete(networkEid, messageEid, messageTypeInternal) }
            OptionType.EDIT -> viewModel.openEditMessage(messageEid, messageTypeInternal)
            OptionType.NOTIFICATIONS_OFF -> viewModel.changeSubscribed(networkEid, messageEid, false)
            OptionType.NOTIFICATIONS_ON -> viewModel.changeSubscribed(networkEid, messageEid, true)
            // chosenDate from the options dialog is passed on as the pin date.
            OptionType.PIN -> viewModel.pin(networkEid, messageEid, actionData.chosenDate, messageTypeInternal)
            OptionType.UNPIN -> viewModel.unpin(networkEid, messageEid)
            OptionType.UN_VOTE -> viewModel.retractVote(networkEid, messageEid)
            OptionType.END_POLL -> viewModel.endPoll(networkEid, messageEid)
            OptionType.CANCEL_EVENT -> viewModel.cancelEvent(networkEid, messageEid)
            OptionType.REINSTATE_EVENT -> viewModel.reinstateEvent(networkEid, messageEid)
            OptionType.REMOVE_TRANSLATION -> viewModel.removeTranslation(messageEid)
            // Translate does not call the view model; it opens the detail screen with translate
            // set.
            OptionType.TRANSLATE -> handleMessageClicked(messageEid, messageTypeInternal, false, true)
            OptionType.REPORT_MESSAGE -> viewModel.reportMessage(networkEid, messageEid)
            // Reporting a user, like blocking one below, is dropped when the action carries no
            // author eid.
            OptionType.REPORT_USER ->
                authorEid?.let { eid ->
                    viewModel.reportUser(networkEid, eid)
                }
            OptionType.BLOCK_MESSAGE -> viewModel.blockMessage(networkEid, messageEid)
            OptionType.BLOCK_USER ->
                authorEid?.let { eid ->
                    viewModel.blockUser(networkEid, eid)
                }
            OptionType.DUPLICATE -> viewModel.duplicate(networkEid, messageEid, messageTypeInternal)
        }
    }

    /**
     * Needs a view: called after the view is gone, it throws IllegalArgumentException. The
     * snackbar action opens the default reminder settings for this network.
     */
    override fun onEventReminderSetSuccess(message: String) {
        val snackBar = Snackbar.make(
            view ?: throw IllegalArgumentException("Required value was null."),
            message,
            Snackbar.LENGTH_LONG
        ).setAction(R.string.EVENT_REMINDER_DEFAULT_SETTINGS) {
            startActivity(DefaultEventReminderSettingsActivity.newIntent(requireContext(), networkEid))
        }
        snackBar.setActionTextColor(requireContext().getColorCompat(R.color.event_reminder_snackbar_action_color))
        snackBar.show()
    }

    /**
     * EMPTY and RESTRICTED share the empty layout; each of the other three has its own panel.
     */
    enum class ViewState {
        EMPTY,
        ERROR,
        LOADING,
        CONTENT,
        RESTRICTED
    }

    /**
     * Makes exactly one panel visible: the pull-to-refresh container for CONTENT, otherwise the
     * error, loading or empty layout. Banners are not touched.
     */
    private fun showView(state: ViewState) {
        binding.pullToRefresh.setVisible(state == ViewState.CONTENT)
        binding.errorLayout.root.setVisible(state == ViewState.ERROR)
        binding.loadingLayout.root.setVisible(state == ViewState.LOADING)
        binding.emptyLayout.root.setVisible(state == ViewState.EMPTY || state == ViewState.RESTRICTED)
    }

    /**
     * Registers one delegate per tile kind on a new DelegatableAdapter. Each message tile opens
     * its detail screen on tap, or with comments open from the comment control. Each also forwards
     * reactions to changeReaction with an analytics event labelled by kind and opens the options
     * dialog through handleMessageOptions. Flags and the low data mode setting are read once here,
     * so a change reaches the tiles only when the adapter is built again.
     */
    private fun setupAdapter(context: Context): DelegatableAdapter {
        return DelegatableAdapter().apply {
            // On the pinned container, a tap logs the pin's position and the pin count, then opens
            // the detail screen. The more button opens the options menu with showAll set.
            addDelegate(
                PinnedMessagesContainerDelegate(
                    dateUtil = dateUtil,
                    stringProvider = stringProvider,
                    pinnedMessageClickListener = { model, position, pinnedCount ->
                        logClickEventForPinnedMessage(model.type, position, pinnedCount)
                        handleMessageClicked(model.eid, model.type, false)
                    },
                    pinnedItemsSwipeListener = { messages, position ->
                        logSwipeEventForPinnedMessage(position as Int, (messages as List<*>).size)
                    },
                    showMoreClickListener = {
                        handleMessageOptions(it as Message, true)
                    },
                    markWon = markwon
                )
            )
            // Event tiles also send status changes to changeEventStatus and open the reminder
            // dialog. Their analytics label is Event.
            addDelegate(
                EventTileDelegate(
                    context = context,
                    stringProvider = stringProvider,
                    messageClickListener = {
                        handleMessageClicked(it.eid, it.type, false)
                    },
                    messageOptionsClickListener = {
                        handleMessageOptions(it)
                    },
                    commentClickListener = {
                        handleMessageClicked(it.eid, it.type, true)
                    },
                    eventStatusClickListener = { event, status ->
                        viewModel.changeEventStatus(networkEid, event, status)
                    },
                    recipientsClickListener = {
                        viewModel.openRecipients(networkEid, it.eid)
                    },
                    reactionClickListener = { reactable, reaction, selected ->
                        viewModel.changeReaction(networkEid, reactable.eid, selected, reaction)
                        analytics.sendAnalyticsForReaction(reactable, selected, reaction, "Event")
                    },
                    reactionsPopUpListener = { analytics.sendAnalyticsForSeeReactions("Event") },
                    likersClickListener = {
                        navigateToLikersScreen(it, "Event")
                        analytics.sendAnalyticsForCheckReactorsEvent()
                    },
                    eventReminderClickListener = {
                        navigateToReminderSettingsDialog(it)
                    },
                    seeTranslationClickListener = {
                        handleMessageClicked(it.eid, it.type, false, true)
                        analytics.sendEventWithContentType(
                            "Translate content",
                            "Event"
                        )
                    },
                    translationVisibilityEnabled = translationVisibilityEnabled
                )
            )
            // Before opening a news article, news tiles log whether it needs acknowledgement. A
            // message that is not Acknowledgeable counts as false.
            addDelegate(
                NewsTileDelegate(
                    context = context,
                    stringProvider = stringProvider,
                    dateUtil = dateUtil,
                    messageClickListener = {
                        logNewsOpenedFromTimeline((it as? Acknowledgeable)?.isAcknowledgeable ?: false)
                        handleMessageClicked(it.eid, it.type, false)
                    },
                    messageOptionsClickListener = {
                        handleMessageOptions(it)
                    },
                    userClickListener = {
                        navigateToUserScreen(it)
                    },
                    commentClickListener = {
                        handleMessageClicked(it.eid, it.type, true)
                    },
                    recipientsClickListener = {
                        viewModel.openRecipients(networkEid, it.eid)
                    },
                    reactionClickListener = { reactable, reaction, selected ->
                        viewModel.changeReaction(networkEid, reactable.eid, selected, reaction)
                        analytics.sendAnalyticsForReaction(reactable, selected, reaction, "News")
                    },
                    reactionsPopUpListener = { analytics.sendAnalyticsForSeeReactions("News") },
                    likersClickListener = {
                        navigateToLikersScreen(it, "News")
                        analytics.sendAnalyticsForCheckReactorsNews()
                    },
                    urlClickListener = {
                        viewModel.handleUrlClick(it)
                    },
                    markWon = markwon,
                    seeTranslationClickListener = {
                        handleMessageClicked(it.eid, it.type, false, true)
                        analytics.sendEventWithContentType(
                            "Translate content",
                            "News"
                        )
                    },
                    translationVisibilityEnabled = translationVisibilityEnabled
                )
            )
            // Update tiles also handle attachments. A single attachment goes to
            // handleAttachmentClick. A slider image opens the fullscreen viewer at the tapped
            // index with an open-image event. The options control on a file opens
            // AttachmentFileOptionsFragment.
            addDelegate(
                UpdateTileDelegate(
                    context = context,
                    stringProvider = stringProvider,
                    dateUtil = dateUtil,
                    messageClickListener = {
                        handleMessageClicked(it.eid, it.type, false)
                    },
                    messageOptionsClickListener = {
                        handleMessageOptions(it)
                    },
                    userClickListener = {
                        navigateToUserScreen(it)
                    },
                    commentClickListener = {
                        handleMessageClicked(it.eid, it.type, true)
                    },
                    recipientsClickListener = {
                        viewModel.openRecipients(networkEid, it.eid)
                    },
                    reactionClickListener = { reactable, reaction, selected ->
                        viewModel.changeReaction(networkEid, reactable.eid, selected, reaction)
                        analytics.sendAnalyticsForReaction(reactable, selected, reaction, "Update")
                    },
                    reactionsPopUpListener = { analytics.sendAnalyticsForSeeReactions("Update") },
                    likersClickListener = {
                        navigateToLikersScreen(it, "Update")
                        analytics.sendAnalyticsForCheckReactorsUpdate()
                    },
                    attachmentClickListener = {
                        handleAttachmentClick(it, MessageModel.Type.UPDATE)
                    },
                    sliderAttachmentClickListener = { slider, index ->
                        navigateToSliderScreen(slider, index, MessageModel.Type.UPDATE)
                        analytics.sendOpenImageEvent(MessageModel.Type.UPDATE)
                    },
                    urlClickListener = {
                        viewModel.handleUrlClick(it)
                    },
                    attachmentOptionsClickListener = {
                        handleAttachmentOptionClick(it)
                    },
                    sliderSwipeListener = {
                        analytics.sendSwipeImageEvent(MessageModel.Type.UPDATE)
                    },
                    isTimelineFormattingEnabled = timelineFormattingEnabled,
                    markWon = markwon,
                    seeTranslationClickListener = {
                        handleMessageClicked(it.eid, it.type, false, true)
                        analytics.sendEventWithContentType(
                            "Translate content",
                            "Update"
                        )
                    },
                    translationVisibilityEnabled = translationVisibilityEnabled,
                    isLowDataModeEnabled = sharedStorageUtils.isLowDataModeEnabled()
                )
            )
            // App update tiles reuse the Update analytics labels and message type. Their
            // attachment options control goes to handleAttachmentClick with no message type, and
            // app taps go to navigateToAppScreen.
            addDelegate(
                AppUpdateTileDelegate(
                    context = context,
                    stringProvider = stringProvider,
                    dateUtil = dateUtil,
                    messageClickListener = {
                        handleMessageClicked(it.eid, it.type, false)
                    },
                    messageOptionsClickListener = {
                        handleMessageOptions(it)
                    },
                    userClickListener = {
                        navigateToUserScreen(it)
                    },
                    appClickListener = {
                        navigateToAppScreen(it)
                    },
                    commentClickListener = {
                        handleMessageClicked(it.eid, it.type, true)
                    },
                    recipientsClickListener = {
                        viewModel.openRecipients(networkEid, it.eid)
                    },
                    reactionClickListener = { reactable, reaction, selected ->
                        viewModel.changeReaction(networkEid, reactable.eid, selected, reaction)
                        analytics.sendAnalyticsForReaction(reactable, selected, reaction, "Update")
                    },
                    reactionsPopUpListener = { analytics.sendAnalyticsForSeeReactions("Update") },
                    likersClickListener = {
                        navigateToLikersScreen(it, "Update")
                        analytics.sendAnalyticsForCheckReactorsUpdate()
                    },
                    attachmentClickListener = {
                        handleAttachmentClick(it, MessageModel.Type.UPDATE)
                    },
                    sliderAttachmentClickListener = { slider, index ->
                        navigateToSliderScreen(slider, index, MessageModel.Type.UPDATE)
                        analytics.sendOpenImageEvent(MessageModel.Type.UPDATE)
                    },
                    urlClickListener = {
                        viewModel.handleUrlClick(it)
                    },
                    attachmentOptionsClickListener = {
                        handleAttachmentClick(it, null)
                    },
                    sliderSwipeListener = {
                        analytics.sendSwipeImageEvent(MessageModel.Type.UPDATE)
                    },
                    markwon,
                    isLowDataModeEnabled = sharedStorageUtils.isLowDataModeEnabled()
                )
            )
            // Poll tiles send answer taps through handleAnswerClick. Unlike the other tiles, they
            // get no translation or formatting flags.
            addDelegate(
                PollTileDelegate(
                    context = context,
                    stringProvider = stringProvider,
                    dateUtil = dateUtil,
                    answerClickListener = { messageEid, answerEid, alreadyVoted ->
                        handleAnswerClick(alreadyVoted, messageEid, answerEid)
                    },
                    messageClickListener = {
                        handleMessageClicked(it.eid, it.type, false)
                    },
                    messageOptionsClickListener = {
                        handleMessageOptions(it)
                    },
                    userClickListener = {
                        navigateToUserScreen(it)
                    },
                    commentClickListener = {
                        handleMessageClicked(it.eid, it.type, true)
                    },
                    recipientsClickListener = {
                        viewModel.openRecipients(networkEid, it.eid)
                    },
                    reactionClickListener = { reactable, reaction, selected ->
                        viewModel.changeReaction(networkEid, reactable.eid, selected, reaction)
                        analytics.sendAnalyticsForReaction(reactable, selected, reaction, "Poll")
                    },
                    reactionsPopUpListener = { analytics.sendAnalyticsForSeeReactions("Poll") },
                    likersClickListener = {
                        navigateToLikersScreen(it, "Poll")
                        analytics.sendAnalyticsForCheckReactorsPoll()
                    },
                    urlClickListener = {
                        viewModel.handleUrlClick(it)
                    },
                    markWon = markwon
                )
            )

            // Membership tiles forward the model to the host activity when it implements
            // PinnedMessageListener.
            addDelegate(GroupMembershipDelegate(
                context = context,
                membershipClickListener = { uiModel ->
                    (activity as? PinnedMessageListener)?.onPinnedMessageClicked(uiModel)
                })
            )
        }
    }

    /**
     * Positions are logged one-based. Example: a swipe to position 0 of 3 pins logs Location of
     * the pin as 1 and Total pins as 3.
     */
    private fun logSwipeEventForPinnedMessage(position: Int, totalPins: Int) {
        analytics.logEvent(
            Event.SimpleEvent(
                name = "Swipe on pinned items",
                properties = mapOf(
                    "Total pins" to totalPins.toString(),
                    "Location of the pin" to (position + 1).toString()
                )
            )
        )
    }

    /**
     * Opens the options sheet for the supported message types, with this fragment as listener so
     * the choice comes back through applyMessageAction. Other types only log a warning.
     */
    private fun handleMessageOptions(message: Message, showAll: Boolean = false) {
        when (message.type) {
            MessageModel.Type.EVENT,
            MessageModel.Type.UPDATE,
            MessageModel.Type.APP_UPDATE,
            MessageModel.Type.NEWS,
            MessageModel.Type.POLL -> {
                // Pinned-item menus leave out every option except UNPIN. Tile menus leave out only
                // REMOVE_TRANSLATION.
                val ignoringOptions = if (showAll) OptionType.entries.filter { it != OptionType.UNPIN } else listOf(OptionType.REMOVE_TRANSLATION)
                MessageOptionsFragment.newInstance(
                    messageEid = message.eid,
                    messageType = message.type.type,
                    ignoringOptions = ignoringOptions
                ).also { messageOptionsDialog ->
                    messageOptionsDialog.listener = this
                    // The sheet is shown only while the fragment is added, since
                    // parentFragmentManager throws when the fragment has no manager.
                    if (isAdded) {
                        messageOptionsDialog.show(parentFragmentManager, MessageOptionsFragment.TAG)
                    }
                }
            }
            else -> {
                Logger.reportWarning(
                    TAG,
                    "not implemented: " + message.type
                )
            }
        }
    }

    /**
     * The flag is logged as the text true or false under Acknowledgement needed.
     */
    private fun logNewsOpenedFromTimeline(acknowledgementNeeded: Boolean) {
        analytics.logEvent(
            Event.SimpleEvent(
                "Open news article from timeline",
                mapOf("Acknowledgement needed" to acknowledgementNeeded.toString())
            )
        )
    }

    /**
     * Only news deletions are logged, always with the state PUBLISHED.
     */
    private fun logDeleteEvent(messageType: MessageModel.Type) {
        if (messageType == MessageModel.Type.NEWS) {
            analytics.logEvent(
                Event.SimpleEvent(
                    "Delete a news article",
                    mapOf("State" to MessageResponse.Status.PUBLISHED.toString())
                )
            )
        }
    }

    /**
     * Uses the same one-based position as the swipe event, plus the item type. Example: tapping
     * position 1 of 4 pinned items logs Location of the pin as 2 and Total pins as 4.
     */
    private fun logClickEventForPinnedMessage(type: MessageModel.Type, position: Int, totalPins: Int) {
        analytics.logEvent(
            Event.SimpleEvent(
                "Click on pinned item",
                mapOf(
                    "Total pins" to totalPins.toString(),
                    "Location of the pin" to (position + 1).toString(),
                    "Item type" to type.toString()
                )
            )
        )
    }

    /**
     * A first vote is sent at once. On a poll the user has already voted on, a dialog asks for
     * confirmation; the vote is retracted only on the positive button, and cancel just closes it.
     */
    private fun handleAnswerClick(alreadyVoted: Boolean, messageEid: String, answerEid: String) {
        if (!alreadyVoted) {
            viewModel.vote(networkEid, messageEid, answerEid)
        } else {
            AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
                .apply {
                    setTitle(getString(R.string.CONFIRM_RETRACT_VOTE))
                    setMessage(getString(R.string.CONFIRM_RETRACT_VOTE_DESCRIPTION))
                    setPositiveButton(getString(R.string.RETRACT)) { _, _ ->
                        viewModel.retractVote(networkEid, messageEid)
                    }
                    setNegativeButton(getString(R.string.ACTION_CANCEL), null)
                }
                .create()
                .show()
        }
    }

    /**
     * Builds one observer shared by the DND, platform announcement and journey view models. Each
     * emission first reapplies the visibility ranking, then binds that banner's content. DND is
     * watched on every timeline. The other two are watched only on the network timeline, where
     * subscribe and load start them.
     */
    private fun setupBanners() {
        val platformAnnouncementRenderer = PlatformAnnouncementRenderer(
            binding = binding.layoutPlatformAnnouncementBanner,
            dismissAnnouncementClickListener = { platformAnnouncementViewModel.dismissAnnouncement() },
            openAnnouncementUrlClickListener = { linkUrl ->
                requireActivity().startActivityOrInform(Intent(Intent.ACTION_VIEW, linkUrl.toUri()))
            }
        )
        // Runs before the content is bound, and reads the other banners' current visibility.
        val observer = Observer<BannerUiState> { uiState ->
            applyBannerVisibilityPriority(uiState)
            when (uiState) {
                is BannerUiState.DndUiState -> {
                    binding.layoutDndBanner.dndTurnOffButton.setTextColor(NetworkColors.getInstance().networkButtonColor)
                    binding.layoutDndBanner.dndTurnOffButton.setOnClickListener {
                        // Turns DND off, passing the device's 24-hour setting from DateFormat.
                        dndViewModel.setDndStatus(false, DateFormat.is24HourFormat(requireContext()))
                    }
                }
                is BannerUiState.PlatformAnnouncementUiState -> {
                    // A null announcement model leaves the card's earlier content in place; its
                    // visibility was already set above.
                    uiState.platformAnnouncementUiModel?.let { platformAnnouncementRenderer.render(it) }
                    uiState.error.get(uiState)?.also { ErrorHandler.handleError(requireActivity(), it) }
                }
                is BannerUiState.JourneyUiState -> {
                    uiState.error.get(uiState)?.also { ErrorHandler.handleError(requireActivity(), it) }
                    // Each journey emission sets this click handler again. It logs the click and
                    // navigates to the journey center through TimelineFragmentDirections.
                    binding.layoutJourneysBanner.root.setOnClickListener {
                        analytics.logEvent(Event.SimpleEvent("[EJ] Click on journey banner"))
                        findNavController().navigateSafe(TimelineFragmentDirections.actionToJourneyCenterScreen())
                    }
                }
            }
        }
        dndViewModel.observeUiState(viewLifecycleOwner, observer)

        if (isNetworkTimeline()) {
            platformAnnouncementViewModel.observeUiState(viewLifecycleOwner, observer)
            platformAnnouncementViewModel.subscribe()

            journeyBannerViewModel.observeUiState(viewLifecycleOwner, observer)
            journeyBannerViewModel.load()
        }
    }

    /**
     * Ranks the banners: a platform announcement hides DND, and DND or an announcement hides the
     * journey banner. Each state updates only its own banner and reads the others' visibility at
     * that moment, so the result depends on the order in which states arrive.
     */
    private fun applyBannerVisibilityPriority(state: BannerUiState) {
        when (state) {
            is BannerUiState.DndUiState -> {
                // The elvis binds tighter than &&, so this reads as (enabled, or false when dnd is
                // null) and no announcement card visible. Example: with DND enabled while the card
                // is visible, the DND banner stays hidden.
                binding.layoutDndBanner.dndContainer.setVisible(
                    state.dnd?.dndEnabled ?: false && !binding.layoutPlatformAnnouncementBanner.platformAnnouncementCardView.getVisible()
                )
            }
            is BannerUiState.PlatformAnnouncementUiState -> {
                // With no announcement, the DND view model is asked to emit its state again, so
                // the DND branch re-evaluates its banner against the card's visibility.
                if (state.platformAnnouncementUiModel != null) {
                    // Hide if a Platform Announcement is visible
                    binding.layoutDndBanner.dndContainer.setVisible(false)
                } else {
                    // Re-post the DND state when no platform announcement is shown
                    dndViewModel.rePostDndUiState()
                }
                binding.layoutPlatformAnnouncementBanner.platformAnnouncementCardView.setVisible(
                    state.platformAnnouncementUiModel != null
                )
            }

            is BannerUiState.JourneyUiState -> {
                // Evaluated only when a journey state arrives, against the other banners'
                // visibility at that moment.
                binding.layoutJourneysBanner.root.setVisible(
                    state.hasJourneys &&
                    // Hide if a Dnd or Platform Announcement is visible
                    !binding.layoutDndBanner.dndContainer.getVisible() &&
                    !binding.layoutPlatformAnnouncementBanner.platformAnnouncementCardView.getVisible()
                )
            }
        }
    }

    /**
     * Opens the detail screen for the type. openComments opens it on the comments and translate
     * asks for the translation. Updates and app updates share the update detail screen, and poll
     * detail takes no translate flag. Other types only log a warning, and onActivityResult does
     * not handle the request codes used here.
     */
    private fun handleMessageClicked(messageEid: String, type: MessageModel.Type, openComments: Boolean, translate: Boolean? = false) {
        when (type) {
            MessageModel.Type.EVENT -> {
                startActivityForResult(EventDetailActivity.getIntent(requireContext(), networkEid, messageEid, openComments, translate), 5)
            }
            MessageModel.Type.UPDATE, MessageModel.Type.APP_UPDATE -> {
                navigateToUpdate(messageEid, openComments, translate)
            }
            MessageModel.Type.NEWS -> {
                startActivityForResult(
                    NewsDetailActivity.getIntent(requireContext(), networkEid, messageEid, openComments, translate),
                    6
                )
            }
            MessageModel.Type.POLL -> {
                startActivityForResult(PollDetailActivity.getStartIntent(requireContext(), networkEid, messageEid, openComments), 7)
            }
            else -> {
                Logger.reportWarning(
                    TAG,
                    "not implemented: $type"
                )
            }
        }
    }

    /**
     * Uses request code 2 for update detail; translate is false when omitted.
     */
    private fun navigateToUpdate(messageEid: String, openComments: Boolean, translate: Boolean? = false) {
        startActivityForResult(UpdateDetailActivity.getStartIntent(requireContext(), networkEid, messageEid, openComments, translate), 2)
    }

    /**
     * Offers file options only when the file has a non-empty URL; the !! relies on that check.
     */
    private fun handleAttachmentOptionClick(file: AttachmentUiModel.File) {
        if (file.fileUrl.isNullOrEmpty().not()) {
            AttachmentFileOptionsFragment.newInstance(
                fileName = file.fileName,
                url = file.fileUrl!!,
                mimeType = file.mimeType
            ).show(parentFragmentManager, AttachmentFileOptionsFragment.TAG)
        }
    }

    /**
     * Routes a tapped attachment by kind. Images open fullscreen and send an open-image event only
     * when a message type is given. Files download only when
     * PermissionUtil.ensureStoragePermission returns true. Videos without an hls URL are ignored,
     * sliders do nothing here because slider taps go through navigateToSliderScreen, and URLs open
     * with ACTION_VIEW.
     */
    private fun handleAttachmentClick(attachment: AttachmentUiModel, messageType: MessageModel.Type?) {
        when (attachment) {
            is AttachmentUiModel.Image -> {
                startActivity(FullscreenImageActivity.getStartIntent(requireContext(), attachment.url, attachment.name, messageType))
                messageType?.let { analytics.sendOpenImageEvent(it) }
            }
            is AttachmentUiModel.File -> {
                if (PermissionUtil.ensureStoragePermission(requireActivity())) {
                    viewModel.downloadFile(networkEid, attachment)
                }
            }
            is AttachmentUiModel.Video -> {
                val hlsUrl = attachment.hls ?: return
                startActivity(VideoActivity.getStartIntentForHls(requireContext(), hlsUrl, attachment.url, attachment.name))
            }
            is AttachmentUiModel.Slider -> Unit
            is AttachmentUiModel.Url -> {
                Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url)).also {
                    startActivityOrInform(it)
                }
            }
        }
    }

    /**
     * Builds URL and name lists in the same attachment order, so position indexes both; the viewer
     * opens at that index.
     */
    private fun navigateToSliderScreen(slider: AttachmentUiModel.Slider, position: Int, messageType: MessageModel.Type) {
        val images = slider.attachments.map { it.url }
        val imageNames = slider.attachments.map { it.name }
        startActivity(FullscreenImageActivity.getStartIntent(requireContext(), position, images, imageNames, messageType))
    }

    private fun navigateToRecipientsScreen(messageEid: String) {
        startActivity(RecipientListActivity.getStartIntent(requireContext(), networkEid, messageEid))
    }

    private fun navigateToUserScreen(userEid: String) {
        startActivity(UserActivity.getStartIntent(requireContext(), networkEid, userEid))
    }

    private fun navigateToGroupScreen(groupEid: String) {
        startActivity(GroupActivity.getStartIntent(requireContext(), networkEid, groupEid))
    }

    /**
     * Copies the item's six reaction counts into the reactions screen, tagged with the source
     * label used for analytics.
     */
    private fun navigateToLikersScreen(reactable: Reactable, source: String) {
        val intent = ReactionsActivity.getReactionsIntent(
            context = requireContext(),
            networkEid = networkEid,
            parentEid = reactable.eid,
            reactionsCount = ReactionsActivity.ReactionsCount(
                likeCount = reactable.reactions.likeCount,
                loveCount = reactable.reactions.loveCount,
                celebrateCount = reactable.reactions.celebrateCount,
                laughCount = reactable.reactions.laughCount,
                surprisedCount = reactable.reactions.surprisedCount,
                sadCount = reactable.reactions.sadCount
            ),
            analyticsMessageType = source
        )

        requireContext().startActivity(intent)
    }

    /**
     * Sets this fragment as listener, so a successful reminder lands in onEventReminderSetSuccess.
     */
    private fun navigateToReminderSettingsDialog(eventMessageEid: String) {
        EventReminderSettingsDialogFragment.newInstance(networkEid, eventMessageEid).also {
            it.listener = this
            it.show(requireFragmentManager(), EventReminderSettingsDialogFragment.TAG)
        }
    }

    /**
     * Only events, updates and polls have an editor here; other types, news included, are ignored.
     */
    private fun navigateToEditActivity(messageType: MessageModel.Type, messageEid: String) {
        when (messageType) {
            MessageModel.Type.EVENT -> navigateToEditEvent(messageEid)
            MessageModel.Type.UPDATE -> navigateToEditMessage(messageEid)
            MessageModel.Type.POLL -> navigateToEditPoll(messageEid)
            else -> Unit
        }
    }

    /**
     * messageEid receives the recipientEid from NavigateToCompose. For PRIVATE it is used as a
     * user eid and opens a conversation with that one user. The other supported types pass it to
     * their composer together with isSingleRecipient.
     */
    private fun navigateToComposeActivity(
        messageType: MessageModel.Type,
        messageEid: String,
        isSingleRecipient: Boolean
    ) {
        when (messageType) {
            MessageModel.Type.PRIVATE -> {
                navigateToConversationActivity(messageEid)
            }

            MessageModel.Type.EVENT -> {
                navigateToComposeEventActivity(messageEid, isSingleRecipient)
            }

            MessageModel.Type.UPDATE -> {
                navigateToComposeUpdateActivity(messageEid, isSingleRecipient)
            }

            MessageModel.Type.NEWS -> {
                navigateToComposeNewsActivity(messageEid, isSingleRecipient)
            }

            MessageModel.Type.POLL -> {
                navigateToComposePollActivity(messageEid, isSingleRecipient)
            }

            else -> {
                Logger.reportWarning(
                    TAG,
                    "not implemented: $messageType"
                )
            }
        }
    }

    private fun navigateToConversationActivity(userEid: String) {
        startActivity(
            ConversationThreadActivity.getConversationWithUsersIntent(
                context = requireContext(),
                userEids = listOf(userEid)
            )
        )
    }

    /**
     * Always composes a public event. It starts without a request code, so finishing it does not
     * scroll the timeline to the top.
     */
    private fun navigateToComposeEventActivity(messageEid: String, isSingleRecipient: Boolean) {
        startActivity(
            ComposeEventActivity.getStartIntent(
                context = requireContext(),
                networkEid = networkEid,
                messageEid = messageEid,
                isSingleRecipient = isSingleRecipient,
                eventType = ComposeEventState.ComposerEventType.PUBLIC_EVENT
            )
        )
    }

    /**
     * Opened for a result, so a successful post scrolls the timeline to the top, as with the
     * update and poll composers below.
     */
    private fun navigateToComposeNewsActivity(messageEid: String, isSingleRecipient: Boolean) {
        startActivityForResult(
            ComposeNewsActivity.newNewsIntent(requireContext(), networkEid, messageEid, isSingleRecipient),
            COMPOSE_MESSAGE_REQUEST_CODE
        )
    }

    /**
     * Group selection is offered only when the composer is not tied to a single recipient. The
     * formatting flag comes from the mobile editor toggle read in onViewCreated.
     */
    private fun navigateToComposeUpdateActivity(messageEid: String, isSingleRecipient: Boolean) {
        startActivityForResult(
            ComposeMessageActivity.newUpdateIntent(
                context = requireContext(),
                networkEid = networkEid,
                messageEid = messageEid,
                enableGroupSelection = !isSingleRecipient,
                isTimelineFormattingEnabled = timelineFormattingMobileEditorEnabled
            ),
            COMPOSE_MESSAGE_REQUEST_CODE
        )
    }

    /**
     * Passes the negation of isSingleRecipient, as the update composer does for
     * enableGroupSelection.
     */
    private fun navigateToComposePollActivity(messageEid: String, isSingleRecipient: Boolean) {
        startActivityForResult(
            ComposePollActivity.newPollIntent(requireContext(), networkEid, messageEid, !isSingleRecipient),
            COMPOSE_MESSAGE_REQUEST_CODE
        )
    }

    /**
     * Edits open without a request code, so a saved edit does not scroll the list. The formatting
     * flag matches the one the update composer uses.
     */
    private fun navigateToEditMessage(messageEid: String) {
        startActivity(
            ComposeMessageActivity.editUpdateIntent(
                context = requireContext(),
                networkEid = networkEid,
                messageEid = messageEid,
                isTimelineFormattingEnabled = timelineFormattingMobileEditorEnabled
            )
        )
    }

    private fun navigateToEditEvent(messageEid: String) {
        startActivity(ComposeEventActivity.editEventIntent(requireContext(), networkEid, messageEid))
    }

    private fun navigateToEditPoll(messageEid: String) {
        startActivity(ComposePollActivity.editPollIntent(requireContext(), networkEid, messageEid))
    }

    private fun navigateToAppScreen(uuid: String) {
        // No navigation for app updates
    }
}
