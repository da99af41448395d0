/*
 * Shows a network's alert list and turns what the user does with those alerts into navigation,
 * snackbars and toasts. In onCreate the fragment reads the network id from shared storage and
 * hands it to the presenter. It binds itself to the presenter as the view from onStart to onStop,
 * and the presenter drives it through the view callbacks: list items, loading and refreshing
 * state, the empty view, errors and navigation requests. Adapter item-bound events and
 * pull-to-refresh go back into the presenter. When the view is created, it also pushes this
 * screen's toolbar configuration to the activity-scoped bridge view model.
 */
package com.vallelix.feature.alerts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.AlertAdapterDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.feature.alerts.formatter.AlertFormatter
import com.vallelix.feature.compose.news.ComposeNewsActivity
import com.vallelix.feature.event.detail.EventDetailActivity
import com.vallelix.feature.journeys.detail.JourneyDetailActivity
import com.vallelix.feature.journeys.overview.JourneyOverviewFragment
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.feature.poll.PollDetailActivity
import com.vallelix.feature.threads.ThreadsDetailActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.module.data.model.domain.AppEntry
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.service.NavigationService
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.UpdateDetailActivity
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.DateUtil
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentAlertsBinding
import nl.vallelix.talpabackstage.R

/**
 * Implements AlertsView so the presenter can call back into it, ItemBoundListener so bound
 * positions reach the presenter, and OnRefreshListener for the swipe gesture.
 */
