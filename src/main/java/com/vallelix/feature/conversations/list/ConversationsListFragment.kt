/*
 * Hosts the conversations list in a ComposeView and drives it from ConversationsListViewModel. The
 * view model's state goes two ways: Compose redraws the list from it, and handleEvents launches
 * screens and shows errors for its one-shot events. The emitter subscription is opened once in
 * onCreate, paused and resumed with the fragment, and closed in onDestroy unless the activity is
 * only being recreated. A host activity that is a BridgeViewModel gets this screen's title and FAB
 * setup, and a START_CHAT tap goes to the view model, back as an event, to the user picker, and
 * finally to a new conversation thread.
 */
package com.vallelix.feature.conversations.list

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.conversations.thread.ConversationThreadActivity
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.state.UiState
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.talpabackstage.R

/**
 * The conversations tab: the user's conversations, kept live through the emitter while the tab is
 * shown. The FAB starts a conversation with users picked in SelectUsersActivity.
 */
@AndroidEntryPoint(Fragment::class)
class ConversationsListFragment : Hilt_ConversationsListFragment() {

    /**
     * Scoped to this fragment and kept across configuration changes, which the checks in onCreate
     * and onDestroy rely on.
     */
    private val viewModel: ConversationsListViewModel by viewModels()

    /**
     * Stays null when the host activity is not a BridgeViewModel; otherwise set in onViewCreated.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    /**
     * Registered as a property initializer, before the fragment is created, as the Activity Result
     * API requires. Both a cancelled pick and an empty list of users are ignored.
     */
    private val selectUsersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val userEids = result.data?.getStringArrayListExtra("SELECTED_USERS_EIDS")
        if (result.resultCode == Activity.RESULT_OK && !userEids.isNullOrEmpty()) {
            startActivity(ConversationThreadActivity.getConversationWithUsersIntent(requireContext(), userEids))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives a configuration change, so the list and the emitter channel are set up
        // once per view model.
        if (savedInstanceState == null || requireActivity().lastNonConfigurationInstance == null) {
            viewModel.loadConversations(null)
            // onCreate runs before onResume, so the subscription exists before the first
            // resumeSubscriptionToEmitter call.
            viewModel.subscribeToEmitter()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view, not the fragment itself, so a
            // recreated view builds a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Each new state recomposes the content; a state that is not a
                // ConversationsListState draws nothing.
                val uiState by viewModel.observeUiState()
                (uiState as? ConversationsListState)?.let { state ->
                    VallelixTheme {
                        ConversationsList(
                            state = state,
                            onConversationClick = { openConversation(it) },
                            onLoadMore = { viewModel.loadNewConversations() },
                            onRefresh = { viewModel.refreshConversations() },
                        )
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so events stop being handled once the view is destroyed.
        viewModel.observeUiState(viewLifecycleOwner) { handleEvents(it) }

        val activity = requireActivity()
        if (activity is BridgeViewModel) {
            // Taken from the activity's ViewModelProvider, so the bridge is the same instance the
            // activity uses.
            fragmentBridgeViewModel = ViewModelProvider(activity)[FragmentBridgeViewModel::class.java].also { bridge ->
                bridge.updateActivityConfiguration(
                    R.id.conversationsScreen,
                    ActivityConfiguration(getString(R.string.MENU_ITEM_CONVERSATIONS), 4f, FabState.SINGLE(FabAction.START_CHAT)),
                )
                // Only START_CHAT is acted on; other FAB actions are ignored here.
                bridge.observeActivityCalls(viewLifecycleOwner) { calls ->
                    if (calls.fabAction.get(calls) == FabAction.START_CHAT) {
                        // The picker is not opened directly: the view model answers with a
                        // startNewConversation event, which handleEvents turns into the launch.
                        viewModel.startNewConversation()
                    }
                }
            }
        }
    }

    /**
     * The list is drawn by Compose; only the one-shot events are handled here.
     */
    private fun handleEvents(uiState: UiState) {
        // A state of any other type is ignored.
        val state = uiState as? ConversationsListState ?: return
        // The picker is opened for the network given by the event and needs at least one picked
        // user.
        state.startNewConversation.get(state)?.let { networkEid ->
            selectUsersLauncher.launch(
                SelectUsersActivity.newIntent(
                    context = requireContext(),
                    networkEid = networkEid,
                    numRequiredUsers = 1,
                    title = getString(R.string.COMPOSE_OPTION_CHAT),
                ),
            )
        }
        // Errors are passed to ErrorHandler with the host activity.
        state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
    }

    private fun openConversation(conversation: ConversationUiModel) {
        // An existing conversation is opened by its eid only.
        startActivity(ConversationThreadActivity.getExistingConversationIntent(requireContext(), conversation.eid))
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the subscription is active only while the fragment is resumed.
        viewModel.resumeSubscriptionToEmitter()
    }

    override fun onPause() {
        viewModel.pauseSubscriptionToEmitter()
        super.onPause()
    }

    override fun onDestroy() {
        // A fragment recreated for a configuration change keeps using the channel.
        if (!requireActivity().isChangingConfigurations) {
            // Only a final destroy closes the channel that onCreate opened.
            viewModel.unsubscribeToEmitter()
        }
        super.onDestroy()
    }
}
