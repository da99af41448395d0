/*
 * Shows a paged list of new-feature announcements for one network and opens an announcement's
 * detail screen when an item is tapped. Injection runs in onAttach, and the list, its load-more
 * listener and the view model are wired in onViewCreated. Once wired, the fragment requests the
 * first load and a subscription. Every emitted NewFeaturesState flows through onChanged, which
 * diffs the adapter items, updates the paging flags, reports errors and toggles the progress bar.
 */
package com.vallelix.ui.activities.featureannouncements.newfeatures

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.setVisible
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.DividerItemDecoration
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsActivity
import com.vallelix.util.argument
import com.vallelix.util.LoadMoreListener
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.vallelix.R

class NewFeaturesFragment : Fragment(), Observer<NewFeaturesState> {

    companion object {
        /**
         * Assigns networkEid right after construction, so it is set before any lifecycle callback
         * reads it.
         */
        fun newInstance(networkEid: String): NewFeaturesFragment = NewFeaturesFragment().apply {
            this.networkEid = networkEid
        }
    }

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory
    lateinit var viewModel: NewFeaturesViewModel

    private val newFeaturesAdapter = DelegatableAdapter()
    /**
     * Read by the click handler, the load-more callback and the initial load and subscribe calls.
     */
    private var networkEid: String by argument()

    /**
     * Initialised in onViewCreated before the state observer is registered, because onChanged
     * writes to it.
     */
    private lateinit var loadMoreListener: LoadMoreListener

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so viewModelsFactory is populated before onViewCreated uses
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_new_features, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the network, the tapped item's eid and false to the announcement screen.
        newFeaturesAdapter.addDelegate(NewFeatureDelegate {
            startActivity(FeatureAnnouncementsActivity.getIntent(requireContext(), networkEid, it.eid, false))
        })

        loadMoreListener = LoadMoreListener(newFeaturesAdapter) {
            // Uses the current item count as the offset, so with 20 items shown the next page is
            // requested from offset 20.
            viewModel.loadMore(networkEid, newFeaturesAdapter.items.size)
        }

        with(requireView().findViewById<RecyclerView>(R.id.newFeaturesRecyclerView)) {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            // Item changes do not resize the RecyclerView itself, so it can skip re-measuring.
            setHasFixedSize(true)
            adapter = newFeaturesAdapter
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    R.id.newFeatureReleaseDateTextView
                ).apply {
                    divider?.setTint(requireContext().getColorCompat(R.color.grey_600))
                }
            )
            addOnScrollListener(loadMoreListener)
        }

        // Scoped to this fragment, so the same view model is returned after a configuration
        // change.
        viewModel = ViewModelProvider(this, viewModelsFactory).get(NewFeaturesViewModel::class.java)
        viewModel.observeUiState<NewFeaturesState>(
            viewLifecycleOwner,
            this
        )

        // Both calls run each time the view is created.
        viewModel.load(networkEid)
        viewModel.subscribe(networkEid)
    }

    override fun onChanged(state: NewFeaturesState?) {
        // A null state is ignored and leaves the list unchanged.
        state ?: return

        // The old adapter items are compared with the new list, so only changed rows are animated.
        newFeaturesAdapter.setItemsWithDiffs(
            state.newFeatures,
            CommonDiffUtilCallback(newFeaturesAdapter.items, state.newFeatures)
        )
        loadMoreListener.apply {
            // Paging stops once the last page is reached, and further requests are held while a
            // load is running.
            hasMore = !state.isLastPage
            loading = state.isLoading
        }

        state.error.get(state)?.let {
            ErrorHandler.handleError(requireActivity(), it)
        }

        requireView().findViewById<View>(R.id.horizontalProgressBar).setVisible(state.isLoading)
    }
}
