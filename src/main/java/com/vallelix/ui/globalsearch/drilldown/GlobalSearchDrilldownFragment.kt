package com.vallelix.ui.globalsearch.drilldown

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.setUpAnimationLoopingAtEnd
import com.vallelix.extensions.setVisible
import com.vallelix.ui.globalsearch.SearchItemUiModel
import com.vallelix.ui.globalsearch.SearchUiModel
import com.vallelix.ui.globalsearch.adapter.GlobalSearchDiffUtilCallback
import com.vallelix.ui.globalsearch.adapter.GlobalSearchFeedbackDelegate
import com.vallelix.ui.globalsearch.adapter.GlobalSearchItemDelegate
import com.vallelix.ui.globalsearch.adapter.GlobalSearchTitleSectionDelegate
import com.vallelix.usecase.kvi.Event
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.argument
import com.vallelix.util.Logger
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_global_search_results.*
import nl.vallelix.talpabackstage.R

class GlobalSearchDrilldownFragment :
    Fragment(R.layout.fragment_global_search_results),
    Observer<GlobalSearchDrilldownState> {

    private var type by argument<SearchItemUiModel.SearchItemType>()

    private var hasMore = true
    private lateinit var adapter: DelegatableAdapter
    private lateinit var viewModel: GlobalSearchDrilldownViewModel
    private lateinit var networkEid: String
    private var isLoading = false

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before super and before anything else, because sharedStorageUtils is read
        // two lines below and the delegate callbacks use analyticsWrapper.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        // Throws if no network EID is stored; every load, loadMore and navigation call below needs
        // it.
        networkEid = sharedStorageUtils.getNetworkEid()!!

        val layoutManager = LinearLayoutManager(context)
        searchResultsRecyclerView.layoutManager = layoutManager
        adapter = DelegatableAdapter().apply {
            // These callbacks read viewModel lazily, so it can be assigned after the adapter is
            // built, as long as no click arrives first.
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
                    viewModel.navigateToDetail(item, networkEid)
                }
            )
        }

        errorTryAgainButton.setOnClickListener {
            viewModel.load(type, networkEid)
        }

        searchResultsRecyclerView.itemAnimator = DefaultItemAnimator()
        searchResultsRecyclerView.adapter = adapter

        setupLoadMoreListener(layoutManager)

        // The view model is scoped to the activity, so it is shared with other fragments of that
        // activity and outlives this view.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(GlobalSearchDrilldownViewModel::class.java)
                .apply {
                    // Observation is registered before load so the state produced by the first
                    // load reaches onChanged. Using viewLifecycleOwner drops the observer when the
                    // view is destroyed.
                    observeUiState(viewLifecycleOwner, this@GlobalSearchDrilldownFragment)
                    load(type, networkEid)
                    subscribe(type, networkEid)
                }
    }

    override fun onChanged(uiState: GlobalSearchDrilldownState?) {
        with(uiState ?: return) {
            // The flag is mirrored into the field because the scroll listener reads it to decide
            // whether another page may be requested.
            this@GlobalSearchDrilldownFragment.isLoading = isLoading
            hasMore = !isLastPage

            horizontalProgressBar.setVisible(isLoading)

            adapter.setItemsWithDiffs(
                results,
                GlobalSearchDiffUtilCallback(adapter.items as List<SearchUiModel?>, results)
            )

            val throwable = error
            // An error hides every other panel and stops the empty-state animation, whatever the
            // rest of the state says.
            if (throwable != null) {
                Logger.reportWarning(
                    tag = TAG,
                    ex = throwable
                )
                errorLinearLayout.visibility = View.VISIBLE
                searchResultsInfoTextView.visibility = View.INVISIBLE
                searchResultsEmptyLayout.visibility = View.INVISIBLE
                searchResultsRecyclerView.visibility = View.INVISIBLE
                stopEmptySearchAnimation()
            } else {
                errorLinearLayout.visibility = View.INVISIBLE

                when {
                    isInitialScreen -> {
                        searchResultsInfoTextView.visibility = View.VISIBLE
                        searchResultsEmptyLayout.visibility = View.INVISIBLE
                        searchResultsRecyclerView.visibility = View.INVISIBLE
                        stopEmptySearchAnimation()
                    }
                    isEmptyContent -> {
                        searchResultsInfoTextView.visibility = View.INVISIBLE
                        searchResultsEmptyLayout.visibility = View.VISIBLE
                        searchResultsRecyclerView.visibility = View.VISIBLE
                        playEmptySearchAnimation()
                    }
                    else -> {
                        searchResultsInfoTextView.visibility = View.INVISIBLE
                        searchResultsEmptyLayout.visibility = View.INVISIBLE
                        searchResultsRecyclerView.visibility = View.VISIBLE
                        stopEmptySearchAnimation()
                    }
                }
            }

            // Indexing the one-shot value with this state yields a value only when there is
            // something to show.
            showSnackbar[this]?.let {
                makeSnackbar(requireActivity(), it, Snackbar.LENGTH_SHORT).show()
            }
            requestStoragePermission[this]?.let {
                PermissionUtil.ensureStoragePermission(requireActivity())
            }
        }
    }

    private fun setupLoadMoreListener(layoutManager: LinearLayoutManager) {
        searchResultsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll events fire constantly. This check stops requests while a page is loading
                // or after the last page.
                if (isLoading || !hasMore) {
                    return
                }

                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Prefetches within five rows of the end. For example, with 20 items, reaching row
                // 15 triggers the next page at offset 20.
                if (lastVisibleItemPosition >= adapter.items.size - 5) {
                    // The flag is set at once, not when the next state arrives, so further scroll
                    // events before then do not send duplicate loadMore calls.
                    isLoading = true
                    viewModel.loadMore(type, adapter.items.size, networkEid)
                }
            }
        })
    }

    private fun playEmptySearchAnimation() {
        // Returning early keeps repeated empty states from restarting the animation from the
        // beginning.
        if (emptySearchLottieAnimationView.isAnimating) {
            return
        }
        emptySearchLottieAnimationView.setUpAnimationLoopingAtEnd()
        emptySearchLottieAnimationView.playAnimation()
    }

    private fun stopEmptySearchAnimation() {
        emptySearchLottieAnimationView.cancelAnimation()
    }

    companion object {
        val TAG = GlobalSearchDrilldownFragment::class.java.simpleName

        /**
         * The type is set through the argument delegate, so callers should create the fragment
         * with this method.
         */
        fun newInstance(type: SearchItemUiModel.SearchItemType): GlobalSearchDrilldownFragment {
            return GlobalSearchDrilldownFragment()
                .apply {
                    this.type = type
                }
        }
    }
}
