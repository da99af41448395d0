/*
 * Shows the news feed as a fragment that acts as the passive view for NewsListPresenter: the
 * presenter calls the NewsListView methods here to toggle loading, empty and filter views, fill or
 * patch the adapter, and navigate. Injection happens in onAttach. The adapter is built in
 * onCreateView, views are wired in onViewCreated, and the presenter is bound only between onStart
 * and onStop. User input is forwarded to the presenter: row clicks, pull-to-refresh, bound
 * positions, FAB events from the shared FragmentBridgeViewModel, and results from the compose and
 * filter screens. The current filter state survives recreation through the saved Bundle.
 */
package com.vallelix.ui.activities.news.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.NewsHeaderAdapterDelegate
import com.vallelix.controller.adapter.delegates.NewsItemAdapterDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.ViewUtils
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.service.MembershipsService
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.NewsDetailActivity
import com.vallelix.ui.activities.compose.ComposeNewsActivity
import com.vallelix.ui.activities.news.filter.NewsFilterActivity
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.ActivityEvents
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.RecipientModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nl.vallelix.vallelix.R
import nl.vallelix.talpabackstage.R as TalpaR

class NewsListFragment : Fragment(), NewsListView, DelegatableAdapter.ItemBoundListener,
    NewsItemAdapterDelegate.OnNewsClicked, NewsHeaderAdapterDelegate.OnNewsClicked,
    SwipeRefreshLayout.OnRefreshListener, MembershipsService.InitializationListener {

    companion object {
        @JvmField
        val FULL_TAG: String = NewsListFragment::class.java.name

        /**
         * Request codes let onActivityResult tell a compose result (1) from a filter result (962).
         */
        private const val COMPOSE_NEWS_REQUEST_CODE = 1
        /**
         * Bundle key under which the presenter's NewsListFilterState is saved and later restored.
         */
        private const val PRESENTER_STATE = "news_list_presenter_state"
        private const val REQUEST_FILTER = 962
    }

    @Inject
    lateinit var presenter: NewsListPresenter

    @Inject
    lateinit var membershipsService: MembershipsService

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var featureToggleRepository: FeatureToggleRepository

    private lateinit var fragmentBridgeViewModel: FragmentBridgeViewModel
    private lateinit var networkEid: String
    private lateinit var adapter: DelegatableAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The `!!` throws if storage holds no network id, so a network must be selected before
        // this screen opens.
        networkEid = sharedStorageUtils.networkEid!!
        presenter.setNetworkEid(networkEid)
        val networkColor = NetworkColors.getInstance().getToolbarBgColor()
        adapter = DelegatableAdapter()
        // blockingFirst waits on the calling thread for the first combined toggle emission, so
        // both delegates get the same snapshot; toggle changes after that do not reach this
        // adapter.
        val featureToggleModel: FeatureToggleModel = featureToggleRepository.observeCombinedToggles().blockingFirst()
        // Both delegates use this fragment as their click listener and get the same toolbar
        // colour; the item-bound listener reports each bound position to onPositionBound.
        adapter.addDelegate(
            NewsHeaderAdapterDelegate(
                this, networkColor,
                featureToggleModel
            )
        ).addDelegate(
            NewsItemAdapterDelegate(
                this, networkColor,
                featureToggleModel
            )
        )
            .setItemBoundListener(this)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(TalpaR.layout.fragment_news_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetworkColorUtils.setDefaultProgressBarColor(requireView().findViewById<ProgressBar>(R.id.horizontalProgressBar))
        // The bar stays hidden until showLoading makes it visible.
        requireView().findViewById<View>(R.id.horizontalProgressBar).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.newsRecyclerView).layoutManager = LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.newsRecyclerView).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.newsRecyclerView).adapter = adapter

        // Only non-null on recreation; the cast relies on onSaveInstanceState having stored a
        // NewsListFilterState under PRESENTER_STATE.
        savedInstanceState?.let {
            presenter.onStateRestored(it.getSerializable(PRESENTER_STATE) as NewsListFilterState)
        }

        requireView().findViewById<LinearLayout>(R.id.filterNewsLinearLayout).setOnClickListener {
            presenter.onFilterClicked()
        }

        // The view model must exist before onUpdateRequired and observeActivityCalls below,
        // because both can lead to calls that use fragmentBridgeViewModel.
        initViewModel()
        onUpdateRequired()

        // Scoped to viewLifecycleOwner, so events stop arriving once the view is destroyed; a
        // non-null fabAction lookup is treated as a FAB press.
        fragmentBridgeViewModel.observeActivityCalls(viewLifecycleOwner) { events: ActivityEvents ->
            events.fabAction[events]?.let { presenter.onFabClicked() }
        }
    }

    /**
     * Obtained from the activity's store, so the host and this fragment share one instance.
     */
    private fun initViewModel() {
        fragmentBridgeViewModel =
            ViewModelProvider(
                requireActivity(),
                viewModelsFactory
            )[FragmentBridgeViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // lifecycle callback reads them; a host that is not a BridgeViewModel fails fast with
        // RuntimeException.
        AndroidSupportInjection.inject(this)
        if (requireActivity() is BridgeViewModel) {
            super.onAttach(context)
        } else {
            throw RuntimeException(FULL_TAG + " requires BridgeViewModel implementation")
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unbind in onStop, so the presenter drives the view only while it is started.
        presenter.bind(this)
        presenter.initialize()
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(PRESENTER_STATE, presenter.getSavedState())
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results that carry data are handled; cancelled results and unknown
        // request codes are ignored.
        when {
            requestCode == COMPOSE_NEWS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null -> {
                // A missing extra gives 0L.
                val timeRemaining = data.getLongExtra("time_until_available", 0L)
                presenter.onNewsItemCreated(timeRemaining)
                // The dialog is shown only when the composer reports a video; its button just
                // dismisses it.
                if (data.getBooleanExtra("HAS_VIDEO_EXTRA", false)) {
                    AlertDialog.Builder(requireContext(), TalpaR.style.AppCompatAlertDialogStyle)
                        .setTitle(TalpaR.string.VIDEO_PROCESSING)
                        .setMessage(TalpaR.string.ALERT_NEWS_PROCESSING_VIDEO)
                        .setPositiveButton(TalpaR.string.COMPOSE_MESSAGE_CONTINUE_BUTTON, null)
                        .create()
                        .apply {
                            show()
                        }
                }
            }
            requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK && data != null -> {
                // The cast assumes NewsFilterActivity returns a NewsListFilterState under the same
                // "news_filter" key used in openFilters.
                presenter.onFilterSelected(data.getSerializableExtra("news_filter") as NewsListFilterState)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in onUpdateRequired.
        membershipsService.removeInitializationListener(this)
        presenter.onDestroy()
    }

    override fun onGroupsInitialized(groups: List<GroupResponse>) {
        presenter.onRecipientGroupsInitialized(groups)
    }

    /**
     * Called for every position the adapter binds, so the presenter learns how far the list has
     * scrolled.
     */
    override fun onPositionBound(position: Int) {
        presenter.onListScrolled(position)
    }

    override fun onRefresh() {
        presenter.onRefreshRequested()
    }

    /**
     * The filter row is disabled while loading so the filter cannot change mid-request;
     * hideLoading re-enables it.
     */
    override fun showLoading() {
        requireView().findViewById<View>(R.id.horizontalProgressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.filterNewsLinearLayout).setEnabled(false)
    }

    override fun hideLoading() {
        requireView().findViewById<View>(R.id.horizontalProgressBar).visibility = View.GONE
        // Also stops the pull-to-refresh spinner, so a refresh started by swiping ends here too.
        requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefreshLayout).isRefreshing = false
        requireView().findViewById<LinearLayout>(R.id.filterNewsLinearLayout).setEnabled(true)
    }

    /**
     * The list and the empty view swap visibility; hideEmptyView reverses both.
     */
    override fun showEmptyView(title: String, description: String) {
        requireView().findViewById<TextView>(R.id.emptyTitleTextView).text = title
        requireView().findViewById<TextView>(R.id.emptyDescriptionTextView).text = description
        requireView().findViewById<RecyclerView>(R.id.newsRecyclerView).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.emptyViewLayout).visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        requireView().findViewById<RecyclerView>(R.id.newsRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.emptyViewLayout).visibility = View.GONE
    }

    override fun showItems(news: List<NewsModel>) {
        adapter.setItems(news)
    }

    override fun showError(t: Throwable) {
        // Skips reporting when the fragment is detached and has no activity.
        if (activity != null) {
            ErrorHandler.handleError(activity, t)
        }
    }

    override fun onNewsItemClicked(news: NewsModel) {
        presenter.onNewsItemClicked(news)
    }

    override fun navigateToNewsDetails(networkEid: String, messageEid: String) {
        if (activity != null) {
            startActivity(NewsDetailActivity.getIntent(requireContext(), networkEid, messageEid, false))
        }
    }

    override fun navigateToComposeNews(networkEid: String, recipient: RecipientModel) {
        // Nothing happens when the fragment has no context; the composer's result comes back under
        // COMPOSE_NEWS_REQUEST_CODE.
        context?.let {
            startActivityForResult(
                ComposeNewsActivity.newNewsIntent(it, networkEid, recipient.eid),
                COMPOSE_NEWS_REQUEST_CODE
            )
        }
    }

    override fun updateItem(message: NewsModel, position: Int) {
        adapter.updateItem(message, position)
    }

    override fun removeItem(position: Int) {
        adapter.removeItem(position)
    }

    /**
     * Publishes the title and FAB state for the newsScreen id through the shared view model;
     * showFab true gives a single NEWS action, false gives no FAB.
     */
    override fun updateActivity(showFab: Boolean) {
        val activityTitle = getString(TalpaR.string.MENU_ITEM_NEWS)
        fragmentBridgeViewModel.updateActivityConfiguration(
            TalpaR.id.newsScreen,
            ActivityConfiguration(
                activityTitle, 4F,
                if (showFab) FabState.SINGLE(FabAction.NEWS) else FabState.NONE,
                false
            )
        )
    }

    override fun showFilter() {
        ViewUtils.setVisible(requireView().findViewById(R.id.filterNewsLinearLayout), true)
    }

    override fun hideFilter() {
        ViewUtils.setVisible(requireView().findViewById(R.id.filterNewsLinearLayout), false)
    }

    override fun setFilterName(name: String) {
        requireView().findViewById<TextView>(R.id.filterNewsTextView).text = name
    }

    override fun openFilters(filterState: NewsListFilterState) {
        // The current state travels under "news_filter", and the chosen state returns under that
        // key with REQUEST_FILTER.
        startActivityForResult(
            NewsFilterActivity.newIntent(requireContext()).putExtra(
                "news_filter",
                filterState
            ),
            REQUEST_FILTER
        )
    }

    /**
     * Public so it can be re-run from outside; each call registers this fragment as an
     * initialization listener again and asks the presenter to refresh the activity configuration.
     */
    fun onUpdateRequired() {
        membershipsService.addInitializationListener(this)
        presenter.onActivityUpdateRequired()
    }
}
