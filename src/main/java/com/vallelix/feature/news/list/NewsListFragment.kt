/*
 * Shows a pageable, filterable list of news items and sends taps on to the detail, edit or compose
 * screens. Every NewsListState from the activity-scoped NewsListViewModel comes through onChanged,
 * which sets the empty view, the loading bar, the refresh spinner, the adapter items, the filter
 * label, the FAB setup, navigation and errors. User input goes back to the view model as calls:
 * load-more scrolling, pull-to-refresh, filter and item taps, and FAB taps relayed by
 * FragmentBridgeViewModel. Results from the filter and compose screens come back through
 * onActivityResult, told apart by request code. The news update connection opened in onCreate and
 * the memberships listener are both released in onDestroy.
 */
package com.vallelix.feature.news.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.NewsHeaderAdapterDelegate
import com.vallelix.controller.adapter.delegates.NewsItemAdapterDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.compose.news.ComposeNewsActivity
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.feature.news.filter.NewsFilterActivity
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.websocket.NewsPayload
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.service.MembershipsService
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.usecase.news.ListenForNewsUpdateUseCase
import com.vallelix.util.LoadMoreListener
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.argumentOrNull
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentNewsListBinding
import nl.vallelix.vallelix.databinding.ViewMergedHorizontalProgressBarBinding
import nl.vallelix.talpabackstage.R

/**
 * The fragment is its own click, refresh, membership and state listener, so it passes `this` to
 * the adapter delegates, the refresh layout, MembershipsService and the view model's observer
 * registration.
 */
