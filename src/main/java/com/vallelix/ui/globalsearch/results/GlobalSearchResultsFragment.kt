/*
 * Shows global search results in a RecyclerView whose rows are drawn by delegates, and follows a
 * GlobalSearchResultsState stream from a view model scoped to the host activity. onViewCreated
 * injects dependencies and builds the adapter. Each delegate's click callback logs an analytics
 * event and then forwards to the view model. It then starts loading, subscribes and observes. Each
 * emission reaches onChanged, which diffs the new rows into the adapter, rebuilds the filter chips
 * for result lists and picks which of the error, initial, empty and list layouts are visible. It
 * also handles the scroll, snackbar and storage-permission requests that the state returns when
 * indexed with itself.
 */
package com.vallelix.ui.globalsearch.results

import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.setUpAnimationLoopingAtEnd
import com.vallelix.extensions.setVisible
import com.vallelix.extensions.tintBackgroundColor
import com.vallelix.extensions.tintTextColor
import com.vallelix.ui.globalsearch.FilterPillUiModel
import com.vallelix.ui.globalsearch.SearchScrollContext
import com.vallelix.ui.globalsearch.SearchTitleSectionUiModel
import com.vallelix.ui.globalsearch.SearchUiModel
import com.vallelix.ui.globalsearch.adapter.GlobalSearchDiffUtilCallback
import com.vallelix.ui.globalsearch.adapter.GlobalSearchFeedbackDelegate
import com.vallelix.ui.globalsearch.adapter.GlobalSearchItemDelegate
import com.vallelix.ui.globalsearch.adapter.GlobalSearchShowAllDelegate
import com.vallelix.ui.globalsearch.adapter.GlobalSearchTitleSectionDelegate
import com.vallelix.ui.globalsearch.adapter.SearchSuggestionItemDelegate
import com.vallelix.ui.globalsearch.adapter.SearchSuggestionQueryHeaderDelegate
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.usecase.kvi.AnalyticsWrapper
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_global_search_results.*
import nl.vallelix.talpabackstage.R

/**
 * The fragment observes state itself, so it passes `this` to observeUiState, and the Fragment
 * constructor inflates the layout.
 */
