/*
 * Shows the notification alerts for the network id kept in SharedStorageUtils and turns taps into
 * navigation to detail screens. AlertsPresenter drives it: onCreate hands the presenter the
 * network id, onStart binds this fragment as its AlertsView and initializes it, and onStop unbinds
 * it. While bound, the presenter calls back to fill the list, toggle loading, empty and error
 * states, and navigate. The adapter reports bound positions and the swipe layout reports pulls
 * back to the presenter. The host activity must implement BridgeViewModel, and the activity-scoped
 * FragmentBridgeViewModel receives this screen's configuration.
 */
package com.vallelix.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.vallelix.controller.adapter.DelegatableAdapter;
import com.vallelix.controller.adapter.delegates.AlertAdapterDelegate;
import com.vallelix.error.ErrorHandler;
import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.module.data.model.domain.AppEntry;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.service.NavigationService;
import com.vallelix.ui.activities.ActivityConfiguration;
import com.vallelix.ui.activities.EventDetailActivity;
import com.vallelix.ui.activities.GroupActivity;
import com.vallelix.ui.activities.NewsDetailActivity;
import com.vallelix.ui.activities.UpdateDetailActivity;
import com.vallelix.ui.activities.alerts.AlertsPresenter;
import com.vallelix.ui.activities.alerts.AlertsView;
import com.vallelix.ui.activities.more.navigation.MoreMenuNavigationActivity;
import com.vallelix.ui.activities.polls.PollDetailActivity;
import com.vallelix.ui.activities.profile.user.UserActivity;
import com.vallelix.ui.fragments.alerts.AlertFormatter;
import com.vallelix.ui.view.FabState;
import com.vallelix.util.DateUtil;
import com.vallelix.util.NetworkColorUtils;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.viewmodel.BridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import nl.vallelix.talpabackstage.R;

import static com.vallelix.extensions.FrameworkExtensionsKt.makeSnackbar;

