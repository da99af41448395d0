/*
 * Shows a paged list of new features for one network and opens the announcement screen for a
 * feature when its row is tapped. onViewCreated wires the adapter, a scroll-driven load-more
 * listener and the RecyclerView, then registers this fragment as observer of the view model's
 * state and asks it to load, subscribe and update the feature toggle for the network eid. Each
 * emitted NewFeaturesState goes through onChanged, which diffs the list into the adapter, updates
 * the listener's paging flags, reports any error and toggles the progress bar. The listener is
 * created before observation starts because onChanged uses it.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.setVisible
import com.vallelix.feature.featureannouncements.FeatureAnnouncementsActivity
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.DividerItemDecoration
import com.vallelix.util.LoadMoreListener
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentNewFeaturesBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class NewFeaturesFragment : Hilt_NewFeaturesFragment(), Observer<NewFeaturesState> {
    companion object {
        fun newInstance(networkEid: String) =
            NewFeaturesFragment().apply {
                this.networkEid = networkEid
            }
    }

    private val viewModel: NewFeaturesViewModel by viewModels()
    private lateinit var loadMoreListener: LoadMoreListener
    private val newFeaturesAdapter = DelegatableAdapter()

    private var networkEid: String by argument()

    private val binding by ViewBindingDelegate(FragmentNewFeaturesBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        newFeaturesAdapter.addDelegate(
            NewFeatureDelegate {
                startActivity(
                    FeatureAnnouncementsActivity.getIntent(
                        requireContext(),
                        networkEid = networkEid,
                        featureEid = it.eid,
                        isNewAnnouncement = false
                    )
                )
            }
        )

        loadMoreListener = LoadMoreListener(newFeaturesAdapter) {
            // The offset is the number of items already shown. For example, with 20 rows loaded
            // the next page is requested from position 20.
            viewModel.loadMore(networkEid, newFeaturesAdapter.items.size)
        }

        binding.newFeaturesRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            adapter = newFeaturesAdapter

            val dividerItemDecoration = DividerItemDecoration(requireContext(), R.id.newFeatureReleaseDateTextView)

            dividerItemDecoration.divider?.setTint(requireContext().getColorCompat(R.color.grey_600))
            addItemDecoration(dividerItemDecoration)
            addOnScrollListener(loadMoreListener)
        }

        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.load(networkEid)
        viewModel.subscribe(networkEid)
        viewModel.updateNetworkFeatureToggle(networkEid)
    }

    override fun onChanged(state: NewFeaturesState) {
        // Compares the adapter's current items with the new list, so only rows that changed are
        // updated and animated.
        newFeaturesAdapter.setItemsWithDiffs(state.newFeatures, CommonDiffUtilCallback(newFeaturesAdapter.items, state.newFeatures))
        // Inverted from isLastPage, so once the last page has arrived, scrolling no longer
        // triggers loadMore.
        loadMoreListener.setHasMore(!state.isLastPage)
        loadMoreListener.setLoading(state.isLoading)

        // Only a non-null error from the state is passed to the ErrorHandler.
        state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }

        binding.horizontalProgressBar.setVisible(state.isLoading)
    }
}
