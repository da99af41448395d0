/*
 * Drives a paged list of events for one network. It fetches pages through the use case's listener,
 * buckets the events by week relative to a clock, and hands the view a flat list of header strings
 * and events. `bind` must precede `initialize`, because `loadEvents` does nothing without a view.
 * `sortingOption`, `presenceOption`, `lastEvent` and `items` are the shared state that filters,
 * refresh and lazy loading reset or advance. A separate Rx subscription works out which compose
 * actions are offered and the preselected recipient.
 */
package com.vallelix.feature.event.list;

import com.vallelix.dagger.UiScheduler;
import com.vallelix.feature.compose.event.ComposeEventState;
import com.vallelix.feature.event.usecase.GetEventsListUseCase;
import com.vallelix.module.data.model.domain.EventModel;
import com.vallelix.module.data.model.domain.MessageModel;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.ui.view.FabAction;
import com.vallelix.ui.view.FabState;
import com.vallelix.usecase.LoadDefaultRecipientUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import java.time.Clock;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalField;
import java.time.temporal.WeekFields;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

public class EventsListPresenter {

    private static final String TAG = "EventsListPresenter";

    /**
     * Page size passed to each fetch.
     */
    private static final int LOADING_COUNT = 10;

    /**
     * Lazy loading starts when fewer than this many events remain after the bound position.
     */
    private static final int LAZY_LOADING_TRIGGER = 5;

    private static final String SORTING_OPTION_KEY = "sorting";

    private static final String PRESENCE_OPTION_KEY = "presence";

    private EventsListView view;

    private GetEventsListUseCase getEventsListUseCase;

    private StringProvider stringProvider;

    /**
     * Read once in the constructor and passed to every fetch and navigation call.
     */
    private String networkEid;

    private Clock clock;

    /**
     * Replaced on each successful fetch and cleared on filter change or TOS failure; an empty map
     * makes `loadEvents` show the loading indicator.
     */
    private Map<Groups, List<EventModel>> items = new HashMap<>();

    private GetEventsListUseCase.SortingOption sortingOption = GetEventsListUseCase.SortingOption.UPCOMING;

    private GetEventsListUseCase.PresenceOption presenceOption = GetEventsListUseCase.PresenceOption.ALL;

    /**
     * Set before a fetch and cleared in both callbacks, so `onItemBound` cannot start a second
     * request while one is in flight.
     */
    private boolean isRequesting;

    private boolean isComplete;

    /**
     * Paging cursor: the last event of the latest non-empty result, reset to null when the list
     * should start over.
     */
    private EventModel lastEvent;

    private LoadDefaultRecipientUseCase loadDefaultRecipientUseCase;

    private Scheduler uiScheduler;

    private Disposable composeOptionsDisposable;

    private RecipientModel defaultRecipient;

    @Inject
    public EventsListPresenter(GetEventsListUseCase getEventsListUseCase,
                               SharedStorageUtils sharedStorageUtils,
                               StringProvider stringProvider,
                               Clock clock,
                               LoadDefaultRecipientUseCase loadDefaultRecipientUseCase,
                               @UiScheduler Scheduler uiScheduler) {
        this.getEventsListUseCase = getEventsListUseCase;
        this.stringProvider = stringProvider;
        this.loadDefaultRecipientUseCase = loadDefaultRecipientUseCase;
        this.uiScheduler = uiScheduler;
        this.networkEid = sharedStorageUtils.getNetworkEid();
        this.clock = clock;
    }

    public void bind(EventsListView view) {
        this.view = view;
    }

    public void unbind() {
        this.view = null;
    }

    public void initialize() {
        loadEvents(false);
        updateHeader();
        loadComposeOptions();
    }

    /**
     * A private event can always be composed; a public one when the user has a default recipient
     * group for events, which is then preselected.
     */
    private void loadComposeOptions() {
        // A repeated `initialize` (after a filter change) would otherwise leave an older
        // subscription able to overwrite the options.
        if (composeOptionsDisposable != null) composeOptionsDisposable.dispose();
        composeOptionsDisposable = loadDefaultRecipientUseCase.execute(networkEid, MessageModel.Type.EVENT)
                .observeOn(uiScheduler)
                .subscribe(recipient -> {
                    List<ComposeEventState.ComposerEventType> types = new ArrayList<>();
                    // Reset on each emission so a stale recipient is not kept when none is
                    // returned now.
                    defaultRecipient = null;
                    if (recipient.getFirst() != null) {
                        defaultRecipient = new RecipientModel(recipient.getFirst().getEid());
                        // Added before PRIVATE_EVENT, so the public option comes first in the
                        // list.
                        types.add(ComposeEventState.ComposerEventType.PUBLIC_EVENT);
                    }
                    types.add(ComposeEventState.ComposerEventType.PRIVATE_EVENT);
                    if (view != null) view.updateComposeOptions(types);
                }, throwable -> Logger.reportWarning(TAG, null, throwable));
    }

