package com.vallelix.ui.fragments.users

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vallelix.controller.adapter.UserListAdapter
import com.vallelix.controller.adapter.UserListAdapter.ItemType
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.ui.activities.profile.user.UserActivity
import com.vallelix.ui.activities.users.SearchActivity
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.event.user.UserListEvents
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.UiStateRender
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.ui.state.user.UserListUiState
import com.vallelix.usecase.GetUsersUseCase
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.util.NetworkColorUtils
import com.vallelix.viewmodel.search.SearchViewModel
import com.vallelix.viewmodel.user.UserListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.vallelix.R

class UserListFragment : Fragment(), UiStateRender<UiState>, Observer<UiState> {
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var userListViewModel: UserListViewModel

  private var groupEid: String? = null

  private lateinit var networkEid: String

  private var parentEid: String? = null

  private var rsvpFilter: MessageResponse.RsvpStatus? = null

  private lateinit var collectionType: GetUsersUseCase.UsersCollectionType

  private lateinit var adapter: UserListAdapter

  companion object {
    private const val LAZY_LOADING_TRIGGER = 5

    @JvmStatic
    fun getGroupMembersInstance(networkEid: String, groupEid: String): UserListFragment {
      return UserListFragment().apply {
        arguments = bundleOf(
          "NETWORK_EID" to networkEid,
          "GROUP_EID" to groupEid,
          "USER_COLLECTION_TYPE" to UsersCollectionType.GROUP_MEMBERS
        )
      }
    }

    @JvmStatic
    fun getAudienceMembersInstance(
      networkId: String,
      messageEid: String,
      status: MessageResponse.RsvpStatus
    ): UserListFragment {
      return UserListFragment().apply {
        arguments = bundleOf(
          "NETWORK_EID" to networkId,
          "MESSAGE_EID" to messageEid,
          "USER_COLLECTION_TYPE" to UsersCollectionType.AUDIENCE,
          "STATUS" to status
        )
      }
    }

    @JvmStatic
    fun getNetworkUsersInstance(
      networkEid: String
    ): UserListFragment {
      return UserListFragment().apply {
        arguments = bundleOf(
          "NETWORK_EID" to networkEid,
          "USER_COLLECTION_TYPE" to UsersCollectionType.NETWORK
        )
      }
    }

    @JvmStatic
    fun getBusinessUnitInstance(networkEid: String): UserListFragment {
      return UserListFragment().apply {
        arguments = bundleOf(
          "NETWORK_EID" to networkEid,
          "USER_COLLECTION_TYPE" to UsersCollectionType.BUSINESS_UNIT
        )
      }
    }

    @JvmStatic
    fun getLikersInstance(networkId: String, messageEid: String?): UserListFragment {
      return UserListFragment().apply {
        arguments = bundleOf(
          "NETWORK_EID" to networkId,
          "MESSAGE_EID" to messageEid,
          "USER_COLLECTION_TYPE" to UsersCollectionType.LIKERS
        )
      }
    }

    @JvmStatic
    fun getAddresseesInstance(
      networkId: String,
      messageEid: String?,
      collectionType: UsersCollectionType
    ): UserListFragment {
      return UserListFragment().apply {
        arguments = bundleOf(
          "NETWORK_EID" to networkId,
          "MESSAGE_EID" to messageEid,
          "USER_COLLECTION_TYPE" to collectionType
        )
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    arguments?.let {
      // NETWORK_EID is required, and a missing value throws here. If arguments were null, the
      // lateinit fields would stay unset and fail later in onActivityCreated.
      networkEid = it.getString("NETWORK_EID")!!
      collectionType = it.getSerializable("USER_COLLECTION_TYPE") as UsersCollectionType
      groupEid = it.getString("GROUP_EID")
      // Likers, audience and addressees all pass their message id under MESSAGE_EID. For likers
      // and addressees that id may be null.
      parentEid = it.getString("MESSAGE_EID")
      // STATUS is set only by the audience factory, so for every other collection type this stays
      // null.
      rsvpFilter = it.getSerializable("STATUS") as MessageResponse.RsvpStatus?
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_user_list, container, false)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The bar is tinted once here and stays hidden until a Loading state arrives.
    NetworkColorUtils.setDefaultProgressBarColor(requireView().findViewById<ProgressBar>(R.id.horizontalProgressBar))
    requireView().findViewById<ProgressBar>(R.id.horizontalProgressBar).visibility = View.GONE
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    userListViewModel =
      ViewModelProvider(this, viewModelFactory).get(UserListViewModel::class.java)
    // The adapter is created before init so that any state emitted by the view model has an
    // adapter to render into.
    initUserListAdapter()
    userListViewModel.init(
      collectionType,
      networkEid,
      groupEid,
      parentEid,
      rsvpFilter
    )

    userListViewModel.observeUiState(viewLifecycleOwner, this)
    userListViewModel.observeEvents(viewLifecycleOwner, EventObserver { event ->
      when (event) {
        is UserListEvents.NavigateToUserDetail -> {
          startActivity(
            UserActivity.getStartIntent(
              requireContext(),
              event.networkId,
              event.eid
            )
          )
        }
        is UserListEvents.BlockNavigateToAnonymizedUser -> {
          Toast.makeText(
            requireContext(),
            R.string.CONVERSATION_DELETED_USER_BANNER,
            Toast.LENGTH_SHORT
          ).show()
        }
      }
    })

    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
      .setOnRefreshListener {
        userListViewModel.onSwipeToRefresh()
      }

    val searchViewModel =
      ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
    // The search view model is scoped to the activity, so several fragments in one activity share
    // the same search state. Its states arrive in the same onChanged as the list states.
    searchViewModel.observeUiState(viewLifecycleOwner, this)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_search -> {
        // The activity can be null once the fragment is detached, and then the tap is consumed
        // without navigating.
        activity?.let {
          startActivity(SearchActivity.getUserSearchIntent(it, networkEid))
        }
        true
      }
      else -> {
        super.onOptionsItemSelected(item)
      }
    }
  }

  override fun onAttach(context: Context) {
    // Injection must happen before anything reads viewModelFactory. onActivityCreated relies on it
    // being set here.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onResume() {
    super.onResume()
    // The view model gets the resume as well.
    userListViewModel.onResume()
  }

  /**
   * One observer handles both the user list states and the search states. Any state type not
   * matched here is ignored.
   */
  override fun onChanged(uiState: UiState?) {
    when (uiState) {
      is UserListUiState.Loading -> {
        // During a swipe refresh the pull indicator already shows progress, so the bar would
        // duplicate it.
        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
          requireView().findViewById<ProgressBar>(R.id.horizontalProgressBar).visibility =
            View.VISIBLE
        }
      }
      is UserListUiState.Success -> {
        adapter.setItems(uiState.users)

        // The tab count uses the state's total rather than the size of the list just set.
        val tabItemCount = uiState.total

        activity?.let {
          // Only host activities that implement FragmentTitleUpdatable get the count. Other hosts
          // ignore it.
          if (it is FragmentTitleUpdatable) {
            it.onTabItemsCountUpdated(this, tabItemCount)
          }
        }

        requireView().findViewById<RecyclerView>(R.id.userListRecyclerView).visibility =
          View.VISIBLE
        requireView().findViewById<NestedScrollView>(R.id.emptyStateNestedScrollView).visibility =
          View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
          false
        requireView().findViewById<ProgressBar>(R.id.horizontalProgressBar).visibility = View.GONE
      }
      is UserListUiState.Empty -> {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
          false
        requireView().findViewById<ProgressBar>(R.id.horizontalProgressBar).visibility = View.GONE
        // With no override, the empty text keeps whatever it last showed.
        uiState.descriptionOverride?.let {
          requireView().findViewById<TextView>(R.id.emptyDescriptionTextView).text = it
        }
        requireView().findViewById<RecyclerView>(R.id.userListRecyclerView).visibility =
          View.GONE
        requireView().findViewById<NestedScrollView>(R.id.emptyStateNestedScrollView).visibility =
          View.VISIBLE
      }
      is UserListUiState.Error -> {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
          false
        requireView().findViewById<ProgressBar>(R.id.horizontalProgressBar).visibility = View.GONE
        ErrorHandler.handleError(activity, uiState.throwable)
      }
      is UserListUiState.AllUsersLoaded -> {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
          false
        requireView().findViewById<ProgressBar>(R.id.horizontalProgressBar).visibility = View.GONE
        // Everything is loaded, so binding items no longer triggers lazy loading
        adapter.setItemBoundListener {  }
      }
      is UserListUiState.DisplayTerms -> ErrorHandler.handleError(activity, uiState.apiError)
      is SearchUiState.Search -> {
        userListViewModel.search(uiState.searchTerm)
      }
      is SearchUiState.ClearedSearch -> {
        userListViewModel.clearSearch()
      }
    }
  }

  private fun initUserListAdapter() {
    // Only AUDIENCE gets its own row type; every other collection type shares USERS.
    val itemType = when (collectionType) {
      UsersCollectionType.AUDIENCE -> ItemType.AUDIENCE
      else -> ItemType.USERS
    }
    val layoutManager = LinearLayoutManager(context)
    adapter = UserListAdapter(
      context,
      { user -> userListViewModel.onUserClicked(user) },
      itemType,
      rsvpFilter
    ).apply {
      // The lambda reads the adapter field, not the receiver of apply. That works only because it
      // runs at bind time, after the assignment above has finished.
      setItemBoundListener { position ->
        if (adapter.itemCount - position < LAZY_LOADING_TRIGGER) {
          userListViewModel.onLazyLoadTriggered()
        }
      }
    }

    requireView().findViewById<RecyclerView>(R.id.userListRecyclerView).apply {
      // The list relies on item changes never resizing the RecyclerView itself.
      setHasFixedSize(true)
      this.layoutManager = layoutManager
      this.adapter = this@UserListFragment.adapter
    }
  }

  interface FragmentTitleUpdatable {
    fun onTabItemsCountUpdated(fragment: Fragment, tabItemCount: Int)
  }
}
