/*
 * Shows a list of people in a network, narrowed by a filter that is a single group, all people, or
 * the default recipient. On view creation it binds to the view model's state, starts a load for
 * the current filter, and wires the filter bar to a group-selection screen. Each state emitted to
 * onChanged updates the filter bar and swaps in a new child UserListFragment for either the whole
 * network or one group's members. Picking a filter stores it in filterType and starts a new load.
 */
package com.vallelix.feature.people.peoplelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.isVisible
import com.vallelix.feature.groupselection.GroupSelectionActivity
import com.vallelix.feature.groupselection.GroupSelectionActivity.SelectedRecipientExtra
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.groupSelectionLauncher
import com.vallelix.feature.user.list.UserListFragment
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabState
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.argumentOrDefault
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentPeopleListBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class PeopleListFragment : Hilt_PeopleListFragment(), Observer<PeopleListState> {

    private val binding by ViewBindingDelegate(FragmentPeopleListBinding::inflate)
    @Inject lateinit var sharedStorageUtils: SharedStorageUtils
    /**
     * The non-null assertion throws on first use if storage holds no network id; it is first read
     * by a default-recipient load or by setFragment.
     */
    private val networkEid by lazy { sharedStorageUtils.getNetworkEid()!! }

    /**
     * Falls back to DefaultRecipient when no value was set; newInstance only ever sets Group or
     * AllPeople.
     */
    private var filterType: PeopleFilterType by argumentOrDefault(PeopleFilterType.DefaultRecipient)

    private val viewModel: PeopleListViewModel by viewModels()
    /**
     * The selection result is cast to a group choice before being handed to onFilterGroupSelected.
     */
    private val selectedFilterGroupLauncher by groupSelectionLauncher { onFilterGroupSelected(it as SelectedRecipientExtra.Group) }

    /**
     * Stays null when the host activity is not a BridgeViewModel, so the configuration update in
     * onViewCreated is then skipped.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null
    private lateinit var userListFragment: UserListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so the Up/Home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the configuration update at the end of this method, which reads
        // fragmentBridgeViewModel.
        initViewModel()

        // Observation is tied to the view lifecycle, so onChanged stops when the view is
        // destroyed.
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.getNetworkSubscription()

        loadPeople(filterType)

        with(binding.filterView) {
            setPrefix(getString(R.string.SHOWING))
            setOnClickListener {
                selectedFilterGroupLauncher.launch(
                    GroupSelectionActivity.getIntent(requireContext(), GroupSelectionCollectionType.PeopleFilter)
                )
                // The slide animation is set right after the launch so it applies to the opening
                // group-selection screen.
                activity?.overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out)
            }
        }

        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.peopleScreen, getActivityConfiguration())
    }

    private fun initViewModel() {
        when (val parentActivity = requireActivity()) {
            is BridgeViewModel -> fragmentBridgeViewModel = ViewModelProvider(parentActivity).get(FragmentBridgeViewModel::class.java)
        }
    }

    override fun onChanged(uiState: PeopleListState) {
        with(uiState) {
            // The filter bar is only shown for enterprise networks; the title and child list are
            // still updated when it is hidden.
            binding.filterView.isVisible = isEnterprise
            setFilterTitle(filterGroup, peopleFilterType)
            setFragment(uiState)

            error.get(uiState)?.let { ErrorHandler.handleError(requireActivity(), it) }
        }
    }

    /**
     * Group and default-recipient filters both show the loaded group's name, which is an empty
     * string until filterGroup arrives.
     */
    private fun setFilterTitle(model: GroupModel?, type: PeopleFilterType) {
        when (type) {
            PeopleFilterType.AllPeople -> {
                binding.filterView.text = getString(R.string.ALL_PEOPLE)
            }
            PeopleFilterType.DefaultRecipient -> {
                binding.filterView.text = model?.name.orEmpty()
            }
            is PeopleFilterType.Group -> {
                binding.filterView.text = model?.name.orEmpty()
            }
        }
    }

    private fun loadPeople(type: PeopleFilterType) {
        when (type) {
            is PeopleFilterType.Group -> {
                // Get other users from a group
                viewModel.loadFilteredGroup(type)
            }
            is PeopleFilterType.DefaultRecipient -> {
                // Only this branch needs the network id; the else branch handles AllPeople.
                viewModel.loadDefaultRecipient(networkEid)
            }
            else -> {
                // Get all the users in the network
                viewModel.loadAllPeople()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Respond to the action bar's Up/Home button
        android.R.id.home -> {
            // Up closes the whole host activity instead of popping a fragment back stack.
            requireActivity().finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun setFragment(state: PeopleListState) {
        // A state with no group id shows every network user; a group with eid "g1" shows the
        // members of "g1". Each state builds a new instance that replaces the previous one in
        // fragmentContainer.
        userListFragment = if (state.filterGroup?.eid == null) {
            UserListFragment.getNetworkUsersInstance(networkEid, filterAllMsgOnly = true)
        } else {
            UserListFragment.getGroupMembersInstance(networkEid, state.filterGroup!!.eid, filterAllMsgOnly = true)
        }

        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, userListFragment).commit()
    }

    private fun onFilterGroupSelected(group: SelectedRecipientExtra.Group) {
        // "ALL_PEOPLE" is a sentinel id from the selection screen; any other id becomes a Group
        // filter.
        val type = when (group.groupEid) {
            "ALL_PEOPLE" -> PeopleFilterType.AllPeople
            else -> PeopleFilterType.Group(groupId = group.groupEid)
        }

        // The chosen filter is written back to filterType, so recreating the view reloads it.
        filterType = type
        loadPeople(type)
    }

    companion object {
        fun newInstance(groupEid: String?) =
            PeopleListFragment().apply {
                // A null groupEid gives the AllPeople filter.
                this.filterType = groupEid?.let { PeopleFilterType.Group(it) } ?: PeopleFilterType.AllPeople
            }
    }

    /**
     * Arguments are positional: the menu title and no FAB, plus the fixed values shown.
     */
    private fun getActivityConfiguration() = ActivityConfiguration(
        getString(R.string.MENU_ITEM_PERSONS),
        4f,
        FabState.NONE,
        true,
        true,
    )
}