    /**
     * Maps compose types to FAB actions in the given order; a null list yields an empty action
     * list.
     */
    public FabState getFabState(List<ComposeEventState.ComposerEventType> composerEventTypes) {
        List<FabAction> actions = new ArrayList<>();
        if (composerEventTypes != null) {
            for (ComposeEventState.ComposerEventType type : composerEventTypes) {
                if (type == ComposeEventState.ComposerEventType.PUBLIC_EVENT) actions.add(FabAction.PUBLIC_EVENT);
                if (type == ComposeEventState.ComposerEventType.PRIVATE_EVENT) actions.add(FabAction.PRIVATE_EVENT);
            }
        }
        return FabState.of(actions);
    }

    public void onFabClicked(FabAction fabAction) {
        if (view != null) view.navigateToComposeEvent(networkEid, defaultRecipient, fabAction);
    }

    public void onDestroy() {
        if (composeOptionsDisposable != null) composeOptionsDisposable.dispose();
    }

    private void updateHeader() {
        String sorting;
        // `PAST`, and any sorting value not listed, uses the past-events label.
        switch (sortingOption) {
            case UPCOMING:
                sorting = stringProvider.getUpcomingEventFilter();
                break;
            case PAST:
            default:
                sorting = stringProvider.getPastEventsFilter();
                break;
        }

        String presence;
        switch (presenceOption) {
            case NO_RESPONSE:
                presence = stringProvider.getNoResponseEventFilter();
                break;
            case ATTENDING:
                presence = stringProvider.getAttendingEventFilter();
                break;
            case MAYBE:
                presence = stringProvider.getMaybeEventFilter();
                break;
            case DECLINED:
                presence = stringProvider.getDeclinedEventFilter();
                break;
            case ALL:
                presence = stringProvider.getAllEventFilter();
                break;
            // Every presence value not named above gets the created-by-me label.
            default:
                presence = stringProvider.getCreateByMeEventFilter();
                break;
        }

        if (view != null) {
            view.updateHeader(stringProvider.getHyphenatedTitle(sorting, presence));
        }
    }

    private void loadEvents(boolean refresh) {
        if (view != null) {
            // The spinner only covers a first load; paging and refresh keep existing rows on
            // screen.
            if (items.isEmpty()) view.showLoading();
            isRequesting = true;
            getEventsListUseCase.fetchEvents(refresh, networkEid, sortingOption, presenceOption, lastEvent, LOADING_COUNT, getListener());
        }
    }

