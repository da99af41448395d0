/*
 * Lets the user pick groups, or individual users through a special entry, and hands the choice
 * back to the hosting activity as a result extra before finishing it. The view model loads the
 * first page in onCreate, and each emitted state reaches onChanged. onChanged fills three stacked
 * adapters: the parent group with its header, a list header, and the paged group list. Scrolling
 * near the end requests the next page, using the shown item count as the offset. A tap either
 * drills into a child level, opens the user picker, records a selection or returns at once.
 */
package com.vallelix.feature.groupselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.navigateSafe
import com.vallelix.feature.groupselection.GroupSelectionActivity.SelectedRecipientExtra
import com.vallelix.feature.groupselection.adapter.GroupSelectionAdapterDelegate
import com.vallelix.feature.groupselection.adapter.GroupSelectionHeaderAdapterDelegate
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.ui.models.GroupSelectionUiModel
import com.vallelix.util.LoadMoreListener
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentGroupSelectionBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class GroupSelectionFragment : Hilt_GroupSelectionFragment(), Observer<GroupSelectionState> {

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    /**
     * Read from the activity intent under "type" in onCreate; the non-null assertion throws if the
     * extra is missing, and every later use relies on it being set first.
     */
    private lateinit var type: GroupSelectionCollectionType

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires; cancelled or other non-OK results leave the screen open.
     */
    private val selectUsersLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            handleUserSelectionResult(result)
        }

    private val args by navArgs<GroupSelectionFragmentArgs>()
    private val binding by ViewBindingDelegate(FragmentGroupSelectionBinding::inflate)

    /**
     * Built per view lifecycle, so a recreated view gets fresh adapters and listener. Paging uses
     * the current item count as offset: with 20 groups shown, the next load starts at 20. Paging
     * only fires when groupEid is non-null.
     */
    private val listLoadMoreListener by ViewLifecycleAwareDelegate {
        LoadMoreListener(groupsAdapter) {
            args.groupEid?.let { viewModel.loadGroups(it, type, groupsAdapter.itemCount) }
        }
    }
    private val parentGroupAdapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }
    private val listHeaderAdapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }
    private val groupsAdapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }
    /**
     * The order here is the on-screen order: parent section, then the list header, then the paged
     * groups.
     */
    private val adapter by ViewLifecycleAwareDelegate {
        ConcatAdapter(parentGroupAdapter, listHeaderAdapter, groupsAdapter)
    }

    private val viewModel: GroupSelectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        type = requireActivity().intent.getParcelableExtra<GroupSelectionCollectionType>("type")!!

        // Done in onCreate, not onViewCreated, so the first page loads once per fragment instance
        // rather than on every view recreation.
        viewModel.loadGroups(args.groupEid, type, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        NetworkColorUtils.setDefaultProgressBarColor(binding.progressBar)

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and never touch a
        // stale binding.
        viewModel.observeUiState(viewLifecycleOwner, this)

        initializeAdapter()
        viewModel.subscribeToGroups(args.groupEid, type)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.done) {
            viewModel.finishSelection(type)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onChanged(state: GroupSelectionState) {
        // Diffs the new items against those currently shown, so only changed rows are rebound.
        groupsAdapter.setItemsWithDiffs(
            state.items,
            CommonDiffUtilCallback(groupsAdapter.items, state.items)
        )
        listLoadMoreListener.setLoading(state.isLoading)
        listLoadMoreListener.setHasMore(state.hasMore)

        if (state.isLoading) {
            binding.progressBar.show()
        } else {
            binding.progressBar.hide()
        }

        // Updated only when both parts are present; otherwise the parent section keeps whatever it
        // showed before.
        if (state.parentHeader != null && state.parentGroupUiModel != null) {
            parentGroupAdapter.setItems(listOf(state.parentHeader, state.parentGroupUiModel))
        }

        state.listHeader?.let {
            listHeaderAdapter.setItems(listOf(it))
        }

        // A non-null list here returns the selection and finishes the activity, the same path as a
        // direct single selection.
        state.returnSelectedGroups[state]?.let { returnSelectedGroups(it) }

        // On a lost connection, the retry reloads from the current item count, but only if the
        // fragment is resumed when the retry runs.
        state.error[state]?.let { error ->
            if (error is ApiError && error.code == ApiError.Code.NO_CONNECTION) {
                ErrorHandler.handleNoConnectionError(requireActivity()) {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        viewModel.loadGroups(args.groupEid, type, groupsAdapter.itemCount)
                    }
                }
            } else {
                ErrorHandler.handleError(requireActivity(), error)
            }
        }
    }

    /**
     * Parent-group taps go straight to selectGroup, while list taps go through handleItemClick, so
     * the parent row can be selected but never drilled into.
     */
    private fun initializeAdapter() = with(binding) {
        listGroups.layoutManager = LinearLayoutManager(requireContext())
        listGroups.adapter = adapter
        listGroups.itemAnimator = null
        listGroups.addOnScrollListener(listLoadMoreListener)

        parentGroupAdapter.addDelegate(GroupSelectionHeaderAdapterDelegate())
        parentGroupAdapter.addDelegate(GroupSelectionAdapterDelegate(::selectGroup))

        listHeaderAdapter.addDelegate(GroupSelectionHeaderAdapterDelegate())
        groupsAdapter.addDelegate(GroupSelectionAdapterDelegate(::handleItemClick))
    }

    /**
     * Groups with children open the same destination again with the child id, so each level is a
     * new fragment on the back stack; leaf groups are selected.
     */
    private fun handleItemClick(model: GroupSelectionUiModel) {
        if (model.hasChildren) {
            // The "all people" entry opens the user picker instead of a sub-group list
            if (model.groupEid == "ALL_PEOPLE") {
                navigateToSelectUsersScreen()
            } else {
                findNavController().navigateSafe(
                    GroupSelectionFragmentDirections.actionSelectGroupsFragmentSelf(
                        model.groupEid
                    )
                )
            }
        } else {
            selectGroup(model)
        }
    }

    /**
     * A result without data is ignored. require throws IllegalArgumentException if the id list is
     * missing or empty. Users are returned under the same single-recipient key used for one group.
     */
    private fun handleUserSelectionResult(result: ActivityResult) {
        val data = result.data ?: return
        val selectedUserIds = data.getStringArrayListExtra("SELECTED_USERS_EIDS")

        require(selectedUserIds != null && selectedUserIds.isNotEmpty())
        val intent = Intent().apply {
            putExtra(
                "EXTRA_SELECTED_RECIPIENT",
                SelectedRecipientExtra.User(selectedUserIds.toList())
            )
        }
        requireActivity().apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Network-type groups, and any group in single-selection mode, return immediately; otherwise
     * the view model receives the selection and the user confirms later via the done menu item.
     */
    private fun selectGroup(model: GroupSelectionUiModel) {
        if (model.groupType == GroupType.NETWORK || !type.isMultipleSelection) {
            returnSelectedGroups(listOf(model))
        } else {
            viewModel.selectGroup(model, type)
        }
    }

    /**
     * Exactly one group goes under the single-recipient key; any other count, including zero, goes
     * under the plural key. For example, three groups become one Groups extra holding three Group
     * entries.
     */
    private fun returnSelectedGroups(selectedGroups: List<GroupSelectionUiModel>) {
        val intent = Intent()
        if (selectedGroups.size == 1) {
            intent.putExtra(
                "EXTRA_SELECTED_RECIPIENT",
                selectedGroups.first().mapToExtra()
            )
        } else {
            intent.putExtra(
                "EXTRA_SELECTED_RECIPIENTS",
                SelectedRecipientExtra.Groups(
                    selectedGroups.map { item -> item.mapToExtra() }
                )
            )
        }
        requireActivity().apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Copies the UI model fields into the parcelable extra that the calling activity reads back.
     */
    private fun GroupSelectionUiModel.mapToExtra() =
        SelectedRecipientExtra.Group(
            groupEid = groupEid,
            groupName = name,
            groupType = groupType,
            parentName = parentName,
            avatarUrl = avatarUrl,
            isMember = isMember
        )

    /**
     * The non-null assertion throws if no network id is stored. The picker reuses this screen's
     * action bar title, and its result arrives in selectUsersLauncher.
     */
    private fun navigateToSelectUsersScreen() {
        val intent = SelectUsersActivity.newIntent(
            context = requireContext(),
            networkEid = sharedStorageUtils.getNetworkEid()!!,
            title = (requireActivity() as AppCompatActivity).supportActionBar?.title.toString()
        )
        selectUsersLauncher.launch(intent)
    }
}
