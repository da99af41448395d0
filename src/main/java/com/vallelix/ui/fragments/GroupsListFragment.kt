/*
 * Shows one paged list of groups for a network, with the kind of list fixed by the collection type
 * set through the companion factories. GroupsListViewModel loads groups and pushes GroupsListState
 * objects back; each state sets the paging flags, updates the RecyclerView through diffs, switches
 * between list and empty view, and may raise a snackbar or an error. Search terms come from the
 * activity-wide SearchViewModel, pass through a debouncer and trigger reloads, and the last query
 * is kept so that later pages use the same filter. Taps on a row open a group or organization
 * screen, and taps on the membership control leave or join a group, sometimes after a confirmation
 * dialog.
 */
package com.vallelix.ui.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.GroupItemDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.setVisible
import com.vallelix.feature.search.SearchViewModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.OrganizationActivity
import com.vallelix.ui.models.GroupItemUiModel
import com.vallelix.ui.models.MembershipType
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.ui.view.Debouncer
import com.vallelix.usecase.StringProvider
import com.vallelix.util.LoadMoreListener
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SpannableStringFormatter
import com.vallelix.util.argument
import com.vallelix.util.argumentOrDefault
import com.vallelix.util.argumentOrNull
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.groups.GroupsListState
import com.vallelix.viewmodel.groups.GroupsListViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentSimpleListBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class GroupsListFragment : Hilt_GroupsListFragment() {

    /**
     * networkEid and groupsType are read without a null fallback, so every factory sets them;
     * parentEid may stay null and isAdmin falls back to false.
     */
    private var networkEid by argument<String>()
    private var groupsType by argument<GroupsCollectionType>()
    private var parentEid by argumentOrNull<String>()
    private var isAdmin by argumentOrDefault(false)

    @Inject
    lateinit var stringProvider: StringProvider

    private val binding by ViewBindingDelegate(FragmentSimpleListBinding::inflate)

    private val viewModel: GroupsListViewModel by viewModels()
    private lateinit var adapter: DelegatableAdapter
    /**
     * Collection type of the last item in the latest state, or groupsType when the list is empty;
     * it drives the type used for paging and the choice of screen in onGroupClicked.
     */
    private var loadMoreGroups: GroupsCollectionType? = null
    private lateinit var loadMoreListener: LoadMoreListener

    /**
     * When the debouncer fires, a null term becomes an empty query, which is stored before
     * reloading so that loadMore keeps paging with the same filter.
     */
    private val searchDebouncer = object : Debouncer<String>(400) {
        override fun onActivated(value: String?) {
            searchQuery = value.orEmpty()
            viewModel.loadGroups(networkEid, parentEid, groupsType, isAdmin, searchQuery)
        }
    }
    private var searchQuery = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.groupListEmptyView.groupEmptyTitleText.setText(getEmptyTitle(groupsType))
        binding.groupListEmptyView.groupEmptyMoreText.setText(getEmptyMessage(groupsType))
        binding.groupListEmptyView.groupEmptyIcon.setImageResource(getEmptyIcon(groupsType))

        // A search list has no pull-to-refresh; other lists reload on refresh without a query, so
        // any active filter is dropped there.
        if (groupsType == GroupsCollectionType.SEARCH) {
            binding.refreshLayout.isEnabled = false
        } else {
            binding.refreshLayout.setOnRefreshListener {
                viewModel.loadGroups(networkEid, parentEid, groupsType, isAdmin)
            }
        }

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        adapter = setupAdapter()
        binding.recyclerView.adapter = adapter

        // The current item count is the offset of the next page: with 20 items shown, the request
        // asks for items from position 20 on.
        loadMoreListener = LoadMoreListener(adapter) {
            // Continue paging with the collection type of the last loaded item
            val loadMoreType = loadMoreGroups ?: groupsType
            viewModel.loadMore(
                networkEid,
                parentEid,
                loadMoreType,
                adapter.items.size,
                isAdmin,
                searchQuery
            )
        }

        binding.recyclerView.addOnScrollListener(loadMoreListener)

        NetworkColorUtils.setDefaultProgressBarColor(horizontalProgressBar)

        viewModel.observeUiState(viewLifecycleOwner) {
            handleGroupsState(it)
        }
        viewModel.initGroups(networkEid, parentEid, groupsType, isAdmin)

        // The SearchViewModel is scoped to the host activity, so search terms entered anywhere in
        // that activity reach this fragment.
        val searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        searchViewModel.observeUiState(viewLifecycleOwner) {
            handleSearchState(it)
        }
    }

    private fun handleSearchState(state: UiState?) {
        // Any other UiState is ignored.
        if (state !is SearchUiState) return

        when (state) {
            // Clearing the search resets searchQuery and reloads without a query, so loadMore
            // pages through the unfiltered list.
            SearchUiState.ClearedSearch -> {
                searchQuery = ""
                viewModel.loadGroups(
                    networkEid,
                    parentEid,
                    groupsType,
                    isAdmin
                )
            }

            is SearchUiState.Search -> searchDebouncer.debounce(state.searchTerm)
        }
    }

    /**
     * A null state does nothing; the paging flags are updated before the adapter so that the
     * listener sees the new limits when the list changes.
     */
    private fun handleGroupsState(state: GroupsListState?) = state?.let { uiState ->
        loadMoreGroups = uiState.items.lastOrNull()?.collectionType ?: groupsType
        loadMoreListener.hasMore = !uiState.isLastPage
        loadMoreListener.loading = uiState.isLoading

        horizontalProgressBar.setVisible(uiState.isLoading)

        // This only ever clears the refresh spinner once loading has ended; it never starts it.
        binding.refreshLayout.isRefreshing = binding.refreshLayout.isRefreshing && uiState.isLoading

        adapter.setItemsWithDiffs(
            uiState.items,
            CommonDiffUtilCallback(adapter.items, uiState.items)
        )
        // showSnackbar and error are both read through get(uiState), and a null result skips the
        // snackbar or the error handling.
        uiState.showSnackbar.get(uiState)?.let {
            val message = when (it) {
                GroupsListState.SnackbarType.LEFT -> R.string.GROUP_SEARCH_MEMBERSHIP_REQUEST_LEFT_HUD
                GroupsListState.SnackbarType.JOINED -> R.string.GROUP_SEARCH_MEMBERSHIP_REQUEST_JOINED_HUD
                GroupsListState.SnackbarType.REQUEST_SENT -> R.string.GROUP_SEARCH_MEMBERSHIP_REQUEST_SUBMITTED_HUD
            }
            requireActivity().makeSnackbar(message, Snackbar.LENGTH_SHORT).show()
        }

        binding.recyclerView.setVisible(uiState.items.isNotEmpty())
        // During a load with no items, both the list and the empty view are hidden and only the
        // progress bar shows.
        binding.emptyLayout.setVisible(uiState.items.isEmpty() && !uiState.isLoading)

        uiState.error.get(uiState)?.let { ErrorHandler.handleError(requireActivity(), it) }
    }

    /**
     * Every row is handled by GroupItemDelegate, and its callbacks cast items to GroupItemUiModel,
     * so an item of another type would throw here.
     */
    private fun setupAdapter(): DelegatableAdapter = DelegatableAdapter().also {
        it.addDelegate(
            GroupItemDelegate(
                groupClickListener = { item -> onGroupClicked(item as GroupItemUiModel) },
                groupMembershipClickListener = { item ->
                    onGroupMembershipClicked(item as GroupItemUiModel)
                }
            )
        )
    }

    private fun onGroupClicked(group: GroupItemUiModel) {
        // The check uses the type of the last loaded item, not groupsType: a business-unit list
        // with two or more items opens OrganizationActivity, while a single business unit opens
        // GroupActivity directly.
        if (loadMoreGroups == GroupsCollectionType.MY_BUSINESS_UNITS && adapter.items.size > 1) {
            requireContext().startActivity(OrganizationActivity.getStartIntent(context, networkEid, group))
        } else {
            startActivity(GroupActivity.getStartIntent(requireContext(), networkEid, group.eid))
        }
    }

    private val horizontalProgressBar: ProgressBar get() = binding.horizontalProgressBar

    private fun onGroupMembershipClicked(group: GroupItemUiModel) {
        // Builds a dialog whose message has the group name inserted in bold; only the positive
        // button runs the listener, and cancel just closes the dialog.
        fun showConfirmationDialog(
            @StringRes messageRes: Int,
            @StringRes titleRes: Int,
            @StringRes okButtonRes: Int,
            listener: (GroupItemUiModel) -> Unit
        ) {
            val message = getString(messageRes)
            val groupName =
                SpannableStringBuilder(group.name).apply {
                    // The bold span covers the whole name, from index 0 to its length.
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0, group.name.length,
                        android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            val formattedMessage =
                SpannableStringFormatter().formatSpannableString(message, groupName)

            AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle(titleRes)
                .setMessage(formattedMessage)
                .setPositiveButton(okButtonRes) { _, _ -> listener(group) }
                .setNegativeButton(R.string.ACTION_CANCEL, null)
                .show()
        }

        // Leaving and requesting membership both ask for confirmation first, while an open group
        // is joined at once; pending and non-member rows do nothing.
        when (group.membershipType) {
            MembershipType.MEMBER ->
                showConfirmationDialog(
                    messageRes = R.string.GROUP_SEARCH_MEMBERSHIP_IS_MEMBER_ALERTVIEW_MESSAGE,
                    titleRes = R.string.GROUP_SEARCH_MEMBERSHIP_IS_MEMBER_ALERTVIEW_TITLE,
                    okButtonRes = R.string.ACTION_LEAVE,
                    listener = { viewModel.leaveGroup(networkEid, it) }
                )

            MembershipType.JOIN_GROUP -> viewModel.joinGroup(networkEid, group)

            MembershipType.REQUEST_MEMBERSHIP ->
                showConfirmationDialog(
                    messageRes = R.string.GROUP_SEARCH_MEMBERSHIP_PRIVATE_ALERTVIEW_MESSAGE,
                    titleRes = R.string.GROUP_SEARCH_MEMBERSHIP_ALERTVIEW_TITLE,
                    okButtonRes = R.string.GROUP_SEARCH_MEMBERSHIP_ALERTVIEW_OK,
                    listener = { viewModel.joinGroup(networkEid, it) }
                )

            MembershipType.PENDING_MEMBERSHIP -> {
                /* no-op */
            }

            MembershipType.NON_MEMBER -> {
                /* no-op */
            }
        }
    }

    /**
     * Empty-state text: the all-groups list and search have their own text, and every other type
     * shares the my-groups text.
     */
    private fun getEmptyMessage(groupCollectionType: GroupsCollectionType): String = when (groupCollectionType) {
        GroupsCollectionType.NON_ENTERPRISE_GROUPS -> stringProvider.emptyAllGroupsText
        GroupsCollectionType.SEARCH -> getString(R.string.GENERIC_SEARCH_NOTHING_FOUND)
        else -> stringProvider.emptyMyGroupsText
    }

    private fun getEmptyTitle(groupCollectionType: GroupsCollectionType): String = when (groupCollectionType) {
        GroupsCollectionType.SEARCH -> getString(R.string.NO_DATA_SEARCH_TITLE)
        else -> getString(R.string.NO_DATA_TITLE)
    }

    @DrawableRes
    private fun getEmptyIcon(groupCollectionType: GroupsCollectionType) = when (groupCollectionType) {
        GroupsCollectionType.SEARCH -> R.drawable.empty_search
        else -> R.drawable.empty_people_icon
    }

    /**
     * Each factory sets networkEid and a fixed collection type; only ofMyLocalDepartments also
     * sets parentEid and isAdmin, so the other lists load with no parent and isAdmin set to false.
     */
    companion object {

        @JvmStatic
        fun ofNetwork(networkEid: String) = GroupsListFragment().also {
            it.networkEid = networkEid
            it.groupsType = GroupsCollectionType.NON_ENTERPRISE_GROUPS
        }

        @JvmStatic
        fun ofMyBasicGroups(networkEid: String) = GroupsListFragment().also {
            it.networkEid = networkEid
            it.groupsType = GroupsCollectionType.MY_NON_ENTERPRISE_GROUPS
        }

        @JvmStatic
        fun ofMyGroups(networkEid: String) = GroupsListFragment().also {
            it.networkEid = networkEid
            it.groupsType = GroupsCollectionType.MY_GROUPS
        }

        @JvmStatic
        fun ofMyEnterpriseGroups(networkEid: String) = GroupsListFragment().also {
            it.networkEid = networkEid
            it.groupsType = GroupsCollectionType.MY_BUSINESS_UNITS
        }

        @JvmStatic
        fun ofMyEnterpriseTeams(networkEid: String) = GroupsListFragment().also {
            it.networkEid = networkEid
            it.groupsType = GroupsCollectionType.MY_DEPARTMENTS
        }

        @JvmStatic
        fun ofMyLocalDepartments(
            networkEid: String,
            groupEid: String,
            isAdmin: Boolean
        ) = GroupsListFragment().also {
            it.networkEid = networkEid
            it.groupsType = GroupsCollectionType.MY_LOCAL_DEPARTMENTS
            it.parentEid = groupEid
            it.isAdmin = isAdmin
        }

        @JvmStatic
        fun ofSearch(networkEid: String) = GroupsListFragment().also {
            it.networkEid = networkEid
            it.groupsType = GroupsCollectionType.SEARCH
        }
    }
}
