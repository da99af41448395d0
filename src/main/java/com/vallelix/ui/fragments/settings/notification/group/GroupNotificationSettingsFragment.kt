/*
 * Shows a paged, searchable list of groups whose notification settings can be switched, for one
 * network and one group collection type. onViewCreated builds an adapter whose header and row
 * delegates send toggles to GroupNotificationSettingsViewModel, and a scroll listener that asks
 * for more pages. Each UI state from that view model drives the title, list, errors, paging flags
 * and progress bar. Search states from an activity-scoped SearchViewModel set searchQuery, which
 * later page loads reuse, so paging keeps the active filter.
 */
package com.vallelix.ui.fragments.settings.notification.group

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.ui.DividerItemDecoration
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.settings.notification.TitleListener
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.ui.view.Debouncer
import com.vallelix.util.argument
import com.vallelix.util.LoadMoreListener
import com.vallelix.viewmodel.search.SearchViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_group_notification_settings.*

import nl.vallelix.vallelix.R

class GroupNotificationSettingsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set together with groupsType by each companion factory right after construction, before the
     * fragment is attached.
     */
    private var networkEid: String by argument()
    private var groupsType: GroupsCollectionType by argument()
    private lateinit var viewModel: GroupNotificationSettingsViewModel

    /**
     * Empty means unfiltered; it is kept so loadMore requests the next page with the same term
     * that produced the first page.
     */
    private var searchQuery = ""
    /**
     * Null when the host does not implement TitleListener; cleared in onDetach so the fragment
     * stops referencing the detached host.
     */
    private var titleListener: TitleListener? = null
    private lateinit var loadMoreListener: LoadMoreListener
    private lateinit var settingsAdapter: DelegatableAdapter

    // Reloads the groups once the search term has stopped changing
    private val searchDebouncer = object : Debouncer<String>(400L) {
        override fun onActivated(item: String?) {
            // A null term becomes an empty query rather than leaving the previous term in place.
            searchQuery = item.orEmpty()
            viewModel.loadGroups(networkEid, groupsType, searchQuery)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before any lifecycle
        // code that might use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        titleListener = context as? TitleListener
    }

    override fun onDetach() {
        titleListener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_group_notification_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        settingsAdapter = DelegatableAdapter().apply {
            addDelegate(GroupNotificationHeaderDelegate {
                // The header toggle applies one status to the whole collection type named in the
                // header item, not to a single group.
                viewModel.configureNotification(networkEid, it.groupCollectionType, it.notificationStatus)
            })
            // A row toggle also passes the fragment's groupsType, and tapping a row opens that
            // group instead of changing its setting.
            addDelegate(GroupNotificationSettingDelegate(groupNotificationActionListener = {
                viewModel.configureNotification(networkEid, it.groupEid, it.notificationStatus, groupsType)
            }, groupNotificationListener = ::onGroupClicked))
        }

        loadMoreListener = LoadMoreListener(settingsAdapter) {
            // The offset is the adapter's current item count, so with 20 items shown the next
            // request starts at 20.
            viewModel.loadMore(networkEid, groupsType, settingsAdapter.items.size, searchQuery)
        }

        view.findViewById<RecyclerView>(R.id.groupNotificationSettingsList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            adapter = settingsAdapter
            addItemDecoration(
                DividerItemDecoration(context, R.id.groupNotificationName).apply {
                    divider?.setTint(requireContext().getColorCompat(R.color.grey_600))
                }
            )
            addOnScrollListener(loadMoreListener)
        }

        with(viewModelFactory) {
            // The adapter and loadMoreListener must be set before this observer is registered,
            // because the callback reads those lateinit fields and would throw if they were not
            // initialized.
            viewModel = ViewModelProvider(this@GroupNotificationSettingsFragment, this)[GroupNotificationSettingsViewModel::class.java].apply {
                observeUiState(viewLifecycleOwner) { uiState ->
                    showTitle(uiState.title)
                    showList(uiState.items)
                    showError(uiState.error.get(uiState))
                    // Once the last page arrives, hasMore becomes false and scrolling no longer
                    // triggers loadMore.
                    loadMoreListener.setHasMore(!uiState.isLastPage)
                    loadMoreListener.setLoading(uiState.isLoading)
                    showLoading(uiState.isLoading)
                }

                // Runs after the observer is registered, so the states produced by the first load
                // reach this screen.
                initGroups(networkEid, groupsType)
            }

            // Scoped to the activity, so this fragment reacts to search input from the host
            // screen, and only while its view is alive.
            ViewModelProvider(requireActivity(), this)[SearchViewModel::class.java]
                .observeUiState(viewLifecycleOwner) { handleSearchState(it) }
        }
    }

    private fun showLoading(loading: Boolean) {
        horizontalProgressBarLayout.setVisible(loading)
    }

    private fun showTitle(title: String?) {
        titleListener?.updateTitle(title)
    }

    private fun onGroupClicked(item: GroupNotificationUiModel.GroupNotificationItemUiModel) {
        startActivity(GroupActivity.getStartIntent(requireContext(), networkEid, item.groupEid))
    }

    private fun handleSearchState(uiState: UiState?) {
        // Any other state type is ignored.
        if (uiState !is SearchUiState) return

        when (uiState) {
            // Clearing skips the debouncer, so the unfiltered list reloads at once and the query
            // is reset for later page loads.
            SearchUiState.ClearedSearch -> {
                searchQuery = ""
                viewModel.loadGroups(networkEid, groupsType)
            }
            is SearchUiState.Search -> searchDebouncer.debounce(uiState.searchTerm)
        }
    }

    private fun showError(uiError: Throwable?) {
        uiError?.let { ErrorHandler.handleError(requireActivity(), it) }
    }

    private fun showList(items: List<GroupNotificationUiModel>?) {
        val oldItems = settingsAdapter.items as List<GroupNotificationUiModel>
        // The diff is computed from the adapter's current items to the new list, so only changed
        // rows are rebound.
        settingsAdapter.setItemsWithDiffs(
            items,
            GroupNotificationSettingsDiffCallback(oldItems, items)
        )

        // Every state hides the initial loading layout; a null or empty list shows the empty
        // layout in place of the list.
        groupNotificationSettingsLoadingLayout.setVisible(false)
        groupNotificationSettingsEmptyLayout.setVisible(items.isNullOrEmpty())
        groupNotificationSettingsList.setVisible(!items.isNullOrEmpty())
    }

    /**
     * Each factory fixes one collection type: the three structured variants list the user's
     * groups, and the three search variants match the search flow.
     */
    companion object {
        fun ofMyDepartments(networkEid: String) = GroupNotificationSettingsFragment().apply {
            this.networkEid = networkEid
            groupsType = GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED
        }

        fun ofMyBusinessUnits(networkEid: String) = GroupNotificationSettingsFragment().apply {
            this.networkEid = networkEid
            groupsType = GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED
        }

        fun ofMyBasicGroups(networkEid: String) = GroupNotificationSettingsFragment().apply {
            this.networkEid = networkEid
            groupsType = GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED
        }

        fun ofSearchMyBasicGroups(networkEid: String) = GroupNotificationSettingsFragment().apply {
            this.networkEid = networkEid
            groupsType = GroupsCollectionType.MY_BASIC_GROUPS_SEARCH
        }

        fun ofSearchMyBusinessUnits(networkEid: String) = GroupNotificationSettingsFragment().apply {
            this.networkEid = networkEid
            groupsType = GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH
        }

        fun ofSearchMyDepartments(networkEid: String) = GroupNotificationSettingsFragment().apply {
            this.networkEid = networkEid
            groupsType = GroupsCollectionType.MY_DEPARTMENTS_SEARCH
        }
    }
}