    private GetEventsListUseCase.Listener getListener() {
        return new GetEventsListUseCase.Listener() {
            @Override
            public void onSuccess(List<EventModel> items, boolean isComplete) {
                isRequesting = false;
                EventsListPresenter.this.isComplete = isComplete;
                // The map is rebuilt from the list this callback receives, not merged into the
                // previous groups.
                EventsListPresenter.this.items = groupEventsByWeekDifference(items);
                List<Object> preparedList = prepareList(EventsListPresenter.this.items);
                if (view != null) {
                    view.hideLoading();
                    if (preparedList.isEmpty()) {
                        view.showEmptyView();
                    } else {
                        // An empty result leaves the cursor unchanged.
                        lastEvent = items.get(items.size() - 1);
                        view.hideEmptyView();
                        view.showItems(preparedList);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                isRequesting = false;
                if (view != null) {
                    view.hideLoading();
                    view.showError(t);
                    if (t instanceof ApiError && ((ApiError) t).getCode() == ApiError.Code.TOS_NOT_ACCEPTED) {
                        // Emptying the list makes the next load show the loading indicator again.
                        items.clear();
                    }
                }
            }
        };
    }

    private List<Object> prepareList(Map<Groups, List<EventModel>> items) {
        List<Object> itemList = new ArrayList<>();

        Set<Groups> eventHeaders = items.keySet();
        // `PAST` lists reverse the group order so the newest week comes first.
        Groups[] sortedEventHeaders = sortEventsHeaders(eventHeaders, sortingOption == GetEventsListUseCase.SortingOption.PAST);

        for (Groups header : sortedEventHeaders) {
            addHeaderToList(itemList, header);
            // Each header is followed by its events in the order the fetch returned them.
            List<Object> eventsAtThisDate = new ArrayList<>(items.get(header));
            itemList.addAll(eventsAtThisDate);
        }

        return itemList;
    }

    private void addHeaderToList(List<Object> itemList, Groups weekHeader) {
        switch (weekHeader) {
            case EARLIER:
                itemList.add(stringProvider.getEarlierHeader());
                break;
            case LAST_WEEK:
                itemList.add(stringProvider.getLastWeekHeader());
                break;
            case THIS_WEEK:
                itemList.add(stringProvider.getThisWeekHeader());
                break;
            case NEXT_WEEK:
                itemList.add(stringProvider.getNextWeekHeader());
                break;
            case LATER:
                itemList.add(stringProvider.getLaterHeader());
                break;
        }
    }

    private Groups[] sortEventsHeaders(Set<Groups> eventHeaders, boolean reverse) {
        Groups[] sortedHeaders = eventHeaders.toArray(new Groups[0]);

        // Returns -1 when `first` precedes `second` in the order EARLIER, LAST_WEEK, THIS_WEEK,
        // NEXT_WEEK, LATER; LATER as `first` always gives 1. For example (THIS_WEEK, NEXT_WEEK)
        // hits the THIS_WEEK case and gives -1.
        Comparator<Groups> comparator = (first, second) -> {
            boolean larger = false;
            switch (first) {
                case EARLIER:
                    larger = true;
                    break;
                case LAST_WEEK:
                    if (second != Groups.EARLIER) larger = true;
                    break;
                case THIS_WEEK:
                    if (second != Groups.EARLIER && second != Groups.LAST_WEEK) larger = true;
                    break;
                case NEXT_WEEK:
                    if (second == Groups.LATER) larger = true;
                    break;
            }

            return larger ? -1 : 1;
        };

        if (reverse) {
            // Reversing yields LATER … EARLIER, e.g. {EARLIER, THIS_WEEK} becomes THIS_WEEK then
            // EARLIER.
            Arrays.sort(sortedHeaders, Collections.reverseOrder(comparator));
        } else {
            Arrays.sort(sortedHeaders, comparator);
        }

        return sortedHeaders;
    }

    private Map<Groups, List<EventModel>> groupEventsByWeekDifference(List<EventModel> items) {
        HashMap<Groups, List<EventModel>> messagesMap = new HashMap<>();
        ZonedDateTime reference = ZonedDateTime.now(clock);

        for (EventModel item : items) {
            long weekDifference = getWeekDifference(reference, item.getStartDate());
            // The MIN_VALUE result for far-past years lands in EARLIER, and MAX_VALUE for
            // far-future years falls through to LATER.
            if (weekDifference < -1) {
                addMessageToMap(messagesMap, Groups.EARLIER, item);
            } else if (weekDifference == -1) {
                addMessageToMap(messagesMap, Groups.LAST_WEEK, item);
            } else if (weekDifference == 0) {
                addMessageToMap(messagesMap, Groups.THIS_WEEK, item);
            } else if (weekDifference == 1) {
                addMessageToMap(messagesMap, Groups.NEXT_WEEK, item);
            } else {
                addMessageToMap(messagesMap, Groups.LATER, item);
            }
        }

        return messagesMap;
    }

    private void addMessageToMap(Map<Groups, List<EventModel>> messagesMap, Groups key, EventModel item) {
        if (messagesMap.containsKey(key)) {
            messagesMap.get(key).add(item);
        } else {
            List<EventModel> messages = new ArrayList<>();
            messages.add(item);
            messagesMap.put(key, messages);
        }
    }

    // Dates more than one week-based year apart yield Integer.MAX_VALUE or Integer.MIN_VALUE.
    private long getWeekDifference(ZonedDateTime refDate, ZonedDateTime nextDate) {
        boolean isReferenceBefore = refDate.isBefore(nextDate);
        TemporalField weekOfWeekBasedYear = WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear();
        TemporalField yearOfWeekBasedYear = WeekFields.of(Locale.getDefault()).weekBasedYear();

        int yearRef = refDate.get(yearOfWeekBasedYear);
        int weekRef = refDate.get(weekOfWeekBasedYear);

        int yearNext = nextDate.get(yearOfWeekBasedYear);
        int weekNext = nextDate.get(weekOfWeekBasedYear);

        int weekDifference;

        // Week numbers come from the default locale's week-based year, so the same date can fall
        // into a different week under another locale.
        if (yearRef != yearNext) {
            if (Math.abs(yearRef - yearNext) == 1) {
                if (isReferenceBefore) {
                    int maxWeeksOfReferenceYear = GregorianCalendar.from(refDate).getActualMaximum(Calendar.WEEK_OF_YEAR);
                    // Reference week 50 of a 52-week year and event week 2 of the next: (52 − 50)
                    // + 2 = 4.
                    weekDifference = (maxWeeksOfReferenceYear - weekRef) + weekNext;
                } else {
                    int maxWeeksOfNextYear = GregorianCalendar.from(nextDate).getActualMaximum(Calendar.WEEK_OF_YEAR);
                    // Reference week 2 and event week 51 of the previous year with 52 weeks: (51 −
                    // 52) − 2 = −3.
                    weekDifference = (weekNext - maxWeeksOfNextYear) - weekRef;
                }
            } else {
                weekDifference = isReferenceBefore ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
        } else {
            // Same year: event week 10 against reference week 12 gives −2, which is EARLIER.
            weekDifference = weekNext - weekRef;
        }

        return weekDifference;
    }

    public void onItemBound(int position) {
        // Skipped once the use case reported the list complete or while a fetch is pending.
        if (!this.isComplete && !this.isRequesting) {
            int totalItems = getTotalItemCount();
            // With 10 events, binding position 6 leaves 4 < 5 and loads the next page after
            // `lastEvent`.
            if (totalItems - position < LAZY_LOADING_TRIGGER) loadEvents(false);
        }
    }

    public void onFilterClicked() {
        if (view != null) view.navigateToFilterSelection(sortingOption, presenceOption);
    }

    public void onFilterUpdated(GetEventsListUseCase.SortingOption sortingOption, GetEventsListUseCase.PresenceOption presenceOption) {
        // Nothing reloads when both options are unchanged.
        if (this.sortingOption != sortingOption || this.presenceOption != presenceOption) {
            this.sortingOption = sortingOption;
            this.presenceOption = presenceOption;
            lastEvent = null;
            items.clear();
            // Reruns the whole setup, so header text and compose options refresh as well as the
            // first page.
            initialize();
        }
    }

    public void onRefreshRequested() {
        lastEvent = null;
        // `refresh` is true here only; `items` is kept, so the current rows stay while the first
        // page reloads.
        loadEvents(true);
    }

    public void onEventTileClicked(EventModel item) {
        if (view != null) view.navigateToEventDetails(item.getEid(), networkEid);
    }

    /** The recipient a new event starts with. */
    public static class RecipientModel {
        private final String eid;

        RecipientModel(String eid) {
            this.eid = eid;
        }

        public String getEid() {
            return eid;
        }
    }

    /**
     * Declaration order matches the order the header comparator sorts into.
     */
    private enum Groups {
        EARLIER, LAST_WEEK, THIS_WEEK, NEXT_WEEK, LATER
    }

    /**
     * Counts events only; header strings in the view's list are not included.
     */
    private int getTotalItemCount() {
        int total = 0;
        for (Groups key : items.keySet()) {
            total += items.get(key).size();
        }
        return total;
    }

    /**
     * Stores only the two filters; paging state is rebuilt by reloading.
     */
    public Map<String, Object> getSavedState() {
        Map<String, Object> state = new HashMap<>();
        state.put(SORTING_OPTION_KEY, sortingOption);
        state.put(PRESENCE_OPTION_KEY, presenceOption);
        return state;
    }

    public void onStateRestored(Map<String, Object> state) {
        GetEventsListUseCase.SortingOption sortingOption = (GetEventsListUseCase.SortingOption) state.get(SORTING_OPTION_KEY);
        GetEventsListUseCase.PresenceOption presenceOption = (GetEventsListUseCase.PresenceOption) state.get(PRESENCE_OPTION_KEY);

        // Going through `onFilterUpdated` reloads only when the restored filters differ from the
        // current ones.
        onFilterUpdated(sortingOption, presenceOption);
    }
}
