/*
 * Shows a paged list of search results for one item type, backed by a view model shared with the
 * activity. onViewCreated reads the network id, builds an adapter whose click callbacks log
 * analytics and ask the view model to navigate, wires the retry button and scroll listener, then
 * observes state and starts the first load. Each emitted state goes through onChanged, which
 * refreshes the loading and hasMore flags, diffs the list and picks which of the error, initial,
 * empty or results views is shown. The scroll listener reads those two flags to decide when to ask
 * for the next page.
 */
package com.vallelix.feature.search.global.drilldown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.setUpAnimationLoopingAtEnd
import com.vallelix.extensions.setVisible
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchUiModel
import com.vallelix.feature.search.global.adapter.GlobalSearchDiffUtilCallback
import com.vallelix.feature.search.global.adapter.GlobalSearchFeedbackDelegate
import com.vallelix.feature.search.global.adapter.GlobalSearchItemDelegate
import com.vallelix.feature.search.global.adapter.GlobalSearchTitleSectionDelegate
import com.vallelix.usecase.kvi.Event
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.argument
import com.vallelix.util.Logger
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentGlobalSearchResultsBinding

@AndroidEntryPoint(Fragment::class)
class GlobalSearchDrilldownFragment : Hilt_GlobalSearchDrilldownFragment(), Observer<GlobalSearchDrilldownState> {

    /**
     * Written only in newInstance and reused for every load, loadMore and subscribe call.
     */
    private var type by argument<SearchItemUiModel.SearchItemType>()

    /**
     * Starts true so scrolling can page before the first state arrives; afterwards it mirrors the
     * inverse of isLastPage.
     */
    private var hasMore = true
    private lateinit var adapter: DelegatableAdapter
    private val binding by ViewBindingDelegate(FragmentGlobalSearchResultsBinding::inflate)

    // Scoped to the activity, which submits the query to the same view model.
    private val viewModel by activityViewModels<GlobalSearchDrilldownViewModel>()
    private lateinit var networkEid: String
    /**
     * Set to true by the scroll listener before loadMore so further scroll events do not repeat
     * the request; the next state overwrites it.
     */
    private var isLoading = false

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion throws if storage holds no network id; it must run first because
        // the click callbacks, retry and loads all use it.
        networkEid = sharedStorageUtils.getNetworkEid()!!

        val layoutManager = LinearLayoutManager(context)
        binding.searchResultsRecyclerView.layoutManager = layoutManager
        adapter = DelegatableAdapter().apply {
            addDelegate(
                GlobalSearchFeedbackDelegate {
                    viewModel.navigateToFeedback()
                }
            )
            addDelegate(GlobalSearchTitleSectionDelegate())
            addDelegate(
                GlobalSearchItemDelegate { item, rank ->
                    analyticsWrapper.logEvent(
                        Event.SimpleEvent(
                            "Go to a search result",
                            mapOf(
                                "Result rank in list" to rank.toString(),
                                "Result/Content EID" to (item.targetEid)
                            )
                        )
                    )
                    // Navigation is delegated to the view model after the rank and target id are
                    // logged.
                    viewModel.navigateToDetail(item, networkEid)
                }
            )
        }

        binding.layoutError.errorTryAgainButton.setOnClickListener {
            // Retry reloads the first page with the same type and network.
            viewModel.load(type, networkEid)
        }

        binding.searchResultsRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.searchResultsRecyclerView.adapter = adapter

        setupLoadMoreListener(layoutManager)