@AndroidEntryPoint(Fragment::class)
class NewsListFragment :
    Hilt_NewsListFragment(),
    NewsItemAdapterDelegate.OnNewsClicked,
    NewsHeaderAdapterDelegate.OnNewsClicked,
    SwipeRefreshLayout.OnRefreshListener,
    MembershipsService.InitializationListener,
    Observer<NewsListState> {

    companion object {
        /**
         * Marks the filter screen's result in onActivityResult; it must differ from
         * COMPOSE_NEWS_REQUEST_CODE or the two results would be confused.
         */
        private const val REQUEST_FILTER = 962

        private const val COMPOSE_NEWS_REQUEST_CODE = 1
        @JvmField
        val FULL_TAG: String = NewsListFragment::class.java.name
    }

    @Inject lateinit var newsUpdateUseCase: ListenForNewsUpdateUseCase
    @Inject lateinit var newsListMapper: NewsListMapper

    @Inject lateinit var membershipsService: MembershipsService
    @Inject lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject lateinit var featureToggleRepository: FeatureToggleRepository

    @Inject lateinit var sharedStorageUtils: SharedStorageUtils

    /**
     * Assigned in onCreateView from shared storage. Navigation and initViewModel read it, and they
     * all run after that point.
     */
    private lateinit var networkEid: String
    /**
     * Optional argument holding the name of a NewsListFilterState constant; onViewCreated uses
     * valueOf, which throws for a name that matches no constant.
     */
    private val filterType by argumentOrNull<String>()

    private val fragmentBridgeViewModel: FragmentBridgeViewModel by activityViewModels()
    private val newsListViewModel: NewsListViewModel by activityViewModels()
    private val adapter: DelegatableAdapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }
    private val binding: FragmentNewsListBinding by ViewBindingDelegate(FragmentNewsListBinding::inflate)
    /**
     * Bound in onCreateView and cleared in onDestroy; horizontalProgressBar's !! throws if it is
     * read outside that span.
     */
    private var progressBarBinding: ViewMergedHorizontalProgressBarBinding? = null

    private val horizontalProgressBar get() = progressBarBinding!!.horizontalProgressBar
    private val contentNewsList get() = binding.contentNewsList

    /**
     * Passes the current item count and the last item's creation date to the view model. For
     * example, 20 items whose last was created at time T give loadMore(20, T). If the last item is
     * not a NewsModel, the date is null.
     */
    private val loadMoreListener: LoadMoreListener by ViewLifecycleAwareDelegate {
        LoadMoreListener(adapter) {
            val itemCount = adapter.itemCount
            val lastItem = adapter.items.lastOrNull() as? NewsModel
            newsListViewModel.loadMore(itemCount, lastItem?.createdDate)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with disconnect in onDestroy, so the connection lasts for the fragment's whole
        // life rather than its view's.
        newsUpdateUseCase.connect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetworkColorUtils.setDefaultProgressBarColor(horizontalProgressBar)
        // Stays hidden until a state with isLoading shows it.
        horizontalProgressBar.visibility = View.GONE

        binding.pullToRefreshLayout.setOnRefreshListener(this)
        // The recycler view gets its adapter and scroll listener before initViewModel registers
        // the observer, so any state delivered then finds them ready.
        setupNewsList(view)
        initViewModel()
        onUpdateRequired()

        // An argument filter is applied twice: as the selected UI filter and, mapped, as the API
        // status filter.
        filterType
            ?.let { NewsListFilterState.valueOf(it) }
            ?.let { state ->
                newsListViewModel.onFilterSelected(state)
                newsListViewModel.setFilterState(newsListMapper.mapNewsFilterStateToApiStatus(state))
            }
        binding.filterView.setOnClickListener { newsListViewModel.openFilters() }
        // A FAB action from the activity only asks the view model for compose navigation; the
        // screen itself starts in handleNavigation when the state carries onNavigateToComposeNews.
        fragmentBridgeViewModel.observeActivityCalls(viewLifecycleOwner) {
            it.fabAction.get(it)?.let { newsListViewModel.navigateToComposeNews() }
        }
        newsListViewModel.subscribeToNewsLiveAlerts()
        newsListViewModel.fetchNews()
        newsListViewModel.initRecipient()
        newsListViewModel.loadDefaultRecipient()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The !! throws if no network eid is stored.
        networkEid = sharedStorageUtils.networkEid!!
        // Binds the progress bar from the main binding's root, since its layout is merged into
        // that view.
        progressBarBinding = ViewMergedHorizontalProgressBarBinding.bind(binding.root)

        val bgColor = NetworkColors.getInstance().toolbarBgColor
        // blockingFirst holds the main thread until the toggles emit once. Both delegates share
        // this one snapshot, so later toggle changes reach the list only when the view is created
        // again.
        val featureToggleModel = featureToggleRepository.observeCombinedToggles().blockingFirst()
        adapter.addDelegate(NewsHeaderAdapterDelegate(this, bgColor, featureToggleModel))
            .addDelegate(NewsItemAdapterDelegate(this, bgColor, featureToggleModel))
        // Runs on each view creation, so coming back to a recreated view logs the visit again.
        logNewsListOpened()
        return binding.root
    }

    private fun setupNewsList(view: View) {
        contentNewsList.newsRecyclerView.layoutManager = LinearLayoutManager(view.context)
        contentNewsList.newsRecyclerView.itemAnimator = DefaultItemAnimator()
        contentNewsList.newsRecyclerView.adapter = adapter
        contentNewsList.newsRecyclerView.addOnScrollListener(loadMoreListener)
    }

    override fun onChanged(uiState: NewsListState) {
        handleLiveUpdates(uiState)
        loadMoreListener.hasMore = uiState.hasMore
        loadMoreListener.loading = uiState.isLoading

        // The empty view needs both conditions: an empty list that is still loading keeps the
        // recycler visible.
        if (!uiState.isLoading && uiState.newsList.isEmpty()) {
            showEmptyView(
                newsListMapper.getEmptyStateTitle(uiState.filterState),
                newsListMapper.getEmptyStateDescription(uiState.filterState)
            )
        } else hideEmptyView()

        // The spinner is only touched if the user started a refresh, and it stops once loading
        // ends; hideLoading also clears it.
        if (binding.pullToRefreshLayout.isRefreshing) {
            binding.pullToRefreshLayout.isRefreshing = uiState.isLoading
        }
        if (uiState.isLoading) showLoading() else hideLoading()
        showItems(uiState.newsList)

        // When the state carries this value, it sets whether the activity shows the news FAB.
        uiState.isComposingAllowed.get(uiState)?.let(::updateActivity)

        handleNavigation(uiState)
        // Runs on every state, so each render subscribes to data again with the current filter's
        // API status.
        setFilterState(uiState.filterState)
        uiState.openFilters.get(uiState)?.let {
            openFilters(uiState.filterState)
        }

        // Error
        uiState.error.get(uiState)?.let {
            ErrorHandler.handleError(requireActivity(), it)
        }
    }

    /**
     * The recipient group and single-recipient flag are taken from the state at the moment of
     * navigation.
     */
    private fun handleNavigation(uiState: NewsListState) = with(uiState) {
        onNavigateToComposeNews.get(uiState)?.let {
            navigateToComposeNews(networkEid, recipientGroupModel, isSingleRecipient)
        }
        onNavigateToEditNews.get(uiState)?.let { navigation ->
            navigateToEditNews(networkEid, navigation.newsEid, recipientGroupModel)
        }
    }

    private fun handleLiveUpdates(uiState: NewsListState) {
        uiState.updateEvent.get(uiState)?.let { event ->
            when (event) {
                // Only duplication results are handled, and only the draft filter fetches again;
                // other filters and event types change nothing.
                NewsPayload.EventType.DUPLICATION_SUCCEEDED, NewsPayload.EventType.DUPLICATION_FAILED -> {
                    if (uiState.filterState == NewsListFilterState.DRAFT) {
                        newsListViewModel.fetchNews()
                    }
                }
            }
        }
    }

    /**
     * Group data from MembershipsService goes straight to the view model.
     */
    override fun onGroupsInitialized(groups: List<GroupResponse>) = newsListViewModel.onRecipientGroupsInitialized(groups)

    override fun onAttach(context: Context) {
        // Throws before attaching if the host activity does not implement BridgeViewModel.
        if (requireActivity() !is BridgeViewModel) {
            throw RuntimeException("$FULL_TAG requires BridgeViewModel implementation")
        }
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes addInitializationListener from onUpdateRequired.
        membershipsService.removeInitializationListener(this)
        newsUpdateUseCase.disconnect()
        progressBarBinding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A compose result refreshes nothing here; it only shows a video processing notice when
        // the composed news has a video.
        if (requestCode == COMPOSE_NEWS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val hasVideo = data.getBooleanExtra("HAS_VIDEO_EXTRA", false)
            if (hasVideo) {
                AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
                    .setTitle(R.string.VIDEO_PROCESSING)
                    .setMessage(R.string.ALERT_NEWS_PROCESSING_VIDEO)
                    .setPositiveButton(R.string.COMPOSE_MESSAGE_CONTINUE_BUTTON, null)
                    .create().show()
            }
        } else if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            // The cast expects NewsListFilterState under the same key openFilters sends; a missing
            // extra makes it throw.
            val selectedFilter = data.getSerializableExtra("news_filter") as NewsListFilterState
            // The old filter's subscription ends before the filter changes: its news, loaded late,
            // would fill the new filter's list, which an empty result leaves as it is.
            newsListViewModel.subscribeToData(newsListMapper.mapNewsFilterStateToApiStatus(selectedFilter))
            // The UI filter is set first, then the API status, and only then are news fetched.
            newsListViewModel.onFilterSelected(selectedFilter)
            newsListViewModel.setFilterState(newsListMapper.mapNewsFilterStateToApiStatus(selectedFilter))
            newsListViewModel.fetchNews()
        }
    }

    private fun initViewModel() {
        // Bound to viewLifecycleOwner, so states stop arriving once the view is destroyed.
        newsListViewModel.observeUiState(viewLifecycleOwner, this)
        newsListViewModel.init(networkEid)
    }

    override fun onRefresh() {
        // The spinner started by the pull is stopped later from onChanged when loading ends.
        newsListViewModel.fetchNews()
        newsListViewModel.loadDefaultRecipient()
    }

    private fun showLoading() {
        horizontalProgressBar.visibility = View.VISIBLE
        // The filter button is disabled while loading, so the filter cannot change during a load.
        binding.filterView.isEnabled = false
    }

    private fun hideLoading() {
        horizontalProgressBar.visibility = View.GONE
        binding.pullToRefreshLayout.isRefreshing = false
        binding.filterView.isEnabled = true
    }

    private fun showEmptyView(title: String, description: String) {
        contentNewsList.emptyTitleTextView.text = title
        contentNewsList.emptyDescriptionTextView.text = description

        contentNewsList.newsRecyclerView.visibility = View.GONE
        contentNewsList.emptyViewLayout.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        contentNewsList.newsRecyclerView.visibility = View.VISIBLE
        contentNewsList.emptyViewLayout.visibility = View.GONE
    }

    private fun showItems(list: List<NewsModel?>) {
        // Diffs the new list against the current adapter items so only changed rows update. For
        // example, one news item added to ten gives a single insert.
        adapter.setItemsWithDiffs(list, CommonDiffUtilCallback(adapter.items, list))
    }

    override fun onNewsItemClicked(newsModel: NewsModel) {
        logNewsItemClicked(newsModel)
        // A draft reaches the edit screen by way of the view model and handleNavigation; any other
        // status opens the detail screen directly.
        if (newsModel.status == HasStatusModel.Status.DRAFT) {
            newsListViewModel.navigateToEditNews(newsModel.eid)
        } else navigateToNewsDetails(networkEid, newsModel.eid)
    }

    private fun navigateToEditNews(networkEid: String, newsEid: String, groupModel: RecipientGroupModel?) {
        requireContext().let { context ->
            startActivity(
                ComposeNewsActivity.editNewsIntent(
                    context,
                    networkEid,
                    newsEid,
                    groupModel?.eid
                )
            )
        }
    }

    private fun navigateToNewsDetails(networkEid: String, newsEid: String) {
        // Nothing starts if the fragment has no activity; the detail screen returns no result.
        if (null != activity) {
            requireContext().let {
                startActivity(NewsDetailActivity.getIntent(it, networkEid, newsEid, false))
            }
        }
    }

    /**
     * Started for a result so onActivityResult can show the video notice; does nothing without a
     * context.
     */
    private fun navigateToComposeNews(networkEid: String, groupModel: RecipientGroupModel?, hasSingleGroup: Boolean) {
        context?.let {
            startActivityForResult(
                ComposeNewsActivity.newNewsIntent(it, networkEid, groupModel?.eid, hasSingleGroup),
                COMPOSE_NEWS_REQUEST_CODE
            )
        }
    }

    private fun updateActivity(isFabVisible: Boolean) {
        val title = this.getString(R.string.MENU_ITEM_NEWS)
        // A visible FAB is a single news action; otherwise no FAB is shown.
        val fabState = if (isFabVisible) FabState.SINGLE(FabAction.NEWS) else FabState.NONE
        fragmentBridgeViewModel.updateActivityConfiguration(
            R.id.newsScreen,
            ActivityConfiguration(title, 4f, fabState, false)
        )
    }

    private fun setFilterState(filterState: NewsListFilterState) {
        // The label is set from the filter state in each render.
        binding.filterView.text = newsListMapper.getFilterName(filterState)
        newsListViewModel.subscribeToData(newsListMapper.mapNewsFilterStateToApiStatus(filterState))
    }

    private fun openFilters(selectedByDefault: NewsListFilterState) {
        // The current filter goes in as the preselected value under the same "news_filter" key
        // that the result is read from.
        startActivityForResult(
            NewsFilterActivity.newIntent(requireContext()).putExtra("news_filter", selectedByDefault),
            REQUEST_FILTER
        )
    }

    /**
     * Registers for group initialization; groups then arrive through onGroupsInitialized.
     */
    private fun onUpdateRequired() {
        newsListViewModel.loadDefaultRecipient()
        membershipsService.addInitializationListener(this)
    }

    private fun logNewsListOpened() {
        analyticsWrapper.logEvent(Event.SimpleEvent("Visit news section"))
    }

    private fun logNewsItemClicked(newsModel: NewsModel) {
        // Values are sent as strings, so the flag becomes "true" or "false" and the status its
        // enum name.
        val properties = mapOf(
            "Acknowledgement needed" to newsModel.isAcknowledgeable.toString(),
            "State" to newsModel.status.toString()
        )
        analyticsWrapper.logEvent(Event.SimpleEvent("Click on news card", properties))
    }
}
