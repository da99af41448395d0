/*
 * Shows one kind of user list and fills it page by page, as picked by the arguments that the
 * companion factories put in the bundle. onCreate reads those arguments and starts the view model
 * only on first creation. onViewCreated first reads the feature toggles, the active network and
 * the pronouns, then builds the adapter, and only after that subscribes to the list's UI states
 * and the activity's search states. Both kinds of state arrive at the same onChanged. The
 * allUsersLoaded flag gates paging: the adapter's bind callback asks for more rows until the view
 * model reports that all users are loaded, and a refresh, search or cleared search opens paging
 * again.
 */
package com.vallelix.feature.user.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.UserListAdapter
import com.vallelix.controller.adapter.UserListAdapter.ItemType
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.conversations.thread.ConversationThreadActivity
import com.vallelix.feature.search.SearchActivity
import com.vallelix.feature.search.SearchViewModel
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.feature.event.audience.OnAudienceRefreshListener
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.event.user.UserListEvents
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.FragmentUserListBinding
import nl.vallelix.talpabackstage.R

/**
 * A paged list of users of one kind (group members, readers, reactors, audience, birthdays, ...),
 * searchable through the host's search, with pronouns and, where allowed, a chat button.
 */
@AndroidEntryPoint(Fragment::class)
class UserListFragment : Hilt_UserListFragment(), Observer<UiState> {

    /**
     * Hilt fills these injected fields when the fragment attaches, so they are ready from onCreate
     * on; analyticsWrapper is used only when a conversation is started.
     */
    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var pronounsRepository: PronounsRepository

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    @Inject
    lateinit var networkRepositoryCo: NetworkRepositoryCo

    /**
     * Implemented by hosts that show the list's total in a tab title.
     */
    interface FragmentTitleUpdatable {
        /**
         * count is the total from each Success state, not the number of rows loaded so far; the
         * fragment is passed so a host with several tabs can tell which one reported.
         */
        fun onTabItemsCountUpdated(fragment: Fragment, count: Int)
    }

    /**
     * Scoped to this fragment, so it outlives configuration changes, which is why onCreate calls
     * init only when there is no saved state.
     */
    private val viewModel: UserListViewModel by viewModels()
    /**
     * Shared with the host activity, so a search typed there reaches every list fragment observing
     * it.
     */
    private val searchViewModel: SearchViewModel by activityViewModels()
    private val binding by ViewBindingDelegate(FragmentUserListBinding::inflate)

    private lateinit var networkEid: String
    private lateinit var collectionType: UsersCollectionType
    /**
     * Non-null only for instances from getAudienceMembersInstance; it is handed to the adapter and
     * makes Success states report the total to an OnAudienceRefreshListener host.
     */
    private var rsvpFilter: MessageResponse.RsvpStatus? = null
    private var adapter: UserListAdapter? = null
    /**
     * Set true by AllUsersLoaded; reset to false on swipe refresh, search and cleared search,
     * because each of these starts the list again from its first page.
     */
    private var allUsersLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val args = requireArguments()
        // Required; instances come from the companion factories.
        networkEid = args.getString(ARG_NETWORK_EID)!!
        // A bundle without a collection type makes this cast throw, since null cannot be cast to
        // the non-null enum.
        collectionType = args.getSerializable(ARG_COLLECTION_TYPE) as UsersCollectionType
        // The nullable cast gives null for every factory except the audience one.
        rsvpFilter = args.getSerializable(ARG_STATUS) as MessageResponse.RsvpStatus?
        if (savedInstanceState == null) {
            // Group and message ids may be null; only the group-members and reactor/audience
            // factories set them.
            viewModel.init(collectionType, networkEid, args.getString(ARG_GROUP_EID), args.getString(ARG_MESSAGE_EID), rsvpFilter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetworkColorUtils.setDefaultProgressBarColor(binding.horizontalProgressBar)
        // Kept hidden until a Loading state arrives.
        binding.horizontalProgressBar.visibility = View.GONE
        binding.userListRecyclerView.setHasFixedSize(true)
        binding.userListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Cleared before refreshing so the reloaded first page can page on again.
            allUsersLoaded = false
            viewModel.onSwipeToRefresh()
        }

        // Pronouns are shown only where the network and its toggles use them.
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the toggles emit once. If the network flow ends without emitting,
            // network is null and pronouns stay off.
            val toggles = featureToggleRepositoryCo.combinedTogglesFlow.first()
            val network = networkRepositoryCo.getActiveNetworkFlow().firstOrNull()
            val isPronounsEnabled = toggles.pronouns && network?.pronounsEnabled == true
            val pronouns = if (isPronounsEnabled) {
                // Uses the device language code; a flow that ends empty gives null, which orEmpty
                // below turns into an empty list.
                pronounsRepository.getPronounsListFlow(Locale.getDefault().language).firstOrNull()
            } else {
                null
            }
            initAdapter(isPronounsEnabled, pronouns.orEmpty())
            // Observing starts only after the adapter exists, so a Success state is never dropped
            // by the null-safe setItems call for lack of an adapter.
            viewModel.observeUiState(viewLifecycleOwner, this@UserListFragment)
            searchViewModel.observeUiState(viewLifecycleOwner, this@UserListFragment)
        }

