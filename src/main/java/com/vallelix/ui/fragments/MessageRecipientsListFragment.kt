/*
 * Shows the recipients of one message in a paged list and opens a user or group screen when a row
 * is tapped. The network and message ids come in through newInstance and are passed to the view
 * model on init, on pull-to-refresh and on each load-more request. The view model pushes a state
 * object into handleRecipientsState. That handler copies the loading and last-page flags into
 * isLoading and hasMore, which the scroll listener reads to decide when to request the next page.
 * It also updates the progress bar, the list items and the empty view.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.RecipientItemDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.setVisible
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.models.RecipientItemUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.argument
import com.vallelix.util.NetworkColorUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.recipients.MessageRecipientsListState
import com.vallelix.viewmodel.recipients.MessageRecipientsListViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentSimpleListBinding

@AndroidEntryPoint(Fragment::class)
class MessageRecipientsListFragment : Hilt_MessageRecipientsListFragment() {

    /**
     * Both ids are set only through newInstance, so creating the fragment any other way leaves
     * them unset.
     */
    private var networkEid by argument<String>()
    private var messageEid by argument<String>()

    private val binding by ViewBindingDelegate(FragmentSimpleListBinding::inflate)

    @Inject
    lateinit var stringProvider: StringProvider

    private val viewModel: MessageRecipientsListViewModel by viewModels()

    private val horizontalProgressBar: ProgressBar
        get() = binding.horizontalProgressBar

    private lateinit var adapter: DelegatableAdapter
    /**
     * Set by the scroll listener as soon as it asks for a page, and by each state after that, so
     * that one scroll gesture does not send several requests.
     */
    private var isLoading = false
    /**
     * Cleared once the state reports the last page, which stops all further load-more calls.
     */
    private var hasMore = true

    companion object {
        @JvmStatic
        fun newInstance(networkEid: String, messageEid: String): MessageRecipientsListFragment {
            val fragment = MessageRecipientsListFragment()
            fragment.networkEid = networkEid
            fragment.messageEid = messageEid
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener { viewModel.loadData(networkEid, messageEid) }

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        adapter = setupAdapter()
        binding.recyclerView.adapter = adapter
        // The listener reads the adapter field, so it must be attached only after the adapter is
        // assigned.
        setupLoadMoreListener(layoutManager)

        NetworkColorUtils.setDefaultProgressBarColor(horizontalProgressBar)
        viewModel.observeUiState(viewLifecycleOwner, ::handleRecipientsState)
        // The observer is registered before init so the first state from init is not missed.
        viewModel.init(networkEid, messageEid)
    }

    private fun handleRecipientsState(state: MessageRecipientsListState?) {
        state ?: return
        isLoading = state.isLoading
        hasMore = !state.isLastPage
        horizontalProgressBar.setVisible(state.isLoading)
        // This line can only stop the refresh spinner, never start it, and it stops it once
        // loading ends.
        binding.refreshLayout.isRefreshing = binding.refreshLayout.isRefreshing && state.isLoading
        adapter.setItemsWithDiffs(state.items, CommonDiffUtilCallback(adapter.items, state.items))
        // The list is hidden when empty, but the empty layout shows only after loading finishes,
        // so neither view flashes during a first load.
        binding.recyclerView.setVisible(state.items.isNotEmpty())
        binding.emptyLayout.setVisible(state.items.isEmpty() && !state.isLoading)
        state.error[state]?.let { ErrorHandler.handleError(requireActivity(), it) }
    }

    private fun setupAdapter(): DelegatableAdapter {
        return DelegatableAdapter().apply {
            addDelegate(RecipientItemDelegate(::onRecipientClicked))
        }
    }

    private fun setupLoadMoreListener(layoutManager: LinearLayoutManager) {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isLoading || !hasMore) {
                    return
                }
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // start loading more if there are 5 items left to display
                if (lastVisibleItemPosition >= adapter.items.size - 5) {
                    isLoading = true
                    viewModel.loadMore(networkEid, messageEid, adapter.items.size)
                }
            }
        })
    }

    private fun onRecipientClicked(model: RecipientItemUiModel) {
        // Types other than user and group are ignored when tapped.
        when (model.type) {
            RecipientModel.Type.USER -> {
                val startIntent = UserActivity.getStartIntent(requireContext(), networkEid, model.eid)
                requireContext().startActivity(startIntent)
            }
            RecipientModel.Type.GROUP -> startActivity(GroupActivity.getStartIntent(requireContext(), networkEid, model.eid))
            else -> Unit
        }
    }
}
