/*
 * Shows a paged, searchable list of groups whose notification settings the user can toggle, for
 * one network and one GroupsCollectionType fixed when the fragment is created. It builds an
 * adapter with a header delegate and a per-group delegate, and both send toggles to
 * GroupNotificationSettingsViewModel. Each UI state the view model emits is rendered in full:
 * title, items, error, paging flags and loading flags. Scrolling asks for more items, starting at
 * the adapter's current size. Query changes from the activity-scoped SearchViewModel are debounced
 * and start a fresh load, and searchQuery is shared by the debouncer, the clear handler and
 * paging.
 */
package com.vallelix.feature.settings.notification.group

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.setVisible
import com.vallelix.feature.search.SearchViewModel
import com.vallelix.feature.settings.notification.TitleListener
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.ui.DividerItemDecoration
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.ui.view.Debouncer
import com.vallelix.util.LoadMoreListener
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentGroupNotificationSettingsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class GroupNotificationSettingsFragment : Hilt_GroupNotificationSettingsFragment() {

    /**
     * Holds the host only while attached and only if it implements TitleListener; otherwise
     * showTitle does nothing.
     */
    private var titleListener: TitleListener? = null
    /**
     * Read in onViewCreated and in the delegate callbacks, so each factory function below assigns
     * both this and groupsType on the new instance.
     */
    private var networkEid: String by argument()
    private var groupsType: GroupsCollectionType by argument()
    private val viewModel: GroupNotificationSettingsViewModel by viewModels()
    /**
     * Both lateinit fields are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadMoreListener: LoadMoreListener
    private lateinit var settingsAdapter: DelegatableAdapter

    // Waits for typing to pause before reloading the groups with the new query
    private val searchDebouncer = object : Debouncer<String>(400) {
        override fun onActivated(value: String?) {
            // A null debounced value becomes an empty query, so the stored filter is never null.
            searchQuery = value ?: ""
            viewModel.loadGroups(networkEid, groupsType, searchQuery)
        }
    }

    /**
     * Reset to empty when the search is cleared, and passed to loadMore so later pages keep the
     * same filter as the first.
     */
    private var searchQuery = ""

    private val binding: FragmentGroupNotificationSettingsBinding by ViewBindingDelegate(FragmentGroupNotificationSettingsBinding::inflate)

    /**
     * Six factory functions, one per GroupsCollectionType, each a new instance with networkEid and
     * groupsType set.
     */
    companion object {
        fun ofMyDepartments(networkEid: String) =
            GroupNotificationSettingsFragment()
                .apply {
                    this.networkEid = networkEid
                    this.groupsType = GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED
                }

        fun ofMyBusinessUnits(networkEid: String) =
            GroupNotificationSettingsFragment()
                .apply {
                    this.networkEid = networkEid
                    this.groupsType = GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED
                }

        fun ofMyBasicGroups(networkEid: String) =
            GroupNotificationSettingsFragment()
                .apply {
                    this.networkEid = networkEid
                    this.groupsType = GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED
                }

        fun ofSearchMyDepartments(networkEid: String) =
            GroupNotificationSettingsFragment()
                .apply {
                    this.networkEid = networkEid
                    this.groupsType = GroupsCollectionType.MY_DEPARTMENTS_SEARCH
                }

        fun ofSearchMyBusinessUnits(networkEid: String) =
            GroupNotificationSettingsFragment()
                .apply {
                    this.networkEid = networkEid
                    this.groupsType = GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH
                }

        fun ofSearchMyBasicGroups(networkEid: String) =
            GroupNotificationSettingsFragment()
                .apply {
                    this.networkEid = networkEid
                    this.groupsType = GroupsCollectionType.MY_BASIC_GROUPS_SEARCH
                }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null when the host is not a TitleListener, instead of throwing.
        titleListener = context as? TitleListener
    }

    override fun onDetach() {
        // Cleared before super.onDetach so the fragment keeps no reference to a host it has left.
        titleListener = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsAdapter = DelegatableAdapter()
        // The header delegate toggles a whole collection by its groupCollectionType. The item
        // delegate below toggles one group by groupEid and also passes groupsType.
        settingsAdapter
            .addDelegate(
                GroupNotificationHeaderDelegate { model ->
                    viewModel.configureNotification(
                        networkEid,
                        model.groupCollectionType,
                        model.notificationStatus
                    )
                }
            )
        settingsAdapter
            .addDelegate(
                GroupNotificationSettingDelegate(
                    groupNotificationActionListener = { model ->
                        viewModel.configureNotification(
                            networkEid,
                            model.groupEid,
                            model.notificationStatus,
                            groupsType
                        )
                    },
                    groupNotificationListener = { model -> onGroupClicked(model) }
                )
            )
        // The offset counts every adapter item, header rows included; with 20 rows shown, the next
        // request starts at 20.
        loadMoreListener =
            LoadMoreListener(settingsAdapter) {
                viewModel.loadMore(
                    networkEid,
                    groupsType,
                    settingsAdapter.items.size,
                    searchQuery
                )
            }

        with(binding.groupNotificationSettingsList) {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            adapter = settingsAdapter
            addItemDecoration(
                DividerItemDecoration(context, R.id.groupNotificationName)
                    .apply {
                        // The divider can be null, in which case the grey tint is skipped.
                        divider?.apply {
                            setTint(requireContext().getColorCompat(R.color.grey_600))
                        }
                    }
            )
            addOnScrollListener(loadMoreListener)
        }

        // Every emission redraws the title, list, error and progress, and passes isLastPage and
        // isLoading to loadMoreListener, which uses them to decide on the next scroll-triggered
        // load.
        viewModel
            .observeUiState(viewLifecycleOwner) { state ->
                showTitle(state.title)
                showList(state.items)
                // Only a non-null error reaches ErrorHandler; a null one leaves the screen
                // unchanged.
                showError(state.error.get(state))
                loadMoreListener.setHasMore(!state.isLastPage)
                loadMoreListener.setLoading(state.isLoading)
                showLoading(state.isLoading)
            }

        // Called after the state observer is registered, so the states it produces are rendered.
        viewModel.initGroups(networkEid, groupsType)

        // Scoped to the activity rather than this fragment, so search input handled elsewhere in
        // the same activity reaches this list.
        ViewModelProvider(requireActivity())
            .get<SearchViewModel>()
            .observeUiState(viewLifecycleOwner, ::handleSearchState)
    }

    private fun showLoading(show: Boolean) = with(binding) {
        horizontalProgressBarLayout.setVisible(show)
    }

    private fun showTitle(title: String) {
        titleListener?.updateTitle(title)
    }

    private fun onGroupClicked(model: GroupNotificationUiModel.GroupNotificationItemUiModel) {
        startActivity(
            GroupActivity.getStartIntent(
                requireContext(),
                networkEid,
                model.groupEid
            )
        )
    }

    private fun handleSearchState(uiState: UiState) {
        // Any UiState that is not a SearchUiState is ignored.
        if (uiState !is SearchUiState) return
        when (uiState) {
            // A cleared search skips the debouncer and reloads at once, with no query argument.
            SearchUiState.ClearedSearch -> {
                searchQuery = ""
                viewModel.loadGroups(networkEid, groupsType)
            }
            is SearchUiState.Search -> searchDebouncer.debounce(uiState.searchTerm)
        }
    }

    private fun showError(error: Throwable?) {
        error?.let { ErrorHandler.handleError(requireActivity(), it) }
    }

    private fun showList(data: List<GroupNotificationUiModel>?) {
        // The old list is read before setItemsWithDiffs replaces it, so the diff callback compares
        // the previous rows with the new ones.
        val oldList = settingsAdapter.items as List<GroupNotificationUiModel>
        settingsAdapter.setItemsWithDiffs(
            data,
            GroupNotificationSettingsDiffCallback(oldList, data)
        )
        with(binding) {
            groupNotificationSettingsLoadingLayout.setVisible(false)
            // Null or empty data shows the empty layout and hides the list. The first-load layout
            // is hidden after the first state in either case.
            groupNotificationSettingsEmptyLayout.setVisible(data.isNullOrEmpty())
            groupNotificationSettingsList.setVisible(!data.isNullOrEmpty())
        }
    }
}