        // Events are observed at once, separately from the coroutine above, so navigation works
        // even before the adapter is built.
        viewModel.observeEvents(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is UserListEvents.NavigateToUserDetail ->
                    startActivity(UserActivity.getStartIntent(requireContext(), event.networkId, event.eid))
                is UserListEvents.NavigateToConversation -> {
                    analyticsWrapper.logEvent(Event.SimpleEvent("Start conversation from user list"))
                    // Opens a conversation with exactly one recipient, the user whose chat button
                    // was tapped.
                    startActivity(ConversationThreadActivity.getConversationWithUsersIntent(requireContext(), listOf(event.recipientEid)))
                }
                is UserListEvents.BlockNavigateToAnonymizedUser ->
                    Toast.makeText(requireContext(), R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun initAdapter(isPronounsEnabled: Boolean, pronouns: List<PronounsResponse.Options>) {
        // AUDIENCE and BIRTHDAYS get their own row types; every other collection shows plain user
        // rows. A missing chat flag reads as false.
        val adapter = UserListAdapter(
            requireContext(),
            { user: UserResponse -> viewModel.onUserClicked(user) },
            { user: UserResponse -> viewModel.onChatClicked(user) },
            when (collectionType) { UsersCollectionType.AUDIENCE -> ItemType.AUDIENCE; UsersCollectionType.BIRTHDAYS -> ItemType.BIRTHDAYS; else -> ItemType.USERS },
            rsvpFilter,
            requireArguments().getBoolean(ARG_CHAT_ENABLED),
            isPronounsEnabled,
            pronouns,
        )
        // Near the end of the list the next page is asked for.
        adapter.setItemBoundListener { position ->
            if (!allUsersLoaded && adapter.itemCount - position < LAZY_LOADING_TRIGGER) {
                // With 20 items, binding position 16 gives 20 − 16 = 4, which is below 5, so a
                // page is asked for; position 15 gives 5 and does not. Each of the last four rows
                // can therefore trigger this, every time it is bound, until allUsersLoaded is set.
                viewModel.onLazyLoadTriggered()
            }
        }
        // Kept so onChanged can push new items into the adapter.
        this.adapter = adapter
        binding.userListRecyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Lets the view model react each time the screen comes back into view.
        viewModel.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_search) {
            // Search runs in a separate activity for this network; results come back through the
            // shared SearchViewModel states.
            startActivity(SearchActivity.getUserSearchIntent(requireContext(), networkEid))
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * The list's states and the host's search states arrive here.
     */
    override fun onChanged(value: UiState) {
        // States not listed here are ignored.
        when (value) {
            is UserListUiState.Loading -> {
                // Pull to refresh shows its own indicator.
                binding.horizontalProgressBar.visibility = if (binding.swipeRefreshLayout.isRefreshing) View.GONE else View.VISIBLE
            }
            is UserListUiState.Success -> {
                // Replaces the adapter's contents with the full list the state carries.
                adapter?.setItems(value.users)
                (activity as? FragmentTitleUpdatable)?.onTabItemsCountUpdated(this, value.total)
                // Only audience lists report back, with their RSVP status and the total for it.
                rsvpFilter?.let { (activity as? OnAudienceRefreshListener)?.onRefresh(it, value.total) }
                showList(true)
            }
            is UserListUiState.Empty -> {
                // Without an override the description keeps whatever text it had, including an
                // earlier override.
                value.descriptionOverride?.let { binding.userListEmptyView.emptyDescriptionTextView.text = it }
                showList(false)
            }
            is UserListUiState.Error -> {
                stopLoading()
                // The error handler decides how to show the failure; the list keeps its last
                // content.
                ErrorHandler.handleError(requireActivity(), value.throwable)
            }
            is UserListUiState.AllUsersLoaded -> {
                stopLoading()
                // Everything is there, so binding rows no longer loads more.
                allUsersLoaded = true
            }
            is UserListUiState.DisplayTerms -> ErrorHandler.handleError(requireActivity(), value.apiError)
            is SearchUiState.Search -> {
                // A new term starts paging over, so the flag must be cleared before the view model
                // searches.
                allUsersLoaded = false
                viewModel.search(value.searchTerm)
            }
            is SearchUiState.ClearedSearch -> {
                allUsersLoaded = false
                viewModel.clearSearch()
            }
        }
    }

    private fun showList(hasItems: Boolean) {
        // Both results end loading, whichever view becomes visible.
        stopLoading()
        binding.userListRecyclerView.visibility = if (hasItems) View.VISIBLE else View.GONE
        // The list and the empty state are never shown together.
        binding.emptyStateNestedScrollView.visibility = if (hasItems) View.GONE else View.VISIBLE
    }

    private fun stopLoading() {
        // Clears both the pull-to-refresh spinner and the horizontal bar, whichever one Loading
        // turned on.
        binding.swipeRefreshLayout.isRefreshing = false
        binding.horizontalProgressBar.visibility = View.GONE
    }

    companion object {
        /**
         * Number of rows from the end at which the next page is requested.
         */
        private const val LAZY_LOADING_TRIGGER = 5
        private const val ARG_NETWORK_EID = "NETWORK_EID"
        private const val ARG_COLLECTION_TYPE = "USER_COLLECTION_TYPE"
        private const val ARG_GROUP_EID = "GROUP_EID"
        private const val ARG_MESSAGE_EID = "MESSAGE_EID"
        private const val ARG_STATUS = "STATUS"
        private const val ARG_CHAT_ENABLED = "CHAT_ENABLED"

        /**
         * Every public factory goes through here; the enum values are stored as Serializable, and
         * null ids and status are stored as null entries, which onCreate reads back as null.
         */
        private fun create(
            networkEid: String,
            collectionType: UsersCollectionType,
            groupEid: String? = null,
            messageEid: String? = null,
            status: MessageResponse.RsvpStatus? = null,
            isChatEnabled: Boolean = false,
        ) = UserListFragment().apply {
            arguments = bundleOf(
                ARG_NETWORK_EID to networkEid,
                ARG_COLLECTION_TYPE to collectionType,
                ARG_GROUP_EID to groupEid,
                ARG_MESSAGE_EID to messageEid,
                ARG_STATUS to status,
                ARG_CHAT_ENABLED to isChatEnabled,
            )
        }

        /**
         * No group, message or status, and the chat button stays off.
         */
        @JvmStatic
        fun newInstance(networkEid: String, collectionType: UsersCollectionType) = create(networkEid, collectionType)

        @JvmStatic
        fun getInstance(networkEid: String, collectionType: UsersCollectionType, isChatEnabled: Boolean) =
            create(networkEid, collectionType, isChatEnabled = isChatEnabled)

        /**
         * filterAllMsgOnly: the people overview, where everyone can be messaged from the list.
         */
        @JvmStatic
        fun getNetworkUsersInstance(networkEid: String, filterAllMsgOnly: Boolean = false) =
            create(networkEid, UsersCollectionType.NETWORK, isChatEnabled = filterAllMsgOnly)

        /**
         * filterAllMsgOnly becomes the chat flag, just as in getNetworkUsersInstance.
         */
        @JvmStatic
        fun getGroupMembersInstance(networkEid: String, groupEid: String, filterAllMsgOnly: Boolean = false) =
            create(networkEid, UsersCollectionType.GROUP_MEMBERS, groupEid = groupEid, isChatEnabled = filterAllMsgOnly)

        /**
         * The event id goes into the message slot, and the required status sets rsvpFilter for
         * this instance.
         */
        @JvmStatic
        fun getAudienceMembersInstance(networkEid: String, eventEid: String, status: MessageResponse.RsvpStatus) =
            create(networkEid, UsersCollectionType.AUDIENCE, messageEid = eventEid, status = status)

        /**
         * Without a type everyone who reacted is listed.
         */
        @JvmStatic
        fun getReactorsInstance(networkEid: String, messageEid: String, type: ReactionType?) =
            create(
                networkEid,
                when (type) {
                    // Each of the six listed reactions maps to its own collection; a reaction type
                    // not listed here also falls back to REACTORS_ALL.
                    null -> UsersCollectionType.REACTORS_ALL
                    ReactionType.LIKE -> UsersCollectionType.REACTORS_LIKE
                    ReactionType.LOVE -> UsersCollectionType.REACTORS_LOVE
                    ReactionType.CELEBRATE -> UsersCollectionType.REACTORS_CELEBRATE
                    ReactionType.LAUGH -> UsersCollectionType.REACTORS_LAUGH
                    ReactionType.SURPRISED -> UsersCollectionType.REACTORS_SURPRISED
                    ReactionType.SAD -> UsersCollectionType.REACTORS_SAD
                    else -> UsersCollectionType.REACTORS_ALL
                },
                messageEid = messageEid,
            )
    }
}