        viewModel.apply {
            // Bound to the view lifecycle, so states stop arriving once the view is destroyed.
            observeUiState(viewLifecycleOwner, this@GlobalSearchDrilldownFragment)
            load(type, networkEid)
            subscribe(type, networkEid)
        }
    }

    override fun onChanged(value: GlobalSearchDrilldownState) {
        with(value) {
            this@GlobalSearchDrilldownFragment.isLoading = isLoading
            hasMore = !isLastPage

            binding.horizontalProgressBar.setVisible(isLoading)

            // The cast assumes every adapter row is a SearchUiModel; the callback compares the old
            // rows with the new results to produce minimal updates.
            adapter.setItemsWithDiffs(
                results,
                GlobalSearchDiffUtilCallback(adapter.items as List<SearchUiModel>, results)
            )

            // Copied into a local so the null check smart-casts.
            val throwable = error
            if (throwable != null) {
                Logger.reportWarning(
                    tag = TAG,
                    throwable = throwable
                )
                binding.layoutError.errorLinearLayout.visibility = View.VISIBLE
                binding.searchResultsInfoTextView.visibility = View.INVISIBLE
                binding.searchResultsEmptyLayout.visibility = View.INVISIBLE
                binding.searchResultsRecyclerView.visibility = View.INVISIBLE
                // Any running empty animation is cancelled whenever the error layout takes over.
                stopEmptySearchAnimation()
            } else {
                binding.layoutError.errorLinearLayout.visibility = View.INVISIBLE

                // The initial screen wins over empty content when both flags are true; only the
                // empty case starts the animation.
                when {
                    isInitialScreen -> {
                        binding.searchResultsInfoTextView.visibility = View.VISIBLE
                        binding.searchResultsEmptyLayout.visibility = View.INVISIBLE
                        binding.searchResultsRecyclerView.visibility = View.INVISIBLE
                        stopEmptySearchAnimation()
                    }
                    isEmptyContent -> {
                        binding.searchResultsInfoTextView.visibility = View.INVISIBLE
                        binding.searchResultsEmptyLayout.visibility = View.VISIBLE
                        // The list stays visible alongside the empty layout, so any rows in
                        // results are still drawn.
                        binding.searchResultsRecyclerView.visibility = View.VISIBLE
                        playEmptySearchAnimation()
                    }
                    else -> {
                        binding.searchResultsInfoTextView.visibility = View.INVISIBLE
                        binding.searchResultsEmptyLayout.visibility = View.INVISIBLE
                        binding.searchResultsRecyclerView.visibility = View.VISIBLE
                        stopEmptySearchAnimation()
                    }
                }
            }

            // Indexed with the current state; a non-null result is shown as a short snackbar.
            showSnackbar[this]?.let {
                requireActivity().makeSnackbar(it, Snackbar.LENGTH_SHORT).show()
            }
            // A non-null result triggers the storage permission check on the host activity.
            requestStoragePermission[this]?.let {
                PermissionUtil.ensureStoragePermission(requireActivity())
            }
        }
    }

    private fun setupLoadMoreListener(layoutManager: LinearLayoutManager) {
        binding.searchResultsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Skips paging while a request is in flight or the last page is reached.
                if (isLoading || !hasMore) {
                    return
                }

                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Fires within five rows of the end: with 30 rows, once position 25 is visible.
                // The offset passed is the full row count, including any non-result rows.
                if (lastVisibleItemPosition >= adapter.items.size - 5) {
                    isLoading = true
                    viewModel.loadMore(type, adapter.items.size, networkEid)
                }
            }
        })
    }

    private fun playEmptySearchAnimation() {
        // Prevents restarting the loop on every state while the empty layout stays visible.
        if (binding.emptySearchLottieAnimationView.isAnimating) {
            return
        }
        binding.emptySearchLottieAnimationView.setUpAnimationLoopingAtEnd()
        binding.emptySearchLottieAnimationView.playAnimation()
    }

    private fun stopEmptySearchAnimation() {
        // Called from every branch that hides the empty layout.
        binding.emptySearchLottieAnimationView.cancelAnimation()
    }

    companion object {
        val TAG = GlobalSearchDrilldownFragment::class.java.simpleName

        /**
         * Type is stored through the argument delegate, so it is available once the fragment's
         * view is created.
         */
        fun newInstance(type: SearchItemUiModel.SearchItemType): GlobalSearchDrilldownFragment {
            return GlobalSearchDrilldownFragment()
                .apply {
                    this.type = type
                }
        }
    }
}
