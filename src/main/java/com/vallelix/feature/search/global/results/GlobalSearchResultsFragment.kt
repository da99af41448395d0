/*
 * Shows global search results for the network id read from shared storage. It builds a
 * delegate-based RecyclerView adapter whose click callbacks log analytics events and pass
 * navigation or query requests to a view model scoped to the activity, then starts loading and
 * subscribing. Each GlobalSearchResultsState is drawn in onChanged, which diffs the new items into
 * the adapter, rebuilds the filter chips for result-type states and switches between the error,
 * initial, empty and list layouts. It then acts on the optional scroll, snackbar and permission
 * values that it looks up with the state as key.
 */
package com.vallelix.feature.search.global.results

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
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
import com.vallelix.feature.search.global.FilterPillUiModel
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchScrollContext
import com.vallelix.feature.search.global.SearchTitleSectionUiModel
import com.vallelix.feature.search.global.SearchUiModel
import com.vallelix.feature.search.global.SuggestionUiModel
import com.vallelix.feature.search.global.adapter.GlobalSearchDiffUtilCallback
import com.vallelix.feature.search.global.adapter.GlobalSearchFeedbackDelegate
import com.vallelix.feature.search.global.adapter.GlobalSearchItemDelegate
import com.vallelix.feature.search.global.adapter.GlobalSearchShowAllDelegate
import com.vallelix.feature.search.global.adapter.GlobalSearchTitleSectionDelegate
import com.vallelix.feature.search.global.adapter.SearchSuggestionItemDelegate
import com.vallelix.feature.search.global.adapter.SearchSuggestionQueryHeaderDelegate
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.Logger
import com.vallelix.util.NetworkColors
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentGlobalSearchResultsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class GlobalSearchResultsFragment : Hilt_GlobalSearchResultsFragment(), Observer<GlobalSearchResultsState> {

    companion object {
        /**
         * Used as the tag when onChanged reports a state error as a warning.
         */
        val TAG: String = GlobalSearchResultsFragment::class.java.simpleName

        fun newInstance() = GlobalSearchResultsFragment()
    }

    @Inject lateinit var analyticsWrapper: AnalyticsWrapper
    @Inject lateinit var sharedStorageUtils: SharedStorageUtils

    /**
     * The binding is inflated by the delegate, and onCreateView only returns its root.
     */
    private val binding by ViewBindingDelegate(FragmentGlobalSearchResultsBinding::inflate)

    /**
     * Scoped to the hosting activity, so this fragment shares the view model instance with
     * anything else in that activity that asks for it.
     */
    private val viewModel by activityViewModels<GlobalSearchResultsViewModel>()

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var resultAdapter: DelegatableAdapter
    /**
     * Assigned once per view in onViewCreated, then passed to load, subscribe, the retry button
     * and both navigateToDetail callbacks.
     */
    private lateinit var networkEid: String

    // Scrolls the target item to the top of the list
    private val smoothScroller by lazy {
        // SNAP_TO_START aligns the target item's top with the list's top edge. The lazy instance
        // needs the fragment's context, so it is built on first use and reused for every later
        // scroll.
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }
    /**
     * Reads the FilterPillUiModel that setChips stored in the checked chip's tag and forwards it
     * to the view model. It logs the filter name, which is empty when the type is null, and the
     * chip's index in the group: the third chip logs rank "2".
     */
    private val filterCheckListener = ChipGroup.OnCheckedChangeListener { chipGroup, checkedId ->
        chipGroup.findViewById<Chip>(checkedId).let {
            val filter = it.tag as FilterPillUiModel
            viewModel.selectFilter(filter)
            val map = mapOf(
                "Filter name" to filter.type?.toOriginalName().orEmpty(),
                "Filter rank" to chipGroup.indexOfChild(it).toString(),
            )
            analyticsWrapper.logEvent(Event.SimpleEvent("Selected filter", map))
        }
    }

    private val horizontalProgressBar: ProgressBar get() = binding.horizontalProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored network id must be non-null when the view is created, because the !! operator
        // throws otherwise.
        networkEid = sharedStorageUtils.networkEid!!
        layoutManager = LinearLayoutManager(context)
        binding.searchResultsRecyclerView.layoutManager = layoutManager
        // Each delegate renders its own item type and receives a callback. Most callbacks log an
        // analytics event before calling the view model.
        resultAdapter = DelegatableAdapter().apply {
            addDelegate(GlobalSearchFeedbackDelegate { viewModel.navigateToFeedback() })

            // The rank comes from the delegate and is logged as text before opening the
            // suggestion's detail.
            addDelegate(SearchSuggestionItemDelegate { item, rank ->
                analyticsWrapper.logEvent(
                    Event.SimpleEvent(
                        "Click on a suggestion",
                        mapOf(
                            "Suggestion type" to item.type.toOriginalName(),
                            "Suggestion rank" to rank.toString()
                        )
                    )
                )
                viewModel.navigateToDetail(item, networkEid)
            })
            // The header's query text is logged as the keywords and then submitted as a new query.
            addDelegate(SearchSuggestionQueryHeaderDelegate {
                analyticsWrapper.logEvent(
                    Event.SimpleEvent(
                        "Execute search",
                        mapOf(
                            "Query keywords" to it
                        )
                    )
                )
                viewModel.submitQuery(it)
            })

            addDelegate(GlobalSearchTitleSectionDelegate())

            addDelegate(GlobalSearchItemDelegate { item, rank ->
                analyticsWrapper.logEvent(
                    Event.SimpleEvent(
                        "Go to a search result",
                        mapOf(
                            "Result rank in list" to rank.toString(),
                            "Result/Content EID" to item.targetEid,
                        )
                    )
                )
                viewModel.navigateToDetail(item, networkEid)
            })
            // The show-all row passes its own value to the view model for the drilldown.
            addDelegate(GlobalSearchShowAllDelegate { viewModel.navigateToDrilldown(it) })
        }

        binding.searchResultsRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.searchResultsRecyclerView.adapter = resultAdapter

        // Retrying reloads the same network id. The state flow that the subscribe call set up then
        // drives the error layout away again.
        binding.layoutError.errorTryAgainButton.setOnClickListener {
            viewModel.load(networkEid)
        }

        // Loading is requested before observing starts. Observation uses viewLifecycleOwner, so
        // updates stop once the view is destroyed.
        viewModel.load(networkEid)
        viewModel.subscribe(networkEid)

        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    /**
     * Called for each state. The adapter items are updated before any scroll is read, so
     * scrollToSearchTitle searches the new list.
     */
    override fun onChanged(state: GlobalSearchResultsState) {
        horizontalProgressBar.setVisible(state.isLoading)

        // The diff callback compares the adapter's current items with the new result list. The
        // casts require every item to be a SearchUiModel.
        resultAdapter.setItemsWithDiffs(
            state.searchResults.result,
            GlobalSearchDiffUtilCallback(resultAdapter.items as List<SearchUiModel>, state.searchResults.result),
        )

        // Chips are rebuilt only for RESULT states, and the strip shows only when there is at
        // least one pill. Any other type hides it.
        if (state.searchResults.type == GlobalSearchResultsState.Results.Type.RESULT) {
            setChips(state.filterPills)
            binding.filtersHorizontalScrollView.setVisible(state.filterPills.isNotEmpty())
        } else {
            binding.filtersHorizontalScrollView.setVisible(false)
        }
        // Scrolling happens only when the lookup keyed by this state yields a scroll context.
        state.scrollToSearchResult[state]
            ?.let { scrollToSearchTitle(it) }

        // An error hides the list, the empty layout and the initial info, and stops the
        // empty-state animation.
        if (state.error != null) {
            Logger.reportWarning(TAG, throwable = state.error)
            binding.layoutError.errorLinearLayout.visibility = View.VISIBLE
            binding.searchResultsEmptyLayout.visibility = View.INVISIBLE
            binding.searchResultsRecyclerView.visibility = View.INVISIBLE
            binding.initialInfoFrameLayout.visibility = View.INVISIBLE

            stopEmptySearchAnimation()
        } else {
            binding.layoutError.errorLinearLayout.visibility = View.INVISIBLE

            // With no error, the initial screen takes precedence over the empty and normal cases.
            if (state.isInitialScreen) {
                binding.searchResultsEmptyLayout.visibility = View.INVISIBLE
                binding.searchResultsRecyclerView.visibility = View.INVISIBLE
                binding.initialInfoFrameLayout.visibility = View.VISIBLE

                stopEmptySearchAnimation()
            } else if (state.isEmptyContent) {
                // For empty content, the empty layout and the list are both visible, and the
                // animation plays.
                binding.searchResultsEmptyLayout.visibility = View.VISIBLE
                binding.searchResultsRecyclerView.visibility = View.VISIBLE
                binding.initialInfoFrameLayout.visibility = View.INVISIBLE

                playEmptySearchAnimation()
            } else {
                binding.searchResultsEmptyLayout.visibility = View.INVISIBLE
                binding.searchResultsRecyclerView.visibility = View.VISIBLE
                binding.initialInfoFrameLayout.visibility = View.INVISIBLE

                stopEmptySearchAnimation()
            }
        }

        // A snackbar is shown only when a message exists for this state.
        state.showSnackbar[state]?.let {
            requireActivity().makeSnackbar(it, Snackbar.LENGTH_SHORT).show()
        }
        // Only a non-null value for this state triggers the storage permission check.
        state.requestStoragePermission[state]?.let {
            PermissionUtil.ensureStoragePermission(requireActivity())
        }
    }

    /**
     * Gets its target as 0 when the context asks for the top. Otherwise it uses the index of the
     * first title section whose type matches. With items [suggestion, title A, item, title B] and
     * type B, the target is 3. When no title matches, firstOrNull yields null, indexOf returns -1
     * and no scroll starts.
     */
    private fun scrollToSearchTitle(context: SearchScrollContext) {
        val target = if (context.shouldScrollToTop()) 0
        else {
            val items = resultAdapter.items as List<SearchUiModel>
            items.indexOf(
                items.firstOrNull {
                    it is SearchTitleSectionUiModel && it.type == context.type
                }
            )
        }
        if (target != -1) {
            smoothScroller.targetPosition = target
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    private fun playEmptySearchAnimation() {
        // States arrive repeatedly, so this avoids restarting a loop that is already running.
        if (binding.emptySearchLottieAnimationView.isAnimating) return
        binding.emptySearchLottieAnimationView
            .setUpAnimationLoopingAtEnd()
        binding.emptySearchLottieAnimationView.playAnimation()
    }

    private fun stopEmptySearchAnimation() {
        binding.emptySearchLottieAnimationView.cancelAnimation()
    }

    /**
     * Builds a checkable chip without icons. It passes fixed resource colours and the network's
     * toolbar colours to the tint helpers.
     */
    private fun getStyledChipWithText(text: String): Chip {
        return Chip(context).apply {
            // The chip needs a unique generated id so that setChips can check it by id and the
            // listener can find it by id.
            id = View.generateViewId()
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            tintTextColor(
                context.getColorCompat(R.color.grey_680_chip_foreground),
                NetworkColors.getInstance().toolbarFgColor
            )
            rippleColor = ColorStateList.valueOf(context.getColorCompat(R.color.grey_300))
            isCheckable = true
            isChipIconVisible = false
            isCloseIconVisible = false
            isCheckedIconVisible = false
            isChecked = false
            tintBackgroundColor(
                context.getColorCompat(R.color.white_smoke),
                NetworkColors.getInstance().toolbarBgColor
            )
        }
    }

    /**
     * Replaces every chip on each RESULT state and checks the first one by default.
     */
    private fun setChips(filterPills: List<FilterPillUiModel>) {
        binding.filtersChipGroup.apply {
            removeAllViews()
            filterPills.forEach {
                // The pill is stored as the tag, and filterCheckListener later reads it back.
                getStyledChipWithText(it.text).apply { tag = it }.also { addView(it) }
            }
            if (childCount != 0) {
                val defaultId = this[0].id
                // clear checked change listener to avoid multiple requests to ViewModel about first selected item
                setOnCheckedChangeListener(null)
                // The listener is detached during this check, so selecting the default chip does
                // not call selectFilter or log an event. It is reattached right after.
                check(defaultId)
                setOnCheckedChangeListener(filterCheckListener)
                // Each rebuild scrolls the strip back to the start so that the checked first chip
                // is in view.
                binding.filtersHorizontalScrollView.smoothScrollTo(0, 0)
            }
        }
    }
}
