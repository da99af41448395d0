/*
 * Shows one journey's steps as a list under a collapsing app bar, redrawing the whole screen from
 * each state the view model emits. onViewCreated wires the views, registers this fragment as the
 * state observer, then starts loading; every later state arrives in onChanged, which fills the
 * header, builds the step list with a trailing footer and switches to an error view when the state
 * carries one. The drag callback is shared state: a loaded journey unlocks app bar dragging and an
 * error view locks it.
 */
package com.vallelix.feature.journeys.detail

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.extensions.formatMonthDayAndYear
import com.vallelix.extensions.navigateSafe
import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.view.NoStretchDrawableItemDecorator
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.helper.AppBarExpandedChangedListener
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentJourneyStepsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class JourneyStepsFragment : Hilt_JourneyStepsFragment(), Observer<JourneyDetailState> {

    @Inject lateinit var analytics: AnalyticsWrapper

    private val args: JourneyStepsFragmentArgs by navArgs()
    private val viewModel: JourneyDetailViewModel by viewModels()
    private val binding by ViewBindingDelegate(FragmentJourneyStepsBinding::inflate)
    private val adapter: DelegatableAdapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }

    /**
     * Holds the most recently created icon color animator so onStop can finish it.
     */
    private var toolbarNavigationColorAnimator: ValueAnimator? = null

    private val lockingAppbarDragCallback = LockingAppbarDragCallback()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        binding.root

    /**
     * Views and adapter delegates are set up before the observer is registered, and loading starts
     * last, so the first state always finds a ready screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupViewModel()
        loadData()
        // Runs on every view creation, so it fires again whenever the view is recreated.
        analytics.logEvent(Event.SimpleEvent("[EJ] Unique Journey Interaction"))
    }

    override fun onStop() {
        super.onStop()
        // end() jumps to the final color, so the navigation icon is not left mid-transition when
        // the fragment stops.
        toolbarNavigationColorAnimator?.end()
    }

    override fun onChanged(uiState: JourneyDetailState) {
        // Stays empty when the state has no journey, so the diff below clears the list.
        var steps: List<Any> = emptyList()
        uiState.journey?.also { journey ->
            binding.listJourneySteps.isVisible = true
            lockingAppbarDragCallback.scrollable = true

            binding.collapsingToolbar.title = journey.title
            binding.textTitle.text = journey.title
            binding.root.setBackgroundColor(Color.parseColor(journey.backgroundColor))
            steps = journey.steps
            // Fraction to percent, truncated and floored at 1: 0.456 gives 45, and 0.0 gives 1.
            binding.progressBarCompletion.progress = (journey.progress * 100).toInt().coerceAtLeast(1)
            // Called on every state in which the journey is still flagged as new.
            if (journey.isNew) {
                viewModel.markJourneyAsViewed(journey.eid)
            }

            val isCompleted = journey.status == JourneyStatus.COMPLETED
            binding.textCompletionDate.isVisible = isCompleted
            binding.progressBarCompletion.isVisible = !isCompleted
            // The text is always set, but it is only visible for completed journeys.
            binding.textCompletionDate.text = resources.getString(
                R.string.JOURNEYS_COMPLETED_DATE,
                journey.completionDate?.formatMonthDayAndYear(),
            )

            Glide.with(binding.root)
                .load(journey.imageUrl)
                .into(binding.imageHero)
        }
        // The footer is only added after real steps, so an empty or missing journey never shows a
        // lone footer.
        if (steps.isNotEmpty()) {
            steps += JourneyStepUiModel.Footer
        }

        // The spinner shows only while loading without a pull-to-refresh in progress: loading with
        // isRefreshing true keeps it hidden, so only one indicator appears.
        binding.progressBar.isInvisible = !(uiState.isLoading && !binding.swipeRefreshLayout.isRefreshing)
        if (!uiState.isLoading) {
            binding.swipeRefreshLayout.isRefreshing = false
        }

        // Diffs the adapter's current items against the new list before applying it.
        adapter.setItemsWithDiffs(steps, CommonDiffUtilCallback(adapter.items, steps))

        // Both error checks run in order, so if both yield a value the not-found text and
        // non-clickable view win.
        uiState.error[uiState]?.let {
            binding.containerError.textError.text = getString(R.string.JOURNEYS_ERROR)
            showErrorView(isAccessError = false)
        }
        uiState.notFoundError[uiState]?.let {
            binding.containerError.textError.text = getString(R.string.JOURNEYS_ACCESS_ERROR)
            showErrorView(isAccessError = true)
        }
    }

    /**
     * An access error hides the retry hint and makes the view non-clickable, so only general
     * errors can be retried; the app bar collapses without animation and is locked so it cannot be
     * dragged open over the error.
     */
    private fun showErrorView(isAccessError: Boolean) {
        with(binding.containerError) {
            textRefresh.isVisible = !isAccessError
            textRefreshIcon.isVisible = !isAccessError
            root.isClickable = !isAccessError
            root.isVisible = true
        }

        binding.collapsingToolbar.title = getString(R.string.ERROR_GENERIC_TITLE)
        binding.swipeRefreshLayout.isEnabled = false
        binding.listJourneySteps.isVisible = false
        binding.appBar.setExpanded(false, false)
        lockingAppbarDragCallback.scrollable = false
    }

    private fun setupView() {
        NetworkColorUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireContext(), R.color.white))

        // Finishes the whole activity rather than popping the navigation stack.
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        // The collapsing title is invisible while expanded, where textTitle shows the name
        // instead.
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)

        binding.appBar.addOnOffsetChangedListener(object : AppBarExpandedChangedListener() {
            override fun onExpandedChanged(isExpanded: Boolean) {
                // A new 500 ms animator is built on each change: expanding runs it forward from
                // black_text to white, collapsing runs it in reverse back to black_text.
                val animator = ValueAnimator.ofArgb(
                    ResourcesCompat.getColor(resources, R.color.black_text, null),
                    Color.WHITE,
                ).apply {
                    duration = 500L
                    addUpdateListener {
                        val color = it.animatedValue as Int
                        NetworkColorUtils.setToolbarNavigationIconColor(binding.toolbar, color)
                    }
                }
                if (isExpanded) {
                    animator.start()
                } else {
                    animator.reverse()
                }

                toolbarNavigationColorAnimator = animator
            }
        })

        // A fresh Behavior is installed and the params reassigned so the locking drag callback
        // takes effect.
        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(lockingAppbarDragCallback)
        params.behavior = behavior
        binding.appBar.layoutParams = params

        // The step delegate reports a tapped position, which opens the pager screen for this
        // journey at that position.
        adapter
            .addDelegate(
                JourneyDetailStepPageAdapterDelegate(args.journeyEid, analytics) { position ->
                    findNavController().navigateSafe(
                        JourneyStepsFragmentDirections.actionToJourneyPagerScreen(args.journeyEid, position),
                    )
                },
            )
            .addDelegate(JourneyDetailStepFooterAdapterDelegate())
        binding.listJourneySteps.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
            val drawable = AppCompatResources.getDrawable(it.context, R.drawable.divider_vertical_dashed_line)!!
            it.addItemDecoration(NoStretchDrawableItemDecorator(drawable, 1))
        }

        // The refresh indicator is cleared in onChanged once a non-loading state arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }

        // Retrying hides the error and re-enables refresh; the list and app bar dragging come back
        // only when a state with a journey arrives.
        binding.containerError.root.setOnClickListener {
            loadData()
            binding.containerError.root.isVisible = false
            binding.swipeRefreshLayout.isEnabled = true
        }
    }

    private fun setupViewModel() {
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    private fun loadData() {
        // Each load registers the steps observation again before requesting a fetch.
        viewModel.observeJourneySteps(args.journeyEid)
        viewModel.fetchJourneySteps(args.journeyEid)
    }

    /**
     * AppBarLayout asks canDrag before a drag starts; returning the flag lets the fragment lock
     * the bar during errors.
     */
    class LockingAppbarDragCallback : AppBarLayout.Behavior.DragCallback() {

        var scrollable = true

        override fun canDrag(appBarLayout: AppBarLayout): Boolean = scrollable
    }
}
