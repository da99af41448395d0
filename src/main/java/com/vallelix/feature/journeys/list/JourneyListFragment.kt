/*
 * Shows a paged, filterable journey list whose state comes from a view model scoped to the
 * activity. When the view is created, it wires the RecyclerView, the card delegate and the
 * load-more listener, then observes state and loads the first page. Each state update reports
 * errors, refreshes the pagination flags, calls onStateLoaded and diffs the journeys into the
 * adapter. Changing the filter subscribes again and fetches again from offset 0.
 */
package com.vallelix.feature.journeys.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.feature.journeys.detail.JourneyDetailActivity
import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.module.data.model.domain.JourneysModel
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.util.LoadMoreListener
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentJourneyListBinding

@AndroidEntryPoint(Fragment::class)
class JourneyListFragment : Hilt_JourneyListFragment(), Observer<JourneyListState> {

    private val binding: FragmentJourneyListBinding by ViewBindingDelegate(FragmentJourneyListBinding::inflate)
    private val adapter: DelegatableAdapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }
    /**
     * activityViewModels shares one view model among all fragments of the same activity, so
     * several list instances in one activity read the same state.
     */
    private val viewModel: JourneyListViewModel by activityViewModels()
    private var filter: JourneyStatus? = null
    private var order: JourneysRepository.Order = JourneysRepository.Order.ASCENDING
    /**
     * These values are plain fields, not fragment arguments, so a fragment recreated by the system
     * falls back to these defaults, and the same applies to filter and order.
     */
    private var onStateLoaded: (Boolean, Boolean) -> Unit = { _, _ -> }
    private var onError: (Throwable) -> Unit = {}

    private val loadMoreListener by ViewLifecycleAwareDelegate {
        // The offset is the number of items already shown, so with 20 cards the next fetch starts
        // at 20.
        LoadMoreListener(adapter, onLoadMore = {
            viewModel.fetchJourneys(adapter.itemCount, filter, order)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listJourneys.layoutManager = LinearLayoutManager(requireContext())
        binding.listJourneys.adapter = adapter
        binding.listJourneys.addOnScrollListener(loadMoreListener)
        // A click notifies the parent fragment and the activity if either implements the listener,
        // so both can be called, and then opens the detail screen.
        adapter.addDelegate(JourneyCardAdapterDelegate {
            (parentFragment as? JourneyCardClickListener)?.onCardClicked()
            (activity as? JourneyCardClickListener)?.onCardClicked()
            navigateToJourneyDetail(it)
        })

        // The observer is tied to viewLifecycleOwner, so onChanged stops when the view is
        // destroyed.
        viewModel.observeUiState(viewLifecycleOwner, this)

        loadData()
    }

    override fun onChanged(uiState: JourneyListState) {
        val error = uiState.error.get(uiState)
        if (error != null) {
            onError(error)
        }

        // Copies each state's pagination flags into the listener that triggers fetchJourneys.
        loadMoreListener.apply {
            hasMore = uiState.hasMore
            isLoading = uiState.isLoading
        }
        // The arguments go in this order: loading first, then whether the list is empty.
        onStateLoaded(uiState.isLoading, uiState.journeys.isEmpty())
        // The diff callback compares the adapter's current items with the new list, so these
        // arguments are evaluated before the items are replaced.
        adapter.setItemsWithDiffs(
            uiState.journeys,
            CommonDiffUtilCallback(adapter.items, uiState.journeys)
        )
    }

    private fun navigateToJourneyDetail(model: JourneysModel) {
        startActivity(JourneyDetailActivity.getIntent(requireActivity(), model.eid))
    }

    /**
     * Subscribing comes before the first-page fetch, and the method is public so that hosts can
     * reload.
     */
    fun loadData() {
        viewModel.subscribeToData(filter, order)
        viewModel.fetchJourneys(offset = 0, filter, order)
    }

    /**
     * Only the filter changes; the order stays as set at creation.
     */
    fun updateFilter(filter: JourneyStatus?) {
        this.filter = filter
        this.loadData()
    }

    interface JourneyCardClickListener {
        fun onCardClicked()
    }

    companion object {
        /**
         * Lets callers write JourneyListFragment(status, order, callbacks) and sets the result as
         * fields on a new instance.
         */
        operator fun invoke(
            status: JourneyStatus? = null,
            order: JourneysRepository.Order = JourneysRepository.Order.ASCENDING,
            onStateLoaded: (Boolean, Boolean) -> Unit = { _, _ -> },
            onError: (Throwable) -> Unit = {}
        ) = JourneyListFragment().apply {
            filter = status
            this.order = order
            this.onStateLoaded = onStateLoaded
            this.onError = onError
        }
    }
}
