/*
 * Shows the events list for a network and acts as a passive view: the injected presenter decides
 * what to load and show, and calls back into the display and navigation methods here. The
 * presenter is bound in onStart and unbound in onStop, and its state travels as a serializable map
 * through the saved-instance bundle and is restored in onViewCreated. Filter choices and newly
 * created events return through onActivityResult, where they reach the presenter as a filter
 * update or a refresh. When the host activity is a BridgeViewModel, a shared view model carries
 * the screen's title and FAB setup to the activity, and carries FAB taps back to the presenter.
 */
package com.vallelix.feature.event.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallelix.controller.adapter.DelegatableAdapter;
import com.vallelix.controller.adapter.delegates.EventListHeaderAdapterDelegate;
import com.vallelix.controller.adapter.delegates.EventTileAdapterDelegate;
import com.vallelix.error.ErrorHandler;
import com.vallelix.feature.compose.event.ComposeEventActivity;
import com.vallelix.feature.compose.event.ComposeEventState;
import com.vallelix.feature.event.detail.EventDetailActivity;
import com.vallelix.feature.event.filter.EventFilterActivity;
import com.vallelix.feature.event.usecase.GetEventsListUseCase;
import com.vallelix.module.data.model.domain.EventModel;
import com.vallelix.ui.activities.ActivityConfiguration;
import com.vallelix.ui.view.FabAction;
import com.vallelix.ui.view.FilterView;
import com.vallelix.util.DateUtil;
import com.vallelix.util.NetworkColorUtils;
import com.vallelix.viewmodel.BridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import nl.vallelix.talpabackstage.R;