@AndroidEntryPoint(Fragment::class)
class AlertsFragment : Hilt_AlertsFragment(), AlertsView, DelegatableAdapter.ItemBoundListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * The fully qualified class name, used in the exception message thrown from onAttach.
         */
        val FULL_TAG: String = AlertsFragment::class.java.name
    }

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var presenter: AlertsPresenter

    @Inject
    lateinit var alertFormatter: AlertFormatter

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var dateUtil: DateUtil

    @Inject
    lateinit var navigationService: NavigationService

    /**
     * Assigned in onCreate and guaranteed non-empty after that; every navigation method passes it
     * on, so calling one before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var networkEid: String

    private val fragmentBridgeViewModel: FragmentBridgeViewModel by activityViewModels()
    private val adapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }
    private val binding by ViewBindingDelegate(FragmentAlertsBinding::inflate)
    /**
     * Both getters read from binding on every access, so they are only usable while the fragment's
     * view exists.
     */
    private val progressBar: ProgressBar get() = binding.horizontalProgressBar
    private val emptyView: LinearLayout get() = binding.emptyViewLayout.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both indicators start hidden; the presenter shows them later through setLoadingVisible
        // and showEmptyView.
        NetworkColorUtils.setDefaultProgressBarColor(progressBar)
        progressBar.visibility = View.GONE
        emptyView.visibility = View.GONE
        binding.pullToRefreshLayout.setOnRefreshListener(this@AlertsFragment)
        // Registers the alert delegate and item-bound listener before the adapter is attached to
        // the RecyclerView below.
        initDependencies()
        binding.alertsListRecyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            it.setHasFixedSize(true)
        }
        // Pull to refresh only triggers once the visible content is scrolled to the top
        binding.pullToRefreshLayout.setOnChildScrollUpCallback { _, child ->
            if (binding.alertsListRecyclerView.visibility == View.VISIBLE) {
                // Returning true means the content can still scroll up, which blocks the refresh
                // gesture; -1 checks the upward direction.
                binding.alertsListRecyclerView.canScrollVertically(-1)
            } else {
                // When the list is hidden because the empty view is shown, the layout's own child
                // is checked instead; a null child gives false, so refresh is allowed.
                child?.canScrollVertically(-1) == true
            }
        }
        // Re-publishes the toolbar setup each time a view is created.
        onUpdateRequired()
    }

    override fun onAttach(context: Context) {
        // Checked before super.onAttach so a host activity that does not implement BridgeViewModel
        // fails with a RuntimeException naming this class.
        if (requireActivity() !is BridgeViewModel) {
            throw RuntimeException(FULL_TAG + " requires BridgeViewModel implementation")
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws NullPointerException on a missing id, and an empty id is rejected on the
        // next line, so the presenter only ever receives a non-empty id.
        networkEid = sharedStorageUtils.getNetworkEid()!!
        if (networkEid.isEmpty()) {
            throw IllegalArgumentException("Argument networkEid has to be specified.")
        }
        // The presenter gets the id here, before bind and initialize run in onStart.
        presenter.setNetworkEid(networkEid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Bind comes before initialize so the presenter has a view to call back into; both run on
        // every start, so returning to the screen initializes again.
        presenter.bind(this)
        presenter.initialize()
    }

    override fun onStop() {
        // Unbinding before super.onStop stops presenter callbacks from reaching a stopped
        // fragment.
        presenter.unbind()
        super.onStop()
    }

    private fun initDependencies() {
        val toolbarBgColor = NetworkColors.getInstance().toolbarBgColor
        // The delegate receives the presenter, the network toolbar colour, the formatter and the
        // date utility.
        val alertAdapterDelegate = AlertAdapterDelegate(presenter, toolbarBgColor, alertFormatter, dateUtil)

        adapter.addDelegate(alertAdapterDelegate)
        // Routes bound positions through onPositionBound to presenter.onItemBound.
        adapter.setItemBoundListener(this@AlertsFragment)
    }

    override fun setLoadingVisible(visible: Boolean) {
        // While the swipe spinner is showing, progress bar requests are ignored so the two
        // indicators never appear together; for example, setLoadingVisible(true) during a pull
        // refresh leaves the bar hidden.
        if (binding.pullToRefreshLayout.isRefreshing) {
            return
        }
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setRefreshingVisible(visible: Boolean) {
        binding.pullToRefreshLayout.isRefreshing = visible
    }

    override fun showAlerts(alerts: List<AlertResponse>) {
        // Replaces the adapter's items with the given list.
        adapter.setItems(alerts)
    }

    private fun handleError(e: Throwable) {
        // Returns silently when the fragment is no longer attached to an activity.
        val activity = activity ?: return
        // Scheduled maintenance gets an indefinite snackbar whose retry action calls
        // presenter.load(true); every other error goes to ErrorHandler.
        if (e is ApiError && e.code == ApiError.Code.DOWN_FOR_SCHEDULED_MAINTENANCE) {
            val view = requireActivity().makeSnackbar(R.string.ERROR_CODE_5000, Snackbar.LENGTH_INDEFINITE).apply {
                setAction(R.string.RETRY_BUTTON_TITLE) { presenter.load(true) }
            }
            view.show()
        } else {
            ErrorHandler.handleError(activity, e)
        }
    }

    override fun hideEmptyView() {
        // The list and the empty view are swapped, so exactly one of them is visible.
        binding.alertsListRecyclerView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    override fun showEmptyView() {
        binding.alertsListRecyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    override fun showError(error: Throwable) {
        // Hides the bar directly, bypassing the refreshing check in setLoadingVisible; the swipe
        // spinner is not reset here.
        progressBar.visibility = View.GONE
        handleError(error)
    }

    /**
     * The three item callbacks turn adapter changes into matching RecyclerView notifications.
     */
    override fun onItemsAdded(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onItemRemoved(position: Int) {
        adapter.notifyItemRemoved(position)
    }

    override fun onItemsUpdated(position: Int, count: Int) {
        adapter.notifyItemRangeChanged(position, count)
    }

    override fun showGroupInviteAccepted(groupEid: String) {
        // The snackbar action lets the presenter decide how to open the accepted group.
        requireActivity().makeSnackbar(R.string.NOTIFICATION_ALERT_GROUP_INVITATION_ACCEPTED, Snackbar.LENGTH_LONG)
            .setAction(R.string.GROUP_OPEN_BUTTON) { presenter.onGroupInviteAcceptedMessageClicked(groupEid) }
            .show()
    }

    override fun showGroupInviteDeclined(groupEid: String, hasGroupMembership: Boolean) {
        val view = requireActivity().makeSnackbar(R.string.NOTIFICATION_ALERT_GROUP_INVITATION_DECLINED, Snackbar.LENGTH_LONG)
        // The open action is only offered when the user still has a membership in the group.
        if (hasGroupMembership) {
            view.setAction(R.string.GROUP_OPEN_BUTTON) {
                presenter.onGroupInviteDeclinedMessageClicked(groupEid)
            }
        }
        view.show()
    }

    override fun navigateToNews(newsEid: String) {
        startActivity(NewsDetailActivity.getIntent(requireActivity(), networkEid, newsEid, false))
    }

    override fun navigateToDraft(newsEid: String) {
        startActivity(ComposeNewsActivity.editNewsIntent(requireContext(), networkEid, newsEid, null))
    }

    override fun navigateToPoll(pollEid: String) {
        startActivity(
            PollDetailActivity.getStartIntent(
                context = requireContext(),
                networkId = networkEid,
                pollEid = pollEid,
                composeComment = false
            )
        )
    }

    override fun navigateToUpdate(updateEid: String) {
        startActivity(
            UpdateDetailActivity.getStartIntent(
                context = requireActivity(),
                networkEid = networkEid,
                updateEid = updateEid,
                isComposeCommentOpen = false
            )
        )
    }

    override fun navigateToEvent(eventEid: String) {
        startActivity(EventDetailActivity.getIntent(requireActivity(), networkEid, eventEid, false))
    }

    /**
     * The intent's parentEid gets the parent comment id and its updateEid gets the alert's parent
     * id.
     */
    override fun navigateToCommentThread(parentEid: String, parentCommentEid: String) {
        startActivity(
            ThreadsDetailActivity.getStartIntent(
                activity = requireActivity(),
                networkEid = networkEid,
                parentEid = parentCommentEid,
                updateEid = parentEid,
                directedToCurrentNetwork = true
            )
        )
    }

    override fun navigateToGroup(groupEid: String) {
        startActivity(GroupActivity.getStartIntent(requireActivity(), networkEid, groupEid))
    }

    override fun navigateToUser(userEid: String) {
        startActivity(UserActivity.getStartIntent(requireActivity(), networkEid, userEid))
    }

    /**
     * Shows a toast instead of navigating when the target user is anonymized.
     */
    override fun blockNavigateToAnonymizedUser() {
        Toast.makeText(requireContext(), R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_SHORT).show()
    }

    /**
     * embedUrl is passed through as data and may be null.
     */
    override fun navigateToApp(appEntry: AppEntry, appName: String, embedUrl: String?) {
        navigationService.navigateToApp(
            activity = requireActivity(),
            networkEid = networkEid,
            appEntry = appEntry,
            appName = appName,
            data = embedUrl
        )
    }

    override fun navigateToTask(taskId: String) {
        val tasksIntent = MoreMenuNavigationActivity.getIntentForTask(requireContext(), taskId)
        // Started through the host activity rather than through the fragment.
        requireActivity().startActivity(tasksIntent)
    }

    override fun navigateToJourney(journeyId: String?, isContinue: Boolean) {
        // The click is logged before any navigation happens; a null journey id is logged as an
        // empty string.
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                "[EJ] Click Journey Alert Link",
                mapOf("Journey ID" to journeyId.orEmpty())
            )
        )

        // With no journey id, the journey overview opens through its navigation URI in
        // MoreMenuNavigationActivity; otherwise the journey's detail screen opens.
        if (journeyId == null) {
            val intent = MoreMenuNavigationActivity.getIntentForUri(
                context = requireContext(),
                uri = JourneyOverviewFragment.getNavigationUri(),
                isRouter = false
            )

            startActivity(intent)
        } else {
            val intent = JourneyDetailActivity.getIntent(requireActivity(), journeyId)

            startActivity(intent)
        }
    }

    override fun onPositionBound(position: Int) {
        // Forwards each bound position so the presenter can react to it.
        presenter.onItemBound(position)
    }

    override fun onRefresh() {
        // Leaves the refresh work to the presenter, which is expected to clear the spinner through
        // setRefreshingVisible.
        presenter.onRefreshRequested()
    }

    fun onUpdateRequired() {
        // The configuration is keyed by the alertsScreen id and sets the notifications title, an
        // elevation of 4, no FAB and a disabled search button; the method is public, so it can be
        // called again.
        fragmentBridgeViewModel.updateActivityConfiguration(
            R.id.alertsScreen,
            ActivityConfiguration(
                toolbarTitle = getString(R.string.MENU_ITEM_NOTIFICATIONS),
                toolbarElevation = 4f,
                fabState = FabState.NONE,
                isSearchButtonEnabled = false
            )
        )
    }
}