public class AlertsFragment extends Fragment implements AlertsView, DelegatableAdapter.ItemBoundListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Fully qualified class name, used in the exception message thrown from onAttach.
     */
    public static final String FULL_TAG = AlertsFragment.class.getName();

    /**
     * Package-private so AlertsFragment_MembersInjector can assign it; this and the other injected
     * fields are null until AndroidSupportInjection runs in onAttach.
     */
    AlertsPresenter presenter;

    SharedStorageUtils sharedStorageUtils;

    NavigationService navigationService;

    ViewModelProvider.Factory viewModelsFactory;
    /**
     * Scoped to the host activity through its ViewModelProvider; null until initViewModel runs
     * near the end of onViewCreated.
     */
    private FragmentBridgeViewModel fragmentBridgeViewModel;

    AlertFormatter alertFormatter;

    DateUtil dateUtil;

    private ProgressBar progressBar;
    private View emptyView;
    private RecyclerView recyclerView;
    private DelegatableAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Read once in onCreate and reused by every navigation method except navigateToTask; an empty
     * value never gets past onCreate.
     */
    private String networkEid;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alerts, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.horizontalProgressBar);
        emptyView = view.findViewById(R.id.emptyViewLayout);
        recyclerView = view.findViewById(R.id.alerts_list_recycler_view);
        refreshLayout = view.findViewById(R.id.pullToRefreshLayout);

        NetworkColorUtils.setDefaultProgressBarColor(progressBar);

        // The bar starts hidden and is shown later only through setLoadingVisible.
        progressBar.setVisibility(View.GONE);
        // hide empty layout
        emptyView.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(this);

        // Must run before setAdapter below, because adapter is only created here; otherwise the
        // list would receive null.
        initDependencies();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> {
            // There are cases when this child view takes the whole screen height but RecyclerView is filled in not whole screen,
            // in those cases we need to ask RecyclerView whether it can scroll instead of child (current) view.
            if (recyclerView.getVisibility() == View.VISIBLE) {
                // canScrollVertically(-1) reports whether upward scrolling is still possible;
                // returning true keeps the pull-to-refresh gesture from starting.
                return recyclerView.canScrollVertically(-1);
            }
            return child != null && child.canScrollVertically(-1);
        });
        // initViewModel has to come before onUpdateRequired, which dereferences
        // fragmentBridgeViewModel.
        initViewModel();
        onUpdateRequired();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection happens before super.onAttach and before the host check, so every injected
        // field is set by the time onCreate reads sharedStorageUtils and presenter.
        AndroidSupportInjection.inject(this);
        if (!(requireActivity() instanceof BridgeViewModel)) {
            throw new RuntimeException(FULL_TAG + " requires BridgeViewModel " +
                    "implementation");
        }

        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkEid = sharedStorageUtils.getNetworkEid();
        // TextUtils.isEmpty is true for both null and "", so either case stops creation with an
        // exception before the presenter gets an id.
        if (TextUtils.isEmpty(networkEid)) {
            throw new IllegalArgumentException("Argument networkEid has to be specified.");
        }
        presenter.setNetworkEid(networkEid);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Binding in onStart and unbinding in onStop means the presenter can reach this view only
        // while the fragment is started; initialize runs again on every return to started.
        presenter.bind(this);
        presenter.initialize();
    }

    @Override
    public void onStop() {
        presenter.unbind();
        super.onStop();
    }

    private void initViewModel() {
        fragmentBridgeViewModel = new ViewModelProvider(requireActivity(), viewModelsFactory)
                .get(FragmentBridgeViewModel.class);
    }

    private void initDependencies() {
        // The delegate is given the presenter itself plus the network toolbar color, formatter and
        // date helper for drawing alert rows.
        int toolbarBgColor = NetworkColors.getInstance().getToolbarBgColor();
        final AlertAdapterDelegate alertAdapterDelegate = new AlertAdapterDelegate(presenter, toolbarBgColor, alertFormatter, dateUtil);
        adapter = (DelegatableAdapter) new DelegatableAdapter()
                .addDelegate(alertAdapterDelegate);
        // Every bound position is then forwarded to the presenter through onPositionBound.
        adapter.setItemBoundListener(this);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // While the swipe indicator is already spinning, the horizontal bar is left untouched so
        // two indicators never show together; for example, setLoadingVisible(true) during a
        // pull-to-refresh changes nothing.
        if (!refreshLayout.isRefreshing()) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setRefreshingVisible(boolean visible) {
        refreshLayout.setRefreshing(visible);
    }

    @Override
    public void showAlerts(List<AlertResponse> alerts) {
        // Replaces the list content; changes to individual rows arrive separately through
        // onItemsAdded, onItemRemoved and onItemsUpdated.
        adapter.setItems(alerts);
    }

    /**
     * Errors that arrive after the fragment has left its activity are dropped. An ApiError with
     * DOWN_FOR_SCHEDULED_MAINTENANCE gets an indefinite snackbar whose retry calls
     * presenter.load(true). Every other ApiError code and every other Throwable goes to
     * ErrorHandler.
     */
    private void handleError(Throwable e) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (e instanceof ApiError) {
            switch (((ApiError) e).getCode()) {
                case DOWN_FOR_SCHEDULED_MAINTENANCE:
                    makeSnackbar(requireActivity(), R.string.ERROR_CODE_5000, BaseTransientBottomBar.LENGTH_INDEFINITE)
                            .setAction(R.string.RETRY_BUTTON_TITLE, view -> presenter.load(true))
                            .show();
                    break;
                default:
                    ErrorHandler.handleError(activity, e);
            }
        } else {
            ErrorHandler.handleError(activity, e);
        }
    }

    @Override
    public void hideEmptyView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e) {
        // Unlike setLoadingVisible, this hides the bar regardless of refresh state; the swipe
        // indicator itself is not reset here.
        progressBar.setVisibility(View.GONE);
        handleError(e);
    }

    @Override
    public void onItemsAdded(int startPosition, int count) {
        // Notifies only the affected range so the other rows are not rebound; for example,
        // onItemsAdded(10, 5) inserts rows 10 to 14.
        adapter.notifyItemRangeInserted(startPosition, count);
    }
    
    @Override
    public void onItemRemoved(int itemPosition) {
        adapter.notifyItemRemoved(itemPosition);
    }

    @Override
    public void onItemsUpdated(int startPosition, int count) {
        adapter.notifyItemRangeChanged(startPosition, count);
    }

    @Override
    public void showGroupInviteAccepted(final String groupEid) {
        makeSnackbar(requireActivity(), R.string.NOTIFICATION_ALERT_GROUP_INVITATION_ACCEPTED, BaseTransientBottomBar.LENGTH_LONG)
                .setAction(R.string.GROUP_OPEN_BUTTON, view -> presenter.onGroupInviteAcceptedMessageClicked(groupEid))
                .show();
    }

    @Override
    public void showGroupInviteDeclined(final String groupEid, final boolean showActionButton) {
        final Snackbar snackbar = makeSnackbar(requireActivity(), R.string.NOTIFICATION_ALERT_GROUP_INVITATION_DECLINED, BaseTransientBottomBar.LENGTH_LONG);
        // Without the action the snackbar shows only the declined message and offers no way to
        // open the group.
        if (showActionButton) {
            snackbar.setAction(R.string.GROUP_OPEN_BUTTON, view -> presenter.onGroupInviteDeclinedMessageClicked(groupEid));
        }
        snackbar.show();
    }

    @Override
    public void navigateToNews(String newsEid) {
        // Each detail route passes the stored networkEid together with the item id, so all opened
        // screens stay in the same network.
        startActivity(NewsDetailActivity.getIntent(getActivity(), networkEid, newsEid, false));
    }

    @Override
    public void navigateToPoll(String pollEid) {
        startActivity(PollDetailActivity.getIntent(requireContext(), networkEid, pollEid, false));
    }

    @Override
    public void navigateToUpdate(String conversationEid) {
        startActivity(UpdateDetailActivity.Companion.getIntent(getActivity(), networkEid, conversationEid, false));
    }

    @Override
    public void navigateToEvent(String eventEid) {
        startActivity(EventDetailActivity.Companion.getIntent(getActivity(), networkEid, eventEid, false));
    }

    @Override
    public void navigateToGroup(String groupEid) {
        startActivity(GroupActivity.getStartIntent(getActivity(), networkEid, groupEid));
    }

    @Override
    public void navigateToUser(String eid) {
        startActivity(UserActivity.getStartIntent(getActivity(), networkEid, eid));
    }

    @Override
    public void blockNavigateToAnonymizedUser() {
        // Instead of navigating, shows a short toast with the deleted-user banner text.
        Toast.makeText(requireContext(), R.string.CONVERSATION_DELETED_USER_BANNER, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToApp(AppEntry appEntry, String title, String link) {
        navigationService.navigateToApp(requireActivity(), networkEid, appEntry, title, link);
    }

    @Override
    public void navigateToTask(String taskId) {
        // The only route that ignores networkEid; it is started from the activity rather than from
        // the fragment.
        Intent intent = MoreMenuNavigationActivity.getIntentForTask(requireContext(), taskId);
        requireActivity().startActivity(intent);
    }

    @Override
    public void onPositionBound(int position) {
        // Called by the adapter for each position it binds; the presenter decides what, if
        // anything, to do with it.
        presenter.onItemBound(position);
    }

    @Override
    public void onRefresh() {
        presenter.onRefreshRequested();
    }

    /**
     * Public, so it can be called again from outside; it relies on fragmentBridgeViewModel being
     * set, so calling it before onViewCreated would fail with a null reference.
     */
    public void onUpdateRequired() {
        ActivityConfiguration activityConfiguration = new ActivityConfiguration(
                getString(R.string.MENU_ITEM_NOTIFICATIONS),
                4f,
                FabState.NONE.INSTANCE,
                false
        );
        // The configuration is filed under the alertsScreen id, carrying the notifications menu
        // title and no floating action button.
        fragmentBridgeViewModel.updateActivityConfiguration(R.id.alertsScreen, activityConfiguration);
    }

}