@AndroidEntryPoint(Fragment.class)
public class EventListFragment extends Hilt_EventListFragment implements EventsListView, DelegatableAdapter.ItemBoundListener,
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, EventTileAdapterDelegate.OnEventClicked {

    /**
     * Request codes that tell the two results apart in onActivityResult: a filter result is passed
     * on to the presenter, and a create-event result triggers a refresh.
     */
    private static final int REQUEST_FILTER = 961;
    private static final int REQUEST_CREATE_EVENT = 962;

    public static final String FULL_TAG = "com.vallelix.feature.event.list.EventListFragment";
    /**
     * Bundle key under which onSaveInstanceState stores the presenter's state map and
     * onViewCreated reads it back.
     */
    public static final String PRESENTER_STATE = "presenter_state";

    @Inject
    EventsListPresenter presenter;
    @Inject
    DateUtil dateUtil;
    /**
     * Stays null unless the host activity implements BridgeViewModel, so every use below checks
     * for null first.
     */
    private FragmentBridgeViewModel fragmentBridgeViewModel;

    private View rootContent;
    private View emptyView;
    private FilterView filterView;
    private SwipeRefreshLayout refreshLayout;
    private DelegatableAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the bridge block at the end of this method, or the field is still null
        // and the activity configuration is never published.
        initViewModel();
        rootContent = view.findViewById(R.id.events_list_root_content);
        emptyView = view.findViewById(R.id.emptyViewLayout);
        filterView = view.findViewById(R.id.filterView);
        refreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        filterView.setOnClickListener(this);
        // The header delegate and the tile delegate render the mixed items passed to showItems;
        // the tile delegate gets this fragment so tile clicks reach onEventTileClicked.
        adapter = new DelegatableAdapter()
                .addDelegate(new EventListHeaderAdapterDelegate())
                .addDelegate(new EventTileAdapterDelegate(this, dateUtil));
        // Each bound position is reported to the presenter through onPositionBound.
        adapter.setItemBoundListener(this);
        recyclerView = view.findViewById(R.id.events_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        progressBar = view.findViewById(R.id.horizontalProgressBar);
        NetworkColorUtils.setDefaultProgressBarColor(progressBar);
        // The bar starts hidden and only showLoading makes it visible.
        progressBar.setVisibility(View.GONE);

        // onViewCreated runs before onStart, so the presenter has its restored state before bind
        // and initialize are called.
        if (savedInstanceState != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> presenterState = (Map<String, Object>) savedInstanceState.getSerializable(PRESENTER_STATE);
            presenter.onStateRestored(presenterState);
        }
        if (fragmentBridgeViewModel != null) {
            // The first configuration passes null compose types; updateComposeOptions republishes
            // it once the presenter supplies the allowed types.
            fragmentBridgeViewModel.updateActivityConfiguration(R.id.eventsScreen, getActivityConfiguration(null));
            // The observer is tied to the view lifecycle, so it stops with the view; an event
            // whose FAB action reads as null is ignored.
            fragmentBridgeViewModel.observeActivityCalls(getViewLifecycleOwner(), activityEvents -> {
                FabAction fabAction = (FabAction) activityEvents.getFabAction().get(activityEvents);
                if (fabAction != null) {
                    presenter.onFabClicked(fabAction);
                }
            });
        }
    }

    /**
     * Only PUBLIC_EVENT maps to a public event; any other value, null included, gives
     * PRIVATE_EVENT.
     */
    private ComposeEventState.ComposerEventType getEventType(FabAction fabAction) {
        return fabAction == FabAction.PUBLIC_EVENT ?
                ComposeEventState.ComposerEventType.PUBLIC_EVENT : ComposeEventState.ComposerEventType.PRIVATE_EVENT;
    }

    @Override
    public void navigateToComposeEvent(@NonNull String networkEid, @Nullable EventsListPresenter.RecipientModel preSelectedOption, FabAction fabAction) {
        // Without a context the fragment is detached, and the navigation request is dropped.
        if (getContext() == null) return;
        Intent intent = ComposeEventActivity.Companion.getStartIntent(
                getContext(),
                networkEid,
                preSelectedOption != null ? preSelectedOption.getEid() : null,
                false,
                getEventType(fabAction)
        );
        // An OK result from this request refreshes the list in onActivityResult.
        startActivityForResult(intent, REQUEST_CREATE_EVENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // bind must come before initialize so the presenter has a view to report to; onStop
        // unbinds, so the presenter stops calling back while the fragment is stopped.
        presenter.bind(this);
        presenter.initialize();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is tied to the fragment's destruction, not the view's, so the presenter outlives
        // view recreation.
        presenter.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires getSavedState to return a serializable map; onViewCreated casts it
        // back to Map<String, Object>.
        outState.putSerializable(PRESENTER_STATE, (Serializable) presenter.getSavedState());
    }

    @Override
    public void showLoading() {
        // only show loading indicator when not reloading by pull to refresh
        if (!refreshLayout.isRefreshing()) progressBar.setVisibility(View.VISIBLE);
        // The filter stays disabled during a load, so it cannot be opened mid-load; hideLoading
        // enables it again.
        filterView.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        // Also stops the pull-to-refresh spinner, so one call ends either kind of loading.
        refreshLayout.setRefreshing(false);
        filterView.setEnabled(true);
    }

    @Override
    public void showError(Throwable throwable) {
        // With no activity attached there is nothing to show the error on, so it is dropped.
        if (getActivity() != null) {
            ErrorHandler.handleError(getActivity(), throwable);
        }
    }

    @Override
    public void showEmptyView() {
        // The empty view takes the list's place on a grey background; hideEmptyView restores the
        // list on white.
        emptyView.setVisibility(View.VISIBLE);
        rootContent.setBackgroundResource(R.color.grey_200);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void updateComposeOptions(@NonNull List<ComposeEventState.ComposerEventType> composerEventTypes) {
        if (fragmentBridgeViewModel != null) {
            fragmentBridgeViewModel.updateActivityConfiguration(R.id.eventsScreen, getActivityConfiguration(composerEventTypes));
        }
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        rootContent.setBackgroundResource(R.color.white);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItems(List items) {
        // A raw list, since header items and event items are mixed and each delegate picks the
        // items it renders.
        adapter.setItems(items);
    }

    @Override
    public void navigateToFilterSelection(@NonNull GetEventsListUseCase.SortingOption currentSortingOption,
                                          @NonNull GetEventsListUseCase.PresenceOption currentPresenceOption) {
        if (getContext() != null) {
            Intent i = EventFilterActivity.getIntent(getContext())
                    .setSortingFilter(currentSortingOption, currentPresenceOption).build();
            // The chosen options come back under REQUEST_FILTER in onActivityResult.
            startActivityForResult(i, REQUEST_FILTER);
        }
    }

    @Override
    public void updateHeader(String text) {
        filterView.setText(text);
    }

    @Override
    public void navigateToEventDetails(@NonNull String eventEid, @NonNull String networkEid) {
        if (getContext() != null) {
            // getContext is checked, but getActivity is passed; both are non-null while the
            // fragment is attached.
            Intent eventDetails = EventDetailActivity.Companion.getIntent(
                    getActivity(),
                    networkEid,
                    eventEid,
                    false
            );
            startActivity(eventDetails);
        }
    }

    @Override
    public void onPositionBound(int position) {
        presenter.onItemBound(position);
    }

    @Override
    public void onClick(View view) {
        // Only filterView registers this listener, so any other id falls through unhandled.
        switch (view.getId()) {
            case R.id.filterView:
                presenter.onFilterClicked();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on an OK result from the filter screen carrying both extras under these keys.
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            GetEventsListUseCase.SortingOption sortingOption = (GetEventsListUseCase.SortingOption) data.getSerializableExtra("sorting_option");
            GetEventsListUseCase.PresenceOption presenceOption = (GetEventsListUseCase.PresenceOption) data.getSerializableExtra("presence_option");
            // Notify the presenter
            presenter.onFilterUpdated(sortingOption, presenceOption);
        }
        if (requestCode == REQUEST_CREATE_EVENT && resultCode == Activity.RESULT_OK) {
            // Reuses the pull-to-refresh path so the new event appears after reloading.
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Both the swipe gesture and a successful event creation land here.
        presenter.onRefreshRequested();
    }

    @Override
    public void onEventTileClicked(EventModel event) {
        presenter.onEventTileClicked(event);
    }

    private void initViewModel() {
        // Scoping the view model to the activity makes it the same instance the host activity
        // reads.
        if (requireActivity() instanceof BridgeViewModel) {
            fragmentBridgeViewModel = new ViewModelProvider(requireActivity()).get(FragmentBridgeViewModel.class);
        }
    }

    @NonNull
    private ActivityConfiguration getActivityConfiguration(List<ComposeEventState.ComposerEventType> composerEventTypes) {
        // Rebuilt on every call, so the FAB state reflects whichever compose types are passed in,
        // or null on the first call.
        return new ActivityConfiguration(getString(R.string.MENU_ITEM_EVENTS), 0f, presenter.getFabState(composerEventTypes), false);
    }
}
