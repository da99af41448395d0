/*
 * Builds the query for one page of a network's event list and passes the repository's result to a
 * listener supplied by the caller. fetchEvents turns the presence filter, paging anchor and limit
 * into an EventListParams through ParamsBuilder. The sort option then chooses between the upcoming
 * and past repository calls. The two private helpers only adapt the repository callbacks to
 * Listener. The user repository is read only when the filter is CREATED_BY_ME.
 */
package com.vallelix.feature.event.usecase;

import com.vallelix.module.data.model.domain.EventModel;
import com.vallelix.storage.repository.event.EventsRepository;
import com.vallelix.storage.repository.event.ParamsBuilder;
import com.vallelix.storage.repository.user.UserRepository;

import java.util.List;

import java.time.ZonedDateTime;

import javax.inject.Inject;

public class GetEventsListUseCase {
    public enum SortingOption {
        UPCOMING,
        PAST
    }

    public enum PresenceOption {
        ALL,
        ATTENDING,
        DECLINED,
        MAYBE,
        NO_RESPONSE,
        CREATED_BY_ME
    }

    public interface Listener {
        /**
         * isLastPage is passed through exactly as the repository reports it.
         */
        void onSuccess(List<EventModel> eventModels, boolean isLastPage);

        void onFailure(Throwable throwable);
    }

    private final EventsRepository eventsRepository;
    private UserRepository userRepository;

    @Inject
    public GetEventsListUseCase(EventsRepository eventsRepository, UserRepository userRepository) {
        this.eventsRepository = eventsRepository;
        this.userRepository = userRepository;
    }

    /**
     * refDate is the last event of the previous page and acts as the paging anchor; null asks for
     * the first page.
     */
    public void fetchEvents(boolean refresh, String networkEid, SortingOption sortOption, PresenceOption presenceOption, EventModel refDate, int limit, final Listener listener) {
        // Only CREATED_BY_ME sets an author, the current user's eid; every other option leaves it
        // null and filters through setPresence alone.
        String authorEid = (presenceOption == PresenceOption.CREATED_BY_ME) ? userRepository.getCurrentUser().getEid() : null;

        // Start date and eid together form the anchor, so both are null or both are taken from the
        // same event.
        ZonedDateTime currentEventDate = (refDate != null) ? refDate.getStartDate() : null;
        String currentEventId = refDate != null ? refDate.getEid() : null;

        EventsRepository.EventListParams eventParams = new ParamsBuilder(networkEid)
                .setStartFrom(currentEventDate, currentEventId)
                .setAuthorEid(authorEid)
                .setPresence(presenceOption)
                .setLimit(limit)
                .createParams();

        // PAST and any unlisted value go to getPastEvents; a null sortOption throws
        // NullPointerException at this switch.
        switch (sortOption) {
            case UPCOMING:
                fetchUpcomingEvents(refresh, eventParams, listener);
                break;
            case PAST:
            default:
                fetchPastEvents(refresh, eventParams, listener);
                break;
        }
    }

    private void fetchUpcomingEvents(boolean refresh, EventsRepository.EventListParams eventParams, final Listener listener) {
        eventsRepository.getUpcomingEvents(eventParams, refresh,
                (events, isLastPage) -> listener.onSuccess(events, isLastPage),
                throwable -> listener.onFailure(throwable));
    }

    private void fetchPastEvents(boolean refresh, EventsRepository.EventListParams eventParams, final Listener listener) {
        eventsRepository.getPastEvents(eventParams, refresh,
                (events, isLastPage) -> listener.onSuccess(events, isLastPage),
                throwable -> listener.onFailure(throwable));
    }
}