class GlobalSearchResultsFragment :
    Fragment(R.layout.fragment_global_search_results),
    Observer<GlobalSearchResultsState> {

    companion object {
        val TAG: String = GlobalSearchResultsFragment::class.java.simpleName

        fun newInstance(): GlobalSearchResultsFragment {
            return GlobalSearchResultsFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * Read once in onViewCreated and reused for load, subscribe, retry and every navigateToDetail
     * call.
     */
    private lateinit var networkEid: String
    private lateinit var viewModel: GlobalSearchResultsViewModel
    private lateinit var resultAdapter: DelegatableAdapter
    /**
     * Kept as a field because scrollToSearchTitle starts its smooth scroll through it.
     */
    private lateinit var layoutManager: LinearLayoutManager

    // snaps the scrolled-to item to the top of the list
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        // The !! throws here if storage holds no network eid, before any view is set up.
        networkEid = sharedStorageUtils.getNetworkEid()!!
        layoutManager = LinearLayoutManager(context)
        searchResultsRecyclerView.layoutManager = layoutManager
        resultAdapter = DelegatableAdapter().apply {
            addDelegate(
                delegate = GlobalSearchFeedbackDelegate {
                    viewModel.navigateToFeedback()
                }
            )
            // The adapter position is logged as the suggestion rank, as a string.
            addDelegate(
                delegate = SearchSuggestionItemDelegate { searchItemUiModel, position ->
                    analyticsWrapper.logEvent(
                        Event.SimpleEvent(
                            eventName = "Click on a suggestion",
                            attributes = mapOf(
                                "Suggestion type" to searchItemUiModel.searchItemType.toOriginalName(),
                                "Suggestion rank" to position.toString()
                            )
                        )
                    )
                    viewModel.navigateToDetail(searchItemUiModel, networkEid)
                }
            )
            // `it` is the suggested query text; it is logged as the keywords and then submitted as
            // a new search.
            addDelegate( // Suggested Queries Delegate
                delegate = SearchSuggestionQueryHeaderDelegate {
                    analyticsWrapper.logEvent(
                        Event.SimpleEvent(
                            eventName = "Execute search",
                            attributes = mapOf("Query keywords" to it)
                        )
                    )
                    viewModel.submitQuery(it)
                }
            )
            addDelegate( // Title
                delegate = GlobalSearchTitleSectionDelegate()
            )
            addDelegate( // GlobalSearchItemDelegate
                delegate = GlobalSearchItemDelegate { searchItemUiModel, position ->
                    analyticsWrapper.logEvent(
                        Event.SimpleEvent(
                            eventName = "Go to a search result",
                            attributes = mapOf(
                                "Result rank in list" to position.toString(),
                                "Result/Content EID" to searchItemUiModel.targetEid
                            )
                        )
                    )
                    viewModel.navigateToDetail(searchItemUiModel, networkEid)
                }
            )
            addDelegate( // GlobalSearchShowAllDelegate
                delegate = GlobalSearchShowAllDelegate {
                    viewModel.navigateToDrilldown(it)
                }
            )
        }

        // A DefaultItemAnimator animates the inserts, moves and removals that setItemsWithDiffs
        // reports.
        searchResultsRecyclerView.itemAnimator = DefaultItemAnimator()
        searchResultsRecyclerView.adapter = resultAdapter

        // Retry reruns load with the same network eid.
        errorTryAgainButton.setOnClickListener {
            viewModel.load(networkEid)
        }

        // Scoped to requireActivity, so the instance outlives this fragment's view and is shared
        // with anything else in the activity that asks for this class.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(GlobalSearchResultsViewModel::class.java)
        viewModel.load(networkEid)
        viewModel.subscribe(networkEid)
        // Bound to viewLifecycleOwner, so onChanged stops once the view is destroyed and no
        // synthetic view is touched after that.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    /**
     * A null emission is ignored and leaves the screen as it was.
     */
    override fun onChanged(state: GlobalSearchResultsState?) {
        if (state == null) {
            return
        }
        horizontalProgressBar.setVisible(state.isLoading)

        // The current adapter items are the old list and the new result is the new list, so only
        // the changed rows are rebound. The cast to a nullable list is unchecked.
        resultAdapter.setItemsWithDiffs(
            result = state.searchResults.result,
            diffUtilCallback = GlobalSearchDiffUtilCallback(
                resultAdapter.items as List<SearchUiModel?>,
                state.searchResults.result
            )
        )

        // Filter chips are shown only for the RESULT type and only when there is at least one
        // pill. Every other type hides the filter row.
        if (state.searchResults.type == GlobalSearchResultsState.Results.Type.RESULT) {
            setChips(state.filterPills)
            filtersHorizontalScrollView.setVisible(state.filterPills.isNotEmpty())
        } else {
            filtersHorizontalScrollView.setVisible(false)
        }

        // The request is read by indexing with the state itself, and a scroll happens only when
        // that returns non-null.
        state.scrollToSearchResult[state]?.let {
            scrollToSearchTitle(it)
        }

        // An error wins over the initial and empty flags: the error view is shown, the other
        // layouts are hidden and the animation is stopped.
        state.error?.let {
            Logger.reportWarning(TAG, throwable = it)
            errorLinearLayout.visibility = View.VISIBLE
            searchResultsEmptyLayout.visibility = View.INVISIBLE
            searchResultsRecyclerView.visibility = View.INVISIBLE
            initialInfoFrameLayout.visibility = View.INVISIBLE
            stopEmptySearchAnimation()
        } ?: run {
            errorLinearLayout.visibility = View.INVISIBLE
            if (state.isInitialScreen) {
                searchResultsEmptyLayout.visibility = View.INVISIBLE
                searchResultsRecyclerView.visibility = View.INVISIBLE
                initialInfoFrameLayout.visibility = View.VISIBLE
                stopEmptySearchAnimation()
            } else if (state.isEmptyContent) {
                searchResultsEmptyLayout.visibility = View.VISIBLE
                searchResultsRecyclerView.visibility = View.VISIBLE
                initialInfoFrameLayout.visibility = View.INVISIBLE
                playEmptySearchAnimation()
            } else {
                searchResultsEmptyLayout.visibility = View.INVISIBLE
                searchResultsRecyclerView.visibility = View.VISIBLE
                initialInfoFrameLayout.visibility = View.INVISIBLE
                stopEmptySearchAnimation()
            }
        }

        // Snackbar and permission requests use the same state-indexed lookup, so each one fires
        // only when it returns non-null.
        state.showSnackbar[state]?.let {
            makeSnackbar(requireActivity(), it, Snackbar.LENGTH_SHORT).show()
        }

        state.requestStoragePermission[state]?.let {
            PermissionUtil.ensureStoragePermission(requireActivity())
        }
    }

    /**
     * Scrolls to 0 when shouldScrollToTop holds. Otherwise it finds the first title section whose
     * type matches. For example, with items [title A, item, title B] and type B, the position is
     * 2. If no title matches, indexOf(null) gives -1 and no scroll starts.
     */
    private fun scrollToSearchTitle(scrollContext: SearchScrollContext) {
        val position = when {
            scrollContext.shouldScrollToTop() -> {
                0
            }
            else -> {
                val searchResult = (resultAdapter.items as List<SearchUiModel>).firstOrNull {
                    it is SearchTitleSectionUiModel && it.type == scrollContext.type
                }
                (resultAdapter.items as List<SearchUiModel>).indexOf(searchResult)
            }
        }

        if (position != -1) {
            // The shared scroller snaps the target to the top. Each call only resets its target
            // position before starting it again.
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * The isAnimating guard stops each repeated empty-content emission from restarting the
     * animation from the beginning.
     */
    private fun playEmptySearchAnimation() {
        // quit if animation already playing
        if (emptySearchLottieAnimationView.isAnimating) return

        // check if empty search animation requires looping at the end
        setUpAnimationLoopingAtEnd(emptySearchLottieAnimationView)

        emptySearchLottieAnimationView.playAnimation()
    }

    private fun stopEmptySearchAnimation() {
        emptySearchLottieAnimationView.cancelAnimation()
    }

    /**
     * Each chip gets a generated id so that ChipGroup.check and findViewById can address it. Its
     * text and background are tinted between a fixed colour and the network's toolbar colours.
     */
    private fun getStyledChipWithText(text: String) = Chip(context).apply {
        id = View.generateViewId()
        this.text = text

        tintTextColor(context.getColorCompat(R.color.black_text), NetworkColors.getInstance().toolbarFgColor)
        isCheckable = true
        isChipIconVisible = false
        isCloseIconVisible = false
        isCheckedIconVisible = false
        isChecked = false
        tintBackgroundColor(
            context.getColorCompat(R.color.schedule_time_background),
            NetworkColors.getInstance().toolbarBgColor
        )
    }

    /**
     * The FilterPillUiModel comes from the chip tag set in setChips. The rank is the chip's child
     * index in the group.
     */
    private val filterCheckListener = ChipGroup.OnCheckedChangeListener { group, checkedId ->
        val chip = group.findViewById<Chip>(checkedId)

        val tag = chip.tag as FilterPillUiModel
        viewModel.selectFilter(tag)

        val attributes = mapOf(
            "Filter name" to tag.type?.toOriginalName(),
            "Filter rank" to group.indexOfChild(chip).toString()
        )

        analyticsWrapper.logEvent(Event.SimpleEvent(eventName = "Selected filter", attributes = attributes))
    }

    /**
     * All chips are removed and rebuilt on every RESULT emission, so the chips always match the
     * latest pills.
     */
    private fun setChips(list: List<FilterPillUiModel>) {
        filtersChipGroup.removeAllViews()
        list.map {
            getStyledChipWithText(it.text).apply {
                tag = it
            }
        }.forEach { chip ->
            filtersChipGroup.addView(chip)
        }

        // When the list is non-empty, the first chip is checked.
        if (filtersChipGroup.childCount != 0) {
            val id = filtersChipGroup[0].id
            // The listener is detached around check so this programmatic selection neither calls
            // selectFilter nor logs a "Selected filter" event.
            filtersChipGroup.setOnCheckedChangeListener(null) // disable change listener to prevent change trigger
            filtersChipGroup.check(id)
            filtersChipGroup.setOnCheckedChangeListener(filterCheckListener)
            // Returns the filter row to its start so the newly checked first chip is in view.
            filtersHorizontalScrollView.smoothScrollTo(0, 0)
        }
    }
}
