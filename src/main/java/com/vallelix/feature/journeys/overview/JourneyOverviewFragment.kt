/*
 * Shows journeys filtered by status by hosting a child JourneyListFragment and surrounding it with
 * a filter label, pull-to-refresh, a progress bar, and empty and error views. The list reports
 * loading and errors to an activity-scoped JourneyOverviewViewModel, and that model's state comes
 * back through onChanged to drive those views. The filter starts as TO_COMPLETE and can be
 * overridden by the STATUS argument. It changes when the filter activity returns RESULT_OK, which
 * updates both the label and the list.
 */
package com.vallelix.feature.journeys.overview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.feature.journeys.list.JourneyListFragment
import com.vallelix.feature.journeys.overview.filter.JourneyFilterActivity
import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentJourneyOverviewBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class JourneyOverviewFragment :
    Hilt_JourneyOverviewFragment(),
    Observer<JourneyOverviewState>,
    JourneyListFragment.JourneyCardClickListener {

    @Inject
    lateinit var analytics: AnalyticsWrapper

    private val binding by ViewBindingDelegate(FragmentJourneyOverviewBinding::inflate)
    /**
     * The model is scoped to the host activity, so other fragments of the same activity share this
     * state.
     */
    private val viewModel by activityViewModels<JourneyOverviewViewModel>()
    private var filter: JourneyStatus? = JourneyStatus.TO_COMPLETE

    /**
     * The lazy block reads filter at first access, which happens in the transaction in
     * onViewCreated after the STATUS argument has been applied, so the list starts with the
     * argument's status.
     */
    private val journeyListFragment: JourneyListFragment by lazy {
        JourneyListFragment(
            filter,
            JourneysRepository.Order.DESCENDING,
            { isLoading, isEmpty ->
                viewModel.updateLoadingState(isLoading, isEmpty)
            },
            { error ->
                viewModel.onError(error)
            },
        )
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as
     * registerForActivityResult requires.
     */
    private val filterActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The result is read under the same "journey_filter" key used to pass the current
                // filter in.
                updateFilter(result.data?.getSerializableExtra("journey_filter") as JourneyStatus)
                // The label is refreshed first; then the list reloads with the new status.
                journeyListFragment.updateFilter(filter)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.filterView.setOnClickListener {
            val intent = Intent(context, JourneyFilterActivity::class.java)
            // The current filter is passed so the filter activity can open with it selected.
            intent.putExtra("journey_filter", filter)
            filterActivityLauncher.launch(intent)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            journeyListFragment.loadData()
        }
        binding.containerError.root.setOnClickListener { journeyListFragment.loadData() }

        // A STATUS argument replaces the default TO_COMPLETE; if the key is absent, the default
        // stays.
        arguments?.let {
            if (it.containsKey(STATUS)) {
                filter = it.getString(STATUS)?.let { status -> JourneyStatus.fromString(status) }
            }
        }

        childFragmentManager
            .beginTransaction()
            .replace(binding.fragmentJourneyList.id, journeyListFragment)
            .commit()

        updateFilter(filter)

        // Observing with viewLifecycleOwner stops updates once this view is destroyed.
        viewModel.observeUiState(viewLifecycleOwner, this)
        analytics.logEvent(
            Event.SimpleEvent(
                "[EJ] View Participant Journey List Overview",
            ),
        )
    }

    override fun onChanged(state: JourneyOverviewState) {
        if (state.error.get(state) != null) {
            binding.containerError.root.isVisible = true
        }
        // The bar shows only while loading without a pull-to-refresh, so the two spinners never
        // show together. For example, loading while refreshing keeps the bar invisible.
        binding.progressBar.isInvisible = !(state.isLoading && !binding.swipeRefreshLayout.isRefreshing)
        // A new load hides the error and empty views. A finished load stops the refresh spinner
        // and shows the empty view only if the state is empty. The error view is hidden again only
        // when the next load starts.
        when (state.isLoading) {
            false -> {
                binding.swipeRefreshLayout.isRefreshing = false
                binding.containerEmpty.isVisible = state.isEmpty
            }

            true -> {
                binding.containerError.root.isVisible = false
                binding.containerEmpty.isVisible = false
            }
        }
    }

    /**
     * Card clicks are only logged here.
     */
    override fun onCardClicked() {
        analytics.logEvent(Event.SimpleEvent("[EJ] Click Participant Journey Card Overview"))
    }

    private fun updateFilter(filter: JourneyStatus?) {
        this.filter = filter
        binding.filterView.setPrefix(getString(R.string.SHOWING))
        binding.filterView.text = filterToLocalizedString(this.filter)
        // The empty view is hidden until the next finished load decides it. Any status other than
        // COMPLETED, null included, gets the to-complete empty text.
        binding.containerEmpty.isVisible = false
        binding.textEmpty.text = if (this.filter == JourneyStatus.COMPLETED) {
            getString(R.string.JOURNEYS_COMPLETED_EMPTY)
        } else {
            getString(R.string.JOURNEYS_TO_COMPLETE_EMPTY)
        }
    }

    private fun filterToLocalizedString(status: JourneyStatus?): String {
        return when (status) {
            JourneyStatus.TO_COMPLETE -> getString(R.string.JOURNEYS_FILTER_TO_COMPLETE)
            JourneyStatus.COMPLETED -> getString(R.string.JOURNEYS_FILTER_COMPLETED)
            else -> status.toString()
        }
    }

    companion object {
        const val STATUS = "status"

        /**
         * A non-null status is appended as a path segment, so "completed" adds "/completed", while
         * null leaves the bare journeys path.
         */
        fun getNavigationUri(status: String? = null): Uri =
            Uri.parse("navigate://company.example/journeys" + if (status != null) "/$status" else "")
    }
}
